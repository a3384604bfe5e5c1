/*
 * Posted runnable that tells listeners loading has finished, in registration order, stopping at
 * the first that returns true; it holds the listener list's lock throughout.
 */
package de.torvatec.android.remote.communication.vehicle;

class NotifyLoadFinishedTask implements Runnable {
	private final VehicleHttpCommunication communication;

	NotifyLoadFinishedTask(VehicleHttpCommunication vehicleHttpCommunication) {
		this.communication = vehicleHttpCommunication;
	}

	public void run() {
		synchronized (communication.listeners) {
			// the first listener that handles the event stops the notification
			for (VehicleListener listener : communication.listeners) {
				if (listener.onLoadFinished()) {
					break;
				}
			}
		}
	}
}
