/*
 * Holds one shared cache of vehicles, POIs, charging stations, filter options and search results,
 * backed by FileDatabase files and the default shared preferences. Most getters fill their field
 * from its file on first use, while the field is null, and then keep serving the in-memory value;
 * the matching create-or-update method replaces the field and writes Gson JSON under the same key.
 * The selected VIN lives in preferences and decides which vehicle getSelectedVehicle, the range
 * spider, the image and the per-VIN history file refer to. resetAll clears preferences, the listed
 * files and the cached fields together.
 */
package de.torvatec.android.remote.model.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.ChargingStationFilterOptions;
import de.torvatec.android.remote.model.dto.ChargingStationsContainer;
import de.torvatec.android.remote.model.dto.GeoPosition;
import de.torvatec.android.remote.model.dto.LocalSearchResultList;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.android.remote.model.history.RemoteServicesHistoryRecords;
import de.torvatec.android.remote.model.security.SecuredSharedPreferences;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the data model (vehicles, POIs, charging stations, history and more)
 * in memory and persists it through {@link FileDatabase} and the default
 * shared preferences.
 */
public class DataManager implements IDataManager {

    /**
     * File keys passed to FileDatabase; SELECTED_VIN is instead a preferences key, and HISTORY is
     * a suffix appended to a VIN.
     */
    public static final String HISTORY = "history";
    public static final String VEHICLE_LIST = "vehiclelist";
    public static final String POI = "poi";
    public static final String MARKET = "market";
    public static final String SELECTED_VIN = "selected_vin";
    /**
     * CHARGING_STATIONS is written only by createOrUpdateChargingStations, while the list that
     * getChargingStations reads is kept under CHARGING_STATION_LIST.
     */
    private static final String CHARGING_STATIONS = "CHARGING_STATIONS";
    private static final String CHARGING_STATION_FILTER_OPTIONS = "charging_station_filter_options";
    private static final String CHARGING_STATION_LIST = "charging_stations";
    private static final String TAG = "DataManager";

    private static DataManager mInstance;
    private final FileDatabase mFileDatabase;
    private final Gson mGson;
    private final Context mContext;
    /**
     * A null value in these fields means not loaded yet, so the matching getter reads its file or
     * preference on the next call.
     */
    private String mSelectedVin;
    private VehicleList mVehicleList;
    private List<Poi> mPois;
    private ChargingStationsContainer mChargingStationList;
    private ChargingStationFilterOptions mChargingStationFilterOptions;
    /**
     * Held only in memory: nothing writes it to a file, and resetAll sets it back to null.
     */
    private LocalSearchResultList localSearchResult;
    private DataManager(Context context) {
        mFileDatabase = new FileDatabase(context);

        mGson = new Gson();
        mContext = context;
    }

    /**
     * Not synchronized, and the first caller's context is the one kept for file and preference
     * access; the context passed on later calls is ignored.
     */
    public static DataManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DataManager(context);
        }
        return mInstance;
    }

    public LocalSearchResultList getLocalSearchResult() {
        return this.localSearchResult;
    }

    public void setLocalSearchResult(LocalSearchResultList localSearchResult) {
        this.localSearchResult = localSearchResult;
    }

    /**
     * Writes under CHARGING_STATIONS only and leaves mChargingStationList as it is, so
     * getChargingStations does not return this list.
     */
    public void createOrUpdateChargingStations(List<Poi> chargingStations) {
        mFileDatabase.saveValue(CHARGING_STATIONS, mGson.toJson(chargingStations));
    }

    public void deletePoi(Poi poi) {
        // getPois returns a copied list, so the removal below works on that copy and reaches the
        // cache and the file only through createOrUpdatePois.
        List<Poi> savedPois = getPois();
        if (savedPois != null) {
            for (int i = 0; i < savedPois.size(); i++) {
                // Removes only the first POI with the same id and stops; with no match, or no
                // stored list, nothing is rewritten.
                if (savedPois.get(i).getId() == poi.getId()) {
                    savedPois.remove(i);
                    L.debug(TAG, "Poi deleted:" + poi.getId());
                    createOrUpdatePois(savedPois);
                    return;
                }
            }
        }
    }

    public void createOrUpdatePoi(Poi poi) {
        // Replace every saved entry that most likely is the same POI, otherwise append it.

        List<Poi> savedPois = getPois();
        boolean updated = false;
        if (savedPois != null) {
            for (int i = 0; i < savedPois.size(); i++) {
                // Unlike deletePoi this keeps scanning, so every matching entry is overwritten
                // with the same object.
                if (mostLikelyEqual(poi, savedPois.get(i))) {
                    savedPois.set(i, poi);
                    updated = true;
                }
            }
        } else {
            savedPois = new ArrayList<Poi>();
        }

        // A new POI whose id is 0 gets its id later, in setPoiIds, when createOrUpdatePois runs.
        if (!updated) {
            savedPois.add(poi);
        }
        createOrUpdatePois(savedPois);

    }

    /**
     * Two POIs match when their ids are equal, or else when name, street and street number each
     * agree ignoring case, with two nulls counting as equal and one null as different. For example
     * a new POI with id 0 named Home matches saved POI 12 named home with the same street and
     * number.
     */
    private boolean mostLikelyEqual(Poi newPoi, Poi savedPoi) {
        if (newPoi.getId() == savedPoi.getId()) {
            return true;
        } else {
            if (newPoi.getName() == null ? savedPoi.getName() != null : !newPoi.getName().equalsIgnoreCase(savedPoi.getName())) {
                return false;
            }

            if (newPoi.getStreet() == null ? savedPoi.getStreet() != null : !newPoi.getStreet().equalsIgnoreCase(savedPoi
                    .getStreet())) {
                return false;
            }

            if (newPoi.getStreetNumber() == null ? savedPoi.getStreetNumber() != null : !newPoi.getStreetNumber().equalsIgnoreCase
                    (savedPoi.getStreetNumber())) {
                return false;
            }

            return true;
        }
    }

    public void createOrUpdatePois(List<Poi> pois) {
        // Ids are filled before serialising so the file and mPois hold the same ids; the passed
        // list itself becomes mPois, and getPois later hands out copies of it.
        setPoiIds(pois);
        mPois = pois;
        String str = mGson.toJson(pois);
        mFileDatabase.saveValue(POI, str);
    }

    /**
     * Gives every POI with id 0 a number above the highest nonzero id, with 10 as the floor.
     * Example: ids 0, 15, 0 become 16, 15, 17; with only id-0 entries the first gets 11. Replacing
     * saved POI 12 by an id-0 POI when 11 is the only other id leaves 11 as highest, so the
     * newcomer gets 12.
     */
    private void setPoiIds(List<Poi> pois) {
        long highestId = 10;
        List<Poi> poisWithoutIds = new ArrayList<Poi>();
        for (Poi p : pois) {
            if (p.getId() == 0) {
                poisWithoutIds.add(p);
            } else {
                highestId = Math.max(highestId, p.getId());
            }
        }
        for (Poi p : poisWithoutIds) {
            p.setId(++highestId);
        }
    }

    public List<Poi> getPois() {
        if (mPois == null) {
            String str = mFileDatabase.loadValue(POI);
            // A missing file and a value cleared to an empty string both yield null here, not an
            // empty list.
            if (str != null && !str.equals("")) {
                Type type = new TypeToken<List<Poi>>() {
                }.getType();
                mPois = mGson.fromJson(str, type);
            } else {
                return null;
            }
        }

        // Returns a new list of clone() results, so adding to or removing from it leaves mPois
        // unchanged.
        List<Poi> clonedPois = new ArrayList<Poi>();
        for (Poi p : mPois) {
            clonedPois.add(p.clone());
        }
        return clonedPois;
    }

    public void createOrUpdateSelectedVin(String selectedVin) {
        mSelectedVin = selectedVin;
        SharedPreferences settings = PreferenceManager
                .getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = settings.edit();
        // The in-memory VIN is set before the synchronous commit(), so getSelectedVin returns the
        // new value even if the write fails.
        editor.putString(SELECTED_VIN, mSelectedVin).commit();

    }

    public String getSelectedVin() {
        // Preferences are read only while the cached VIN is null; the result stays null when no
        // VIN was ever stored.
        if (mSelectedVin == null) {
            SharedPreferences settings = PreferenceManager
                    .getDefaultSharedPreferences(mContext);
            mSelectedVin = settings.getString(SELECTED_VIN, null);
        }
        return mSelectedVin;
    }

    /**
     * Synchronized on the singleton, as are getSelectedVehicle, the filter option setter and
     * saveMarket; the other methods are not.
     */
    public synchronized void createOrUpdateVehicle(Vehicle vehicle) {
        List<Vehicle> vehicles;
        VehicleList vehicleListDto = getVehicles();
        if (vehicleListDto != null && vehicleListDto.getVehicleList() != null) {
            // getVehicles returns the cached object, so the set below edits mVehicleList's list in
            // place before it is wrapped again.
            vehicles = vehicleListDto.getVehicleList();
            L.debug(TAG, "save vehicle");
            // Only existing entries with the same VIN, ignoring case, are replaced; when a list
            // exists but holds no such VIN the vehicle is not added. A list holding just this
            // vehicle is built only when no list is stored.
            for (int i = 0; i < vehicles.size(); i++) {
                if (vehicles.get(i) != null && vehicles.get(i).getVin().equalsIgnoreCase(vehicle.getVin())) {
                    vehicles.set(i, vehicle);
                }
            }
        } else {
            vehicles = new ArrayList<Vehicle>();
            vehicles.add(vehicle);
        }
        VehicleList newVehicleList = new VehicleList(vehicles);
        // partial is false, so no cached status or trip data is copied into the vehicle.
        createOrUpdateVehicleList(newVehicleList, false);
    }

    @Override
    public synchronized Vehicle getSelectedVehicle() {
        // Without a VIN the placeholder vehicle is returned instead of null; with a VIN whose
        // vehicle is not in the list, getVehicleByVin yields null.
        if (getSelectedVin() == null) {
            Exception e = new Exception(
                    "Someone is requesting the selected vehicle while we do not have a selected VIN yet. Returning PlaceholderVehicle.");
            L.warn(TAG, e.getMessage());
            L.report(e);
            return VehicleList.PLACEHOLDER_VEHICLE;
        }
        return getVehicleByVin(getSelectedVin());

    }

    public void createOrUpdateVehicleList(VehicleList vehicleDtoList, boolean partial) {
        for (Vehicle v : vehicleDtoList.getVehicleList()) {
            // This lookup must run before mVehicleList is replaced below, since it reads the
            // previously cached list.
            Vehicle cachedVehicle = getVehicleByVin(v.getVin());
            // With partial true and a cached status, the cached status, charging profile, range
            // spider, destinations and trip statistics overwrite those of the incoming vehicle; a
            // vehicle seen for the first time keeps its own.
            if (partial && cachedVehicle != null &&
                    cachedVehicle.getVehicleStatus() != null) {
                copyWebApiData(cachedVehicle, v);
            }
        }
        mVehicleList = vehicleDtoList;

        saveVehiclesToDatabase();
    }

    private void copyWebApiData(Vehicle cachedVehicle, Vehicle newVehicle) {
        newVehicle.setVehicleStatus(cachedVehicle.getVehicleStatus());
        newVehicle.setChargingProfile(cachedVehicle.getChargingProfile());
        newVehicle.setRangeSpider(cachedVehicle.getRangeSpider());
        newVehicle.setLastDestinations(cachedVehicle.getLastDestinations());
        newVehicle.setStatisticLastTripData(cachedVehicle.getStatisticLastTripData());
        newVehicle.setStatisticAllTripsData(cachedVehicle.getStatisticAllTripsData());
    }

    /**
     * Needs mVehicleList to be set; serialises a clone of it under VEHICLE_LIST.
     */
    public void saveVehiclesToDatabase() {
        String str = mGson.toJson(mVehicleList.clone());
        mFileDatabase.saveValue(VEHICLE_LIST, str);
    }

    public Vehicle getVehicleByVin(String vin) {
        if (getVehicles() != null) {
            for (Vehicle vehicle : getVehicles().getVehicleList()) {
                // Matches the VIN ignoring case and returns the first hit; the method returns null
                // when there is no list or no match.
                if (vehicle.getVin() != null && vehicle.getVin().equalsIgnoreCase(vin)) {
                    return vehicle;
                }
            }
        } else {
            L.debug(TAG, "Vehicle list is null");
        }

        return null;
    }

    public RangeSpider getRangeSpider() {
        Vehicle vehicle = getSelectedVehicle();
        // When no VIN is selected this is the placeholder vehicle's range spider.
        return vehicle != null ? vehicle.getRangeSpider() : null;
    }

    public VehicleList getVehicles() {
        if (mVehicleList != null) {
            return mVehicleList;
        } else {
            if (mFileDatabase != null) {
                String str = mFileDatabase.loadValue(VEHICLE_LIST);
                // An empty stored value, as clearAll writes, counts as no list, and mVehicleList
                // stays null so the file is read again on the next call.
                if (str != null && !str.equals("")) {
                    mVehicleList = mGson.fromJson(str, VehicleList.class);
                    return mVehicleList;
                }
            }
            return null;
        }
    }

    public void resetPois() {
        mPois = null;
        // Writing an empty value makes loadValue return an empty string, which getPois treats as
        // no POIs and answers with null.
        mFileDatabase.saveValue(POI, "");

    }

    public void removeOldPVehicleImages() {
        // Deletes the images and blanks the history files of the vehicles in the current list.
        VehicleList vehicleList = getVehicles();
        mFileDatabase.deleteVehicleFiles(vehicleList);
    }

    /**
     * Removes all persistent data
     */
    @Override
    public void resetAll() {
        localSearchResult = null;
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        // Clears every value in the default preferences, including the selected VIN.
        settings.edit().clear().commit();

        SecuredSharedPreferences.getInstance(mContext).reset();

        // The vehicle list must be read before mVehicleList is cleared below, so clearAll knows
        // which VINs' image and history files to remove.
        VehicleList vehicleList = getVehicles();
        mFileDatabase.clearAll(vehicleList);
        mSelectedVin = null;

        mVehicleList = null;
        mPois = null;
        mChargingStationFilterOptions = null;
    }

    public void createOrUpdateChargingStationList(ChargingStationsContainer chargingStationList, boolean keepOldData) {
        // The new container replaces the cached one and is written under CHARGING_STATION_LIST,
        // the key getChargingStations reads.
        mChargingStationList = chargingStationList;
        mFileDatabase.saveValue(CHARGING_STATION_LIST, mGson.toJson(mChargingStationList));
    }

    public List<Poi> getChargingStations() {

        // A parsed value is cached so later calls skip the file; a missing or empty value returns
        // null and leaves the field null.
        if (mChargingStationList == null) {
            String string = mFileDatabase.loadValue(CHARGING_STATION_LIST);
            if (string != null && !string.equals("")) {
                mChargingStationList = mGson.fromJson(string, ChargingStationsContainer.class);
                if (mChargingStationList != null) {
                    return mChargingStationList.getChargingStations();
                }
            }
            return null;

        } else {
            return mChargingStationList.getChargingStations();
        }

    }

    public synchronized void createOrUpdateChargingStationFilterOptions(ChargingStationFilterOptions cStationsFilterOptions) {
        mChargingStationFilterOptions = cStationsFilterOptions;
        mFileDatabase.saveValue(CHARGING_STATION_FILTER_OPTIONS, mGson.toJson(mChargingStationFilterOptions));
    }

    public ChargingStationFilterOptions getChargingStationFilterOptions() {
        // Loaded once from its file; null when nothing or an empty value is stored.
        if (mChargingStationFilterOptions == null) {
            String string = mFileDatabase.loadValue(CHARGING_STATION_FILTER_OPTIONS);
            if (string != null && !string.equals("")) {
                mChargingStationFilterOptions = mGson.fromJson(string, ChargingStationFilterOptions.class);
                return mChargingStationFilterOptions;
            } else {
                return null;
            }
        }
        return mChargingStationFilterOptions;

    }

    public void saveVehicleImage(Bitmap vehicleImage, String vin) {
        mFileDatabase.saveBitmap(vehicleImage, vin);
    }

    public Bitmap getVehicleImage() {
        // Uses the selected vehicle's VIN, which is the placeholder vehicle's when no VIN is
        // selected.
        return getVehicleImage(getSelectedVehicle().getVin());
    }

    public Bitmap getVehicleImage(String vin) {
        Bitmap bmp;
        // Null when no image file exists for that VIN or it cannot be decoded.
        bmp = mFileDatabase.loadBitmap(vin);
        return bmp;
    }

    public RemoteServicesHistoryRecords getHistoryForCurrentVehicle() {
        RemoteServicesHistoryRecords history = null;
        try {
            Vehicle vehicle = getSelectedVehicle();
            String value = mFileDatabase.loadValue(getHistoryFileName(vehicle.getVin()));
            // Gson returns null for a null string, so a missing file gives null here; any
            // exception, such as a null selected vehicle, is caught.
            history = mGson.fromJson(value, RemoteServicesHistoryRecords.class);
        } catch (Exception e) {
            L.error(e);
        }
        // Callers always get a records object, empty when nothing is stored or reading failed.
        if (history == null) {
            history = new RemoteServicesHistoryRecords();
        }
        return history;
    }

    public void saveHistoryForCurrentVehicle(RemoteServicesHistoryRecords history) {
        // Written to the history file of whichever vehicle is selected at call time.
        Vehicle vehicle = getSelectedVehicle();
        String str = mGson.toJson(history);
        mFileDatabase.saveValue(getHistoryFileName(vehicle.getVin()), str);
    }

    /**
     * Static so FileDatabase can build the same name; for example VIN ABC gives the file
     * ABChistory.
     */
    public static String getHistoryFileName(String vin) {
        return vin + HISTORY;
    }

    /**
     * File key for the final destination, which is read from the file on every call and never kept
     * in memory.
     */
    final String finalDestinationKey = "final_destination";

    public void saveFinalDestination(GeoPosition finalDestination) {
        String str = mGson.toJson(finalDestination);
        mFileDatabase.saveValue(finalDestinationKey, str);
    }

    public GeoPosition getFinalDestination() {
        GeoPosition finalDestination = null;
        String str = mFileDatabase.loadValue(finalDestinationKey);
        // A missing file gives null; otherwise the stored JSON is parsed anew on each call.
        if (str != null) {
            finalDestination = mGson.fromJson(str, GeoPosition.class);
        }
        return finalDestination;
    }

    public String getMarket() {
        // Returns the raw stored string, read on every call, or null when no file exists.
        return mFileDatabase.loadValue(MARKET);
    }

    /**
     * A null market is stored as the text null through saveValue's string concatenation, so
     * getMarket then returns that text.
     */
    public synchronized void saveMarket(String market) {
        mFileDatabase.saveValue(MARKET, market);
    }

}
