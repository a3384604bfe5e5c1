package de.torvatec.android.remote.communication.vehicleimage;

/**
 * Callback for one image download: onStarted first, then either onSucceeded or onFailed.
 */
public interface VehicleImageCallback {

	void onStarted();

	void onSucceeded();

	void onFailed();

}
