/*
 * Defines one int ID constant per name, all sharing the high half 0x7f0f, listed in ASCII name
 * order, so the all-upper-case names come first and the listed position tells nothing about the
 * value. The values are compile-time constants copied into each reading class when it is compiled,
 * so a change here reaches that class only after it is recompiled. Names that belong together
 * often take runs of consecutive values, as traced below, but those runs are interleaved with
 * other names in the listing.
 */
package de.torvatec.android.commons;

/**
 * The class is final and holds only static fields, so it cannot be subclassed, and an instance,
 * though constructible through the implicit public constructor, carries no state.
 */
public final class ViewResourceIds {
  /**
   * MPA_FRAGMENT_ID and STREETVIEW_FRAGMENT_ID, the only all-upper-case names, hold the two lowest
   * values, 0x7f0f0000 and 0x7f0f0001.
   */
  public static final int MPA_FRAGMENT_ID = 0x7f0f0000;
  public static final int STREETVIEW_FRAGMENT_ID = 0x7f0f0001;
  /**
   * action0 at 0x7f0f019f opens a consecutive run that ends at end_padder, 0x7f0f01aa, and
   * includes cancel_action, media_actions, line1, time, chronometer, text2, line3 and info;
   * nothing is defined between 0x7f0f00c2 and this run.
   */
  public static final int action0 = 0x7f0f019f;
  public static final int action_bar = 0x7f0f007a;
  public static final int action_bar_activity_content = 0x7f0f0002;
  public static final int action_bar_container = 0x7f0f0079;
  public static final int action_bar_root = 0x7f0f0075;
  public static final int action_bar_spinner = 0x7f0f0003;
  public static final int action_bar_subtitle = 0x7f0f005e;
  public static final int action_bar_title = 0x7f0f005d;
  public static final int action_context_bar = 0x7f0f007b;
  public static final int action_divider = 0x7f0f01a3;
  public static final int action_menu_divider = 0x7f0f0004;
  public static final int action_menu_presenter = 0x7f0f0005;
  public static final int action_mode_bar = 0x7f0f0077;
  public static final int action_mode_bar_stub = 0x7f0f0076;
  public static final int action_mode_close_button = 0x7f0f005f;
  public static final int activity_chooser_view_content = 0x7f0f0060;
  public static final int adjust_height = 0x7f0f002e;
  public static final int adjust_width = 0x7f0f002f;
  public static final int alertTitle = 0x7f0f006a;
  /**
   * always, collapseActionView, ifRoom, never and withText take the consecutive values 0x7f0f0033
   * to 0x7f0f0037, in that spelling order.
   */
  public static final int always = 0x7f0f0033;
  public static final int applyFilters = 0x7f0f009a;
  public static final int auto = 0x7f0f003e;
  public static final int beginning = 0x7f0f002c;
  public static final int buttonPanel = 0x7f0f0070;
  public static final int cancel_action = 0x7f0f01a0;
  public static final int checkbox = 0x7f0f0072;
  public static final int chronometer = 0x7f0f01a6;
  public static final int collapseActionView = 0x7f0f0034;
  public static final int contact_countries_list_view = 0x7f0f00c2;
  public static final int contact_progress_bar = 0x7f0f00c1;
  public static final int contentPanel = 0x7f0f006b;
  /**
   * The cs_filter fields are not one block: cs_filter_swi, the unrequested pair and
   * cs_filter_count_text take 0x7f0f009b to 0x7f0f009e, while the switches, spinners and text
   * fields sit between 0x7f0f00a2 and 0x7f0f00ba, interleaved with separator_ and textView1
   * fields.
   */
  public static final int cs_filter_count_text = 0x7f0f009e;
  public static final int cs_filter_exclude_unrequested = 0x7f0f009c;
  public static final int cs_filter_include_unrequested = 0x7f0f009d;
  /**
   * The spinners sit three apart, spinnerLocation 0x7f0f00a8, spinnerAccess 0x7f0f00ab and
   * spinnerService 0x7f0f00ae, with separator_textlocs and textView1y between the first two and
   * separator_textlocd and textView1x between the last two.
   */
  public static final int cs_filter_spinnerAccess = 0x7f0f00ab;
  public static final int cs_filter_spinnerLocation = 0x7f0f00a8;
  public static final int cs_filter_spinnerService = 0x7f0f00ae;
  public static final int cs_filter_swi = 0x7f0f009b;
  /**
   * The five switches are consecutive from switch24 at 0x7f0f00a2 to switch_partner at 0x7f0f00a6,
   * but freecharging (0x7f0f00a4) comes before energyrenewable (0x7f0f00a5) in value order,
   * against their listed order.
   */
  public static final int cs_filter_switch24 = 0x7f0f00a2;
  public static final int cs_filter_switch_available = 0x7f0f00a3;
  public static final int cs_filter_switch_energyrenewable = 0x7f0f00a5;
  public static final int cs_filter_switch_freecharging = 0x7f0f00a4;
  public static final int cs_filter_switch_partner = 0x7f0f00a6;
  public static final int cs_filter_text_auth = 0x7f0f00b4;
  /**
   * Each of these sections takes three consecutive values as separator, texth field, text field:
   * connector is separator_connector 0x7f0f00af, cs_filter_texth_connector 0x7f0f00b0,
   * cs_filter_text_connector 0x7f0f00b1, and auth, payment and operator follow the same way up to
   * 0x7f0f00ba.
   */
  public static final int cs_filter_text_connector = 0x7f0f00b1;
  public static final int cs_filter_text_operator = 0x7f0f00ba;
  public static final int cs_filter_text_payment = 0x7f0f00b7;
  public static final int cs_filter_texth_auth = 0x7f0f00b3;
  public static final int cs_filter_texth_connector = 0x7f0f00b0;
  public static final int cs_filter_texth_operator = 0x7f0f00b9;
  public static final int cs_filter_texth_payment = 0x7f0f00b6;
  public static final int custom = 0x7f0f006f;
  public static final int customPanel = 0x7f0f006e;
  public static final int dark = 0x7f0f003f;
  public static final int decor_content_parent = 0x7f0f0078;
  public static final int default_activity_button = 0x7f0f0063;
  public static final int dialog = 0x7f0f0045;
  /**
   * Each title is one below its button: phone title 0x7f0f00bd, phone button 0x7f0f00be, website
   * title 0x7f0f00bf, website button 0x7f0f00c0.
   */
  public static final int dialog_contact_info_phone_button = 0x7f0f00be;
  public static final int dialog_contact_info_phone_title = 0x7f0f00bd;
  public static final int dialog_contact_info_website_button = 0x7f0f00c0;
  public static final int dialog_contact_info_website_title = 0x7f0f00bf;
  public static final int disableHome = 0x7f0f0010;
  public static final int dropdown = 0x7f0f0046;
  public static final int edit_query = 0x7f0f007c;
  public static final int end = 0x7f0f0023;
  public static final int end_padder = 0x7f0f01aa;
  public static final int expand_activities_button = 0x7f0f0061;
  public static final int expanded_menu = 0x7f0f0071;
  public static final int filter_CheckBox = 0x7f0f00bc;
  public static final int filter_Name = 0x7f0f00bb;
  public static final int filter_list_view = 0x7f0f0099;
  public static final int home = 0x7f0f0006;
  public static final int homeAsUp = 0x7f0f0011;
  public static final int hybrid = 0x7f0f0030;
  public static final int icon = 0x7f0f0065;
  public static final int icon_only = 0x7f0f003b;
  public static final int ifRoom = 0x7f0f0035;
  public static final int image = 0x7f0f0062;
  public static final int info = 0x7f0f01a9;
  public static final int layoutFilterCS = 0x7f0f00a0;
  public static final int light = 0x7f0f0040;
  public static final int line1 = 0x7f0f01a4;
  public static final int line3 = 0x7f0f01a8;
  public static final int listMode = 0x7f0f000d;
  public static final int list_item = 0x7f0f0064;
  public static final int login_progress_bar = 0x7f0f0096;
  public static final int media_actions = 0x7f0f01a2;
  public static final int middle = 0x7f0f002d;
  public static final int multiply = 0x7f0f0058;
  public static final int never = 0x7f0f0036;
  public static final int none = 0x7f0f0012;
  public static final int normal = 0x7f0f000e;
  public static final int parentPanel = 0x7f0f0067;
  /**
   * The username, password and token fields form one consecutive run from username_info_text at
   * 0x7f0f008b to request_token_progress_bar at 0x7f0f0098, which filter_list_view (0x7f0f0099)
   * and applyFilters (0x7f0f009a) continue.
   */
  public static final int password_edit_text = 0x7f0f0091;
  public static final int password_info_text = 0x7f0f008c;
  public static final int password_repeat_edit_text = 0x7f0f0092;
  /**
   * The place_autocomplete fields run from 0x7f0f01ac to 0x7f0f01b3 in the order search button,
   * search input, clear button, separator, powered_by_google, progress, primary text, secondary
   * text, so their spelling order and value order differ.
   */
  public static final int place_autocomplete_clear_button = 0x7f0f01ae;
  public static final int place_autocomplete_powered_by_google = 0x7f0f01b0;
  public static final int place_autocomplete_prediction_primary_text = 0x7f0f01b2;
  public static final int place_autocomplete_prediction_secondary_text = 0x7f0f01b3;
  public static final int place_autocomplete_progress = 0x7f0f01b1;
  public static final int place_autocomplete_search_button = 0x7f0f01ac;
  public static final int place_autocomplete_search_input = 0x7f0f01ad;
  public static final int place_autocomplete_separator = 0x7f0f01af;
  public static final int progress_circular = 0x7f0f0007;
  public static final int progress_horizontal = 0x7f0f0008;
  public static final int radio = 0x7f0f0074;
  public static final int request_token_btn = 0x7f0f0097;
  public static final int request_token_progress_bar = 0x7f0f0098;
  public static final int satellite = 0x7f0f0031;
  public static final int screen = 0x7f0f0059;
  public static final int scrollView = 0x7f0f006c;
  public static final int scrollView1 = 0x7f0f009f;
  public static final int search_badge = 0x7f0f007e;
  public static final int search_bar = 0x7f0f007d;
  public static final int search_button = 0x7f0f007f;
  public static final int search_close_btn = 0x7f0f0084;
  public static final int search_edit_frame = 0x7f0f0080;
  public static final int search_go_btn = 0x7f0f0086;
  public static final int search_mag_icon = 0x7f0f0081;
  public static final int search_plate = 0x7f0f0082;
  public static final int search_src_text = 0x7f0f0083;
  public static final int search_voice_btn = 0x7f0f0087;
  public static final int select_dialog_listview = 0x7f0f0088;
  public static final int separator_auth = 0x7f0f00b2;
  public static final int separator_connector = 0x7f0f00af;
  public static final int separator_operator = 0x7f0f00b8;
  public static final int separator_payment = 0x7f0f00b5;
  public static final int separator_text = 0x7f0f00a1;
  public static final int separator_textlocd = 0x7f0f00ac;
  public static final int separator_textlocs = 0x7f0f00a9;
  public static final int seperator_textloc = 0x7f0f00a7;
  public static final int set_new_password_btn = 0x7f0f0095;
  public static final int set_new_password_frame = 0x7f0f0094;
  public static final int shortcut = 0x7f0f0073;
  public static final int showCustom = 0x7f0f0013;
  public static final int showHome = 0x7f0f0014;
  public static final int showTitle = 0x7f0f0015;
  public static final int split_action_bar = 0x7f0f0009;
  public static final int src_atop = 0x7f0f005a;
  public static final int src_in = 0x7f0f005b;
  public static final int src_over = 0x7f0f005c;
  public static final int standard = 0x7f0f003c;
  public static final int status_bar_latest_event_content = 0x7f0f01a1;
  public static final int submit_area = 0x7f0f0085;
  public static final int tabMode = 0x7f0f000f;
  public static final int terrain = 0x7f0f0032;
  /**
   * text (0x7f0f000a) and text2 (0x7f0f01a7) are far apart, as are scrollView (0x7f0f006c) and
   * scrollView1 (0x7f0f009f); a shared stem with a numeric suffix does not mean adjacent values.
   */
  public static final int text = 0x7f0f000a;
  public static final int text2 = 0x7f0f01a7;
  public static final int textSpacerNoButtons = 0x7f0f006d;
  public static final int textView1x = 0x7f0f00ad;
  public static final int textView1y = 0x7f0f00aa;
  public static final int time = 0x7f0f01a5;
  public static final int title = 0x7f0f0066;
  public static final int title_template = 0x7f0f0069;
  public static final int token_edit_text = 0x7f0f0093;
  public static final int topPanel = 0x7f0f0068;
  public static final int up = 0x7f0f000b;
  public static final int useLogo = 0x7f0f0016;
  public static final int username_edit_text = 0x7f0f008d;
  public static final int username_info_text = 0x7f0f008b;
  public static final int username_validate_btn = 0x7f0f008f;
  public static final int validate_progress_bar = 0x7f0f0090;
  public static final int validate_user_frame = 0x7f0f008e;
  public static final int wide = 0x7f0f003d;
  public static final int withText = 0x7f0f0037;
  public static final int wrap_content = 0x7f0f004b;
}
