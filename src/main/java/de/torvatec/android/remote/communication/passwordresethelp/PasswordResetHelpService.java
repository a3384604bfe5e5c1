package de.torvatec.android.remote.communication.passwordresethelp;

import de.torvatec.android.remote.communication.common.ErrorListener;

/**
 * Errors arrive through ErrorListener and are forwarded to each registered listener.
 */
public interface PasswordResetHelpService extends ErrorListener
{
    /**
     * Starts the help fetch.
     */
    public void start();

    public void addListener(PasswordResetHelpListener listener);

    public void removeListener(PasswordResetHelpListener listener);

    /**
     * Performs the logout.
     */
    void logout();

    /**
     * Deletes the stored help list.
     */
    public void clear();
}
