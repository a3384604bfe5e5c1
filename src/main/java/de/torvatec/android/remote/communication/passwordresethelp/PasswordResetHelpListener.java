package de.torvatec.android.remote.communication.passwordresethelp;

import de.torvatec.android.remote.communication.common.ErrorListener;
import de.torvatec.android.remote.model.dto.AccountSupportList;

/**
 * Callbacks for the help list. onLoaded may fire twice per fetch, and onStarted also signals a
 * finished logout.
 */
public interface PasswordResetHelpListener extends ErrorListener
{
    public void onStarted();

    public void onLoaded(AccountSupportList list);
}
