package com.torvatec.remote.base.ui.vehicleimage;

public interface OnVehicleImageAvailableHandler {
	/**
	 * Make a hook available for callers of {@link VehicleImageView} to be notified of any possible outcomes of the image loading. Either the
	 * image finally loads successful or the outcome is that an error is shown.
	 */
	void onVehicleImageAvailable(VehicleImageView imageView, boolean available);
}
