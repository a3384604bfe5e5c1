/*
 * Downloads one vehicle image by rotation angle on a worker thread, stores it under the key the
 * caller was given, and reports start, success or failure to the optional callback.
 */
package de.torvatec.android.remote.communication.vehicleimage;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;

class FetchImageByAngleTask implements Runnable {
	
	VehicleImageHttpCommunication outer;
	final VehicleImageCallback listener; 
	final String vin; 
	final int angle; 
	final int width; 
	final int height; 
	final String imageKey;

	FetchImageByAngleTask(VehicleImageHttpCommunication outer, VehicleImageCallback listener, 
			String vin, int angle, int width, int height, String key) {
		this.outer = outer;
		this.listener = listener;
		this.vin = vin;
		this.angle = angle;
		this.width = width;
		this.height = height;
		this.imageKey = key;
	}

	@Override
	public 	void run() {
		try {
			outer.notifyStarted(listener);
			L.info("VehicleImageHttpCommunication", " executing remote service " + ServiceType.GET_VEHICLE_IMAGE);
			// A null view makes fetchImage send the angle parameter instead of a view.
			HttpResponse status = outer.fetchImage(vin, null, angle, width, height);
			outer.saveImage(status, imageKey);
			outer.notifySucceeded(listener);
		} catch (Exception e) {
			// Any exception, from the request or from decoding and cropping in saveImage, ends in
			// onFailed.
			L.logException(e);
			outer.notifyFailed(listener);
		}
	}
	
}
