/*
 * A process-wide singleton that tracks the state of the current remote service request and sends
 * each change to the registered Android Handlers. requestState runs a PendingStateTask on a new
 * thread, and that task calls back into the mark methods, retryStateRequest and
 * clearRequestTimestamp. The start time of the polling window is kept both in a field and in the
 * default SharedPreferences. Retries follow every 3 seconds until 180 seconds have passed. The
 * static state, pollCount and serviceType are shared between the polling threads and the callers.
 */
package de.torvatec.android.remote.communication.state;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class StateManager extends SslBaseHttpCommunication {

	/**
	 * Listeners receive the ordinal of a state in Message.what, so reordering these constants
	 * changes the numbers they see.
	 */
	public enum RemoteState {
		REMOTE_STATE_IDLE, 
		REMOTE_STATE_INITIATED, 
		REMOTE_STATE_ACTIVE_SERVER,
	    /**
	     * Remote calls are in progress and waiting for an answer from the vehicle
	     */
		REMOTE_STATE_ACTIVE_VEHICLE, 
		REMOTE_VEHICLE_POS_PENDING, 
		REMOTE_STATE_DONE, 
		REMOTE_STATE_ERROR_SERVER, 
		REMOTE_STATE_ERROR_VEHICLE, 
		REMOTE_STATE_ERROR_TIMED_OUT, 
		REMOTE_STATE_UNKNOWN
	}

	private static StateManager instance = null;
	/**
	 * The map keys hold the handlers themselves, so an entry stays until unregisterHandler or
	 * reset removes it.
	 */
	private final HashMap<Handler, WeakReference<Handler>> handlers;
        /**
         * This field is static, and getState reads it without taking the lock.
         */
        private static RemoteState state = RemoteState.REMOTE_STATE_IDLE;
	static Gson gson;
        /**
         * A value of -1 means no start time is cached; getRequestTimestamp then loads it from the
         * preferences.
         */
        private long requestTimestamp = -1;
        protected ServiceType serviceType;
        /**
         * This counts the polls in the current window; only the value 0 decides whether a start
         * time is persisted.
         */
        int pollCount = 0;

        private StateManager(Context context) {
            super(context);
            handlers = new HashMap<Handler, WeakReference<Handler>>();
        }

        /**
         * The Gson instance is created together with the singleton, and the Context of the first
         * call is the one kept.
         */
        public static synchronized StateManager getInstance(Context context) {
                if (instance == null) {
                        instance = new StateManager(context);
			gson = new Gson();
                }
                return instance;
        }

	public RemoteState getState() {
		return state;
	}

	/**
	 * REMOTE_VEHICLE_POS_PENDING does not count as in progress.
	 */
	public boolean isRequestInProgress() {
		return state == RemoteState.REMOTE_STATE_INITIATED || state == RemoteState.REMOTE_STATE_ACTIVE_SERVER
				|| state == RemoteState.REMOTE_STATE_ACTIVE_VEHICLE;
	}

	public ServiceType getServiceType() {
		return serviceType;
	}

	public void setServiceType(ServiceType serviceType) {
		this.serviceType = serviceType;
	}

	public synchronized void markDone() {
		setState(RemoteState.REMOTE_STATE_DONE);
	}

    public synchronized void markActiveServer() {
        setState(RemoteState.REMOTE_STATE_ACTIVE_SERVER);
    }

	public synchronized void markInitiated() {
		setState(RemoteState.REMOTE_STATE_INITIATED);
	}

	public synchronized void markActiveVehicle() {
		setState(RemoteState.REMOTE_STATE_ACTIVE_VEHICLE);
	}

	public synchronized void markVehiclePosPending() {
		setState(RemoteState.REMOTE_VEHICLE_POS_PENDING);
	}

	public synchronized void markServerError() {
		setState(RemoteState.REMOTE_STATE_ERROR_SERVER);
	}

	public synchronized void markUnknown() {
		setState(RemoteState.REMOTE_STATE_UNKNOWN);
	}

	public synchronized void markTimedOut() {
		setState(RemoteState.REMOTE_STATE_ERROR_TIMED_OUT);
	}

	public synchronized void markVehicleError() {
		setState(RemoteState.REMOTE_STATE_ERROR_VEHICLE);
	}

    public synchronized void markIdle() {
        setState(RemoteState.REMOTE_STATE_IDLE);
	}

	/**
	 * Each message carries the new ordinal and the current serviceType; cleared weak references
	 * are skipped but stay in the map.
	 */
	public synchronized void setState(RemoteState state) {
		StateManager.state = state;
		
		for (Map.Entry<Handler, WeakReference<Handler>> e : handlers.entrySet()) {
			WeakReference<Handler> weakRef = e.getValue();
			if (weakRef != null) {
				Handler h = weakRef.get();

				if (h != null ) {
					Message msg = new Message();
					msg.what = StateManager.state.ordinal();
					msg.obj = serviceType;
					h.sendMessage(msg);
				}
			}
		}
	}

    /**
     * The internal flag only changes the log message.
     */
    public void requestState(ServiceType serviceType, boolean internal) {
		if(internal){
			L.debug("StateManager", "Request State internal");
		} else {
			L.debug("StateManager", "Request State external");
		}
		executeThread(new Thread(new PendingStateTask(this, serviceType), "Get Pending State"));
	}
    
    final void reloadElectricFeatures() {
		if (!getSelectedVehicle().isConventional()) {
			getHandler().post(new ReloadElectricFeaturesTask(this));
		} else {
			L.debug("StateManager", "Not reloading the Electric features as vehicle is a combustion vehicle");
		}
	}
    
	/**
	 * Example: the first call with pollCount 0 and no stored timestamp persists the current time.
	 * At 60 s, diff = 60000 is below 180000, so the method sleeps 3 s, starts a new poll and
	 * pollCount becomes 1. At 181 s the limit is exceeded, so the state becomes unknown and
	 * polling stops.
	 */
	void retryStateRequest(ServiceType serviceType) {
    	L.debug("StateManager", "Retry # :" + pollCount);
    	
    	// A timestamp already stored in the preferences is kept, so the window is measured from
    	// the first poll and not from this retry.
    	if(pollCount == 0 && !hasRequestTimestamp()){
			persistRequestTimestamp();
		}
    	
    	long timestamp = new Date().getTime();
    	long initialTimestamp = getRequestTimestamp();
    	long diff = timestamp - initialTimestamp;
    	
    	L.debug("StateManager", "Time between initial RS request " + (diff /1000) + " sec");
    	
    	//Check whether the retry interval is below 3 mins
        if(diff < 180000L) {
	        try {
	        	// The sleep runs on the calling poll thread, not on a handler thread.
	        	Thread.sleep(3000L);
			} catch (InterruptedException e) {
				L.error(e);
				// a stop request (the push of a failed service) ends the polling with an unknown outcome
				markUnknown();
				clearRequestTimestamp();
				pollCount = 0;
				return;
			}
	
	        requestState(serviceType, true);
	
	        pollCount++;
        } else {
        	L.debug("StateManager", "RS retry interval exceeded maximum allowed time range (180 sec) -> Terminate RS request");
        	markUnknown();
        	stopAll();
        	clearRequestTimestamp();
        	pollCount = 0;
        }   
	}

	/**
	 * reset also drops every handler, so listeners must register again to receive updates.
	 */
	public synchronized void reset() {
		setState(RemoteState.REMOTE_STATE_IDLE);
		handlers.clear();
		stopAll();
		clearRequestTimestamp();
		pollCount = 0;
		serviceType = null;
	}

	public synchronized void registerHandler(Handler handler) {
		// A newly registered handler immediately receives the current state; a handler that is
		// already registered is ignored.
		if (handler != null && !handlers.containsKey(handler)) {
			handlers.put(handler, new WeakReference<Handler>(handler));
		 	Message msg = new Message();
		 	msg.what = state.ordinal();
		 	msg.obj = serviceType;
			handler.sendMessage(msg);
		}
	}

	public synchronized void unregisterHandler(Handler handler) {
		handlers.remove(handler);
	}

	@Override
	protected void onConnectivityChanged(boolean hasConnection) {
		// When the connection is lost, only the two active states turn into errors; any other
		// state is left unchanged.
		if (!hasConnection) {
			markErrorIfActive();
		}
	}

	private void markErrorIfActive() {
		if (state == RemoteState.REMOTE_STATE_ACTIVE_SERVER) {
			setState(RemoteState.REMOTE_STATE_ERROR_SERVER);
		} else if (state == RemoteState.REMOTE_STATE_ACTIVE_VEHICLE) {
			setState(RemoteState.REMOTE_STATE_ERROR_VEHICLE);
		}
	}

	@Override
	protected void notifyError(CommunicationError e) {
	}

    private boolean hasRequestTimestamp(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());

        // This reads the preferences directly and does not use the cached field.
        long ts = prefs.getLong("rs_request_timestamp", -1);
        return ts != -1;
    }

    /**
     * When nothing is stored, this returns -1, which makes the diff in retryStateRequest exceed
     * 180 seconds and ends the polling.
     */
    private long getRequestTimestamp() {
        if(requestTimestamp == -1) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
            requestTimestamp = prefs.getLong("rs_request_timestamp", -1);
        }
        return requestTimestamp;
    }

    private void persistRequestTimestamp(){
        requestTimestamp = new Date().getTime();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.putLong("rs_request_timestamp", requestTimestamp );
        // commit writes synchronously, so the timestamp is stored before any later read.
        edit.commit();

        L.debug("StateManager", "Persisted RS initial timestamp");
    }

    /**
     * The timestamp is removed from both the preferences and the cache, so the next poll with
     * pollCount 0 stores a new one.
     */
    final void clearRequestTimestamp(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor edit = prefs.edit();
        edit.remove("rs_request_timestamp");
        edit.commit();
        requestTimestamp = -1;

        L.debug("StateManager", "Removed RS initial timestamp from SharedPref");
    }

}
