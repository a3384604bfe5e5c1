package de.torvatec.android.remote.communication.vehicle;

class NotifyNoVehiclesTask implements Runnable {
	private final VehicleHttpCommunication communication;

	NotifyNoVehiclesTask(VehicleHttpCommunication vehicleHttpCommunication) {
		communication = vehicleHttpCommunication;
	}

	public void run() {
		// Runs on the handler thread; holds the lock so the list is not changed mid-iteration.
		synchronized (communication.listeners) {
			// the first listener that handles the event stops the notification
			for (VehicleListener listener : communication.listeners) {
				if (listener.onNoVehicles()) {
					break;
				}
			}
		}
	}
}
