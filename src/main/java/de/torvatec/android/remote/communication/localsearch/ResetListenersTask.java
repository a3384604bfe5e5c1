/*
 * Delivers onStarted to each registered local search listener, under the listener list's lock.
 * notifyStarted posts it at the start of each search.
 */
package de.torvatec.android.remote.communication.localsearch;

import java.util.ArrayList;
import java.util.List;

class ResetListenersTask implements Runnable
{
    final LocalSearchCommunication owner;

    ResetListenersTask(LocalSearchCommunication owner)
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
                listener.onStarted();
            }
        }
    }
}
