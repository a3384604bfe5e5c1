/*
 * Acts as the single VehicleService implementation: an enum singleton that hands vehicle, status,
 * charging, trip statistics, POI, send-to-car and image requests to per-topic communication
 * objects built by CommunicationFactory. It reads cached data through DataManager.
 * initCommunicationManager must run first, because until then every field is null. Getters guarded
 * against a null DataManager return null or 0, but the request, listener and image methods
 * dereference their fields directly. The usual flow is to register a listener on a topic, then
 * call a request method, with results delivered through that topic's listener.
 */
package de.torvatec.android.remote;

import android.content.Context;
import android.graphics.Bitmap;

import de.torvatec.android.VehicleService;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileCommunication;
import de.torvatec.android.remote.communication.chargingstation.ChargingStationCallback;
import de.torvatec.android.remote.communication.poi.PoiListener;
import de.torvatec.android.remote.communication.poi.PoiService;
import de.torvatec.android.remote.communication.remoteservice.RemoteCommunication;
import de.torvatec.android.remote.communication.statistics.TripStatistics;
import de.torvatec.android.remote.communication.vehicle.VehicleCommunication;
import de.torvatec.android.remote.communication.vehicle.BmwVehicleFilter;
import de.torvatec.android.remote.communication.vehicle.VehicleListener;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusListener;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusPoller;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.communication.vehicleimage.VehicleImageCallback;
import de.torvatec.android.remote.communication.vehicleimage.VehicleImageCommunication;
import de.torvatec.android.remote.communication.vehicleimage.VehicleImageCommunication.VehicleImageView;
import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;
import de.torvatec.android.remote.model.dto.GeoAddress;
import de.torvatec.android.remote.model.dto.GeoPosition;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.android.communicate.VehicleEnums.OnlineSearchMode;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle.SupportedChargingMode;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import java.util.List;

public enum RemoteCommunicationManager implements VehicleService {

    /**
     * The sole instance; the enum form makes the JVM create it exactly once.
     */
    INSTANCE;

    // common
    private Context mContext = null;
    /**
     * Cache behind the vehicle and image getters; most getters check it for null, but
     * getCurrentVehicleStatus and both getVehicleImage methods do not.
     */
    private DataManager mDataManager;
    private VehicleImageCommunication mVehicleImageCommunication;

    // overview
    private VehicleCommunication mVehicleCommunication;
    /**
     * Typed as a poller: besides refresh, refreshAt can start polling of the vehicle status.
     */
    private VehicleStatusPoller mVehicleStatusCommunication;
    private ChargingProfileCommunication mChargingProfileCommunication;
    /**
     * Serves the charging station filter options requested through
     * requestChargingStationFilterOptions.
     */
    private ChargingStationCallback mChargingStationFilterOptionsCommunication;

    // vehicle detail
    private Vehicle mVehicleShownInVehicleDetailPage;

    // statistics
    private TripStatistics mStatisticsCommunication;

    // statehandler
    private RemoteCommunication mRemoteCommunication;

    // poi search
    private PoiService mPoiCommunication;

    /**
     * Creates the remote communication api; later calls have no effect.
     */
    @Override
    public void initCommunicationManager(Context context) {
        // mContext doubles as the initialized flag, so the first context wins and later calls,
        // even with a different context, change nothing.
        if (mContext == null) {
            mContext = context;

            // database manager
            mDataManager = DataManager.getInstance(mContext);

            // create communication
            mVehicleCommunication = CommunicationFactory.createVehicleCommunication(mContext, null);
            // The vehicle filter is attached once, at creation, before this class forwards any
            // listener or load call.
            mVehicleCommunication.setFilter(BmwVehicleFilter.getInstance());

            mVehicleStatusCommunication = CommunicationFactory.createVehicleStatusCommunication(mContext, null);
            mChargingProfileCommunication = CommunicationFactory.createChargingCommunication(mContext, null);
            mChargingStationFilterOptionsCommunication = CommunicationFactory.createChargingStationCommunication(mContext, null);
            mStatisticsCommunication = CommunicationFactory.getVehicleCommunication(mContext);
            mRemoteCommunication = CommunicationFactory.getRemoteServiceCommunication(mContext);
            mPoiCommunication = CommunicationFactory.createPoiCommunication(mContext, null);
            mVehicleImageCommunication = CommunicationFactory.getVehicleImageCommunication(mContext);
        }
    }

    @Override
    public Vehicle getVehicle(String vin) {
        // Returns null before initialization instead of failing.
        return mDataManager != null ? mDataManager.getVehicleByVin(vin) : null;
    }

    // /////
    // ///// Vehicles
    // /////

    @Override
    public Vehicle getSelectedVehicle() {
        return mDataManager != null ? mDataManager.getSelectedVehicle() : null;
    }

    @Override
    public void setSelectedVehicle(Vehicle vehicle) {
        // Selection is delegated to the vehicle communication, while getSelectedVehicle and
        // getSelectedVin read the selection back from DataManager.
        mVehicleCommunication.selectVehicle(vehicle);
    }

    @Override
    public String getSelectedVin() {
        return mDataManager != null ? mDataManager.getSelectedVin() : null;
    }

    @Override
    public VehicleStatus getCurrentVehicleStatus() {
        // Needs initialization: mDataManager is used here without the null check the neighbouring
        // getters have. A missing selection still yields null.
        final Vehicle vehicle = mDataManager.getSelectedVehicle();
        return vehicle != null ? vehicle.getVehicleStatus() : null;
    }

    @Override
    public List<Vehicle> getAllVehicles() {
        // Yields null, not an empty list, when uninitialized or when no vehicle list is cached.
        return mDataManager != null && mDataManager.getVehicles() != null ? mDataManager.getVehicles().getVehicleList() : null;
    }

    @Override
    public int getVehiclesCount() {
        // A null list counts as 0 vehicles.
        return getAllVehicles() != null ? getAllVehicles().size() : 0;
    }

    @Override
    public ChargingProfile getCurrentChargingProfile() {
        return mDataManager != null && mDataManager.getSelectedVehicle() != null ? mDataManager.getSelectedVehicle().getChargingProfile() : null;
    }

    @Override
    public boolean isOnlineSearchModeSupported() {
        Vehicle selectedVehicle = getSelectedVehicle();
        // True only for a selected vehicle whose search mode is set and is not NOT_SUPPORTED; a
        // null mode counts as unsupported.
        return selectedVehicle != null && selectedVehicle.getOnlineSearchMode() != null && selectedVehicle.getOnlineSearchMode() != OnlineSearchMode.NOT_SUPPORTED;
    }

    // ///// Vehicle selected for details view
    // /////

    public Vehicle getVehicleShownInVehicleDetailPage() {
        return this.mVehicleShownInVehicleDetailPage;
    }

    /**
     * Plain in-memory field, separate from the DataManager selection; it holds whatever was set
     * last, or null.
     */
    public void setVehicleShownInVehicleDetailPage(Vehicle vehicle) {
        this.mVehicleShownInVehicleDetailPage = vehicle;
    }

    // /////
    // ///// Vehicle and vehicle status management
    // /////

    @Override
    public void registerVehicleListener(VehicleListener listener) {
        mVehicleCommunication.addListener(listener);
    }

    @Override
    public void unregisterVehicleListener(VehicleListener listener) {
        mVehicleCommunication.removeListener(listener);
    }

    @Override
    public void requestAllVehicles(boolean forceRefresh) {
        // forceRefresh is passed through unchanged; how a cached list is reused is left to the
        // vehicle communication.
        mVehicleCommunication.loadVehicles(forceRefresh);
    }

    public void requestSelectedVehicle() {
        mVehicleCommunication.refresh();
    }

    @Override
    public void registerVehicleStatusListener(VehicleStatusListener listener) {
        mVehicleStatusCommunication.addListener(listener);
    }

    @Override
    public void unregisterVehicleStatusListener(VehicleStatusListener listener) {
        mVehicleStatusCommunication.removeListener(listener);
    }

    public void requestVehicleStatus() {
        mVehicleStatusCommunication.refresh();
    }

    @Override
    public void requestVehicleStatus(boolean startPoll, Double distance, Double duration) {
		// All three arguments go to the poller's refreshAt unchanged.
		mVehicleStatusCommunication.refreshAt(startPoll, distance, duration);
    }

    // /////
    // ///// Charging profile and stations filter options
    // /////

    @Override
    public void registerChargingProfileListener(de.torvatec.android.remote.communication.chargingprofile.ChargingProfileListener listener) {
        mChargingProfileCommunication.addListener(listener);
    }

    @Override
    public void unregisterChargingProfileListener(de.torvatec.android.remote.communication.chargingprofile.ChargingProfileListener listener) {
        mChargingProfileCommunication.removeListener(listener);
    }

    @Override
    public void requestChargingProfile() {
        mChargingProfileCommunication.refresh();
    }
    @Override
    public void requestChargingProfile(boolean startPoll) {
        // The boolean overload goes to requestProfile, while the no-argument version uses refresh.
        mChargingProfileCommunication.requestProfile(startPoll);
    }

    public void requestChargingStationFilterOptions(GeoAddress target, float defaultRadius, SupportedChargingMode[] defaultPlugTypes) {
        // No @Override, so this is reachable only through the concrete instance, not through
        // VehicleService.
        mChargingStationFilterOptionsCommunication.requestFilterOptions(target, defaultRadius, defaultPlugTypes);
    }

    // /////
    // ///// Trip and statistics
    // /////

    @Override
    public void requestLastTripData() {
        mStatisticsCommunication.refresh();
    }

    @Override
    public void requestAllTripsData() {
        mStatisticsCommunication.fetchAllTrips();
    }

    @Override
    public void requestLastTripData(boolean startPoll) {
        mStatisticsCommunication.fetchLastTrip(startPoll);
    }

    @Override
    public void requestAllTripsData(boolean startPoll) {
        mStatisticsCommunication.fetchAllTrips(startPoll);
    }

    /**
     * Requests a reset of the statistic data.
     */
    @Override
    public void requestResetStatisticData() {
        mStatisticsCommunication.resetStatistics();
    }

    // /////
    // ///// Poi sent to car
    // /////

    /**
     * @return reference to the remote communications
     */
    public RemoteCommunication getRemoteCommunication() {
        // Null until initCommunicationManager has run.
        return mRemoteCommunication;
    }

    @Override
    public void sendPoiToCar(Poi poi) {
        mRemoteCommunication.sendPoi(poi);
    }


    // /////
    // ///// Poi search
    // /////

    @Override
    public void registerPoiListener(PoiListener listener) {
        mPoiCommunication.addListener(listener);
    }

    @Override
    public void unregisterPoiListener(PoiListener listener) {
        mPoiCommunication.removeListener(listener);
    }

    public void requestPois() {
        mPoiCommunication.refresh();
    }

    @Override
    public void searchPois(GeoAddress target, double radius, String type) {
        mPoiCommunication.searchPois(target, radius, type);
    }

    /**
     * Publishes the given point of interest.
     *
     * @param poi     Poi to publish
     */
    @Override
    public void publishPoi(Poi poi) {
        // One call covers both cases: the POI communication creates or updates the POI.
        mPoiCommunication.createOrUpdatePoi(poi);
    }

    // /////
    // ///// Vehicles Image
    // /////

    /**
     * Returns the vehicle image stored for the given key.
     *
     * @param key key
     * @return bitmap
     */
    public Bitmap getVehicleImage(String key) {
        // The key must already be in combined form; the overload below builds it from a vin plus a
        // view or an angle.
        return mDataManager.getVehicleImage(key);
    }

    /**
     * Gets the image for the given vin and given view or angle.
     *
     * @param vin  vin
     * @param view view, used when not null
     * @param angle angle, used when view is null
     * @return the image
     */
    @Override
    public Bitmap getVehicleImage(String vin, VehicleImageView view, int angle) {
        // A non-null view wins over the angle. Vin "X" with FRONTSIDE gives key "X_FRONTSIDE",
        // while a null view with angle 90 gives "X_90".
        String key = vin + "_" + (view != null ? view.name() : angle);
        return mDataManager.getVehicleImage(key);
    }

    /**
     * Triggers a download of the front side image of the vehicle.
     *
     * @param vin  VIN of vehicle
     * @param width  desired width of image
     * @param height desired height of image
     * @param callback callback
     */
    public void downloadVehicleImage(String vin, int width, int height, VehicleImageCallback callback) {
        // Passes the fixed FRONTSIDE view, so the angle of 45 is ignored by the overload below;
        // the returned string is discarded.
        downloadVehicleImage(vin, width, height, VehicleImageView.FRONTSIDE, 45, callback);
    }

    /**
     * Triggers a download of an image of the vehicle.
     *
     * @param vin  VIN of vehicle
     * @param width  desired width of image
     * @param height desired height of image
     * @param view the desired view on the vehicle
     * @param angle the desired angle on the vehicle, used when view is null
     * @param callback callback
     */
    @Override
    public String downloadVehicleImage(String vin, int width, int height, VehicleImageView view, int angle, VehicleImageCallback callback) {
        // A non-null view selects the view request; otherwise the angle request is used. The
        // string returned comes straight from the image communication.
        return view != null ?
                mVehicleImageCommunication.requestImageByView(vin, callback, view, width, height) :
                mVehicleImageCommunication.requestImageByAngle(vin, callback, angle, width, height);
    }

    // /////
    // ///// Not supported
    // /////

    @Override
    public GeoPosition getFinalDestination() {
        // Always throws, since this manager offers no final destination.
        throw new UnsupportedOperationException("Final destination is not available through remote interface");
    }

    public StateManager getStateManager(){
        // Passes mContext, which stays null until initCommunicationManager has run.
        return StateManager.getInstance(mContext);
    }

}
