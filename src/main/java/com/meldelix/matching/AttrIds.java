/*
 * Declares 159 named int constants whose values lie between 2130772000 and 2130772158, listed
 * alphabetically by name rather than by value. Each field is a static final int set from a
 * literal, so the compiler copies the number into every class that reads it. Changing a value here
 * without rebuilding those classes leaves them with the old number. Being constant expressions,
 * the fields can also serve as switch case labels. Related names often share a run of adjacent
 * values, even where the alphabetical order scatters them.
 */
package com.meldelix.matching;

/**
 * Final, so it cannot be subclassed; with no declared constructor Java still supplies a public
 * no-argument one, but an instance carries nothing because every member is static.
 */
public final class AttrIds
{
  /**
   * Position in the file says nothing about value: this line and the next two hold 2130772011,
   * 2130772012 and 2130772010, so declaration order does not match numeric order.
   */
  public static final int actionBarDivider = 2130772011;
  public static final int actionBarItemBackground = 2130772012;
  public static final int actionBarSize = 2130772010;
  public static final int actionBarSplitStyle = 2130772008;
  public static final int actionBarStyle = 2130772007;
  public static final int actionBarTabBarStyle = 2130772004;
  public static final int actionBarTabStyle = 2130772003;
  public static final int actionBarTabTextStyle = 2130772005;
  public static final int actionBarWidgetTheme = 2130772009;
  public static final int actionButtonStyle = 2130772018;
  public static final int actionDropDownStyle = 2130772067;
  public static final int actionLayout = 2130772074;
  public static final int actionMenuTextAppearance = 2130772013;
  public static final int actionMenuTextColor = 2130772014;
  public static final int actionModeBackground = 2130772056;
  public static final int actionModeCloseButtonStyle = 2130772055;
  public static final int actionModeCloseDrawable = 2130772058;
  public static final int actionModeCopyDrawable = 2130772060;
  public static final int actionModeCutDrawable = 2130772059;
  public static final int actionModeFindDrawable = 2130772064;
  public static final int actionModePasteDrawable = 2130772061;
  public static final int actionModePopupWindowStyle = 2130772066;
  public static final int actionModeSelectAllDrawable = 2130772062;
  public static final int actionModeShareDrawable = 2130772063;
  public static final int actionModeSplitBackground = 2130772057;
  public static final int actionModeStyle = 2130772054;
  public static final int actionModeWebSearchDrawable = 2130772065;
  public static final int actionOverflowButtonStyle = 2130772006;
  public static final int actionProviderClass = 2130772076;
  public static final int actionViewClass = 2130772075;
  public static final int activityChooserViewStyle = 2130772104;
  public static final int background = 2130772043;
  public static final int backgroundSplit = 2130772045;
  public static final int backgroundStacked = 2130772044;
  public static final int buttonBarButtonStyle = 2130772020;
  public static final int buttonBarStyle = 2130772019;
  /**
   * The eighteen underscore-style names in this class, from show_pictures at 2130772122 through
   * is_cropped at 2130772139, take that run of values one each. Renaming any of these public
   * fields breaks every source file that refers to it by name.
   */
  public static final int confirm_logout = 2130772134;
  public static final int customNavigationLayout = 2130772046;
  public static final int disableChildrenWhenDisabled = 2130772080;
  public static final int displayOptions = 2130772036;
  public static final int divider = 2130772042;
  public static final int dividerColor = 2130772108;
  public static final int dividerDrawable = 2130772109;
  public static final int dividerHorizontal = 2130772023;
  public static final int dividerPadding = 2130772082;
  public static final int dividerVertical = 2130772022;
  public static final int dividerWidth = 2130772110;
  public static final int done_button_background = 2130772128;
  public static final int done_button_text = 2130772126;
  /**
   * The values 2130772145 to 2130772152 are split between drawableOn, drawableOff,
   * drawableDisabled, restoreHorizontalPadding, leftDrawable and the three drawableButton fields,
   * so adding a constant means checking the whole file for a clashing number, because neighbours
   * by name are not neighbours by value.
   */
  public static final int drawableButtonImageMargin = 2130772152;
  public static final int drawableButtonLayout = 2130772151;
  public static final int drawableButtonText = 2130772150;
  public static final int drawableDisabled = 2130772147;
  public static final int drawableOff = 2130772146;
  public static final int drawableOn = 2130772145;
  public static final int drawablePadding = 2130772121;
  public static final int dropDownListViewStyle = 2130772029;
  public static final int dropdownListPreferredItemHeight = 2130772068;
  public static final int expandActivityOverflowButtonDrawable = 2130772103;
  public static final int extra_fields = 2130772123;
  public static final int fetch_user_info = 2130772135;
  /**
   * height sits in the run 2130772033 to 2130772051 with title, navigationMode, displayOptions,
   * the subtitle and title styles, icon, logo, divider, the three background fields, the two
   * layout fields, the progress-bar fields and itemPadding.
   */
  public static final int height = 2130772034;
  public static final int homeAsUpIndicator = 2130772015;
  public static final int homeLayout = 2130772047;
  public static final int horizontalSpacing = 2130772155;
  public static final int icon = 2130772040;
  public static final int iconifiedByDefault = 2130772086;
  public static final int image = 2130772157;
  public static final int indeterminateProgressStyle = 2130772049;
  public static final int indicatorBottomMargin = 2130772112;
  public static final int indicatorColor = 2130772106;
  public static final int indicatorHeight = 2130772111;
  public static final int initialActivityCount = 2130772102;
  public static final int isLightTheme = 2130772085;
  public static final int is_cropped = 2130772139;
  public static final int itemPadding = 2130772051;
  public static final int leftDrawable = 2130772149;
  public static final int listChoiceBackgroundIndicator = 2130772072;
  public static final int listPopupWindowStyle = 2130772030;
  public static final int listPreferredItemHeight = 2130772024;
  public static final int listPreferredItemHeightLarge = 2130772026;
  public static final int listPreferredItemHeightSmall = 2130772025;
  public static final int listPreferredItemPaddingLeft = 2130772027;
  public static final int listPreferredItemPaddingRight = 2130772028;
  public static final int login_text = 2130772136;
  public static final int logo = 2130772041;
  public static final int logout_text = 2130772137;
  public static final int multi_select = 2130772129;
  public static final int navigationMode = 2130772035;
  public static final int paddingEnd = 2130772053;
  public static final int paddingStart = 2130772052;
  public static final int panelMenuListTheme = 2130772071;
  public static final int panelMenuListWidth = 2130772070;
  public static final int popupMenuStyle = 2130772069;
  public static final int popupPromptView = 2130772079;
  public static final int preset_size = 2130772138;
  public static final int progressBarPadding = 2130772050;
  public static final int progressBarStyle = 2130772048;
  public static final int prompt = 2130772077;
  public static final int queryHint = 2130772087;
  public static final int radius_in_meters = 2130772130;
  public static final int restoreHorizontalPadding = 2130772148;
  public static final int results_limit = 2130772131;
  public static final int rotation = 2130772154;
  public static final int scrollOffset = 2130772116;
  /**
   * The search-view fields and the search-result text appearances run from 2130772088 to
   * 2130772101, with queryHint and iconifiedByDefault just below at 2130772087 and 2130772086.
   */
  public static final int searchDropdownBackground = 2130772088;
  public static final int searchResultListItemHeight = 2130772097;
  public static final int searchViewAutoCompleteTextView = 2130772101;
  public static final int searchViewCloseIcon = 2130772089;
  public static final int searchViewEditQuery = 2130772093;
  public static final int searchViewEditQueryBackground = 2130772094;
  public static final int searchViewGoIcon = 2130772090;
  public static final int searchViewSearchIcon = 2130772091;
  public static final int searchViewTextField = 2130772095;
  public static final int searchViewTextFieldRight = 2130772096;
  public static final int searchViewVoiceIcon = 2130772092;
  public static final int search_text = 2130772132;
  public static final int secondShouldExpand = 2130772119;
  public static final int selectableItemBackground = 2130772021;
  /**
   * shadowRadius, shadowDx, shadowDy and shadowColor use the consecutive values 2130772141 to
   * 2130772144 in that order, which differs from their alphabetical order on these lines.
   */
  public static final int shadowColor = 2130772144;
  public static final int shadowDx = 2130772142;
  public static final int shadowDy = 2130772143;
  public static final int shadowRadius = 2130772141;
  public static final int shouldExpand = 2130772118;
  public static final int showAsAction = 2130772073;
  public static final int showDividers = 2130772081;
  public static final int show_pictures = 2130772122;
  public static final int show_search_box = 2130772133;
  public static final int show_title_bar = 2130772124;
  public static final int spinnerDropDownItemStyle = 2130772084;
  public static final int spinnerMode = 2130772078;
  public static final int spinnerStyle = 2130772083;
  public static final int subtitle = 2130772037;
  public static final int subtitleTextStyle = 2130772039;
  /**
   * tabBackground belongs to the run 2130772106 to 2130772120. That run also holds the indicator,
   * underline and divider colour, drawable and width fields, tabDividerPadding,
   * tabPaddingLeftRight, tabTextAllCaps, scrollOffset, shouldExpand and secondShouldExpand.
   */
  public static final int tabBackground = 2130772117;
  public static final int tabDividerPadding = 2130772114;
  public static final int tabPaddingLeftRight = 2130772115;
  public static final int tabTextAllCaps = 2130772120;
  public static final int text = 2130772158;
  public static final int textAllCaps = 2130772105;
  public static final int textAppearanceLargePopupMenu = 2130772016;
  public static final int textAppearanceListItem = 2130772031;
  public static final int textAppearanceListItemSmall = 2130772032;
  public static final int textAppearanceSearchResultSubtitle = 2130772099;
  public static final int textAppearanceSearchResultTitle = 2130772098;
  public static final int textAppearanceSmallPopupMenu = 2130772017;
  public static final int textColorSearchUrl = 2130772100;
  public static final int title = 2130772033;
  public static final int titleTextStyle = 2130772038;
  public static final int title_bar_background = 2130772127;
  public static final int title_text = 2130772125;
  public static final int typeface = 2130772140;
  public static final int underlineColor = 2130772107;
  public static final int underlineHeight = 2130772113;
  public static final int useTextSizeBestFit = 2130772153;
  public static final int verticalSpacing = 2130772156;
  /**
   * The three window fields hold the smallest values in the class, 2130772000, 2130772001 and
   * 2130772002, although alphabetical order puts them last.
   */
  public static final int windowActionBar = 2130772000;
  public static final int windowActionBarOverlay = 2130772001;
  public static final int windowSplitActionBar = 2130772002;
}
