/*
 * Runs one poll of the climate-control execution status for the selected vehicle. It sleeps first,
 * then asks the server, and either hands a 2xx reply to handleResponse or schedules another poll,
 * which counts toward the outer object's attempt limit.
 */
package de.torvatec.android.remote.communication.timers;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;
import de.torvatec.android.remote.communication.state.ServiceStatus;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

class PollTimerStatusTask implements Runnable {

	TimersHttpCommunication outer;

	PollTimerStatusTask(TimersHttpCommunication outer) {
		this.outer = outer;
	}

	@Override
	public void
	run() {
		waitBeforeRetry(10000);
		// An interrupt during the sleep ends polling with NO_INTERNET_CONNECTION, which also marks
		// a server error in the state manager.
		if (Thread.currentThread().isInterrupted()) {
			L.error("TimersHttpCommunication", "Thread has been interupted-communication will end");
			outer.updateStatus(ServiceStatus.NO_INTERNET_CONNECTION);
		} else {
			Vehicle vehicle = outer.getSelectedVehicle();
			try {
				String baseUrl = outer.getServerConfig().getServiceBaseUrl();
				HttpResponse status = outer.sendRequest(HttpVerb.GET, baseUrl + "vehicles/" + vehicle.getVin()
						+ "/serviceExecutionStatus" + "?serviceType=" + ServiceType.CLIMATE_CONTROL.name(), null);
				// A null response or any code outside 200–299 counts as not finished, e.g. 503 /
				// 100 = 5, so another poll is scheduled.
				if (status == null || status.getStatusCode() / 100 != 2) {
					outer.schedulePoll();
				} else {
					outer.handleResponse(status);
				}
			} catch (Exception e) {
				// A failure here also uses up one poll attempt, so repeated errors still stop
				// after the limit.
				outer.schedulePoll();
				L.error("TimersHttpCommunication", "polling thread has been interrupted");
				L.logException(e);
			}
			outer.cleanup();
		}
	}
	
	/**
	 * Always sleeps 10 seconds; on interruption it logs and sets the interrupt flag again so run
	 * can see it right after.
	 */
	private void
	waitBeforeRetry(int milliseconds) {
		try {
			L.debug("TimersHttpCommunication", "Will Try again. Retry delay is 10 seconds");
			Thread.sleep(10000);
		} catch (InterruptedException e1) {
			L.logException(e1);
			Thread.currentThread().interrupt();
		}
	}
	
	
}
