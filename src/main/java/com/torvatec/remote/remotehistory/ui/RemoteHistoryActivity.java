/*
 * Lists the remote service history, newest first, and also shows the latest record in a progress
 * view at the top. Each onResume re-applies the empty-text visibility and the vehicle-type flag,
 * rebuilds the list adapter and registers a HistoryChangeListener with HistoryManager. onPause
 * clears that listener, so live refreshes happen only while the screen is in front. Tapping a row
 * opens the result screen for that record, and the options menu offers a clear action confirmed
 * through a dialog.
 */
package com.torvatec.remote.remotehistory.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commondialogs.TwoButtonDialog;
import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.base.ui.commonwidgets.GenericBaseLinearLayout;
import com.torvatec.remote.remotecontrol.ui.RemoteProgressView;
import com.torvatec.remote.remotehistory.history.HistoryManager;
import com.torvatec.remote.remotehistory.history.StatusChangeListener;
import com.torvatec.remote.util.VehicleStatusHelper;

import de.torvatec.android.remote.model.history.RemoteServicesHistoryRecords.HistoryRecord;

import us.bmw.remote.R;

/**
 * Activity to display the history of sent remote services.
 * 
 */
public class RemoteHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Package-visible so ClearHistoryClickListener can update the list, the empty text and the
	 * progress view.
	 */
	TextView noHistoryText;
    ListView historyList;
    private GenericBaseLinearLayout historyLayout;

    private HistoryAdapter historyAdapter;
    
    RemoteProgressView progressView;
    
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.subhero_history);
        noHistoryText = (TextView) findViewById(R.id.noHistoryText);
        historyList = (ListView) findViewById(R.id.historyList);
        historyList.setOnItemClickListener(this);
        historyLayout = (GenericBaseLinearLayout) findViewById(R.id.historyLayout);
        progressView = (RemoteProgressView) findViewById(R.id.historyRemoteProgressView);
        
        // Filled once per onCreate; later list refreshes do not update the progress view.
        showLatestRecord();
        
        this.setScreenTitle(R.string.SID_CE_BCD_HISTORY_TITLE);
    }

    
    private void showLatestRecord() {
    	HistoryRecord latestRecord = HistoryManager.getInstance(this).getLatestRecord();
    	if (latestRecord != null)
    	{
    		progressView.showHistoryRecord(latestRecord);
    	}
    }


	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.delete_history, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The empty-state text is recomputed only here and after a clear, not on status-change
        // refreshes.
        noHistoryText.setVisibility(isHistoryEmpty() ? View.VISIBLE : View.GONE);
        historyLayout.setIsPHEV(!VehicleStatusHelper.isSelectedVehicleConventional());
        refreshList();
        
        StatusChangeListener historyChangeListener = new HistoryChangeListener(this);
        HistoryManager.getInstance(this).setStatusListener(historyChangeListener);
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Hides the delete action when there is nothing to clear. ClearHistoryClickListener calls
        // invalidateOptionsMenu so that this runs again after a clear.
        menu.findItem(R.id.deleteHistory).setVisible(!this.isHistoryEmpty());
        return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        HistoryManager.getInstance(this).clearStatusListener();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean consumed = false;
        switch (item.getItemId())
        {
        case R.id.deleteHistory:
            showClearDialog();
            consumed = true;
            break;
        default:
            consumed = super.onOptionsItemSelected(item);
            break;
        }
        return consumed;
    }

    final void refreshList()
    {
        // A new adapter reloads the records from HistoryManager, because the adapter reads them
        // only in its constructor. onItemClick relies on this field for the current count.
        historyAdapter = new HistoryAdapter(this);
        historyList.setAdapter(historyAdapter);
    }
    
    private void showClearDialog()
    {
        View.OnClickListener clearListener = new ClearHistoryClickListener(this);
        // Only the confirm button gets a listener; the cancel listener is null.
        TwoButtonDialog dialog = new TwoButtonDialog(this, 
                R.string.SID_CE_BCD_SETTINGS_HEADLINE_INFO, 
                R.string.SID_CE_COMMON_MOBILITY_REMOVE_ITEM_NOTE, 
                R.string.SID_CE_COMMON_CLEAR, 
                R.string.SID_CE_GLOBAL_CANCEL, 
                clearListener, 
                null);
        dialog.show();
    }
    
    private boolean isHistoryEmpty()
    {
        return HistoryManager.getInstance(this).isHistoryEmpty();
    }
    

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
        Intent intent = new Intent(this, PhevRemoteServiceResultActivity.class);
        // Rows are shown newest first, so the display position is mapped back to the stored index:
        // with 5 rows, tapping position 0 sends index 4.
        intent.putExtra("history_record_index_key", historyAdapter.getCount() - 1 - position);
        startActivity(intent);
	}
}
