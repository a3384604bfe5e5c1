/*
 * Polls the server once for the execution status of a remote service on the selected vehicle and
 * moves the shared StateManager state to match. run sends a GET to
 * vehicles/<vin>/serviceExecutionStatus with the service type and parses a 2xx body with
 * StateManager's shared Gson. In-progress statuses mark the vehicle active and schedule another
 * poll through retryStateRequest. Final statuses set the done, position-pending, timed-out or
 * error state, clear the stored start timestamp and reset pollCount. A non-2xx or null response, a
 * missing status, or any exception also leads to retryStateRequest.
 */
package de.torvatec.android.remote.communication.state;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;
import de.torvatec.android.remote.model.dto.ServiceStatusData;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

/**
 * Each instance performs a single poll; further polls come from new instances that
 * StateManager.requestState starts on fresh threads.
 */
class PendingStateTask implements Runnable {

	final StateManager stateManager;
	final ServiceType serviceType;

    PendingStateTask(StateManager stateManager, ServiceType serviceType) {
        this.stateManager = stateManager;
        this.serviceType = serviceType;
        
    }

	@Override
	public void run() {

		Vehicle car = stateManager.getSelectedVehicle();

		try {
			HttpResponse res = stateManager.sendRequest(HttpVerb.GET, stateManager.getServerConfig().getBaseUrl()
					+ "vehicles/" + car.getVin() + "/serviceExecutionStatus?serviceType=" + serviceType.name(), null);

			// Integer division keeps only the 2xx range: 204 / 100 = 2 is accepted, while 302 /
			// 100 = 3 goes to a retry.
			if (res != null && res.getStatusCode() / 100 == 2) {

				ServiceStatusData serviceStatusData = StateManager.gson.fromJson(res.getContent(), ServiceStatusData.class);
				L.debug("remote state", "received State: "
						+ serviceStatusData.getServiceStatus().getStatus() + " - "
						+ serviceStatusData.getServiceStatus().getServiceType());

				// Check if response contains already a filled ServiceType
				if(stateManager.serviceType == null && serviceStatusData.getServiceStatus() != null){
					// The shared field is filled only when it is still unset, so a type set
					// earlier through setServiceType is kept; the EXECUTED branch tests this
					// shared field, not this task's own serviceType.
					stateManager.serviceType = serviceStatusData.getServiceStatus().getServiceType();
				}

				if(serviceStatusData.getServiceStatus() != null &&
					serviceStatusData.getServiceStatus().getStatus() != null) {

					switch (serviceStatusData.getServiceStatus().getStatus()) {
						case PENDING:
						case INITIATED:
						case DELIVERED:

							// PENDING, INITIATED and DELIVERED mean the service is still under
							// way, so polling continues.
							stateManager.markActiveVehicle();

							// This blocks the current thread for 3 seconds before starting the
							// next poll, as long as less than 180 seconds have passed since the
							// first poll.
							stateManager.retryStateRequest(serviceType);
							break;
						case EXECUTED:
							// For the vehicle finder, execution is not the end: the state becomes
							// position-pending, and neither stopAll nor the feature reload runs.
							if (stateManager.serviceType == ServiceType.VEHICLE_FINDER) {
								stateManager.markVehiclePosPending();
							} else {
								stateManager.markDone();
								
								stateManager.reloadElectricFeatures();
                                stateManager.stopAll();

							}
							
							// Clearing the timestamp and the counter makes the next request start
							// a fresh 180-second window.
							stateManager.clearRequestTimestamp();
							stateManager.pollCount = 0;
							
							break;
						case TIMED_OUT:
							stateManager.markTimedOut();
							stateManager.clearRequestTimestamp();
							stateManager.pollCount = 0;
							stateManager.notifyError(new CommunicationError("technical error", "get", "Enum Type for Service Status unknown"));
							break;
						case NOT_EXECUTED:
						    stateManager.reloadElectricFeatures();
							stateManager.markVehicleError();
							
							stateManager.clearRequestTimestamp();
                            stateManager.pollCount = 0;
                            stateManager.stopAll();
							break;
						default:
							// A status outside the listed ones only reports an error; the state,
							// the timestamp and pollCount stay as they are, and no further poll is
							// scheduled.
							stateManager.notifyError(new CommunicationError("technical error", "get",
									"Enum Type for Service Status unknown"));
							break;
					}
				} else {
					stateManager.retryStateRequest(serviceType);
				}
			} else {
				stateManager.retryStateRequest(serviceType);
			}
			
		} catch (Exception e) {
			// Any exception thrown while building, sending or parsing the request is treated like
			// a failed response.
			stateManager.retryStateRequest(serviceType);
			
			L.error(e);
		}

		// This is reached after every path, including a retry whose 3-second sleep has already run
		// on this thread.
		stateManager.cleanup();
	}
}
