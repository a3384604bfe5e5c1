/*
 * Keeps a per-vehicle history of remote service requests as a single shared instance. A
 * StateChangeHandler registered with the remote service controller calls back here on each state
 * change, which adds running records and updates their status. Status changes are saved through
 * DataManager after trimming to 30 records. Records are cached in memory and reloaded whenever the
 * selected VIN changes.
 */
package com.torvatec.remote.remotehistory.history;

import android.content.Context;

import com.torvatec.remote.remotecontrol.logic.RemoteServiceController;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.state.ServiceStatus;
import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;
import de.torvatec.android.remote.model.history.RemoteServicesHistoryRecords;
import de.torvatec.android.remote.model.history.RemoteServicesHistoryRecords.HistoryRecord;

import java.util.ArrayList;
import java.util.List;

public class HistoryManager {

    private final Context appContext;
    private final StateChangeHandler stateHandler;
    /**
     * Package-visible so StateChangeHandler can notify it after every state message.
     */
    StatusChangeListener statusListener;
    private static HistoryManager instance;
    /**
     * Cache for the vehicle whose VIN is in lastVin; getRecords reloads it when the selected VIN
     * differs.
     */
    private RemoteServicesHistoryRecords records;
    private String lastVin;
    private final DataManager dataManager;

    private HistoryManager(Context context) {
        // Uses the application context so the singleton does not hold on to the caller's Activity.
        this.appContext = context.getApplicationContext();
        this.dataManager = DataManager.getInstance(context);
        this.stateHandler = new StateChangeHandler(this);
        registerStateListener();
    }

    private void registerStateListener() {
        this.getStateManager().addHandlers(this.stateHandler);
    }

    /**
     * Later calls ignore the context and pass the same handler to addHandlers again.
     */
    public static HistoryManager getInstance(Context context) {
        if (instance == null) {
            instance = new HistoryManager(context);
        } else {
            instance.registerStateListener();
        }

        return instance;
    }

    /**
     * Adds a running record only for the nine listed service types; null and other types are
     * logged but not recorded. Nothing is saved here, because records reach storage only through
     * persistRecords.
     */
    public void recordRunningRequest() {
        ServiceType serviceType = this.getStateManager().getCurrentServiceType();
        L.c("HistoryManager", "Add a new history record for serviceType " + serviceType);
        if (isRecordableType(serviceType)) {
            this.getRecords().addNewRunningRecord(serviceType);
        }
    }

    /**
     * Targets the newest record of the current service type and saves only when its status really
     * changes, so repeated messages for the same state cause no write. If no record of that type
     * exists, nothing happens.
     */
    public void updateLastRecordStatus(ServiceStatus status) {
        ServiceType serviceType = this.getStateManager().getCurrentServiceType();
        HistoryRecord lastRecord = this.getRecords().getLastRecordOfType(serviceType);
        if (lastRecord != null && status != lastRecord.getServiceStatus()) {
            L.c("HistoryManager", "Changing status of History Record from " + lastRecord.getServiceStatus().name() + " to " + status.name());
            lastRecord.setServiceStatus(status);
            this.persistRecords();
        }
    }

    /**
     * Trimming comes first, so each save writes at most 30 records.
     */
    private void persistRecords() {
        trimRecords();
        this.dataManager.saveHistoryForCurrentVehicle(this.records);
    }
    
    /**
     * Keeps only STARTED, placed-on-server and delivered-to-vehicle records, then saves.
     * Collecting goes through getRecords first, so records is loaded before it is cleared. The
     * matches are held in a separate list, so clearing does not also empty them.
     */
    public void keepOnlyActiveRecords() {
    	List<HistoryRecord> activeRecords = collectActiveRecords();
    	this.records.getAllRecords().clear();
    	this.records.getAllRecords().addAll(activeRecords);
    	persistRecords();
	}

    private void trimRecords() {
        // Removes from the front of the list; for example, 33 records lose the first 3, leaving
        // 30.
        while (this.records.getAllRecords().size() > 30) {
            this.records.getAllRecords().remove(0);
        }
    }
    
    private List<HistoryRecord> collectActiveRecords() {
    	List<HistoryRecord> activeRecords = new ArrayList<HistoryRecord>();
    	for (HistoryRecord current : getRecords().getAllRecords()) {
			if(!isTerminalStatus(current.getServiceStatus())) {
				activeRecords.add(current);
			}
		}
    	return activeRecords;
    }
    
    /**
     * Only the three in-progress statuses are non-terminal. EXECUTED, the error statuses, UNKNOWN
     * and any other value all count as terminal.
     */
    private boolean isTerminalStatus(ServiceStatus serviceStatus) {
    	switch (serviceStatus) {
		case STARTED:
		case REQUEST_DELIVERED_TO_VEHICLE:
		case REQUEST_PLACED_ON_SERVER:
			return false;
		default: 
			return true;
		}
    }

    private boolean isRecordableType(ServiceType type) {
        boolean result = false;
        if (type != null) {
            switch (type) {
            case DOOR_LOCK:
            case DOOR_UNLOCK:
            case HORN_BLOW:
            case LIGHT_FLASH:
            case CLIMATE_NOW:
            case CLIMATE_CONTROL:
            case CHARGING_CONTROL:
            case VEHICLE_FINDER:
            case SEND_POI_TO_CAR:
                result = true;
                break;
            default:
                break;
            }
        }
        return result;
    }

    /**
     * Reloads when nothing is cached, or when a non-null selected VIN differs from lastVin; a null
     * selected VIN keeps the current cache. For example, switching from VIN A to B reloads once,
     * and later calls for B use the cache.
     */
    public RemoteServicesHistoryRecords getRecords() {
        String currentVin = this.dataManager.getSelectedVin();
        if (this.records == null || (currentVin != null && !currentVin.equals(lastVin))) {
            this.records = this.dataManager.getHistoryForCurrentVehicle();
            this.lastVin = currentVin;
        }
        return this.records;
    }
    
    public int getRecordCount() {
    	return getRecords().getAllRecords().size();
	}

    public boolean isHistoryEmpty() {
    	return getRecords().getAllRecords().isEmpty();
	}
    
    /**
     * Indexes the stored list directly, so a position outside the list throws.
     */
    public HistoryRecord getRecordAt(int position) {
        return getRecords().getAllRecords().get(position);
    }

    public HistoryRecord getLatestRecord() {
        return getRecords().getLastRecord();
    }

    /**
     * Scans the whole list and keeps the last EXECUTED match, returning null if there is none.
     */
    public HistoryRecord getLastExecutedRecord() {
        HistoryRecord result = null;
        List<HistoryRecord> allRecords = this.getRecords().getAllRecords();
        if (allRecords != null) {
            for (HistoryRecord r : allRecords) {
                if (r.getServiceStatus() == ServiceStatus.EXECUTED) {
                    result = r;
                }
            }
        }
        return result;
    }

    /**
     * Stops at the first EXECUTED record it finds.
     */
    public boolean hasExecutedRecord() {
        List<HistoryRecord> allRecords = this.getRecords().getAllRecords();
        if (allRecords != null && !allRecords.isEmpty()) {
            for (HistoryRecord r : allRecords) {
                if (r.getServiceStatus() == ServiceStatus.EXECUTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Controller singleton that supplies the current service type and receives the handler.
     */
    private RemoteServiceController getStateManager() {
        return RemoteServiceController.getInstance();
    }

    public void setStatusListener(StatusChangeListener statusListener) {
        this.statusListener = statusListener;
    }

    public void clearStatusListener() {
        this.statusListener = null;
    }
}
