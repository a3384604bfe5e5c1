/*
 * Delivers onLogout to each registered local search listener once the handler runs it. It holds
 * the listener list's lock so registrations from other threads wait until the pass ends.
 */
package de.torvatec.android.remote.communication.localsearch;

import java.util.ArrayList;
import java.util.List;

class NotifyLogoutTask implements Runnable
{
    final LocalSearchCommunication owner;

    NotifyLogoutTask(LocalSearchCommunication owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void run()
    {
        synchronized (owner.listeners)
        {
            // iterate over a copy of the listener list
            List<LocalSearchListener> clonedListeners = new ArrayList<LocalSearchListener>(owner.listeners);
            // Iterating the copy lets a callback remove itself through the same reentrant lock
            // without breaking the loop.
            for (LocalSearchListener listener : clonedListeners)
            {
                listener.onLogout();
            }
        }
    }
}
