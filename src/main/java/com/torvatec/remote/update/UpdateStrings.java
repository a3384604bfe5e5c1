/*
 * Republishes string ids from R.string as public int constants with the same names, so code in
 * this package refers to them through UpdateStrings. Every constant is a single field copy with no
 * logic. The class compiles only while each matching R.string entry exists.
 */
package com.torvatec.remote.update;

import us.bmw.remote.R;

/**
 * This is a wrapper class of the R.string class providing access to the string ids.
 */
public final class UpdateStrings {

    /**
     * SID_CE_COMMON_POPUP_ERROR and the constant below keep their uppercase names exactly as in
     * R.string, so a search for either name finds both places.
     */
    public static final int SID_CE_COMMON_POPUP_ERROR = R.string.SID_CE_COMMON_POPUP_ERROR;
    public static final int SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_SERVER = R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_SERVER;

    // for import of android appcompat library
    public static final int abc_action_menu_overflow_description = R.string.abc_action_menu_overflow_description;
    /**
     * status_bar_notification_info_overflow sits among the abc_ entries and is copied the same way
     * they are.
     */
    public static final int status_bar_notification_info_overflow = R.string.status_bar_notification_info_overflow;
    public static final int abc_action_bar_home_description = R.string.abc_action_bar_home_description;
    public static final int abc_action_bar_up_description = R.string.abc_action_bar_up_description;
    public static final int abc_shareactionprovider_share_with_application = R.string.abc_shareactionprovider_share_with_application;
    public static final int abc_searchview_description_search = R.string.abc_searchview_description_search;
    public static final int abc_searchview_description_query = R.string.abc_searchview_description_query;
    public static final int abc_searchview_description_clear = R.string.abc_searchview_description_clear;
    public static final int abc_searchview_description_submit = R.string.abc_searchview_description_submit;
    public static final int abc_searchview_description_voice = R.string.abc_searchview_description_voice;
    public static final int abc_activitychooserview_choose_application = R.string.abc_activitychooserview_choose_application;
    public static final int abc_activity_chooser_view_see_all = R.string.abc_activity_chooser_view_see_all;
    public static final int abc_shareactionprovider_share_with = R.string.abc_shareactionprovider_share_with;
    public static final int abc_action_mode_done = R.string.abc_action_mode_done;
    public static final int abc_action_bar_home_description_format = R.string.abc_action_bar_home_description_format;
    public static final int abc_action_bar_home_subtitle_description_format = R.string.abc_action_bar_home_subtitle_description_format;
    public static final int abc_toolbar_collapse_description = R.string.abc_toolbar_collapse_description;
    /**
     * This is the last copied id; a new string id is added with one more line of this form.
     */
    public static final int abc_search_hint = R.string.abc_search_hint;

}
