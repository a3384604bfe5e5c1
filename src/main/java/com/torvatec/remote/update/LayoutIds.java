/*
 * Republishes layout ids from R.layout as public int constants with identical names, so code in
 * this package refers to them as LayoutIds.x. UpdateAlertDialog.showUpdateAlert inflates
 * update_alert through this class, and the other constants follow the same one-line copy pattern.
 * Each constant reads a field of R.layout, so removing or renaming any of those layouts stops this
 * class from compiling.
 */
package com.torvatec.remote.update;

import us.bmw.remote.R;

/**
 * This is a wrapper class of the R.layout class providing access to the layout ids.
 */
public final class LayoutIds {

    /**
     * This is the content view of UpdateAlertDialog. It must contain views with
     * ViewIds.update_alert_download_title, update_alert_download_icon,
     * update_alert_download_button and update_alert_paragraphs, of types TextView, ImageView,
     * Button and ViewGroup. showUpdateAlert casts each lookup to that type and calls methods on it
     * at once.
     */
    public static final int update_alert = R.layout.update_alert;
    public static final int update_alert_download = R.layout.update_alert_download;

    // for import of android appcompat library
    public static final int abc_action_bar_title_item = R.layout.abc_action_bar_title_item;
    /**
     * Each constant from here down only copies the R.layout field of the same name and adds no
     * logic. A new id is added with one more line of this form.
     */
    public static final int abc_action_bar_up_container = R.layout.abc_action_bar_up_container;
    public static final int abc_action_menu_item_layout = R.layout.abc_action_menu_item_layout;
    public static final int abc_action_menu_layout = R.layout.abc_action_menu_layout;
    public static final int abc_action_mode_bar = R.layout.abc_action_mode_bar;
    public static final int abc_action_mode_close_item_material = R.layout.abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = R.layout.abc_activity_chooser_view;
    public static final int abc_activity_chooser_view_list_item = R.layout.abc_activity_chooser_view_list_item;
    public static final int abc_alert_dialog_material = R.layout.abc_alert_dialog_material;
    public static final int abc_dialog_title_material = R.layout.abc_dialog_title_material;
    public static final int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox = R.layout.abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon = R.layout.abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio = R.layout.abc_list_menu_item_radio;
    public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = R.layout.abc_screen_content_include;
    public static final int abc_screen_simple = R.layout.abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode = R.layout.abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line = R.layout.abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view = R.layout.abc_search_view;
    public static final int abc_select_dialog_material = R.layout.abc_select_dialog_material;
    /**
     * The notification_ ids are copied from their R.layout counterparts in the same way, keeping
     * the R field name unchanged as the constant name.
     */
    public static final int notification_media_action = R.layout.notification_media_action;
    public static final int notification_media_cancel_action = R.layout.notification_media_cancel_action;
    public static final int notification_template_big_media = R.layout.notification_template_big_media;
    public static final int notification_template_big_media_narrow = R.layout.notification_template_big_media_narrow;
    public static final int notification_template_media = R.layout.notification_template_media;
    public static final int notification_template_part_chronometer = R.layout.notification_template_part_chronometer;
    public static final int notification_template_part_time = R.layout.notification_template_part_time;
    /**
     * The select_dialog_ ids and support_simple_spinner_dropdown_item close the list. The class
     * offers no lookup over its fields, so each constant must be referenced by name.
     */
    public static final int select_dialog_item_material = R.layout.select_dialog_item_material;
    public static final int select_dialog_multichoice_material = R.layout.select_dialog_multichoice_material;
    public static final int select_dialog_singlechoice_material = R.layout.select_dialog_singlechoice_material;
    public static final int support_simple_spinner_dropdown_item = R.layout.support_simple_spinner_dropdown_item;
}
