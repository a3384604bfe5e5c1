/*
 * Holds integer identifiers for strings as public static final fields. The two groups get their
 * values in different ways. The lowercase fields are initialized in their declarations and are
 * compile-time constants. The SID fields are blank finals assigned in a static initializer, so
 * their values are fixed only when the class initializes.
 */
package com.torvatec.remote.resources;

public final class StringIds {
    /**
     * Blank final with no initializer, so it is not a constant expression. Referencing classes
     * read it from this class at run time instead of copying the number in, and the static block
     * must assign it exactly once.
     */
    public static final int SID_CE_BCD_GLOBAL_REMOTE_STATUS_FAILURE;
    public static final int SID_CE_BCD_LOGIN_AUTOLOGOUT_SESSION_TIMEOUT;
    public static final int SID_CE_BCD_PUP_AUTH_FAILED_NOTE;
    public static final int SID_CE_COMMON_MAPPING_ERROR_HEADLINE;
    public static final int SID_CE_COMMON_MAPPING_ERROR_INFO_EXISTS;
    public static final int SID_CE_COMMON_MAPPING_ERROR_INFO_MAPPING_DISABLED;
    public static final int SID_CE_COMMON_MAPPING_ERROR_INFO_MAPPING_PENDING;
    public static final int SID_CE_COMMON_MAPPING_SECURITY_CODE_EXPIRED;
    public static final int SID_CE_COMMON_MAPPING_SECURITY_CODE_WRONG;
    public static final int SID_CE_COMMON_MAPPING_SECURITY_CODE_WRONG_EXPIRED;
    public static final int SID_CE_COMMON_PASSWORD_ERROR_NOT_FULFILL_PASSWORD_POLICY;
    public static final int SID_CE_COMMON_SIGNUP_ASSERTION_EMAIL_ALREADY_EXISTS;
    public static final int SID_CE_COMMON_SIGNUP_ASSERTION_EMAIL_INVALID;
    public static final int SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_SERVER;
    /**
     * Constant variable: the compiler copies this value into every class that uses it, so changing
     * it here takes effect there only after those classes are recompiled.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_home_description_format = 2131231264;
    public static final int abc_action_bar_home_subtitle_description_format = 2131231265;
    public static final int abc_action_bar_up_description = 2131230721;
    public static final int abc_action_menu_overflow_description = 2131230722;
    public static final int abc_action_mode_done = 2131230723;
    public static final int abc_activity_chooser_view_see_all = 2131230724;
    public static final int abc_activitychooserview_choose_application = 2131230725;
    public static final int abc_search_hint = 2131231266;
    public static final int abc_searchview_description_clear = 2131230726;
    public static final int abc_searchview_description_query = 2131230727;
    public static final int abc_searchview_description_search = 2131230728;
    public static final int abc_searchview_description_submit = 2131230729;
    public static final int abc_searchview_description_voice = 2131230730;
    public static final int abc_shareactionprovider_share_with = 2131230731;
    public static final int abc_shareactionprovider_share_with_application = 2131230732;
    public static final int abc_toolbar_collapse_description = 2131231267;
    public static final int app_name = 2131231268;
    public static final int status_bar_notification_info_overflow = 2131231283;

    static {
        // Runs once when the class is initialized, before any SID field can be read. Dropping an
        // assignment here fails compilation, because that blank final would stay unassigned.
        SID_CE_BCD_GLOBAL_REMOTE_STATUS_FAILURE = 2131230874;
        SID_CE_BCD_LOGIN_AUTOLOGOUT_SESSION_TIMEOUT = 2131230894;
        SID_CE_BCD_PUP_AUTH_FAILED_NOTE = 2131230917;
        SID_CE_COMMON_MAPPING_ERROR_HEADLINE = 2131231085;
        SID_CE_COMMON_MAPPING_ERROR_INFO_EXISTS = 2131231086;
        SID_CE_COMMON_MAPPING_ERROR_INFO_MAPPING_DISABLED = 2131231087;
        SID_CE_COMMON_MAPPING_ERROR_INFO_MAPPING_PENDING = 2131231088;
        SID_CE_COMMON_MAPPING_SECURITY_CODE_EXPIRED = 2131231110;
        SID_CE_COMMON_MAPPING_SECURITY_CODE_WRONG = 2131231113;
        SID_CE_COMMON_MAPPING_SECURITY_CODE_WRONG_EXPIRED = 2131231114;
        SID_CE_COMMON_PASSWORD_ERROR_NOT_FULFILL_PASSWORD_POLICY = 2131231167;
        SID_CE_COMMON_SIGNUP_ASSERTION_EMAIL_ALREADY_EXISTS = 2131231179;
        SID_CE_COMMON_SIGNUP_ASSERTION_EMAIL_INVALID = 2131231180;
        SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_SERVER = 2131231198;
    }
}
