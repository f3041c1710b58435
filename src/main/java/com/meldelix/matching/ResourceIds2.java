/*
 * Declares seventeen compile-time int constants named after resources. They all share the 0x7f0d
 * high bits, and their low parts cover 0x0 through 0x10 with no gaps.
 */
package com.meldelix.matching;

/**
 * The constants are listed out of numeric order. Because they are compile-time constants, the
 * values are inlined into any code that uses them, so changing a value means recompiling that
 * code.
 */
public final class ResourceIds2 {
    public static final int abc_action_bar_default_height = 0x7f0d0002;
    public static final int abc_action_bar_icon_vertical_padding = 0x7f0d0003;
    public static final int abc_action_bar_progress_bar_size = 0x7f0d000a;
    public static final int abc_action_bar_stacked_max_height = 0x7f0d0009;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f0d0001;
    public static final int abc_action_bar_subtitle_bottom_margin = 0x7f0d0007;
    public static final int abc_action_bar_subtitle_text_size = 0x7f0d0005;
    public static final int abc_action_bar_subtitle_top_margin = 0x7f0d0006;
    public static final int abc_action_bar_title_text_size = 0x7f0d0004;
    public static final int abc_action_button_min_width = 0x7f0d0008;
    public static final int abc_config_prefDialogWidth = 0x7f0d0000;
    public static final int abc_dropdownitem_icon_width = 0x7f0d0010;
    public static final int abc_dropdownitem_text_padding_left = 0x7f0d000e;
    public static final int abc_dropdownitem_text_padding_right = 0x7f0d000f;
    public static final int abc_panel_menu_list_width = 0x7f0d000b;
    public static final int abc_search_view_preferred_width = 0x7f0d000d;
    public static final int abc_search_view_text_min_width = 0x7f0d000c;
}
