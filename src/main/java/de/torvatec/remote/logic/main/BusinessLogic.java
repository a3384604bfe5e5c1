package de.torvatec.remote.logic.main;

import android.content.Context;
import android.support.v4.util.Pair;

import com.torvatec.experimental.model.pojos.api.Codetable;
import com.torvatec.experimental.model.pojos.api.CustomerUpdate;
import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;
import com.torvatec.experimental.model.pojos.api.RemoteServiceStatus;
import com.torvatec.experimental.model.pojos.gcdm.Customer;
import com.torvatec.experimental.model.pojos.gcdm.CustomerCredentials;
import com.torvatec.experimental.model.pojos.gcdm.CustomerName;
import com.torvatec.experimental.model.pojos.gcdm.Language;
import com.torvatec.experimental.model.pojos.gcdm.Market;
import com.torvatec.experimental.model.pojos.webapi.MarketChangeRequest;
import com.torvatec.experimental.model.pojos.webapi.VehicleType;

import de.torvatec.android.remote.communication.config.BuildEnvironment;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.models.VehicleMBR;

import java.util.List;
import java.util.Locale;

/**
 * Business logic singleton which forwards the requests to the local data cache and the remote services.
 */
public class BusinessLogic {
    /**
     * The instance is created lazily and without synchronization, so concurrent first calls may
     * create more than one instance.
     */
    private static BusinessLogic instance = null;

    final Context context;
    final DataCacheManager localStore;
    final RemoteServiceManager remoteStore;
    
    /**
     * Returns the singleton instance of {@link BusinessLogic}.
     *
     * @param context context used to create the instance
     * @return Singleton instance
     */
    public static BusinessLogic getInstance(Context context) {
        if (instance == null) {
            // The first caller's context is kept for the whole lifetime of the singleton, and
            // later contexts are ignored.
            instance = new BusinessLogic(context);
        }
        return instance;
    }

    private BusinessLogic(Context context) {
        this.context = context;
        this.localStore = DataCacheManager.getInstance(context);
        this.remoteStore = RemoteServiceManager.getInstance(context);
    }

    /**
     * Resets the cached business logic data.
     */
    public void clear() {
        localStore.clearAllCaches();
    }
    
    /**
     * Saves market and language locally and sends the customer update to the remote service.
     *
     * @param locale locale of the user
     * @param market market of the user
     */
    public void updateLocaleAndCustomer(String locale, String market, Customer customer, ResultCallback<Boolean, ServiceError> callback) {
        // Market and language are saved locally before the remote update, so they remain changed
        // even if that update fails.
        localStore.saveMarket(new Market(market));
        localStore.saveLanguage(new Language(locale));
        remoteStore.updateCustomer(locale, market, customer, callback);
    }

    /**
     * Save new market to the device.
     *
     * @param market the {@link Market} to save
     */
    public void setMarket(Market market) {
        localStore.saveMarket(market);
    }

    /**
     * Save new language to the device.
     *
     * @param language the {@link Language} to save
     */
    public void setLanguage(Language language) {
        localStore.saveLanguage(language);
    }

    /**
     * Save the {@link VehicleMBR} to the device.
     *
     * @param vehicleMBR the {@link VehicleMBR} which to save
     */
    public void saveVehicle(VehicleMBR vehicleMBR) {
        localStore.saveVehicleMBR(vehicleMBR);
    }

    /**
     * Loads the locally stored vehicle.
     *
     * @param callback callback with result {@link VehicleMBR}
     */
    public void loadVehicle(ResultCallback<VehicleMBR, ServiceError> callback) {
        localStore.loadVehicleMBR(callback);
    }

    /**
     * Loads the accounts and looks up the vehicle MBR for the given vin.
     *
     * @param refresh  determines if the data should be fetched from the server or from local cache
     */
    public void loadVehicleForVin(final boolean refresh, final String vin, final ResultCallback<VehicleMBR, ServiceError> callback) {
        // The vin lookup runs on the account data, so refresh decides whether the vehicle comes
        // from the server or from the cache.
        loadAccount(refresh, new VinLookupCallback(BusinessLogic.this, vin, callback));
    }

    /**
     * Loads the preconditions of the vehicle from the local cache.
     *
     * @param vin   the vin value to determine the vehicle
     * @param callback callback to signal the data was loaded
     */
    public void fetchVehicleData(final String vin, final ResultCallback<MarketChangeRequest, ServiceError> callback) {
        localStore.loadPreconditions(new PreconditionsCacheCallback(BusinessLogic.this, vin, callback));
    }

    /**
     * Loads the preconditions of the vehicle from the remote service.
     *
     * @param vin   the vin value to determine the vehicle
     * @param callback callback to signal the data was loaded
     */
    void updateVehicleData(final String vin, final MarketChangeRequest address, final ResultCallback<MarketChangeRequest, ServiceError> callback) {
        remoteStore.getVehiclePreconditions(vin, new PreconditionsLoadCallback(BusinessLogic.this, address, callback));
    }

    /**
     * Loads the account data from the server if {@code refresh} is set, otherwise from the local cache.
     * @param refresh   determines if the data should be fetched from the server or from local cache
     * @param callback  callback to notify that the account data was loaded
     */
    public void loadAccount(boolean refresh, ResultCallback<AccountData, ServiceError> callback) {
        if (refresh) {
            remoteStore.getVehicleList(new VehicleListForwardCallback(BusinessLogic.this, callback));
        } else {
            localStore.loadVehicleList(new VehicleListCacheCallback(BusinessLogic.this, callback));
        }
    }
    
    /**
     * Gets the locally stored Market.
     * 
     */
    public void getMarket(ResultCallback<Market, ServiceError> callback) {
       localStore.loadMarket(new MarketDefaultCallback(BusinessLogic.this, callback));
    }

    /**
     * Gets the locally stored Language.
     *
     */
    public void getLanguage(ResultCallback<Language, ServiceError> callback) {
        localStore.loadLanguage(new LanguageDefaultCallback(BusinessLogic.this, callback));
    }

    /**
     * Gets the locally stored Customer
     * 
     */
    public void getCustomer(ResultCallback<Customer, ServiceError> callback) {
        localStore.loadCustomer(callback);
    }
    
    /**
     * Save the mail of the customer in local cache.
     * Afterwards load the available countries.
     *
     * @param name mail of the customer
     * @param password entered password by the customer
     * @param callback  callback to notify if had result or error
     */
    public void registerCustomer(String name, String password, ResultCallback<Boolean, ServiceError> callback) {
        Customer dummyCustomer = new Customer();
        CustomerCredentials credentials = new CustomerCredentials();
        credentials.setMail(name);
        dummyCustomer.setAccount(credentials);
        // The stored customer holds only the mail address until it is replaced by later data.
        localStore.saveCustomer(dummyCustomer);
        loadAvailableCountries(new VehicleKeyCallback(BusinessLogic.this, name, password, callback));
    }

    /**
     * Forwards to the remote cache refresh.
     */
    public void deleteAccount(ResultCallback<Void, ServiceError> callback) {
        // Deleting the account only forwards to refreshCache and sends no explicit delete request.
        remoteStore.refreshCache(callback);
    }

    /**
     * Loads the country list and reports the outcome to the callback.
     */
    public void validateSession(ResultCallback<Boolean, ServiceError> callback) {
        loadCountryList(new VehicleListKeyCallback(BusinessLogic.this, callback));
    }

    /**
     * Requests the missing attributes of the customer profile.
     *
     * @param locale locale information
     * @param market market information
     * @param callback callback for the result {@link CustomerWithMissingAttributes}
     */
    public void checkMissingAttributes(String locale, String market, ResultCallback<CustomerWithMissingAttributes, ServiceError> callback) {
        remoteStore.getMissingCustomerAttributes(locale, market, callback);
    }

    /**
     * Asks the server to send the activation mail again to the mail address of the stored customer.
     *
     * @param callback result callback
     */
    public void logout(ResultCallback<Void, ServiceError> callback) {
        loadAvailableCountries(new TokenListCallback(this, callback));
    }

    /**
     * Changes the remote service status of the vehicle.
     *
     * @param vin vin
     * @param status requested status
     * @param callback callback with Boolean information
     */
    public void updateRemoteStatus(final String vin, final RemoteServiceStatus status, final ResultCallback<Boolean, ServiceError> callback) {
        remoteStore.changeRemoteService(vin, status, new ActivationCallback2(BusinessLogic.this, vin, callback));
    }

    /**
     * Loads the locally stored vehicle for the vin.
     */
    void storeCustomerKey(final String vin) {
        localStore.loadVehicle(vin, new VehicleUpdateCallback(this, vin));
    }

    /**
     * Get the type definition of the vehicle. Only a vin of 7 or 17 characters is requested,
     * otherwise the callback receives null.
     *
     * @param callback result callback
     * @param vin      vin of the requested vehicle type
     */
    public void getVehicleType(String vin, final ResultCallback<VehicleType, ServiceError> callback) {
        // A null vin throws a NullPointerException here. Any length other than 7 or 17 reports
        // success with a null type and sends no remote request.
        if (vin.length() == 7 || vin.length() == 17) {
            remoteStore.getVehicleTypeForVin(vin, callback);
        } else {
            callback.onSuccess(null, DataStatus.VALID);
        }
    }

    /**
     * Delete the mapped vehicle.
     *
     * @param vin      vehicle, which should be deleted
     */
    public void deleteVehicle(String vin, ResultCallback<Void, ServiceError> callback) {
        remoteStore.deactivateRemoteServices(vin, callback);
    }

    /**
     * Load the vehicle MBR object for the vin and sim token.
     *
     * @param vin typed vin
     * @param simToken simToken
     * @param callback result callback
     */
    public void fetchVehicleMbr(String vin, String simToken, final ResultCallback<VehicleMBR, ServiceError> callback) {
        remoteStore.getVehicleMbr(vin, simToken, callback);
    }

    /**
     * Request tokens with the vin and sim token of the vehicle.
     *
     * @param vin the vin of the vehicle
     * @param simToken the simtoken of the vehicle
     * @param callback result callback
     */
    public void checkVehicleMapping(String vin, String simToken, final ResultCallback<Boolean, ServiceError> callback) {
        remoteStore.requestToken(vin, simToken, new TokenRequestCallback(BusinessLogic.this, callback));
    }

    /**
     * Removes the vehicle from the account.
     *
     * @param vin vin of the vehicle to remove
     * @param callback result if the vehicle was removed
     */
    public void removeVehicle(String vin, ResultCallback<Boolean, ServiceError> callback) {
        remoteStore.deleteVehicle(vin, callback);
    }

    /**
     * Get the codetable by id.
     *
     * @param id the id for the codetable.
     * @param callback Result {@link Codetable}
     */
    public void getCodetable( String id, ResultCallback<Codetable, ServiceError> callback){
        remoteStore.getCodetable(id, callback);
    }

    /**
     * Determine the locale and send the password request for the email.
     *
     * @param email email address which is stored in the system.
     * @param callback callback
     */
    public void requestTokenForLocale(String email, ResultCallback<Void, ServiceError> callback){
        // first is the language and second is the country, in the argument order that
        // setUserPassword expects.
        Pair<String, String> locale = determineLocale();
        remoteStore.setUserPassword(locale.first, locale.second, email, callback);
    }
    
    /**
     * Reset the persisted cache.
     */
    public void resetCache(ResultCallback<Boolean, ServiceError> callback){
        // Resetting starts by loading the stored auth data. The TokenSaveCallback then continues
        // from that data.
        localStore.loadAuthData(new TokenSaveCallback(BusinessLogic.this, callback));
    }
    
    /**
     * Load the available countries.
     *
     * @param callback callback to notify if had result or error
     */
    private void loadAvailableCountries(ResultCallback<List<String>, ServiceError> callback) {
        loadCountryList(new ProfileKeysCallback(BusinessLogic.this, callback));
    }

    /**
     * Load the language and afterwards the country list.
     *
     * @param callback callback for result
     */
    private void loadCountryList(ResultCallback<List<String>, ServiceError> callback) {
        getLanguage(new LanguageCallback(BusinessLogic.this, callback));
    }

    /**
     * Determine a language code and ISO country code depending on {@link EnvironmentConfig} and the
     * {@link Locale#getDefault()}.<p/>
     * The US environment always uses en/US. The China environment uses CN, HK or MO with zh or en,
     * falling back to CN and en. Otherwise the default locale is used if its language is supported for the
     * country, else en, else an empty language with the "default" country.
     *
     * @return a pair of language and country.
     */
    private Pair<String, String> determineLocale() {
        final String language;
        final String country;
        BuildEnvironment environment = EnvironmentConfig.getEnvironment(context);
        if (environment.isUs()) {
            language = "en";
            country = "US";
        } else {
            Locale defaultUserLocale = Locale.getDefault();
            country = defaultUserLocale.getCountry();
            language = defaultUserLocale.getLanguage();
            if (environment.isChina()) {
                // Example: a default locale of fr_DE in the China environment yields en and CN.
                String countryCode = country.equals("CN") || country.equals("HK") || country.equals("MO") ? country : "CN";
                String languageCode = language.equals("zh") || language.equals("en") ? language : "en";
                return new Pair<>(languageCode, countryCode);
            } else {
                // Example: for the locale de_AT, if AT lists only "en", the result is en and AT.
                // If AT lists neither de nor en, the result is an empty language with the country
                // "default".
                List<String> languageForCountry = EnvironmentConfig.getLocales(country);
                if (languageForCountry.contains(language)) {
                    return new Pair<>(language, country);
                }
                if (languageForCountry.contains("en")) {
                    return new Pair<>("en", country);
                }
                // no supported language for this country
                return new Pair<>("", "default");
            }
        }
        // Only the US branch reaches this line; the other branches return early.
        return new Pair<>(language, country);
    }

    /**
     * Load the stored {@link Customer} and update it with the given values.
     *
     * @param updatedCustomer customer with new values for salutation, firstname and lastname.
     * @param callback        result when updated.
     */
    public void updateCustomer(final CustomerUpdate updatedCustomer, final ResultCallback<Void, ServiceError> callback) {
        final ForwardCallback forward = new ForwardCallback(BusinessLogic.this, callback);
        // The callback is handed both raw and wrapped in the ForwardCallback, so
        // CustomerUpdateCallback can report through either one.
        getCustomer(new CustomerUpdateCallback(BusinessLogic.this, updatedCustomer, forward, callback));
    }

    /**
     * Build the customer name from the values of the update.
     */
    CustomerName toCustomerModel(final CustomerUpdate updatedCustomer) {
        CustomerName customerName = new CustomerName();
        // valueOf throws an IllegalArgumentException for an unknown salutation and a
        // NullPointerException for a missing one.
        customerName.setHonorific(Customer.Honorific.valueOf(updatedCustomer.customer.get("salutation")));
        customerName.setFirstName(updatedCustomer.customer.get("firstName"));
        customerName.setLastName(updatedCustomer.customer.get("lastName"));
        return customerName;
    }

    /**
     * Check equality between {@link Customer} and {@link CustomerUpdate}.
     */
    boolean isCustomerUnchanged(final Customer customer, final CustomerUpdate updatedCustomer) {
        // The stored customer must have a salutation with a non-null honorific, first name and
        // last name, or this comparison throws a NullPointerException. Missing values in the
        // update only make the result false.
        return customer.getSalutation().getHonorific().name().equals(updatedCustomer.customer.get("salutation"))
                && customer.getSalutation().getFirstName().equals(updatedCustomer.customer.get("firstName"))
                && customer.getSalutation().getLastName().equals(updatedCustomer.customer.get("lastName"));
    }
}
