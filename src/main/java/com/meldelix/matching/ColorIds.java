/*
 * Declares 175 named int constants with values from 2131230743 to 2131230927, listed
 * alphabetically by name. Each is a static final int initialised from a literal, so its value is
 * copied into referencing classes at compile time and can appear in switch case labels. Many names
 * come in families with state suffixes such as _default, _pressed, _selected and _disabled, or as
 * gradient _top and _bottom halves. Those families usually sit on adjacent values even though the
 * alphabetical listing scatters them, while an unsuffixed name often lives in a separate range
 * from its suffixed siblings.
 */
package com.meldelix.matching;

/**
 * Same shape as the attribute table: final, given Java's implicit public no-argument constructor,
 * and made only of static constants, so callers read the fields through the class name.
 */
public final class ColorIds
{
  /**
   * abc_search_url_text_holo, at 2131230916, is not adjacent to its _normal, _selected and
   * _pressed siblings, which hold 2131230743, 2131230744 and 2131230745; the unsuffixed id and the
   * suffixed ones are separate entries, not offsets of one another.
   */
  public static final int abc_search_url_text_holo = 2131230916;
  public static final int abc_search_url_text_normal = 2131230743;
  public static final int abc_search_url_text_pressed = 2131230745;
  public static final int abc_search_url_text_selected = 2131230744;
  public static final int background_tab_pressed = 2131230746;
  public static final int black = 2131230761;
  public static final int blue_detail_text = 2131230771;
  /**
   * The chat ids form the unbroken run 2131230803 to 2131230813, starting with
   * chat_view_footer_background and ending with chat_screen_edit_text_font, though the
   * alphabetical listing splits them into move-row, screen and view groups.
   */
  public static final int chat_move_row_background = 2131230810;
  public static final int chat_move_row_primary_text_color = 2131230811;
  public static final int chat_move_row_secondary_text_color = 2131230812;
  public static final int chat_move_spacer_background = 2131230809;
  public static final int chat_screen_edit_text_font = 2131230813;
  public static final int chat_view_footer_background = 2131230803;
  public static final int chat_view_list_item_alt_grey = 2131230806;
  public static final int chat_view_list_item_timestamp = 2131230804;
  public static final int chat_view_list_item_timestamp_background = 2131230805;
  public static final int chat_view_list_text_timestamp = 2131230808;
  public static final int chat_view_list_text_timestamp_failed = 2131230807;
  public static final int com_facebook_blue = 2131230749;
  public static final int com_facebook_loginview_text_color = 2131230753;
  public static final int com_facebook_picker_search_bar_background = 2131230747;
  public static final int com_facebook_picker_search_bar_text = 2131230748;
  public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131230751;
  public static final int com_facebook_usersettingsfragment_connected_text_color = 2131230750;
  public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131230752;
  public static final int contact_list_header_background = 2131230896;
  public static final int dark_blue = 2131230758;
  public static final int dark_green = 2131230767;
  public static final int dark_navy_blue = 2131230765;
  public static final int dark_yellow = 2131230756;
  /**
   * The dialog ids from dialog_background at 2131230902 to dialog_title_divider at 2131230907 form
   * one run, while dialog_background_transparent stands apart at 2131230886 near the store and
   * feature-button entries.
   */
  public static final int dialog_background = 2131230902;
  public static final int dialog_background_transparent = 2131230886;
  public static final int dialog_body_text_color = 2131230905;
  public static final int dialog_button_divider_color = 2131230906;
  public static final int dialog_title_button_text_color = 2131230904;
  public static final int dialog_title_divider = 2131230907;
  public static final int dialog_title_text_color = 2131230903;
  public static final int edit_text_hint = 2131230763;
  public static final int entry_field = 2131230795;
  public static final int facebook_contact_list_divider = 2131230892;
  public static final int facebook_contact_list_item_background_border = 2131230824;
  public static final int facebook_contact_list_item_background_default = 2131230825;
  /**
   * Across this class each _gradient_top field is exactly one below its _gradient_bottom partner,
   * as here with 2131230826 and 2131230827.
   */
  public static final int facebook_contact_list_item_background_selected_gradient_bottom = 2131230827;
  public static final int facebook_contact_list_item_background_selected_gradient_top = 2131230826;
  /**
   * For each contact-list detail state the _selected id is one below its unselected counterpart:
   * 2131230814 and 2131230815 for active_game, 2131230816 and 2131230817 for invite, and the
   * played_now, less-than and more-than pairs at 2131230818 to 2131230823. The unsuffixed ids for
   * those states, such as played_now at 2131230923, live in a separate higher run.
   */
  public static final int facebook_contact_list_item_detail_active_game = 2131230815;
  public static final int facebook_contact_list_item_detail_active_game_selected = 2131230814;
  /**
   * The values 2131230919 to 2131230927 go one each to the unsuffixed contact-list detail ids, the
   * contact-list name and tab-text ids, menupanel_description and menupanel_title. That run sits
   * apart from their _default, _selected and _disabled variants lower down.
   */
  public static final int facebook_contact_list_item_detail_game_active = 2131230919;
  public static final int facebook_contact_list_item_detail_invite = 2131230817;
  public static final int facebook_contact_list_item_detail_invite_now = 2131230920;
  public static final int facebook_contact_list_item_detail_invite_selected = 2131230816;
  public static final int facebook_contact_list_item_detail_played_less_than_two_hours_ago = 2131230921;
  public static final int facebook_contact_list_item_detail_played_less_than_two_hours_ago_default = 2131230821;
  public static final int facebook_contact_list_item_detail_played_less_than_two_hours_ago_default_selected = 2131230820;
  public static final int facebook_contact_list_item_detail_played_more_than_two_hours_ago = 2131230922;
  public static final int facebook_contact_list_item_detail_played_more_than_two_hours_ago_default = 2131230823;
  public static final int facebook_contact_list_item_detail_played_more_than_two_hours_ago_default_selected = 2131230822;
  public static final int facebook_contact_list_item_detail_played_now = 2131230923;
  public static final int facebook_contact_list_item_detail_played_now_default = 2131230819;
  public static final int facebook_contact_list_item_detail_played_now_default_selected = 2131230818;
  public static final int facebook_contact_list_item_name = 2131230924;
  public static final int facebook_contact_list_tabs_text = 2131230925;
  public static final int facebook_item_text = 2131230796;
  public static final int feature_button_dropdown_item_background = 2131230888;
  public static final int feature_button_dropdown_item_background_selected_gradient_bottom = 2131230890;
  public static final int feature_button_dropdown_item_background_selected_gradient_top = 2131230889;
  public static final int feature_button_dropdown_item_background_stroke = 2131230887;
  public static final int game_create_list_item_background = 2131230828;
  public static final int game_create_list_item_description = 2131230830;
  public static final int game_create_list_item_title = 2131230829;
  public static final int game_list_banner_ad_background = 2131230880;
  /**
   * Each game-list button family (delete, nudge and rematch) lays out its pressed state first:
   * pressed top, bottom and stroke, then default top, bottom and stroke, then the text colour.
   * Delete runs 2131230866 to 2131230872, nudge 2131230858 to 2131230864 with
   * game_list_item_move_opponent_nudge at 2131230865, and rematch 2131230873 to 2131230879.
   */
  public static final int game_list_item_delete_default_gradient_bottom = 2131230870;
  public static final int game_list_item_delete_default_gradient_top = 2131230869;
  public static final int game_list_item_delete_default_stroke = 2131230871;
  public static final int game_list_item_delete_pressed_gradient_bottom = 2131230867;
  public static final int game_list_item_delete_pressed_gradient_top = 2131230866;
  public static final int game_list_item_delete_pressed_stroke = 2131230868;
  public static final int game_list_item_delete_textcolor = 2131230872;
  public static final int game_list_item_detail = 2131230854;
  public static final int game_list_item_game_over_detail = 2131230856;
  public static final int game_list_item_game_over_title = 2131230855;
  public static final int game_list_item_move_opponent_nudge = 2131230865;
  public static final int game_list_item_nudge_default_gradient_bottom = 2131230862;
  public static final int game_list_item_nudge_default_gradient_top = 2131230861;
  public static final int game_list_item_nudge_default_stroke = 2131230863;
  public static final int game_list_item_nudge_pressed_gradient_bottom = 2131230859;
  public static final int game_list_item_nudge_pressed_gradient_top = 2131230858;
  public static final int game_list_item_nudge_pressed_stroke = 2131230860;
  public static final int game_list_item_nudge_textcolor = 2131230864;
  public static final int game_list_item_rematch_default_gradient_bottom = 2131230877;
  public static final int game_list_item_rematch_default_gradient_top = 2131230876;
  public static final int game_list_item_rematch_default_stroke = 2131230878;
  public static final int game_list_item_rematch_pressed_gradient_bottom = 2131230874;
  public static final int game_list_item_rematch_pressed_gradient_top = 2131230873;
  public static final int game_list_item_rematch_pressed_stroke = 2131230875;
  public static final int game_list_item_rematch_textcolor = 2131230879;
  public static final int game_list_item_time_detail = 2131230857;
  public static final int grey = 2131230766;
  public static final int gwf_rename_background = 2131230801;
  public static final int gwf_sync_background = 2131230802;
  public static final int leaderboard_tabs_text = 2131230895;
  public static final int leaderboard_time_remaining = 2131230789;
  /**
   * lettertile_letter is 2131230757, while its _game_over and _value variants take 2131230768 to
   * 2131230770, so the base id is not part of that run.
   */
  public static final int lettertile_letter = 2131230757;
  public static final int lettertile_letter_game_over = 2131230768;
  public static final int lettertile_letter_value = 2131230769;
  public static final int lettertile_letter_value_game_over = 2131230770;
  public static final int light_blue = 2131230760;
  public static final int light_grey = 2131230754;
  public static final int login_detail_gwf = 2131230792;
  public static final int login_detail_text = 2131230791;
  public static final int login_subheader_text = 2131230788;
  public static final int login_trouble_logging_in_description_color = 2131230900;
  public static final int login_trouble_logging_in_title_color = 2131230901;
  public static final int login_welcome_text = 2131230790;
  public static final int menupanel_description = 2131230926;
  /**
   * The menupanel title and description states run disabled, selected, default by value: titles at
   * 2131230834 to 2131230836 and descriptions at 2131230837 to 2131230839. The list-item border,
   * default, disabled and selected-gradient ids follow at 2131230840 to 2131230844.
   */
  public static final int menupanel_description_default = 2131230839;
  public static final int menupanel_description_disabled = 2131230837;
  public static final int menupanel_description_selected = 2131230838;
  public static final int menupanel_list_item_border_default = 2131230840;
  /**
   * The dashboard list-item ids take 2131230845 to 2131230853: the border, then the default,
   * disabled and selected gradient pairs, then the button text and
   * menupanel_list_item_dashboard_xpromo_badge.
   */
  public static final int menupanel_list_item_dashboard_border_default = 2131230845;
  public static final int menupanel_list_item_dashboard_button_text = 2131230852;
  public static final int menupanel_list_item_dashboard_default_gradient_bottom = 2131230847;
  public static final int menupanel_list_item_dashboard_default_gradient_top = 2131230846;
  public static final int menupanel_list_item_dashboard_disabled_gradient_bottom = 2131230849;
  public static final int menupanel_list_item_dashboard_disabled_gradient_top = 2131230848;
  public static final int menupanel_list_item_dashboard_selected_gradient_bottom = 2131230851;
  public static final int menupanel_list_item_dashboard_selected_gradient_top = 2131230850;
  public static final int menupanel_list_item_dashboard_xpromo_badge = 2131230853;
  public static final int menupanel_list_item_default = 2131230841;
  public static final int menupanel_list_item_disabled = 2131230842;
  public static final int menupanel_list_item_selected_gradient_bottom = 2131230844;
  public static final int menupanel_list_item_selected_gradient_top = 2131230843;
  public static final int menupanel_title = 2131230927;
  public static final int menupanel_title_default = 2131230836;
  public static final int menupanel_title_disabled = 2131230834;
  public static final int menupanel_title_selected = 2131230835;
  public static final int mfs_item_text = 2131230800;
  public static final int red = 2131230759;
  public static final int settings_list_item_background = 2131230831;
  public static final int settings_list_item_description = 2131230833;
  public static final int settings_list_item_title = 2131230832;
  public static final int sms_item_text = 2131230799;
  public static final int spin_item_text = 2131230798;
  public static final int store_bank_container_dialog_background = 2131230885;
  public static final int store_coinproduct_unlock_dialog_background = 2131230884;
  public static final int store_item_text = 2131230797;
  public static final int store_view_list_item_background = 2131230883;
  public static final int store_view_list_item_price = 2131230881;
  public static final int store_view_list_item_price_sale = 2131230882;
  public static final int tab_divider = 2131230894;
  public static final int tab_indicator = 2131230893;
  public static final int transparent = 2131230762;
  public static final int tutorial_background = 2131230891;
  public static final int user_login_background = 2131230772;
  public static final int user_login_edit_text_color = 2131230793;
  public static final int user_login_edit_text_hint_color = 2131230794;
  public static final int user_login_primary_button_text_color = 2131230898;
  public static final int user_login_secondary_button_text_color = 2131230897;
  /**
   * The user_login_select ids cover 2131230776 to 2131230787 in three blocks of four, one per
   * middle name part. Each block holds normal top and bottom, then pressed top and bottom.
   */
  public static final int user_login_select_facebook_normal_bottom = 2131230777;
  public static final int user_login_select_facebook_normal_top = 2131230776;
  public static final int user_login_select_facebook_pressed_bottom = 2131230779;
  public static final int user_login_select_facebook_pressed_top = 2131230778;
  public static final int user_login_select_gwf_normal_bottom = 2131230781;
  public static final int user_login_select_gwf_normal_top = 2131230780;
  public static final int user_login_select_gwf_pressed_bottom = 2131230783;
  public static final int user_login_select_gwf_pressed_top = 2131230782;
  public static final int user_login_select_zauth_normal_bottom = 2131230785;
  public static final int user_login_select_zauth_normal_top = 2131230784;
  public static final int user_login_select_zauth_pressed_bottom = 2131230787;
  public static final int user_login_select_zauth_pressed_top = 2131230786;
  /**
   * The trouble-background default, pressed and selected ids are consecutive at 2131230773 to
   * 2131230775, directly after user_login_background at 2131230772.
   */
  public static final int user_login_trouble_background_default = 2131230773;
  public static final int user_login_trouble_background_pressed = 2131230774;
  public static final int user_login_trouble_background_selected = 2131230775;
  public static final int user_login_trouble_logging_in_divider = 2131230899;
  public static final int white = 2131230764;
  public static final int yellow = 2131230755;
}
