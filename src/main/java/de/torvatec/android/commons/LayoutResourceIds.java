/*
 * Defines one int ID constant per name, each with the high half 0x7f04; unlike ArrayResourceIds,
 * DimenResourceIds and ViewResourceIds, the values rise strictly from top to bottom, so listed
 * order and value order agree.
 */
package de.torvatec.android.commons;

/**
 * Every field is a compile-time constant, so a class that reads one holds a copied number and
 * needs recompiling to pick up a change made here.
 */
public final class LayoutResourceIds {
  /**
   * The abc_ fields run without a gap from 0x7f040000 to 0x7f040018, one per name in spelling
   * order.
   */
  public static final int abc_action_bar_title_item = 0x7f040000;
  public static final int abc_action_bar_up_container = 0x7f040001;
  public static final int abc_action_bar_view_list_nav_layout = 0x7f040002;
  public static final int abc_action_menu_item_layout = 0x7f040003;
  public static final int abc_action_menu_layout = 0x7f040004;
  public static final int abc_action_mode_bar = 0x7f040005;
  public static final int abc_action_mode_close_item_material = 0x7f040006;
  public static final int abc_activity_chooser_view = 0x7f040007;
  public static final int abc_activity_chooser_view_list_item = 0x7f040008;
  public static final int abc_alert_dialog_material = 0x7f040009;
  public static final int abc_dialog_title_material = 0x7f04000a;
  public static final int abc_expanded_menu_layout = 0x7f04000b;
  public static final int abc_list_menu_item_checkbox = 0x7f04000c;
  public static final int abc_list_menu_item_icon = 0x7f04000d;
  public static final int abc_list_menu_item_layout = 0x7f04000e;
  public static final int abc_list_menu_item_radio = 0x7f04000f;
  public static final int abc_popup_menu_item_layout = 0x7f040010;
  public static final int abc_screen_content_include = 0x7f040011;
  public static final int abc_screen_simple = 0x7f040012;
  public static final int abc_screen_simple_overlay_action_mode = 0x7f040013;
  public static final int abc_screen_toolbar = 0x7f040014;
  public static final int abc_search_dropdown_item_icons_2line = 0x7f040015;
  public static final int abc_search_view = 0x7f040016;
  public static final int abc_select_dialog_material = 0x7f040017;
  public static final int abc_simple_dropdown_hint = 0x7f040018;
  /**
   * After 0x7f040018 the values skip to 0x7f04001b; the three cs_filter fields take 0x7f04001b to
   * 0x7f04001d.
   */
  public static final int cs_filter_dialog_fragment = 0x7f04001b;
  public static final int cs_filter_list_fragment = 0x7f04001c;
  public static final int cs_filter_list_item = 0x7f04001d;
  /**
   * dialog_contact_info (0x7f040023) and the two fragment_ fields (0x7f040024, 0x7f040025) are
   * adjacent, while list_item_contact_info jumps to 0x7f040053.
   */
  public static final int dialog_contact_info = 0x7f040023;
  public static final int fragment_change_password = 0x7f040024;
  public static final int fragment_username_info = 0x7f040025;
  public static final int list_item_contact_info = 0x7f040053;
  /**
   * The eight notification_ fields are consecutive from 0x7f040062 to 0x7f040069, and
   * place_autocomplete resumes at 0x7f04006b.
   */
  public static final int notification_media_action = 0x7f040062;
  public static final int notification_media_cancel_action = 0x7f040063;
  public static final int notification_template_big_media = 0x7f040064;
  public static final int notification_template_big_media_narrow = 0x7f040065;
  public static final int notification_template_lines = 0x7f040066;
  public static final int notification_template_media = 0x7f040067;
  public static final int notification_template_part_chronometer = 0x7f040068;
  public static final int notification_template_part_time = 0x7f040069;
  public static final int place_autocomplete_fragment = 0x7f04006b;
  public static final int place_autocomplete_item_powered_by_google = 0x7f04006c;
  public static final int place_autocomplete_item_prediction = 0x7f04006d;
  public static final int place_autocomplete_progress = 0x7f04006e;
  public static final int select_dialog_item_material = 0x7f040073;
  public static final int select_dialog_multichoice_material = 0x7f040074;
  public static final int select_dialog_singlechoice_material = 0x7f040075;
  /**
   * The last two fields jump to 0x7f0400ad and 0x7f0400ae, the highest values in this class.
   */
  public static final int support_simple_spinner_dropdown_item = 0x7f0400ad;
  public static final int text_bubble = 0x7f0400ae;
}
