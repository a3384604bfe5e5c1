/*
 * Downloads one vehicle image for a named view on a worker thread, crops and stores it under
 * imageKey, and reports start, success or failure to the optional callback.
 */
package de.torvatec.android.remote.communication.vehicleimage;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.vehicleimage.VehicleImageCommunication.VehicleImageView;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;

class FetchImageByViewTask implements Runnable {

	VehicleImageHttpCommunication outer;
	final VehicleImageCallback listener; 
	final String vin; 
	final VehicleImageView view; 
	final int width; 
	final int height;
	final String imageKey; 

	FetchImageByViewTask(VehicleImageHttpCommunication outer, 
			VehicleImageCallback listener, String vin, VehicleImageView view, 
			int width, int height, String imageKey) {
		this.outer = outer;
		this.listener = listener;
		this.vin = vin;
		this.view = view;
		this.width = width;
		this.height = height;
		this.imageKey = imageKey;
	}

	@Override
	public 	void run() {
		try {
			outer.notifyStarted(listener);
			L.info("VehicleImageHttpCommunication", " executing remote service " + ServiceType.GET_VEHICLE_IMAGE);
			// The angle 0 is not sent, because a non-null view makes fetchImage send the view
			// parameter; requestImageByView has already called view.name(), so view is not null
			// here.
			HttpResponse status = outer.fetchImage(vin, view, 0, width, height);
			// A response without raw data saves nothing but still ends in onSucceeded.
			outer.saveImage(status, imageKey);
			outer.notifySucceeded(listener);
		} catch (Exception e) {
			// Any exception, e.g. a network failure or bytes that do not decode to an image, ends
			// in onFailed.
			L.logException(e);
			outer.notifyFailed(listener);
		}
	}

}
