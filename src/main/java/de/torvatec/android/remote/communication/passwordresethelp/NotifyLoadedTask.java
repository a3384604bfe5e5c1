/*
 * Delivers onLoaded with one help list to each registered help listener once the handler runs it.
 * It walks the list by index under the list's lock and reads the size again on every step.
 */
package de.torvatec.android.remote.communication.passwordresethelp;

import de.torvatec.android.remote.model.dto.AccountSupportList;

class NotifyLoadedTask implements Runnable
{
    final PasswordResetHelpCommunication owner;
    final AccountSupportList list;

    NotifyLoadedTask(PasswordResetHelpCommunication owner, AccountSupportList list)
    {
        super();
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run()
    {
        synchronized (owner.listeners)
        {
            for (int i = 0; i < owner.listeners.size(); i++)
            {
                owner.listeners.get(i).onLoaded(list);
            }
        }
    }
}
