/*
 * Posted runnable that hands a loaded vehicle list and a flag to listeners in registration order
 * until one returns true.
 */
package de.torvatec.android.remote.communication.vehicle;

import de.torvatec.android.remote.model.dto.VehicleList;

class NotifyVehicleListLoadedTask implements Runnable {
	/**
	 * Receives whatever flag the caller passes; processVehicleList passes whether any vehicle was
	 * kept after filtering.
	 */
	private final boolean fromLocalStorage;
	private final VehicleList vehicleList;
	private final VehicleHttpCommunication communication;

	NotifyVehicleListLoadedTask(VehicleHttpCommunication vehicleHttpCommunication, boolean fromLocalStorage,
			VehicleList vehicleList) {
		this.communication = vehicleHttpCommunication;
		this.fromLocalStorage = fromLocalStorage;
		this.vehicleList = vehicleList;
	}

	public void run() {
		synchronized (communication.listeners) {
			// the first listener that handles the event stops the notification
			for (VehicleListener listener : communication.listeners) {
				if (listener.onVehicleListLoaded(fromLocalStorage, vehicleList)) {
					break;
				}
			}
		}
	}
}
