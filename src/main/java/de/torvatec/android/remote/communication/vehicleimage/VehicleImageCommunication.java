/*
 * Contract for requesting vehicle images at a given size, either by named view or by angle; each
 * request returns at once the key under which the image is stored.
 */
package de.torvatec.android.remote.communication.vehicleimage;

public interface VehicleImageCommunication {

	void refresh();

	String requestImageByView(String vin, VehicleImageCallback listener, VehicleImageView view, int width, int height);

	String requestImageByAngle(String vin, VehicleImageCallback listener, int angle, int width, int height);

	enum VehicleImageView {
		FRONTSIDE, FRONT, REARSIDE, REAR, SIDE, DASHBOARD, DRIVERDOOR, REARBIRDSEYE;
	}

}
