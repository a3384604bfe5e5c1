package de.torvatec.android.remote.communication.passwordresethelp;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.model.dto.AccountSupportList;

/**
 * Empty implementations of every help listener callback, so a subclass overrides only the ones it
 * needs. Errors passed to addListener are ignored by default.
 */
public class PasswordResetHelpListenerAdapter implements PasswordResetHelpListener
{
    @Override
    public void onStarted()
    {
    }

    @Override
    public void onLoaded(
            AccountSupportList list)
    {
    }

    @Override
    public void addListener(CommunicationError error)
    {
    }
}
