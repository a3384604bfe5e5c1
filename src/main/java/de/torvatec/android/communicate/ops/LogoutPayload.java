package de.torvatec.android.communicate.ops;

/**
 * Holds the class name of the login activity to show after the logout.
 */
class LogoutPayload {
    /**
     * Stays null unless a caller sets it; there is no default.
     */
    public String loginActivity;
}
