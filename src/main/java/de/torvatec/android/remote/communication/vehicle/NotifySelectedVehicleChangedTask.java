/*
 * Posted runnable that passes a selected vehicle, the previous VIN and a changed flag to every
 * registered listener, with no early stop, while holding the listener list's lock.
 */
package de.torvatec.android.remote.communication.vehicle;

import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

class NotifySelectedVehicleChangedTask implements Runnable {
	private final VehicleHttpCommunication communication;
	private final String previousVin;
	/**
	 * selectVehicle sets this true when no VIN was selected before or the new VIN differs;
	 * InsertVehicleTask always passes false.
	 */
	private final boolean vinChanged;
	private final Vehicle vehicle;

	NotifySelectedVehicleChangedTask(VehicleHttpCommunication vehicleHttpCommunication, Vehicle vehicle, String previousVin,
			boolean vinChanged) {
		this.communication = vehicleHttpCommunication;
		this.vehicle = vehicle;
		this.previousVin = previousVin;
		this.vinChanged = vinChanged;
	}

	public void run() {
		synchronized (communication.listeners) {
			for (int i = 0; i < communication.listeners.size(); i++) {
				VehicleListener listener = communication.listeners.get(i);
				listener.onVehicleSelected(vehicle, previousVin, vinChanged);
			}
		}
	}
}
