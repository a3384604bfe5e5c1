/*
 * Calls onSucceeded on the callback; VehicleImageHttpCommunication posts this task to its handler
 * once the image has been saved.
 */
package de.torvatec.android.remote.communication.vehicleimage;

class NotifySucceededTask implements Runnable {
	
	VehicleImageHttpCommunication outer;
	final VehicleImageCallback listener;

	NotifySucceededTask(VehicleImageHttpCommunication outer, VehicleImageCallback listener) {
		this.outer = outer;
		this.listener = listener;
	}

	@Override
	public 	void run() {
			listener.onSucceeded();
	}

}
