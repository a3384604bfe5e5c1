/*
 * Defines one int ID constant per name, all sharing the high half 0x7f09 and differing only in the
 * low half, with no two names given the same value. The fields are compile-time constants, so a
 * reading class gets the number copied in when it is compiled rather than a reference to this
 * class.
 */
package de.torvatec.android.commons;

/**
 * Being final with only static fields, the class cannot be subclassed; it still has the implicit
 * public no-argument constructor, but an instance carries no state.
 */
public final class DimenResourceIds {
  /**
   * Fields are listed in name order, not value order, so position says nothing about value: this
   * first field is 0x7f090010 while the next one is 0x7f090001.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f090010;
  public static final int abc_action_bar_default_height_material = 0x7f090001;
  public static final int abc_action_bar_default_padding_material = 0x7f090002;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f090020;
  public static final int abc_action_bar_navigation_padding_start_material = 0x7f090011;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f090012;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f090021;
  public static final int abc_action_bar_progress_bar_size = 0x7f090003;
  public static final int abc_action_bar_stacked_max_height = 0x7f090022;
  public static final int abc_action_bar_stacked_tab_max_width = 0x7f090023;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f090024;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f090025;
  public static final int abc_action_button_min_height_material = 0x7f090026;
  public static final int abc_action_button_min_width_material = 0x7f090027;
  public static final int abc_action_button_min_width_overflow_material = 0x7f090028;
  /**
   * abc_alert_dialog_button_bar_height holds the lowest value in the class, 0x7f090000, though it
   * sits sixteenth in the list.
   */
  public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
  public static final int abc_button_inset_horizontal_material = 0x7f090029;
  public static final int abc_button_inset_vertical_material = 0x7f09002a;
  public static final int abc_button_padding_horizontal_material = 0x7f09002b;
  public static final int abc_button_padding_vertical_material = 0x7f09002c;
  public static final int abc_config_prefDialogWidth = 0x7f090006;
  public static final int abc_control_corner_material = 0x7f09002d;
  public static final int abc_control_inset_material = 0x7f09002e;
  public static final int abc_control_padding_material = 0x7f09002f;
  public static final int abc_dialog_list_padding_vertical_material = 0x7f090030;
  public static final int abc_dialog_min_width_major = 0x7f090031;
  public static final int abc_dialog_min_width_minor = 0x7f090032;
  public static final int abc_dialog_padding_material = 0x7f090033;
  public static final int abc_dialog_padding_top_material = 0x7f090034;
  /**
   * The abc_disabled_alpha pair (0x7f090035, 0x7f090036) and the disabled_alpha pair further down
   * (0x7f090067, 0x7f090068) are separate constants with different values, so code naming one does
   * not get the other's value.
   */
  public static final int abc_disabled_alpha_material_dark = 0x7f090035;
  public static final int abc_disabled_alpha_material_light = 0x7f090036;
  public static final int abc_dropdownitem_icon_width = 0x7f090037;
  public static final int abc_dropdownitem_text_padding_left = 0x7f090038;
  public static final int abc_dropdownitem_text_padding_right = 0x7f090039;
  public static final int abc_edit_text_inset_bottom_material = 0x7f09003a;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f09003b;
  public static final int abc_edit_text_inset_top_material = 0x7f09003c;
  public static final int abc_floating_window_z = 0x7f09003d;
  public static final int abc_list_item_padding_horizontal_material = 0x7f09003e;
  public static final int abc_panel_menu_list_width = 0x7f09003f;
  public static final int abc_search_view_preferred_width = 0x7f090040;
  public static final int abc_search_view_text_min_width = 0x7f090007;
  public static final int abc_switch_padding = 0x7f09001a;
  /**
   * The abc_text_size fields from body_1 to title run consecutively from 0x7f090041 to 0x7f09004f,
   * except the two _toolbar variants, which take the low values 0x7f090004 and 0x7f090005.
   */
  public static final int abc_text_size_body_1_material = 0x7f090041;
  public static final int abc_text_size_body_2_material = 0x7f090042;
  public static final int abc_text_size_button_material = 0x7f090043;
  public static final int abc_text_size_caption_material = 0x7f090044;
  public static final int abc_text_size_display_1_material = 0x7f090045;
  public static final int abc_text_size_display_2_material = 0x7f090046;
  public static final int abc_text_size_display_3_material = 0x7f090047;
  public static final int abc_text_size_display_4_material = 0x7f090048;
  public static final int abc_text_size_headline_material = 0x7f090049;
  public static final int abc_text_size_large_material = 0x7f09004a;
  public static final int abc_text_size_medium_material = 0x7f09004b;
  public static final int abc_text_size_menu_material = 0x7f09004c;
  public static final int abc_text_size_small_material = 0x7f09004d;
  public static final int abc_text_size_subhead_material = 0x7f09004e;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f090004;
  public static final int abc_text_size_title_material = 0x7f09004f;
  public static final int abc_text_size_title_material_toolbar = 0x7f090005;
  /**
   * anchorU and anchorV are adjacent values, 0x7f090050 and 0x7f090051, directly after the highest
   * abc_ value, 0x7f09004f.
   */
  public static final int anchorU = 0x7f090050;
  public static final int anchorV = 0x7f090051;
  /**
   * The four default_textsize fields take 0x7f09005b to 0x7f09005e, and their value order follows
   * the spelling: large, medium, small, xlarge.
   */
  public static final int default_textsize_large = 0x7f09005b;
  public static final int default_textsize_medium = 0x7f09005c;
  public static final int default_textsize_small = 0x7f09005d;
  public static final int default_textsize_xlarge = 0x7f09005e;
  /**
   * The dialog_fixed fields fill 0x7f090008 to 0x7f09000b, between abc_search_view_text_min_width
   * at 0x7f090007 and abc_action_bar_content_inset_material at 0x7f090010, leaving 0x7f09000c to
   * 0x7f09000f without a name in this class.
   */
  public static final int dialog_fixed_height_major = 0x7f090008;
  public static final int dialog_fixed_height_minor = 0x7f090009;
  public static final int dialog_fixed_width_major = 0x7f09000a;
  public static final int dialog_fixed_width_minor = 0x7f09000b;
  public static final int disabled_alpha_material_dark = 0x7f090067;
  public static final int disabled_alpha_material_light = 0x7f090068;
  /**
   * Values jump from 0x7f090068 to 0x7f090079 here; numbers inside such gaps have no field in this
   * class.
   */
  public static final int notification_large_icon_height = 0x7f090079;
  public static final int notification_large_icon_width = 0x7f09007a;
  public static final int notification_subtext_size = 0x7f09007b;
  /**
   * The ten place_autocomplete fields are consecutive, 0x7f09007f through 0x7f090088, and are the
   * highest values defined here.
   */
  public static final int place_autocomplete_button_padding = 0x7f09007f;
  public static final int place_autocomplete_powered_by_google_height = 0x7f090080;
  public static final int place_autocomplete_powered_by_google_start = 0x7f090081;
  public static final int place_autocomplete_prediction_height = 0x7f090082;
  public static final int place_autocomplete_prediction_horizontal_margin = 0x7f090083;
  public static final int place_autocomplete_prediction_primary_text = 0x7f090084;
  public static final int place_autocomplete_prediction_secondary_text = 0x7f090085;
  public static final int place_autocomplete_progress_horizontal_margin = 0x7f090086;
  public static final int place_autocomplete_progress_size = 0x7f090087;
  public static final int place_autocomplete_separator_start = 0x7f090088;
}
