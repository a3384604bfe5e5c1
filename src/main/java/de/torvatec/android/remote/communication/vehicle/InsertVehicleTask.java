/*
 * Background task that reads the selected vehicle from the data manager and, if there is one,
 * announces it to listeners again as unchanged and with no previous VIN.
 */
package de.torvatec.android.remote.communication.vehicle;

import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

class InsertVehicleTask implements Runnable {
	private final VehicleHttpCommunication communication;

	InsertVehicleTask(VehicleHttpCommunication vehicleHttpCommunication) {
		this.communication = vehicleHttpCommunication;
	}

	@Override
	public void run() {
		final Vehicle vehicle = communication.getDataManager().getSelectedVehicle();
		if (vehicle != null) {
			communication.notifySelectedVehicleChanged(vehicle, false, null);
		}
	}
}
