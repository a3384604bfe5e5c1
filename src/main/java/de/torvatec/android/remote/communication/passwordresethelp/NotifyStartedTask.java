/*
 * Delivers onStarted to each registered help listener under the listener list's lock. LogoutTask
 * triggers it after a logout when listeners are to be told.
 */
package de.torvatec.android.remote.communication.passwordresethelp;

class NotifyStartedTask implements Runnable
{
    final PasswordResetHelpCommunication owner;

    NotifyStartedTask(PasswordResetHelpCommunication owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void run()
    {
        synchronized (owner.listeners)
        {
            for (int i = 0; i < owner.listeners.size(); i++)
            {
                owner.listeners.get(i).onStarted();
            }
        }
    }
}
