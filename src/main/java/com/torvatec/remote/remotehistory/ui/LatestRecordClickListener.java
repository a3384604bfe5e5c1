/*
 * Opens the result screen from the info icon of the newest history row. It passes index -1, so the
 * result screen falls back to the latest record instead of a stored position.
 */
package com.torvatec.remote.remotehistory.ui;

import android.content.Intent;
import android.view.View;

class LatestRecordClickListener implements View.OnClickListener
{
    final HistoryAdapter adapter;

    LatestRecordClickListener(HistoryAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.context, PhevRemoteServiceResultActivity.class);
        intent.putExtra("history_record_index_key", -1);
        adapter.context.startActivity(intent);
    }
}
