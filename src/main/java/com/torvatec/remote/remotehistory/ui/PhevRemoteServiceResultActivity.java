/*
 * Shows the outcome of one remote service request from the history on the shared transmission
 * screen. setUpContent, called from the base onCreate, picks a record: the one at the index passed
 * in the intent, or else the latest. It stores that record's service type and status and maps the
 * status to one of four progress-view presentations: success, failure, vehicle error or unknown.
 * Each message is a label built from the service title and a status string, followed by a space
 * and the record's formatted date.
 */
package com.torvatec.remote.remotehistory.ui;

import android.content.Intent;

import com.torvatec.remote.remotehistory.history.HistoryManager;
import com.torvatec.remote.util.PoiDisplayUtils;
import com.torvatec.remote.util.RemoteServiceUtils;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.state.ServiceStatus;
import de.torvatec.android.remote.model.history.RemoteServicesHistoryRecords.HistoryRecord;

import us.bmw.remote.R;

public class PhevRemoteServiceResultActivity extends AbstractRemoteTransmissionActivity
{

    private String statusMessage;

    private ServiceStatus serviceStatus;

    
    @Override
    protected void setUpContent()
    {
        HistoryRecord record;
        // The latest record is the default when no usable index arrives in the intent.
        record = HistoryManager.getInstance(this).getLatestRecord();

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("history_record_index_key"))
        {
            int historyRecordIndex = intent.getIntExtra("history_record_index_key", -1);
            // -1 is the value LatestRecordClickListener sends. Any other index is used only when
            // it is below the record count; for example, index 4 with 5 records selects the fifth
            // stored record.
            if (historyRecordIndex != -1
                    && historyRecordIndex < HistoryManager.getInstance(this).getRecordCount())
            {
                record = HistoryManager.getInstance(this).getRecordAt(historyRecordIndex);
            }
        }
        
        // With no record, only an error is logged and the progress view is left as the layout
        // created it.
        if (record == null)
        {
            L.e("PhevRemoteServiceResultActivity", "This history record is null.");
        }
        else
        {
            // Stored in the inherited field so that getServiceTypeName can resolve the title.
            serviceType = record.getServiceType();
            serviceStatus = record.getServiceStatus();
            
            String formattedDate = RemoteServiceUtils.formatRecordDate(this, record);
            
            statusMessage = "";
            switch (serviceStatus)
            {
            case EXECUTED:
            case EXECUTED_STATUS_CHANGED:
            case EXECUTED_STATUS_MAY_HAVE_CHANGED:
            case EXECUTED_STATUS_NOT_CHANGED:
            case EXECUTED_STATUS_UNKNOWN:

                // Every EXECUTED variant is treated as success, and running animations are reset
                // before the final status is shown.
                progressView.resetAnimations();
                final String successMessage = PoiDisplayUtils.formatLabelWithResource(this, 
                						this.getServiceTypeName(),
                		                R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_LAST_SENT)
                        				+ " " + formattedDate;

            	progressView.showStatus(successMessage, R.color.White_transparent_35);
                break;

            
            // NO_ACTION is grouped with the connection and authentication failures and shown as a
            // failure.
            case AUTH_FAILED:
            case NO_ACTION:
            case NO_INTERNET_CONNECTION:
            case ANOTHER_ERROR:
                final String failureMessage = PoiDisplayUtils.formatLabelWithResource(this, 
                						this.getServiceTypeName(),
                						R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_FAILURE)
                						+ " " + formattedDate;
                
            	progressView.showErrorStateText(failureMessage);
            	progressView.showErrorText(statusMessage);
                break;
            
            case VEHICLE_ERROR:
            	final String vehicleErrorMessage = PoiDisplayUtils.formatLabelWithResource(this, 
						this.getServiceTypeName(), 
						R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_VEHICLE)
						+ " " + formattedDate;
            	
            	progressView.showVehicleError(vehicleErrorMessage);
            	break;
            	
            case UNKNOWN:
            	final String unknownMessage = PoiDisplayUtils.formatLabelWithResource(this, 
						this.getServiceTypeName(), 
						R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_RS_UNKNOWN_ANDROID)
						+ " " + formattedDate;
            	
            	progressView.showUnknown(unknownMessage);
            	break;
            	
            default:
                break;
            }
            L.b("PhevRemoteServiceResultActivity", "Show service result for service %s, status is %s", 
                            serviceType.name(), 
                            serviceStatus.name());
        }
    }
    
    /**
     * Resolves the localized title of the current serviceType, so it must only be called after
     * serviceType is set.
     */
    private String getServiceTypeName()
    {
    	return getString(RemoteServiceUtils.getServiceTitleRes(serviceType));
    }

}
