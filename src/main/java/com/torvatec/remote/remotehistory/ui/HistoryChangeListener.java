/*
 * Refreshes the history screen's list whenever HistoryManager reports a status change;
 * RemoteHistoryActivity registers it only between onResume and onPause.
 */
package com.torvatec.remote.remotehistory.ui;

import com.torvatec.remote.remotehistory.history.StatusChangeListener;

class HistoryChangeListener implements StatusChangeListener
{
    final RemoteHistoryActivity activity;
    
    HistoryChangeListener(RemoteHistoryActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onStatusChanged()
    {
        activity.refreshList();
    }
}
