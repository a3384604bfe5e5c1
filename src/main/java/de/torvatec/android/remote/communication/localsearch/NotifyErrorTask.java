/*
 * Delivers onError with the stored search term to each registered local search listener when the
 * handler runs it. It holds the listener list's lock for the whole pass, so registrations from
 * other threads wait until the pass ends.
 */
package de.torvatec.android.remote.communication.localsearch;

import java.util.ArrayList;
import java.util.List;

class NotifyErrorTask implements Runnable
{
    final LocalSearchCommunication owner;
    final String searchTerm;

    NotifyErrorTask(LocalSearchCommunication owner, String searchTerm)
    {
        super();
        this.owner = owner;
        this.searchTerm = searchTerm;
    }

    @Override
    public void run()
    {
        synchronized (owner.listeners)
        {
            // iterate over a copy of the listener list
            List<LocalSearchListener> clonedListeners = new ArrayList<LocalSearchListener>(owner.listeners);
            // The lock is reentrant, so a callback calling removeListener would otherwise change
            // the list mid-iteration and throw ConcurrentModificationException.
            for (LocalSearchListener listener : clonedListeners)
            {
                listener.onError(searchTerm);
            }
        }
    }
}
