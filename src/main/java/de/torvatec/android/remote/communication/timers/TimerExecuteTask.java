/*
 * Runs one timer-setting request off the caller's thread: marks the state manager as initiated,
 * posts the timer to the server, and passes the reply to handleResponse, which may start polling.
 */
package de.torvatec.android.remote.communication.timers;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.state.ServiceStatus;
import de.torvatec.android.remote.communication.timers.TimersCommunication.TimerPosition;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;

class TimerExecuteTask implements Runnable {
	
	TimersHttpCommunication outer;
	
	final int hour; 
	final int minutes; 
	final TimerPosition position; 
	final boolean isActive;

	TimerExecuteTask(TimersHttpCommunication outer, int hour, int minutes, TimerPosition position, boolean isActive) {
		this.outer = outer;
		this.hour = hour;
		this.minutes = minutes;
		this.position = position;
		this.isActive = isActive;
	}

	@Override
	public void
	run() {
		try {
			// lock internal vales after we started a request
			outer.getStateManager().markInitiated();
			L.info("remote", " executing remote service " + ServiceType.CLIMATE_CONTROL);
			HttpResponse appStatus = outer.postTimerRequest(hour, minutes, position, isActive);
			outer.handleResponse(appStatus);
		} catch (Exception e) {
			L.logException(e);
			outer.getStateManager().markServerError();
			outer.updateStatus(ServiceStatus.NO_INTERNET_CONNECTION);
		}
	}
	
}
