/*
 * Fetches vehicle images from the image server on worker threads and stores them through the data
 * manager under a key that is returned to the caller at once. Each request method builds the key
 * and starts a FetchImageByViewTask or FetchImageByAngleTask thread; those tasks call fetchImage,
 * then saveImage, and report progress through the notify methods, which post callbacks to the
 * handler. One instance is shared through getInstance.
 */
package de.torvatec.android.remote.communication.vehicleimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;

public class VehicleImageHttpCommunication extends SslBaseHttpCommunication implements VehicleImageCommunication {

	private static VehicleImageHttpCommunication instance;

	protected VehicleImageHttpCommunication(Context context) {
		super(context);
	}

	public static VehicleImageCommunication getInstance(Context context) {
		if (instance == null) {
			instance = new VehicleImageHttpCommunication(context);
		}
		return instance;
	}

	@Override
	public String requestImageByView(String vin, VehicleImageCallback listener, VehicleImageView view, int width,
			int height) {
		// The key is the VIN plus the view name, e.g. VIN "ABC" and FRONT give "ABC_FRONT"; it is
		// returned before the image exists, and the same pair always yields the same key.
		String key = vin + "_" + view.name();
		executeThread(new Thread(new FetchImageByViewTask(this, listener, vin, view, width, height, key)));
		return key;
	}

	@Override
	public String requestImageByAngle(String vin, VehicleImageCallback listener, int angle, int width, int height) {
		// The key is the VIN plus the angle, e.g. "ABC_90"; such keys cannot match view keys,
		// since view names are not numbers.
		String key = vin + "_" + angle;
		executeThread(new Thread(new FetchImageByAngleTask(this, listener, vin, angle, width, height, key)));
		return key;
	}
	
	/**
	 * Builds e.g. <imageBaseUrl>vehicles/ABC/image?width=400&height=300&view=FRONT; with a null
	 * view the last parameter is &angle=90 instead.
	 */
	HttpResponse fetchImage(String vin, VehicleImageView view, int angle, int width, int height) {
		StringBuilder sb = new StringBuilder().append( getServerConfig().getImageBaseUrl()).
				append("vehicles/").append(vin).append("/image").
				append("?").append("width=").append(String.valueOf(width)).
				append("&").append("height=").append(String.valueOf(height));
		if(view != null) {
			sb.append("&view=").append(view.name());
		} else {
			sb.append("&angle=").append(angle);
		}
		return executeRequest(HttpVerb.GET, sb.toString(), null, true);
	}

	void 
	saveImage(HttpResponse status, String vin) {
		if(status.getRawData() != null ){
			byte[] data = status.getRawData();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			bitmap = BitmapCropper.cropTransparentBorders(bitmap);
			getDataManager().saveVehicleImage(bitmap, vin);
		}
	}


	@Override
	protected void
	onConnectivityChanged(boolean isAvailable) {}

	@Override
	protected void
	notifyError(CommunicationError error) {}
	

	/**
	 * A null callback is allowed, and then nothing is posted.
	 */
	void notifyStarted(VehicleImageCallback listener) {
		if (listener != null) {
			getHandler().post(new NotifyStartedTask(this, listener));
		}
	}

	void notifySucceeded(VehicleImageCallback listener) {
		if (listener != null) {
			getHandler().post(new NotifySucceededTask(this, listener));
		}
	}

	void notifyFailed(VehicleImageCallback listener) {
		if (listener != null) {
			getHandler().post(new NotifyFailedTask(this, listener));
		}
	}

	@Override
	public void refresh() {
		// Only stops running work; this class keeps no listener list to clear.
		stopAll();
	}
}
