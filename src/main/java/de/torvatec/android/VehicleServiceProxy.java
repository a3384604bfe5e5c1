/*
 * Singleton front for VehicleService that hands each call except getFinalDestination to
 * RemoteCommunicationManager.INSTANCE. The single instance is built when the class loads and
 * getInstance returns it. initCommunicationManager must run first, because it is the only place
 * that sets communicationManager, and methods that dereference the still-null field throw
 * NullPointerException. Calls reach the manager in two ways: most go through the synchronized
 * getService, while the listener register and unregister methods read the field directly. The
 * proxy keeps no vehicle, status or image data of its own; all of it lives in the manager.
 */
package de.torvatec.android;

import android.content.Context;
import android.graphics.Bitmap;

import de.torvatec.android.remote.RemoteCommunicationManager;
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
 * Implementation of {@link VehicleService} which delegates to the {@link RemoteCommunicationManager}.
 * 
 * @see VehicleService
 */
public class VehicleServiceProxy implements VehicleService {
	/**
	 * singleton instance
	 */
	private static final VehicleServiceProxy instance = new VehicleServiceProxy();

	/**
	 * Null until initCommunicationManager runs, then fixed for the life of the process. getService
	 * returns it as a VehicleService, so the manager type itself implements that interface.
	 */
	private RemoteCommunicationManager communicationManager = null;
	private boolean communicationInitialized = false;

	/**
	 * Always returns the same object, created eagerly in the static initializer, typed as the
	 * interface so callers see only VehicleService methods.
	 */
	public static synchronized VehicleService getInstance() {
		return instance;
	}

	/**
	 * Reads the field while holding the proxy's own lock. Before initialization it returns null,
	 * so each caller that chains a method onto it fails with NullPointerException.
	 */
	private synchronized VehicleService getService() {
		return this.communicationManager;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#getVehicle(String)
	 * @see RemoteCommunicationManager#getVehicle(String)
	 */
	@Override
	public Vehicle getVehicle(final String vin) {

		// Looking up the vehicle for the VIN happens entirely in the manager; the proxy adds no
		// check on a null or unknown vin.
		return this.getService().getVehicle(vin);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#initCommunicationManager(Context)
	 * @see RemoteCommunicationManager#initCommunicationManager(Context)
	 */
	@Override
	public void initCommunicationManager(final Context context) {
		// The null check makes initialization happen once. For example, init(a) followed by
		// init(b) leaves the manager set up with context a only, and b is ignored.
		if ( this.communicationManager == null ) {
			// The field is assigned before the manager's init runs, so if that init throws, the
			// field is already set and later calls skip initialization.
			this.communicationManager = RemoteCommunicationManager.INSTANCE;
			this.communicationManager.initCommunicationManager(context);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#getSelectedVehicle()
	 * @see RemoteCommunicationManager#getSelectedVehicle()
	 */
	@Override
	public Vehicle getSelectedVehicle() {

		// Like the other getters except getFinalDestination, the value comes straight from the
		// manager; the proxy stores no copy.
		return this.getService().getSelectedVehicle();

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#setSelectedVehicle(Vehicle)
	 * @see RemoteCommunicationManager#setSelectedVehicle(Vehicle)
	 */
	@Override
	public void setSelectedVehicle(final Vehicle vehicle) {

		// The selection is stored only in the manager, so getSelectedVehicle and getSelectedVin
		// read back whatever it keeps.
		this.getService().setSelectedVehicle(vehicle);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#getSelectedVin()
	 * @see RemoteCommunicationManager#getSelectedVin()
	 */
	@Override
	public String getSelectedVin() {

		return this.getService().getSelectedVin();

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#getCurrentVehicleStatus()
	 * @see RemoteCommunicationManager#getCurrentVehicleStatus()
	 */
	@Override
	public VehicleStatus getCurrentVehicleStatus() {

		return this.getService().getCurrentVehicleStatus();

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#getAllVehicles()
	 * @see RemoteCommunicationManager#getAllVehicles()
	 */
	@Override
	public List<Vehicle> getAllVehicles() {

		return this.getService().getAllVehicles();

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#getVehiclesCount()
	 * @see RemoteCommunicationManager#getVehiclesCount()
	 */
	@Override
	public int getVehiclesCount() {

		return this.getService().getVehiclesCount();

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#getCurrentChargingProfile()
	 * @see RemoteCommunicationManager#getCurrentChargingProfile()
	 */
	@Override
	public ChargingProfile getCurrentChargingProfile() {

		return this.getService().getCurrentChargingProfile();

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#isOnlineSearchModeSupported()
	 * @see RemoteCommunicationManager#isOnlineSearchModeSupported()
	 */
	@Override
	public boolean isOnlineSearchModeSupported() {

		return this.getService().isOnlineSearchModeSupported();

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#registerVehicleListener(VehicleListener)
	 * @see RemoteCommunicationManager#registerVehicleListener(VehicleListener)
	 */
	@Override
	public void registerVehicleListener(final VehicleListener listener) {

		// Uses the field directly instead of getService, so it runs without the proxy's lock and
		// throws NullPointerException before initialization.
		this.communicationManager.registerVehicleListener(listener);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#unregisterVehicleListener(VehicleListener)
	 * @see RemoteCommunicationManager#unregisterVehicleListener(VehicleListener)
	 */
	@Override
	public void unregisterVehicleListener(final VehicleListener listener) {

		// Same direct field access as registration; calling this before initialization throws.
		this.communicationManager.unregisterVehicleListener(listener);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#requestAllVehicles(boolean)
	 * @see RemoteCommunicationManager#requestAllVehicles(boolean)
	 */
	@Override
	public void requestAllVehicles(final boolean forceNet) {

		// forceNet is passed on unchanged; the vehicle list itself becomes available through the
		// manager afterwards.
		this.getService().requestAllVehicles(forceNet);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#registerVehicleStatusListener(VehicleStatusListener)
	 * @see RemoteCommunicationManager#registerVehicleStatusListener(VehicleStatusListener)
	 */
	@Override
	public void registerVehicleStatusListener(final VehicleStatusListener m_vehicleStatusListener) {
		// The only listener method guarded against a missing manager. A listener registered before
		// initialization is dropped, not queued, so it never hears from the manager unless
		// registered again after initCommunicationManager.
		if ( this.communicationManager != null ) {
			this.communicationManager.registerVehicleStatusListener(m_vehicleStatusListener);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#unregisterVehicleStatusListener(VehicleStatusListener)
	 * @see RemoteCommunicationManager#unregisterVehicleStatusListener(VehicleStatusListener)
	 */
	@Override
	public void unregisterVehicleStatusListener(final VehicleStatusListener m_vehicleStatusListener) {

		// Unlike its register counterpart, this has no null guard, so unregistering before
		// initialization throws NullPointerException.
		this.communicationManager.unregisterVehicleStatusListener(m_vehicleStatusListener);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#requestVehicleStatus(boolean, Double, Double)
	 * @see RemoteCommunicationManager#requestVehicleStatus(boolean, Double, Double)
	 */
	@Override
	public void requestVehicleStatus(final boolean forceNet, final Double lat, final Double lon) {

		// Null lat or lon values reach the manager as they are; the proxy neither checks nor
		// replaces them.
		this.getService().requestVehicleStatus(forceNet, lat, lon);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#registerChargingProfileListener(ChargingProfileListener)
	 * @see RemoteCommunicationManager#registerChargingProfileListener(ChargingProfileListener)
	 */
	@Override
	public void registerChargingProfileListener(final ChargingProfileListener m_chargingListener) {

		// Direct field access with no null guard, so this throws if called before initialization.
		this.communicationManager.registerChargingProfileListener(m_chargingListener);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#unregisterChargingProfileListener(ChargingProfileListener)
	 * @see RemoteCommunicationManager#unregisterChargingProfileListener(ChargingProfileListener)
	 */
	@Override
	public void unregisterChargingProfileListener(final ChargingProfileListener m_chargingListener) {

		this.communicationManager.unregisterChargingProfileListener(m_chargingListener);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#requestChargingProfile()
	 * @see RemoteCommunicationManager#requestChargingProfile()
	 */
	@Override
	public void requestChargingProfile() {

		// The no-argument overload is forwarded to the manager's matching no-argument method; the
		// proxy picks no forceNet value itself.
		this.getService().requestChargingProfile();

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#requestChargingProfile(boolean)
	 * @see RemoteCommunicationManager#requestChargingProfile(boolean)
	 */
	@Override
	public void requestChargingProfile(final boolean forceNet) {

		// forceNet is forwarded unchanged to the manager's overload.
		this.getService().requestChargingProfile(forceNet);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#requestLastTripData()
	 * @see RemoteCommunicationManager#requestLastTripData()
	 */

	@Override
	public void requestLastTripData() {

		// Forwarded to the manager's no-argument form, so any default network choice is made
		// there.
		this.getService().requestLastTripData();

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#requestAllTripsData()
	 * @see RemoteCommunicationManager#requestAllTripsData()
	 */

	@Override
	public void requestAllTripsData() {

		// Mirrors requestLastTripData: the no-argument form is passed straight through.
		this.getService().requestAllTripsData();

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#requestLastTripData(boolean)
	 * @see RemoteCommunicationManager#requestLastTripData(boolean)
	 */
	@Override
	public void requestLastTripData(final boolean forceNet) {

		// Same as the no-argument form, with forceNet passed on unchanged.
		this.getService().requestLastTripData(forceNet);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#requestAllTripsData(boolean)
	 * @see RemoteCommunicationManager#requestAllTripsData(boolean)
	 */
	@Override
	public void requestAllTripsData(final boolean forceNet) {

		// forceNet goes to the manager as given.
		this.getService().requestAllTripsData(forceNet);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#requestResetStatisticData()
	 * @see RemoteCommunicationManager#requestResetStatisticData()
	 */
	@Override
	public void requestResetStatisticData() {

		// Returns nothing; any outcome of the reset has to be observed outside this call.
		this.getService().requestResetStatisticData();

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#sendPoiToCar(Poi)
	 * @see RemoteCommunicationManager#sendPoiToCar(Poi)
	 */
	@Override
	public void sendPoiToCar(final Poi poiToBeSent) {

		// The POI is forwarded as given; the proxy does not inspect or validate it.
		this.getService().sendPoiToCar(poiToBeSent);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#registerPoiListener(PoiListener)
	 * @see RemoteCommunicationManager#registerPoiListener(PoiListener)
	 */
	@Override
	public void registerPoiListener(final PoiListener poiSearchListener) {

		// Reads the field without a null check, so registering before initialization throws.
		this.communicationManager.registerPoiListener(poiSearchListener);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#unregisterPoiListener(PoiListener)
	 * @see RemoteCommunicationManager#unregisterPoiListener(PoiListener)
	 */
	@Override
	public void unregisterPoiListener(final PoiListener poiSearchListener) {

		// Mirrors registerPoiListener and throws before initialization.
		this.communicationManager.unregisterPoiListener(poiSearchListener);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#searchPois(GeoAddress, double, String)
	 * @see RemoteCommunicationManager#searchPois(GeoAddress, double, String)
	 */
	@Override
	public void searchPois(final GeoAddress originAddress, final double radiusInKm, final String searchTerm) {

		// The origin, radius and search term are passed through untouched; any range check on
		// radiusInKm is up to the manager.
		this.getService().searchPois(originAddress, radiusInKm, searchTerm);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#publishPoi(Poi)
	 * @see RemoteCommunicationManager#publishPoi(Poi)
	 */
	@Override
	public void publishPoi(final Poi poiToBeSaved) {

		// The parameter is named poiToBeSaved here but is forwarded exactly like the interface's
		// poi argument.
		this.getService().publishPoi(poiToBeSaved);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#getVehicleImage(String, VehicleImageView, int)
	 * @see RemoteCommunicationManager#getVehicleImage(String, VehicleImageView, int)
	 */
	@Override
	public Bitmap getVehicleImage(final String vin, final VehicleImageView view, final int angle) {

		// The Bitmap returned by the manager is handed back unchanged.
		return this.getService().getVehicleImage(vin, view, angle);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#downloadVehicleImage(String, int, int, VehicleImageView, int, VehicleImageCallback)
	 * @see RemoteCommunicationManager#downloadVehicleImage(String, int, int, VehicleImageView, int, VehicleImageCallback)
	 */
	@Override
	public String downloadVehicleImage(final String vin, final int height, final int width, final VehicleImageView view,
			final int angle, final VehicleImageCallback callback) {

		// Every argument, including the callback, is forwarded unchanged, and the manager's String
		// result is returned as is.
		return this.getService().downloadVehicleImage(vin, height, width, view, angle, callback);

	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see VehicleService#getFinalDestination()
	 * @see RemoteCommunicationManager#getFinalDestination()
	 */
	@Override
	@Deprecated
	public GeoPosition getFinalDestination() {
		// Never touches the manager, so unlike the other methods it works even before
		// initCommunicationManager.
		return null;
	}

}
