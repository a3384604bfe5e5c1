/*
 * Calls onFailed on the callback; VehicleImageHttpCommunication posts this task to its handler, so
 * the call runs there and not on the download thread.
 */
package de.torvatec.android.remote.communication.vehicleimage;

class NotifyFailedTask implements Runnable {
	
	VehicleImageHttpCommunication outer;
	final VehicleImageCallback listener;

	NotifyFailedTask(VehicleImageHttpCommunication outer, VehicleImageCallback listener) {
		this.outer = outer;
		this.listener = listener;
	}

	@Override
	public 	void run() {
			listener.onFailed();
	}
	
}
