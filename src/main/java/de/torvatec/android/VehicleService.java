/*
 * Contract for the app's access to its vehicles. It covers choosing the selected vehicle; reading
 * the current status, charging profile and vehicle list; starting network requests; registering
 * and unregistering listeners; working with POIs; and fetching vehicle images. Getters return a
 * value at once, while every request method returns void, so its result has to be picked up
 * afterwards through listeners or getters. VehicleServiceProxy, the shown implementation, forwards
 * calls to RemoteCommunicationManager and needs initCommunicationManager to be called before the
 * rest.
 */
package de.torvatec.android;

import android.content.Context;
import android.graphics.Bitmap;

import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileListener;
import de.torvatec.android.remote.communication.poi.PoiListener;
import de.torvatec.android.remote.communication.vehicle.VehicleListener;
import de.torvatec.android.remote.communication.vehicleimage.VehicleImageCallback;
import de.torvatec.android.remote.communication.vehicleimage.VehicleImageCommunication.VehicleImageView;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusListener;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;
import de.torvatec.android.remote.model.dto.GeoAddress;
import de.torvatec.android.remote.model.dto.GeoPosition;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import java.util.List;

/**
 * <b>The vehicle service.</b>
 * 
 */
public interface VehicleService {

	/**
	 * Takes the Android Context the communication layer is set up with; in VehicleServiceProxy
	 * only the first call has any effect.
	 */
	public abstract void initCommunicationManager(Context context);

	public abstract Vehicle getSelectedVehicle();

	public abstract void setSelectedVehicle(Vehicle selectedVehicle);

	public abstract String getSelectedVin();

	public abstract VehicleStatus getCurrentVehicleStatus();

	public abstract List<Vehicle> getAllVehicles();

	public abstract Vehicle getVehicle(String vin);

	public abstract int getVehiclesCount();

	/**
	 * The proxy passes forceNet through untouched, so what true or false changes is decided by the
	 * implementation behind it.
	 */
	public abstract void requestAllVehicles(boolean forceNet);

	public abstract void registerVehicleListener(VehicleListener listener);

	public abstract void unregisterVehicleListener(VehicleListener listener);

	/**
	 * Listener methods come in register and unregister pairs; with VehicleServiceProxy,
	 * registering this listener type before initialization is silently skipped, while the other
	 * listener methods throw.
	 */
	public abstract void registerVehicleStatusListener(VehicleStatusListener m_vehicleStatusListener);

	public abstract void unregisterVehicleStatusListener(VehicleStatusListener m_vehicleStatusListener);

	/**
	 * lat and lon are boxed Double, so null is an accepted argument at the type level.
	 */
	public abstract void requestVehicleStatus(boolean forceNet, Double lat, Double lon);

	/**
	 * VehicleServiceProxy marks this deprecated and always returns null.
	 */
	public abstract GeoPosition getFinalDestination();

	public abstract ChargingProfile getCurrentChargingProfile();

	public abstract boolean isOnlineSearchModeSupported();

	/**
	 * publishes a given {@link Poi}
	 * 
	 * @param poi
	 *            the POI to be published
	 */
	public abstract void publishPoi(Poi poi);

	public abstract void registerChargingProfileListener(ChargingProfileListener m_chargingListener);

	public abstract void unregisterChargingProfileListener(ChargingProfileListener m_chargingListener);

	/**
	 * The no-argument overload leaves the network choice to the implementation.
	 */
	public abstract void requestChargingProfile();

	public abstract void requestChargingProfile(boolean forceNet);

	// Statistics

	public abstract void requestLastTripData();

	public abstract void requestAllTripsData();

	public abstract void requestLastTripData(boolean forceNet);

	public abstract void requestAllTripsData(boolean forceNet);

	public abstract void requestResetStatisticData();

	public abstract void sendPoiToCar(Poi poiToBeSent);

	public abstract void registerPoiListener(PoiListener poiSearchListener);

	public abstract void unregisterPoiListener(PoiListener poiSearchListener);

	public void searchPois(GeoAddress originAddress, double radiusInKm, String searchTerm);

	/**
	 * Returns a Bitmap directly, whereas downloadVehicleImage takes a callback and returns a
	 * String.
	 */
	public Bitmap getVehicleImage(final String vin, final VehicleImageView view, final int angle);

	public String downloadVehicleImage(final String vin, final int height, final int width,
			final VehicleImageView view, final int angle, final VehicleImageCallback callback);

}
