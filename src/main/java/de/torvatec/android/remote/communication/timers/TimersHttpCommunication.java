/*
 * Sends climate-control timer settings for the selected vehicle to the server and follows the
 * request until it finishes. setTimer starts a TimerExecuteTask thread unless a request is still
 * running; each reply goes through handleResponse, which maps the returned service status to a
 * ServiceStatus and, for pending states, schedules PollTimerStatusTask threads, up to 30 in a row.
 * Every status change is stored in lastStatus, mirrored into the shared StateManager and posted to
 * listeners via NotifyListenersTask. One instance is shared through getInstance.
 */
package de.torvatec.android.remote.communication.timers;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;
import de.torvatec.android.remote.communication.state.ServiceStatus;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.communication.state.StateManager.RemoteState;
import de.torvatec.android.remote.model.dto.ServiceStatusData;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

import java.util.ArrayList;
import java.util.List;

public class TimersHttpCommunication extends SslBaseHttpCommunication implements TimersCommunication {
	
	/**
	 * Created on the first getInstance call; later calls return it and do not use their Context.
	 */
	private static TimersHttpCommunication instance;
	/**
	 * Receivers of every status change; NotifyListenersTask iterates this list while synchronized
	 * on it.
	 */
	List<TimerService> listeners = new ArrayList<TimerService>();
	/**
	 * Starts as EXECUTED so that the very first setTimer is not treated as busy.
	 */
	ServiceStatus lastStatus = ServiceStatus.EXECUTED;
	Gson gson = new Gson();
	/**
	 * Polls made since the last setTimer; reset to 0 by setTimer and when the limit is reached.
	 */
	private int pollAttempts = 0;

	protected TimersHttpCommunication(Context context) {
		super(context);
		// Calls StateManager.getInstance early so the shared state manager is set up for this
		// context before any request.
		StateManager.getInstance(context);
	}

	/**
	 * Returns the shared instance, creating it on first use, and registers a non-null listener on
	 * it; with a null listener it only returns the instance.
	 */
	public static TimersHttpCommunication getInstance(Context context, TimerService listener) {
		if (instance == null) {
			instance = new TimersHttpCommunication(context);
		}
		if (listener != null) {
			instance.addListener(listener);
		}
		return instance;
	}
	
	@Override
	public void setTimer(int hour, int minutes, TimerPosition position, boolean isActive) {
		// check if a call can be made against the vehicle
		if (!isBusy()) {
			// While busy, the call is dropped and no listener is told; otherwise the poll count
			// restarts so the new request gets all 30 polls.
			pollAttempts = 0;
			executeThread(new Thread(new TimerExecuteTask(this, hour, minutes, position, isActive)));
		}
	}

	
	/**
	 * Posts to the selected vehicle's executeService endpoint, with the service type and the timer
	 * JSON as request parameters.
	 */
	HttpResponse postTimerRequest(int hour, int minutes, TimerPosition position, boolean isActive) {
		Bundle requestParams = buildRequestBundle(hour, minutes, position, isActive);
		Vehicle selectedVehicle = getDataManager().getSelectedVehicle();
		String baseUrl = getServerConfig().getServiceBaseUrl();
		return sendRequest(HttpVerb.POST, baseUrl + "vehicles/" + selectedVehicle.getVin() + "/executeService",
				requestParams);
	}

	/**
	 * Parses the JSON body into ServiceStatusData; a null response or a missing service status
	 * throws, and both task callers catch it.
	 */
	void handleResponse(HttpResponse status) {
		ServiceStatusData statusData = gson.fromJson(status.getBody(), ServiceStatusData.class);
		L.info("TimersHttpCommunication", "recieved State: " + statusData.getServiceStatus().getStatus() + " - "
				+ statusData.getServiceStatus().getServiceType());
		// set the correct internal Values for success, pending or Errors
		getStateManager().markActiveServer();
		handleStatusData(statusData);
	}

	/**
	 * EXECUTED ends the request, PENDING, DELIVERED and INITIATED report progress and poll again,
	 * NOT_EXECUTED and TIMED_OUT report a vehicle error and stop, and any other value goes to
	 * notifyError.
	 */
	private void handleStatusData(ServiceStatusData statusData) {
		// we have expected results
		switch (statusData.getServiceStatus().getStatus()) {
		case EXECUTED:
			stopAll();
			updateStatus(ServiceStatus.EXECUTED);
			break;
		case PENDING:
		case DELIVERED:
			updateStatus(ServiceStatus.REQUEST_DELIVERED_TO_VEHICLE);
			schedulePoll();
			break;
		case INITIATED:
			updateStatus(ServiceStatus.REQUEST_PLACED_ON_SERVER);
			schedulePoll();
			break;
		case NOT_EXECUTED:
		case TIMED_OUT:
			updateStatus(ServiceStatus.VEHICLE_ERROR);
			stopAll();
			break;
		default:
			notifyError(new CommunicationError("technical error", "get",
					"Enum Type for Service Status unknown"));
			break;
		}
	}
	
	 /**
	  * Starts another PollTimerStatusTask thread unless 30 polls have already run. Example: after
	  * setTimer the count is 0, calls seeing 0 to 29 each start a poll, and the 31st call sees 30,
	  * resets it and reports NO_INTERNET_CONNECTION.
	  */
	 final void schedulePoll() {
		// stop polling after 5 minutes
		if (pollAttempts >= 30) {
			pollAttempts = 0;
			updateStatus(ServiceStatus.NO_INTERNET_CONNECTION);
		} else {
			pollAttempts++;
			executeThread(new Thread(new PollTimerStatusTask(this), "Timers - get Pending State"));
		}
	}

	
	/**
	 * Builds the two request parameters the server reads: the service type name and the timer
	 * JSON.
	 */
	private Bundle buildRequestBundle(int hour, int minutes, TimerPosition position, boolean isActive) {
		Bundle bundle = new Bundle();
		bundle.putString("serviceType", ServiceType.CLIMATE_CONTROL.name());
		bundle.putString("data", buildTimerJson(hour, minutes, position, isActive));
		return bundle;
	}

	/**
	 * Builds the JSON by hand, padding a single-digit hour or minute with a leading zero. Example:
	 * hour 7, minutes 5, TIMER1, active gives {"timer":
	 * {"timerEnabled":"true","time":"07:05","position":"TIMER1"}}; the flag is sent as a quoted
	 * string.
	 */
	private String buildTimerJson(int hour, int minutes, TimerPosition position, boolean isActive) {
		String isTimerActive = isActive ? "true" : "false";
		String hours = String.valueOf(hour);
		String mins = String.valueOf(minutes);
		String builtJsonString = "{\"timer\": {\"timerEnabled\":\"" + isTimerActive + "\","
				+ "\"time\":\"" + ((hours.length() == 1) ? "0" + hours : hours) 
								+ ":" + ((mins.length() == 1) ? "0" + mins : mins) + "\","
				+ "\"position\":\"" + position.name() + "\""
				+ "}}";
		return builtJsonString;
	}

	/*
	 * the user has to wait until the current request has finished before
	 * sending a new one.
	 */
	private boolean isBusy() {
		// Busy when either the last status here is not terminal or the state manager still shows a
		// request in flight.
		return hasPendingStatus() || isRemoteActive();
	}

	private boolean hasPendingStatus() {
		// The five listed statuses are terminal; any other, such as REQUEST_PLACED_ON_SERVER or
		// REQUEST_DELIVERED_TO_VEHICLE, counts as pending.
		return lastStatus != ServiceStatus.EXECUTED && lastStatus != ServiceStatus.VEHICLE_ERROR
				&& lastStatus != ServiceStatus.NO_INTERNET_CONNECTION && lastStatus != ServiceStatus.ANOTHER_ERROR
				&& lastStatus != ServiceStatus.AUTH_FAILED;
	}

	private boolean isRemoteActive() {
		StateManager stateManager = getStateManager();
		RemoteState remoteState = stateManager.getState();
		// The initiated, active-on-server and active-on-vehicle states count as in flight.
		return remoteState == RemoteState.REMOTE_STATE_INITIATED
				|| remoteState == RemoteState.REMOTE_STATE_ACTIVE_SERVER
				|| remoteState == RemoteState.REMOTE_STATE_ACTIVE_VEHICLE;
	}

	public StateManager getStateManager() {
		return StateManager.getInstance(getContext());
	}

	@Override
	public void refresh() {
		// Stops running work and drops every listener, so callers must register again through
		// getInstance or addListener.
		stopAll();
		listeners.clear();
	}

	@Override
	protected void onConnectivityChanged(boolean isAvailable) {
	}

	/**
	 * Stores the status and syncs the state manager at once on the calling thread, while listeners
	 * are called later when the handler runs the posted task.
	 */
	void updateStatus(ServiceStatus status) {
		lastStatus = status;
		syncStateManager(status);
		if (listeners != null) {
			getHandler().post(new NotifyListenersTask(this, status));
		}
	}

	/**
	 * Maps each status to a StateManager mark; statuses not listed, such as
	 * REQUEST_DELIVERED_TO_VEHICLE, leave the state unchanged.
	 */
	private void syncStateManager(ServiceStatus status) {
		if (status == ServiceStatus.NO_INTERNET_CONNECTION) {
			getStateManager().markServerError();
		} else if (status == ServiceStatus.VEHICLE_ERROR) {
			getStateManager().markVehicleError();
		} else if (status == ServiceStatus.AUTH_FAILED) {
			getStateManager().markServerError();
		} else if (status == ServiceStatus.ANOTHER_ERROR) {
			getStateManager().markServerError();
		} else if (status == ServiceStatus.EXECUTED) {
			getStateManager().markDone();
		} else if (status == ServiceStatus.STARTED) {
			getStateManager().markInitiated();
		}
	}

	/**
	 * Adds the listener only if listContains does not already find it, so registering the same one
	 * twice has no effect.
	 */
	public void addListener(TimerService timerService) {
		if (!listContains(listeners, timerService)) {
			listeners.add(timerService);
		}
	}

	@Override
	protected void notifyError(CommunicationError error) {
		// Only an error code of "logout", in any letter case, is acted on: it reports AUTH_FAILED
		// and stops all work, while every other error is ignored here.
		if (error.getErrorCode().equalsIgnoreCase("logout")) {
			updateStatus(ServiceStatus.AUTH_FAILED);
			stopAll();
		}
	}

}
