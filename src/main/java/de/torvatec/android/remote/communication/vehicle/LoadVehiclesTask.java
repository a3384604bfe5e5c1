/*
 * Background job that loads the vehicle list. It first publishes the locally stored list when a
 * user hash is stored. It then fetches the list from the server's vehicles endpoint when forced or
 * when nothing is stored, and hands the parsed result to the communication for filtering. If no
 * fetch happens, it only signals that loading finished.
 */
package de.torvatec.android.remote.communication.vehicle;

import android.preference.PreferenceManager;

import de.torvatec.android.common.util.L;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;
import de.torvatec.android.remote.model.dto.VehicleList;

class LoadVehiclesTask implements Runnable {
	private final VehicleHttpCommunication communication;
	private final boolean forceRefresh;

	LoadVehiclesTask(VehicleHttpCommunication vehicleHttpCommunication, boolean forceRefresh) {
		this.communication = vehicleHttpCommunication;
		this.forceRefresh = forceRefresh;
	}

	public void run() {
		final VehicleList vehicles = communication.getDataManager().getVehicles();
		// A missing USER_HASH preference reads as 0, and then the stored list is not published
		// even if one exists.
		final int userHash = PreferenceManager.getDefaultSharedPreferences(communication.getContext()).getInt(
				"USER_HASH", 0);
		// publish the stored vehicles first, then refresh them from the server if needed
		if (vehicles != null && userHash != 0) {
			L.debug("vehicles", "publishing local vehicles");
			RemoteBroadcaster.sendAllVehiclesReady(communication.getContext(), true);
			communication.notifyVehicleListChanged(vehicles, true);
		}
		// Example: with forceRefresh false and a stored list, no request is sent and only load
		// finished is signalled; a null stored list always causes a fetch.
		if (forceRefresh || vehicles == null) {
			try {
				final HttpResponse response = communication.sendRequest(HttpVerb.GET, communication.getServerConfig().getUrl()
						+ "vehicles/", null);
		        final VehicleList vehicleList = communication.gson.fromJson(response.getBody(), VehicleList.class);
		        // A result parsed after the thread was interrupted is dropped, so a stopped load
		        // neither stores nor notifies.
		        if (!Thread.currentThread().isInterrupted()) {
				  L.debug("vehicles", "checking web vehicles");
				  communication.processVehicleList(vehicleList);
		        }
			} catch (Exception e) {
				// Any failure in the request or in parsing goes to listeners as a communication
				// error instead of escaping the thread.
				communication.onCommunicationError("get", e);
				L.logException(e);
			}
		} else {
			communication.notifyLoadFinished();
		}
		// Reached on each path through the method, including after a caught failure.
		communication.cleanup();
	}
}
