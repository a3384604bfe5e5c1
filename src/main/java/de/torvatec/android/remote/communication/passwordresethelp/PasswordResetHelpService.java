package de.torvatec.android.remote.communication.passwordresethelp;

import de.torvatec.android.remote.communication.common.ErrorListener;

/**
 * Errors arrive through ErrorListener and are forwarded to each registered listener.
 */
public interface PasswordResetHelpService extends ErrorListener
{
    /**
     * In the implementation this starts the help fetch, not a stop.
     */
    public void stop();

    public void addListener(PasswordResetHelpListener listener);

    public void removeListener(PasswordResetHelpListener listener);

    /**
     * Performs the logout.
     */
    void refresh();

    /**
     * Deletes the stored help list.
     */
    public void clear();
}
