package de.torvatec.android.remote.communication.timers;

import de.torvatec.android.remote.communication.state.ServiceStatus;

/**
 * Receives the status of a timer request as it moves through server and vehicle.
 */
public interface TimerService {

	/**
	 * Each change of the request's status arrives as its own call.
	 */
	void onServiceStatusChanged(ServiceStatus status);
}
