/*
 * Calls onStarted on the callback; VehicleImageHttpCommunication posts this task to its handler
 * before the download request is sent.
 */
package de.torvatec.android.remote.communication.vehicleimage;

class NotifyStartedTask implements Runnable {
	
	VehicleImageHttpCommunication outer;
	final VehicleImageCallback listener;

	NotifyStartedTask(VehicleImageHttpCommunication outer, VehicleImageCallback listener) {
		this.outer = outer;
		this.listener = listener;
	}

	@Override
	public 	void run() {
			listener.onStarted();
	}
	
}
