/*
 * Keeps a map from data type to the Persister that stores it, and routes every load, save and
 * removal through that map, so callers pick a type rather than a store. Most types go straight to
 * the shared-preferences persister. VehicleMessages and AccountData go through a one-minute
 * time-based cache, and AccessToken through a one-hour one backed by the secured persister.
 * Type-level data is keyed by its Class object, the access token by a fixed string, and each
 * vehicle by a key built from its VIN. getInstance creates one instance lazily and then reuses it.
 */
package de.torvatec.remote.logic.main;

import android.content.Context;

import com.torvatec.experimental.model.pojos.gcdm.Customer;
import com.torvatec.experimental.model.pojos.gcdm.Language;
import com.torvatec.experimental.model.pojos.gcdm.Market;
import com.torvatec.experimental.model.pojos.webapi.AccessToken;
import com.torvatec.experimental.model.pojos.webapi.MarketChangeRequest;
import com.torvatec.experimental.model.pojos.webapi.VehicleMessages;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.caching.SecuredSharedPrefsPersister;
import de.torvatec.remote.logic.caching.SharedPrefsPersister;
import de.torvatec.remote.logic.caching.TimeBasedCachingStrategy;
import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.models.VehicleMBR;
import de.torvatec.remote.logic.persister.Persister;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Stores data objects locally. Each data type is mapped to the {@link Persister} that caches it,
 * either a {@link SharedPrefsPersister} directly or a {@link TimeBasedCachingStrategy} in front of a persister.
 */
public class DataCacheManager
{

    private static final String LOG_TAG = "DataManager";

    /**
     * Set by getInstance on its first call; any Context passed to later calls is ignored.
     */
    private static DataCacheManager instance;

    /**
     * Key used for saving authentication data.
     */
    @Deprecated
    private final String authDataKey = "authData";

    // caching strategy per data type
    private Map<Class<?>, Persister> cacheStrategies = new HashMap<>();
    /**
     * Windows are 60 * 1000 ms = one minute for shortTermCache and 60 * 60 * 1000 ms = one hour
     * for the other two. Each one is given the persister behind it through setNext in the
     * constructor.
     */
    private final TimeBasedCachingStrategy shortTermCache;
    private final TimeBasedCachingStrategy longTermCache;
    private final TimeBasedCachingStrategy authCache;

    private DataCacheManager(Context context)
    {
        /**
         * create loading strategies
         */
        shortTermCache = new TimeBasedCachingStrategy(context, 60 * 1000L);
        // setNext gives this cache the persister it sits in front of. Reads and writes for types
        // mapped to shortTermCache pass through it.
        shortTermCache.setNext(SharedPrefsPersister.getInstance(context));

        longTermCache = new TimeBasedCachingStrategy(context, 60 * 60 * 1000L);
        longTermCache.setNext(SharedPrefsPersister.getInstance(context));

        // Access tokens get the same one-hour window but sit on SecuredSharedPrefsPersister rather than
        // the plain shared preferences.
        authCache = new TimeBasedCachingStrategy(context, 60 * 60 * 1000L);
        authCache.setNext(SecuredSharedPrefsPersister.getInstance(context));

        cacheStrategies.put(Market.class, SharedPrefsPersister.getInstance(context));
        cacheStrategies.put(Language.class, SharedPrefsPersister.getInstance(context));
        cacheStrategies.put(Vehicle.class, SharedPrefsPersister.getInstance(context));

        // vehicle preconditions:
        cacheStrategies.put(MarketChangeRequest.class, SharedPrefsPersister.getInstance(context));

        cacheStrategies.put(Customer.class, SharedPrefsPersister.getInstance(context));
        cacheStrategies.put(VehicleMBR.class, SharedPrefsPersister.getInstance(context));
        cacheStrategies.put(VehicleMessages.class, SharedPrefsPersister.getInstance(context));
        // HashMap.put replaces the entry from the line above, so VehicleMessages ends up on
        // shortTermCache, not the plain persister.
        cacheStrategies.put(VehicleMessages.class, shortTermCache);
        cacheStrategies.put(AccessToken.class, authCache);
        // The vehicle list uses the one-minute cache. saveVehicleList, loadVehicleList and
        // invalidateVehicleList all reach this entry.
        cacheStrategies.put(AccountData.class, shortTermCache);
    }

    void clearAllCaches()
    {
        // This counts map entries, and the nine entries map shortTermCache twice. The HashSet
        // below keeps each persister once, so the two logged counts can differ.
        L.info(LOG_TAG, "Clearing cache of %d caching strategies.", cacheStrategies.values().size());
        final HashSet<Persister> persisters = new HashSet<>(cacheStrategies.values());
        final int size = persisters.size();
        int count = 0;
        for (Persister persister : persisters)
        {
            // count++ is a post-increment, so the first cache logs as 0 / size and the last as
            // size - 1 / size.
            L.info(LOG_TAG, "Clearing cache %d / %d: %s", count++, size, persister.getClass().getName());
            // Called once per distinct persister with a null key, so a persister shared by several
            // types is cleared only once.
            persister.remove(null);
        }
    }

    void loadCustomer(ResultCallback<Customer, ServiceError> callback)
    {
        loadFromCache(Customer.class, callback);
    }

    void saveCustomer(Customer customer)
    {
        saveToCache(Customer.class, customer);
    }
    void saveAuthData(AccessToken authData)
    {
        // Uses the fixed authDataKey string, not the Class key that saveToCache would use, so
        // loadAuthData must read with the same string.
        cacheStrategies.get(AccessToken.class).save(authDataKey, authData);
    }

    void loadAuthData(ResultCallback<AccessToken, ServiceError> callback)
    {
        // The Class argument names the type to read, and the key is the same string that
        // saveAuthData wrote under.
        cacheStrategies.get(AccessToken.class).load(AccessToken.class, authDataKey, callback);
    }

    public void saveMarket(Market market)
    {
        saveToCache(Market.class, market);
    }

    void loadMarket(ResultCallback<Market, ServiceError> callback)
    {
        loadFromCache(Market.class, callback);
    }

    public void loadLanguage(ResultCallback<Language, ServiceError> callback)
    {
        loadFromCache(Language.class, callback);
    }

    public void saveLanguage(Language language)
    {
        saveToCache(Language.class, language);
    }

//  VehicleLIST

    void invalidateVehicleList()
    {
        // Removes under AccountData.class, the same key saveVehicleList writes under, so the entry
        // from the last save is the one targeted.
        cacheStrategies.get(AccountData.class).remove(AccountData.class);
    }

    void saveVehicleList(AccountData vehicleList)
    {
        saveToCache(AccountData.class, vehicleList);
    }

    void loadVehicleList(ResultCallback<AccountData, ServiceError> callback)
    {
        loadFromCache(AccountData.class, callback);
    }

    //  VEHICLE

    void saveVehicle(Vehicle vehicle)
    {
        // Each vehicle gets its own VIN-based key, so several vehicles can sit side by side in the
        // one persister.
        cacheStrategies.get(Vehicle.class).save(vehicleKey(vehicle.getVin()), vehicle);
    }

    void loadVehicle(String vin, ResultCallback<Vehicle, ServiceError> callback)
    {
        cacheStrategies.get(Vehicle.class).load(Vehicle.class, vehicleKey(vin), callback);
    }

    private String vehicleKey(String vin)
    {
        // For a class, Class.toString() is "class " plus the binary name, so VIN ABC123 gives
        // "class de.torvatec.android.remote.model.dto.VehicleList$Vehicle#ABC123".
        return Vehicle.class.toString() + "#" + vin;
    }

    //  VEHICLE MBR

    void saveVehicleMBR(VehicleMBR vehicleMBR)
    {
        saveToCache(VehicleMBR.class, vehicleMBR);
    }

    void loadVehicleMBR(ResultCallback<VehicleMBR, ServiceError> callback)
    {
        loadFromCache(VehicleMBR.class, callback);
    }

//  PRECONDITIONS

    void savePreconditions(MarketChangeRequest preconditions)
    {
        saveToCache(MarketChangeRequest.class, preconditions);
    }

    void loadPreconditions(ResultCallback<MarketChangeRequest, ServiceError> callback)
    {
        loadFromCache(MarketChangeRequest.class, callback);
    }

//  MEDIATOR METHODS

    private <T> void loadFromCache(final Class<T> classType, final ResultCallback<T, ServiceError> callback)
    {
        L.info(LOG_TAG, "Loading " + classType.getCanonicalName() + "from cache...");
        // The Class object is passed twice, once as the type to read and once as the key. The type
        // must be registered in the constructor, or get returns null and this call throws a
        // NullPointerException.
        cacheStrategies.get(classType).load(classType, classType, callback);
    }

    private <T> void saveToCache(final Class<T> classType, final T data)
    {
        L.info(LOG_TAG, "Saving " + classType.getCanonicalName() + "to cache...");
        // Uses the Class object as the key, the same one loadFromCache reads. Each such type
        // therefore holds one object at a time, and a new save overwrites the old one.
        cacheStrategies.get(classType).save(classType, data);
    }

    /**
     * Returns the single instance, creating it on first use.
     *
     * @param context An {@link Context} which is used for creating the caching strategies.
     * @return The single instance.
     */
    static DataCacheManager getInstance(Context context)
    {
        // The first call builds the caching strategies from the given Context; later calls skip
        // this and return the existing instance.
        if(instance == null)
        {
            instance = new DataCacheManager(context);
        }
        return instance;
    }
}
