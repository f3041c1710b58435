/*
 * Holds int ids for string resources, one constant per string name, for code that refers to these
 * strings by number. Most are set where they are declared; four are blank finals set in the static
 * initializer.
 */
package com.meldelix.matching;

public final class StringResources
{
	/**
	 * Fields set from literals are compile-time constants, which the compiler copies into every
	 * class that uses them. A changed value only reaches those classes after they are recompiled.
	 * Each trailing comment gives the same number in hexadecimal.
	 */
	public static final int abc_action_bar_home_description = 2131165217; //0x7f070021
	public static final int abc_action_bar_up_description = 2131165218; //0x7f070022
	public static final int abc_action_menu_overflow_description = 2131165219; //0x7f070023
	public static final int abc_action_mode_done = 2131165216; //0x7f070020
	public static final int abc_activity_chooser_view_see_all = 2131165226; //0x7f07002a
	public static final int abc_activitychooserview_choose_application = 2131165225; //0x7f070029
	public static final int abc_searchview_description_clear = 2131165222; //0x7f070026
	public static final int abc_searchview_description_query = 2131165221; //0x7f070025
	public static final int abc_searchview_description_search = 2131165220; //0x7f070024
	public static final int abc_searchview_description_submit = 2131165223; //0x7f070027
	public static final int abc_searchview_description_voice = 2131165224; //0x7f070028
	public static final int abc_shareactionprovider_share_with = 2131165228; //0x7f07002c
	public static final int abc_shareactionprovider_share_with_application = 2131165227; //0x7f07002b
	public static final int btn_continue = 2131165258; //0x7f07004a
	/**
	 * Blank final with no initializer here, so the compiler requires the static block to assign it
	 * exactly once. It is not a compile-time constant: it cannot be a switch case label, and it is
	 * read from the field at run time.
	 */
	public static final int client_id;
	public static final int com_facebook_choose_friends = 2131165247; //0x7f07003f
	public static final int com_facebook_dialogloginactivity_ok_button = 2131165232; //0x7f070030
	public static final int com_facebook_internet_permission_error_message = 2131165251; //0x7f070043
	public static final int com_facebook_internet_permission_error_title = 2131165250; //0x7f070042
	public static final int com_facebook_loading = 2131165249; //0x7f070041
	public static final int com_facebook_loginview_cancel_action = 2131165238; //0x7f070036
	public static final int com_facebook_loginview_log_in_button = 2131165234; //0x7f070032
	public static final int com_facebook_loginview_log_out_action = 2131165237; //0x7f070035
	public static final int com_facebook_loginview_log_out_button = 2131165233; //0x7f070031
	public static final int com_facebook_loginview_logged_in_as = 2131165235; //0x7f070033
	public static final int com_facebook_loginview_logged_in_using_facebook = 2131165236; //0x7f070034
	public static final int com_facebook_logo_content_description = 2131165239; //0x7f070037
	public static final int com_facebook_nearby = 2131165248; //0x7f070040
	public static final int com_facebook_picker_done_button_text = 2131165246; //0x7f07003e
	public static final int com_facebook_placepicker_subtitle_catetory_only_format = 2131165244; //0x7f07003c
	public static final int com_facebook_placepicker_subtitle_format = 2131165243; //0x7f07003b
	public static final int com_facebook_placepicker_subtitle_were_here_only_format = 2131165245; //0x7f07003d
	public static final int com_facebook_requesterror_password_changed = 2131165254; //0x7f070046
	public static final int com_facebook_requesterror_permissions = 2131165256; //0x7f070048
	public static final int com_facebook_requesterror_reconnect = 2131165255; //0x7f070047
	public static final int com_facebook_requesterror_relogin = 2131165253; //0x7f070045
	public static final int com_facebook_requesterror_web_login = 2131165252; //0x7f070044
	public static final int com_facebook_usersettingsfragment_log_in_button = 2131165240; //0x7f070038
	public static final int com_facebook_usersettingsfragment_logged_in = 2131165241; //0x7f070039
	public static final int com_facebook_usersettingsfragment_not_logged_in = 2131165242; //0x7f07003a
	/**
	 * Like client_id, these three are blank finals set in the static block.
	 */
	public static final int txt_facebook_auth_failure;
	public static final int txt_no_network;
	public static final int txt_no_response;

	static {
		// The static initializer runs once, when the class is first initialized, so these four
		// values are set before code outside the class reads them.
		client_id = 2131165257; //0x7f070049
		txt_facebook_auth_failure = 2131165261; //0x7f07004d
		txt_no_network = 2131165260; //0x7f07004c
		txt_no_response = 2131165259; //0x7f07004b
	}
}
