/*
 * Handles the confirm button of the clear-history dialog: it trims the history to active records,
 * rebuilds the activity's list, and re-evaluates the options menu so the delete item can hide.
 */
package com.torvatec.remote.remotehistory.ui;

import android.view.View;

import com.torvatec.remote.remotehistory.history.HistoryManager;

class ClearHistoryClickListener implements View.OnClickListener
{
    final RemoteHistoryActivity activity;

    ClearHistoryClickListener(RemoteHistoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        HistoryManager.getInstance(activity.getApplicationContext()).keepOnlyActiveRecords();
        activity.refreshList();
        activity.invalidateOptionsMenu();

        // show text if list is empty
        if (activity.historyList.getAdapter().isEmpty())
        {
            // Reached only when no active records remained; the progress view is also cleared
            // because there is no latest record left to show.
            activity.noHistoryText.setVisibility(View.VISIBLE);
            activity.progressView.resetView();
        }
    }
}
