/*
 * Holds Android string resource ids as public static final int fields that other code passes
 * wherever a string resource id is expected, such as a Resources or Context string lookup. Most
 * fields are compile-time constants set at their declaration, so javac copies their values into
 * every class that reads them. The thirteen fields declared without a value are blank finals that
 * the static initializer at the end assigns once; they are not constant expressions, so reading
 * one goes through the field and first triggers this class's initialization. The class-level
 * ResourceType suppression stops lint from flagging these plain int literals where a typed
 * resource id is expected.
 */
package de.torvatec.android.commons;

/**
 * String resource ids.
 */
@SuppressWarnings("ResourceType")
public final class StringResourceIds {

    /**
     * This run of action bar, search view and share provider ids takes the consecutive values
     * 2131230720 to 2131230732, one per field in declaration order.
     */
    public static final int abc_action_bar_home_description = 2131230720;
    public static final int abc_action_bar_up_description = 2131230721;
    public static final int abc_action_menu_overflow_description = 2131230722;
    public static final int abc_action_mode_done = 2131230723;
    public static final int abc_activity_chooser_view_see_all = 2131230724;
    public static final int abc_activitychooserview_choose_application = 2131230725;
    public static final int abc_searchview_description_clear = 2131230726;
    public static final int abc_searchview_description_query = 2131230727;
    public static final int abc_searchview_description_search = 2131230728;
    public static final int abc_searchview_description_submit = 2131230729;
    public static final int abc_searchview_description_voice = 2131230730;
    public static final int abc_shareactionprovider_share_with = 2131230731;
    public static final int abc_shareactionprovider_share_with_application = 2131230732;
    /**
     * These two values, 2131231270 and 2131231271, are higher than the group that follows them
     * (2131231264 to 2131231268), so the order in which fields are written does not follow their
     * numeric order, and nothing in this class relies on it.
     */
    public static final int auth_google_play_services_client_facebook_display_name = 2131231270;
    public static final int auth_google_play_services_client_google_display_name = 2131231271;
    public static final int abc_action_bar_home_description_format = 2131231264;
    public static final int abc_action_bar_home_subtitle_description_format = 2131231265;
    public static final int abc_search_hint = 2131231266;
    public static final int abc_toolbar_collapse_description = 2131231267;
    public static final int app_name = 2131231268;
    /**
     * Declared without a value, so this is a blank final that the static block assigns 2131231005;
     * because it is not a constant expression, it cannot serve as a switch case label or an
     * annotation value, unlike the initialized fields around it.
     */
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATIONS_TITLE;
    /**
     * The Google Play services and place autocomplete texts continue straight on from the first
     * group, running consecutively from 2131230733 to 2131230763.
     */
    public static final int common_google_play_services_api_unavailable_text = 2131230733;
    public static final int common_google_play_services_enable_button = 2131230734;
    public static final int common_google_play_services_enable_text = 2131230735;
    public static final int common_google_play_services_enable_title = 2131230736;
    public static final int common_google_play_services_install_button = 2131230737;
    public static final int common_google_play_services_install_text_phone = 2131230738;
    public static final int common_google_play_services_install_text_tablet = 2131230739;
    public static final int common_google_play_services_install_title = 2131230740;
    public static final int common_google_play_services_invalid_account_text = 2131230741;
    public static final int common_google_play_services_invalid_account_title = 2131230742;
    public static final int common_google_play_services_network_error_text = 2131230743;
    public static final int common_google_play_services_network_error_title = 2131230744;
    public static final int common_google_play_services_notification_ticker = 2131230745;
    public static final int common_google_play_services_restricted_profile_text = 2131230746;
    public static final int common_google_play_services_restricted_profile_title = 2131230747;
    public static final int common_google_play_services_sign_in_failed_text = 2131230748;
    public static final int common_google_play_services_sign_in_failed_title = 2131230749;
    public static final int common_google_play_services_unknown_issue = 2131230750;
    public static final int common_google_play_services_unsupported_text = 2131230751;
    public static final int common_google_play_services_unsupported_title = 2131230752;
    public static final int common_google_play_services_update_button = 2131230753;
    public static final int common_google_play_services_update_text = 2131230754;
    public static final int common_google_play_services_update_title = 2131230755;
    public static final int common_google_play_services_updating_text = 2131230756;
    public static final int common_google_play_services_updating_title = 2131230757;
    public static final int common_google_play_services_wear_update_text = 2131230758;
    public static final int common_open_on_phone = 2131230759;
    public static final int common_signin_button_text = 2131230760;
    public static final int common_signin_button_text_long = 2131230761;
    public static final int place_autocomplete_clear_button = 2131230762;
    public static final int place_autocomplete_search_hint = 2131230763;
    /**
     * Stands alone at 2131231283, the highest value in this class, apart from the ranges around
     * it.
     */
    public static final int status_bar_notification_info_overflow = 2131231283;
    /**
     * Its name lacks the prefix of the surrounding ids, but it holds the same kind of int: the
     * static block gives it 2131231257, a value no other field here repeats.
     */
    public static final int FILTER_ID;
    /**
     * These two ids are written in descending order (2131230944, then 2131230881), another place
     * where declaration order and value order differ.
     */
    public static final int SID_CE_BCD_SHARING_EXTENSION_ERROR_INVALID_LOCATION = 2131230944;
    public static final int SID_CE_BCD_GLOBAL_REMOTE_STATUS_TRANSFERRING = 2131230881;
    public static final int SID_CE_BMWIREMOTE_CHARGINGSTATION_STATE_AVAILABLE = 2131230999;
    public static final int SID_CE_BMWIREMOTE_CHARGINGSTATION_STATE_CLOSED = 2131231000;
    public static final int SID_CE_BMWIREMOTE_CHARGINGSTATION_STATE_CRITICAL = 2131231001;
    public static final int SID_CE_BMWIREMOTE_CHARGINGSTATION_STATE_OCCUPIED = 2131231002;
    public static final int SID_CE_BMWIREMOTE_CHARGINGSTATION_STATE_UNKNOWN = 2131231003;
    /**
     * The charging station detail ids run from 2131231006 through 2131231011; the connector ids
     * below fill 2131231012 to 2131231020 from the static block, and the sequence resumes at
     * 2131231021 for the electricity id.
     */
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_247 = 2131231006;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_ACCESS = 2131231007;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_ACCESS_PRIVATE = 2131231008;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_ACCESS_PUBLIC = 2131231009;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_AUTHENTICATION = 2131231010;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR = 2131231011;
    /**
     * Because these nine connector ids are assigned in the static initializer, a changed value
     * there reaches callers without recompiling them, whereas a changed initialized field needs
     * its callers rebuilt, since they hold an inlined copy.
     */
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPE1;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPE2;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPE3;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPECN;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_CEE;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_CHADEMO;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_COMBO1;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_COMBO2;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_HOME;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_ELECTRICITY = 2131231021;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_HEADLINE_BMW_PREFERRED = 2131231022;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_LOCATION = 2131231023;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_LOCATION_INDOOR = 2131231024;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_LOCATION_OUTDOOR = 2131231025;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_OPERATOR = 2131231026;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_PAYMENTS = 2131231027;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_SERVICE = 2131231028;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_SERVICE_CHARGING = 2131231029;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_SERVICE_SELFSERVICE = 2131231030;
    /**
     * The filter ids are consecutive from 2131231031 to 2131231034; the blank-final filter id
     * declared further up is not part of this run.
     */
    public static final int SID_CE_BMWIREMOTE_MOBILITY_FILTER_ALL = 2131231031;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_FILTER_BARBTN_DONE = 2131231032;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_FILTER_FREE_CHARGING = 2131231033;
    public static final int SID_CE_BMWIREMOTE_MOBILITY_FILTER_TITLE = 2131231034;
    /**
     * Both timer state ids are blank finals, set to 2131231040 and 2131231041 in the static block,
     * which places them directly before the status title's 2131231042.
     */
    public static final int SID_CE_BMWIREMOTE_STATUS_TIMER_SETTINGS_STATE_ACTIVE;
    public static final int SID_CE_BMWIREMOTE_STATUS_TIMER_SETTINGS_STATE_NOT_ACTIVE;
    public static final int SID_CE_BMWIREMOTE_STATUS_TITLE = 2131231042;
    /**
     * Values in this part skip numbers (for example 2131231224 is followed by 2131231227), so the
     * ids do not form a dense range, and a caller cannot reach one field by adding an offset to
     * another.
     */
    public static final int SID_CE_PHEV_CHINA_ACCOUNT_EXPLANATION = 2131231223;
    public static final int SID_CE_PHEV_CHINA_ACCOUNT_RESET_COUNTRY_CHOICE = 2131231224;
    public static final int SID_CE_PHEV_INPUT_NEW_PASSWORD = 2131231227;
    public static final int SID_CE_PHEV_INPUT_REPEAT_NEW_PASSWORD = 2131231228;
    public static final int SID_CE_PHEV_INPUT_VERIFICATION_TOKEN = 2131231229;
    public static final int SID_CE_PHEV_PASSWORD_ERROR_EMPTY_USERNAME = 2131231230;
    public static final int SID_CE_PHEV_PASSWORD_ERROR_FAILED_TO_CHANGE_PASSWORD = 2131231231;
    public static final int SID_CE_PHEV_PASSWORD_ERROR_FAILED_TO_REQUEST_TOKEN = 2131231232;
    public static final int SID_CE_PHEV_PASSWORD_ERROR_INVALID_USERNAME = 2131231233;
    public static final int SID_CE_PHEV_PASSWORD_ERROR_NOT_EQUAL_OR_EMPTY = 2131231234;
    public static final int SID_CE_PHEV_PASSWORD_ERROR_NOT_FULFILL_PASSWORD_POLICY = 2131231235;
    public static final int SID_CE_PHEV_PASSWORD_ERROR_PASSWORD_ALREADY_BEEN_USED = 2131231236;
    public static final int SID_CE_PHEV_PASSWORD_ERROR_TOKEN_IS_REQUIRED = 2131231237;
    public static final int SID_CE_PHEV_PASSWORD_INFO_TEXT = 2131231238;
    public static final int SID_CE_PHEV_PASSWORD_REQUEST_SMS_TOKEN = 2131231239;
    public static final int SID_CE_PHEV_PASSWORD_RESEND_SMS_TOKEN = 2131231240;
    public static final int SID_CE_PHEV_PASSWORD_SET_NEW_PASSWORD = 2131231241;
    public static final int SID_CE_PHEV_USERNAME_INFO_CALLCENTER = 2131231245;
    /**
     * The last three constants are consecutive, 2131231248 to 2131231250, and are ordinary
     * compile-time constants like most of the class.
     */
    public static final int SID_MYBMW_FTSETUP_FORGOTPASS_LABEL_LINK = 2131231248;
    public static final int SID_MYBMW_LS1_NEW_USER_LOGIN_PLACEHOLDER_USER = 2131231249;
    public static final int SID_MYBMW_LS1_POI_DETAIL_PHONE = 2131231250;

    static {
        // Runs once when the class is first initialized; under Java's definite-assignment rules
        // each blank final above must be assigned here exactly once, so dropping an assignment or
        // repeating one is a compile error.
        FILTER_ID = 2131231257;
        // This assignment pairs with the charging stations title declared without a value near the
        // top, giving it 2131231005, one below the first charging station detail id.
        SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATIONS_TITLE = 2131231005;
        SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPE1 = 2131231012;
        SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPE2 = 2131231013;
        SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPE3 = 2131231014;
        SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPECN = 2131231015;
        SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_CEE = 2131231016;
        SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_CHADEMO = 2131231017;
        SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_COMBO1 = 2131231018;
        SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_COMBO2 = 2131231019;
        SID_CE_BMWIREMOTE_MOBILITY_CHARGINGSTATION_CONNECTOR_HOME = 2131231020;
        // These last two assignments cover the timer state fields, and with them all thirteen
        // blank finals declared above have been given a value.
        SID_CE_BMWIREMOTE_STATUS_TIMER_SETTINGS_STATE_ACTIVE = 2131231040;
        SID_CE_BMWIREMOTE_STATUS_TIMER_SETTINGS_STATE_NOT_ACTIVE = 2131231041;
    }
}
