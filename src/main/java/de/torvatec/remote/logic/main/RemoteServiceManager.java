/*
 * Process-wide facade over the account, login and vehicle service clients. Each request method
 * builds an RxJava chain that runs on a background scheduler and switches to the Android main
 * thread. The chain ends in a small helper class that receives this manager, reads its
 * package-private fields and reports to a ResultCallback. The three anonymous clients exist from
 * construction, but remoteServiceApi and vehicleDataService are assigned only in initUserServices,
 * so that call must come before any method using them. DataCacheManager is the shared cache the
 * helpers read and write.
 */
package de.torvatec.remote.logic.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.torvatec.experimental.AuthInterceptor;
import com.torvatec.experimental.model.pojos.api.ChangeRemoteServiceActivationResponse;
import com.torvatec.experimental.model.pojos.api.Codetable;
import com.torvatec.experimental.model.pojos.api.CustomerUpdate;
import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;
import com.torvatec.experimental.model.pojos.api.RemoteServiceStatus;
import com.torvatec.experimental.model.pojos.api.RequestTokenResponse;
import com.torvatec.experimental.model.pojos.api.TokenHolder;
import com.torvatec.experimental.model.pojos.gcdm.Customer;
import com.torvatec.experimental.model.pojos.gcdm.CustomerName;
import com.torvatec.experimental.model.pojos.webapi.AccessToken;
import com.torvatec.experimental.model.pojos.webapi.MarketChangeRequest;
import com.torvatec.experimental.model.pojos.webapi.VehicleRelationships;
import com.torvatec.experimental.model.pojos.webapi.VehicleType;
import com.torvatec.experimental.account.AuthService;
import com.torvatec.experimental.account.PolicyService;
import com.torvatec.experimental.account.ProtectedAccountService;
import com.torvatec.experimental.account.PublicAccountService;
import com.torvatec.experimental.vehicle.remote.VehicleRemoteService;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.config.BuildEnvironment;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.models.VehicleMBR;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemoteServiceManager {


   /**
    * Created in initServices; authenticate uses it before any access token exists.
    */
   AuthService authService;
   /**
    * Null until initUserServices runs. The activation, vehicle, mapping and precondition methods
    * use it, as do several helpers.
    */
   VehicleRemoteService remoteServiceApi;
   ProtectedAccountService vehicleDataService;
   private PublicAccountService customerService;
   private PolicyService accountService;
   /**
    * Built on the first getInstance call and kept; a Context passed to later calls is ignored.
    */
   private static RemoteServiceManager instance;

   /**
    * Holds the environment's base URL, which each service client receives as its second
    * constructor argument.
    */
   private final String userId;
   Context context;

   /**
    * Shared by the helper subscribers so every log line of these flows uses one tag.
    */
   final String logTag = "BusinessLogicRemoteComm";

   final DataCacheManager sessionStore;
   final BuildEnvironment connectionSettings;
   /**
    * "webapi" for US environments and "gcdm" otherwise; login receives it as its first argument.
    */
   final String apiVariant;
   /**
    * HTTP Basic value built once from the configured client id and secret and sent with every
    * login.
    */
   final String authHeader;


   public static RemoteServiceManager getInstance(Context context) {
      if (instance == null) {
         instance = new RemoteServiceManager(context);
      }
      return instance;
   }

   private RemoteServiceManager(Context context) {
      super();
      this.context = context;
      // Must be set before initServices runs, because every client built there receives it.
      userId = EnvironmentConfig.getEnvironment(this.context).getBaseUrl();
      sessionStore = DataCacheManager.getInstance(this.context);
      connectionSettings = EnvironmentConfig.getEnvironment(this.context);
      apiVariant = connectionSettings.isUs() ? "webapi" : "gcdm";
      // The id and secret are joined with a colon and Base64-encoded with NO_WRAP so no line break
      // ends up in the header. For an id "a" and secret "b" the value is "Basic YTpi".
      final String userPass = connectionSettings.getClientId() + ':' + connectionSettings.getClientSecret();
      authHeader = "Basic " + Base64.encodeToString(userPass.getBytes(), Base64.NO_WRAP);
      initServices(context);
   }

   private void initServices(Context context) {
      // These three clients are built without the AuthInterceptor that initUserServices adds.
      authService = new AuthService(context, userId, null);
      customerService = new PublicAccountService(context, userId);
      accountService = new PolicyService(context, userId, null);
   }

   /**
    * Binds the given access token to both user clients through one shared AuthInterceptor. Calling
    * again replaces both fields with clients for the new token.
    */
   protected void initUserServices(Context context, AccessToken accessToken) {
      final AuthInterceptor authInterceptor = new AuthInterceptor(accessToken);
      vehicleDataService = new ProtectedAccountService(context, userId, Collections.singletonList(authInterceptor));
      remoteServiceApi = new VehicleRemoteService(context, userId, Collections.singletonList(authInterceptor));
   }

   void getVehiclePreconditions(String vehicleId, final ResultCallback<MarketChangeRequest, ServiceError> callback) {
      remoteServiceApi.getPreconditions(vehicleId).subscribeOn(Schedulers.newThread())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new PreconditionsSubscriber(this, callback));
   }

   /**
    * The authHeader and userId parameters shadow the fields of the same name. After createAccount
    * succeeds, CustomerCacheAction caches its result before CustomerAuthenticator continues the
    * chain with the customer. StatusSubscriber reports the final Boolean.
    */
   void updateCustomer(String authHeader, String userId, final Customer customer, final ResultCallback<Boolean, ServiceError> callback) {
      customerService.createAccount(authHeader, userId, customer).subscribeOn(Schedulers.newThread())
       .doOnNext(new CustomerCacheAction(this))
       .flatMap(new CustomerAuthenticator(this, customer))
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new StatusSubscriber(this, callback));
   }

   void authenticate(String customerId, String customerPassword, String username, String password, final ResultCallback<Boolean, ServiceError> callback) {
      // Logs in with grant type "password" and the scopes shown, using customerId and
      // customerPassword. TokenCacheAction stores the token under customerId before LoginCheckFunc
      // continues with username and password.
      authService.login(apiVariant, authHeader, "password", "authenticate_user vehicle_data remote_services", customerId, customerPassword).subscribeOn(Schedulers.newThread())
       .doOnNext(new TokenCacheAction(this, customerId))
       .flatMap(new LoginCheckFunc(this, username, password))
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new ActivationCheckObserver(this, callback));
   }

   void refreshCache(final ResultCallback<Void, ServiceError> callback) {
      // Loads the cached auth data first; TokenRefreshCallback decides what happens with it.
      sessionStore.loadAuthData(new TokenRefreshCallback(this, callback));
   }

   void changeRemoteServiceActivation(String username, final RemoteServiceStatus remoteServiceStatus, final ResultCallback<ChangeRemoteServiceActivationResponse, ServiceError> callback) {
      // Each call gets a fresh RetryWithDelay, so its lastError belongs to this request alone. A
      // 403 RestError is retried up to nine times, five seconds apart.
      remoteServiceApi.changeRemoteServiceActivation(username, remoteServiceStatus).subscribeOn(Schedulers.io())
       .observeOn(AndroidSchedulers.mainThread())
       .retryWhen(new RetryWithDelay(this))
       .subscribe(new RemoteServiceActivationObserver(this, callback, remoteServiceStatus));
   }

   void changeRemoteService(final String userId, final RemoteServiceStatus remoteServiceStatus, final ResultCallback<ChangeRemoteServiceActivationResponse, ServiceError> callback) {
      // Any operation other than ACTIVATE counts as deactivating, and ActivationCallback then
      // waits for the flag to be off.
      final boolean isActivating = remoteServiceStatus.getOperation().equals(RemoteServiceStatus.RemoteServiceOperation.ACTIVATE);
      // The callback is wrapped so success is reported only after polling confirms the new state;
      // userId doubles as the vehicle id for that poll.
      changeRemoteServiceActivation(userId, remoteServiceStatus, new ActivationCallback(this, userId, isActivating, callback));
   }

   void checkActivation(String accountId, String admin, final ResultCallback<Boolean, ServiceError> callback) {
      // US environments answer true at once, on the caller's thread, without any request.
      if (connectionSettings.isUs()) {
         callback.onSuccess(true, DataStatus.VALID);
      }
      else {
         vehicleDataService.isActivated(accountId, admin).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new UserActivatedSubscriber(this, callback));
      }
   }

   void getMissingCustomerAttributes(final String customerId, final String admin, final ResultCallback<CustomerWithMissingAttributes, ServiceError> callback) {
      // Both requests are subscribed on the io scheduler. The zipper saves the salutation as a
      // side effect and returns only the attributes.
      vehicleDataService.validateCustomer(customerId, admin)
       .zipWith(vehicleDataService.getUserSalutation(customerId, admin), new MissingAttributesZipper(this))
       .subscribeOn(Schedulers.io())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new MissingAttributesSubscriber(this, callback));
   }

   void updateUserSetting(String customerId, String admin, String password, final ResultCallback<Void, ServiceError> callback) {
      // Issues resendActivationMail with these arguments; VoidSubscriber reports success with null
      // once the call completes.
      customerService.resendActivationMail(customerId, admin, password).subscribeOn(Schedulers.io())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new VoidSubscriber(this, callback));
   }

   void setUserPassword(String customerId, String admin, String originalPass, final ResultCallback<Void, ServiceError> callback) {
      // Issues requestPasswordReset with these arguments; PasswordResetObserver reports the
      // result.
      customerService.requestPasswordReset(customerId, admin, originalPass).subscribeOn(Schedulers.io())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new PasswordResetObserver(this, callback));
   }

   void getVehicleList(final ResultCallback<AccountData, ServiceError> callback) {
      // buildVehicleList does the fetching. VehicleListSubscriber caches the result and maps one
      // known error to an empty list.
      buildVehicleList().subscribeOn(Schedulers.newThread())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new VehicleListSubscriber(this, callback));
   }

   void getVehicleTypeForVin(final String vehicleId, final ResultCallback<VehicleType, ServiceError> callback) {
      // A mapping-status error is recovered by ConformationStatusRecovery, and the status is
      // mapped through VehicleInListCheck with vehicleId. PreconditionCombiner joins it with the
      // preconditions into the Boolean that VehiclePreconditionSubscriber receives. Only a true
      // value leads on to the vehicle-type request.
      remoteServiceApi.getMappingStatus()
       .onErrorResumeNext(new ConformationStatusRecovery(this))
       .map(new VehicleInListCheck(this, vehicleId))
       .zipWith(remoteServiceApi.getPreconditions(vehicleId), new PreconditionCombiner(this, vehicleId))
       .subscribeOn(Schedulers.newThread())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new VehiclePreconditionSubscriber(this, callback, vehicleId));
   }

   /**
    * True only for the three brand constants in the array; VehicleTypeSubscriber calls it with the
    * first vehicle type returned.
    */
   boolean isBmwBrand(VehicleType vehicleType) {
      VehicleList.Vehicle.Brand[] bmwBrands = {VehicleList.Vehicle.Brand.BMW, VehicleList.Vehicle.Brand.BMWi, VehicleList.Vehicle.Brand.BMW_I};
      List<VehicleList.Vehicle.Brand> acceptedBrands = Arrays.asList(bmwBrands);
      return acceptedBrands.contains(vehicleType.brand);
   }

   void deactivateRemoteServices(String userId, final ResultCallback<Void, ServiceError> callback) {
      // Issues resendMappingToken for userId; TokenRequestSubscriber reports the result.
      remoteServiceApi.resendMappingToken(userId)
       .subscribeOn(Schedulers.newThread())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new TokenRequestSubscriber(this, callback));
   }

   void getVehicleMbr(final String userId, String token, final ResultCallback<VehicleMBR, ServiceError> callback) {
      // The raw token string is wrapped in a TokenHolder as the request body. TokenResponseMapper
      // turns the post response into the next observable for userId.
      final TokenHolder tokenHolder = new TokenHolder();
      tokenHolder.token = token;
      remoteServiceApi.postMappingToken(userId, tokenHolder)
       .flatMap(new TokenResponseMapper(this, userId))
       .subscribeOn(Schedulers.newThread())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new TokenPostSubscriber(this, userId, callback));
   }

   void saveVehicleMbr(final VehicleMBR vehicleMBR) {
      // Reads the cached vehicle list first; VehicleMbrListUpdater then applies vehicleMBR to it.
      sessionStore.loadVehicleList(new VehicleMbrListUpdater(this, vehicleMBR));
   }

   void requestToken(final String userId, final String telematicsId, final ResultCallback<RequestTokenResponse, ServiceError> callback) {
      // Loads the cached preconditions first; PreconditionCallback then makes the token request
      // with telematicsId and userId.
      sessionStore.loadPreconditions(new PreconditionCallback(this, telematicsId, userId, callback));
   }

   final Observable<AccountData> buildVehicleList() {

      Observable<VehicleRelationships> relationshipsObservable;
      // US and China environments skip the mapping-status request and use an empty
      // VehicleRelationships. Elsewhere, errors from that request go to
      // ConformationNotFoundRecovery.
      if (connectionSettings.isUs() || connectionSettings.isChina()) {
         relationshipsObservable = Observable.just(new VehicleRelationships());
      }
      else {
         relationshipsObservable = remoteServiceApi.getMappingStatus()
          .onErrorResumeNext(new ConformationNotFoundRecovery(this));
      }

      // Zip emits once both sources have emitted. The vehicle list passes through
      // VehicleListCacheAction before VehicleListMerger combines it with the relationships into
      // AccountData.
      return Observable.zip(remoteServiceApi.getVehicles().map(new VehicleListCacheAction(this)), relationshipsObservable, new VehicleListMerger(this));
   }

   void deleteVehicle(final String userId, final ResultCallback<Boolean, ServiceError> callback) {
      // DeleteVehicleFlow continues the chain after the mapping is deleted; DeleteVehicleObserver
      // reports the Boolean.
      remoteServiceApi.deleteVehicleMapping(userId)
       .flatMap(new DeleteVehicleFlow(this, userId))
       .subscribeOn(Schedulers.newThread())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new DeleteVehicleObserver(this, userId, callback));
   }

   void updateCustomerSalutation(final CustomerName customerName, final CustomerUpdate customerUpdate, final ResultCallback<Void, ServiceError> callback) {
      // Language and country are read from the update's customer map; a missing key yields null,
      // which is passed on as is.
      final String language = customerUpdate.customer.get("language");
      final String country = customerUpdate.customer.get("country");
      vehicleDataService.updateUserSalutation(language, country, customerName)
       .flatMap(new GcdmUpdateFunc(this, customerUpdate))
       .subscribeOn(Schedulers.newThread())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new TelematicsUpdateObserver(this, callback));
   }

   void updateCustomerData(final CustomerUpdate customerUpdate, final ResultCallback<Void, ServiceError> callback) {
      vehicleDataService.updateProfile(customerUpdate).subscribeOn(Schedulers.newThread())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new TelematicsAccountObserver(this, callback));
   }

   @Deprecated
   void saveUserHash(String userId) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      // Stores only String.hashCode of userId, so "ab" is saved as 97 * 31 + 98 = 3105. commit
      // writes synchronously on the calling thread.
      prefs.edit().putInt("USER_HASH", userId.hashCode()).commit();
   }

   void getCodetable(String locale, final ResultCallback<Codetable, ServiceError> callback) {
      customerService.getCodetable(locale).subscribeOn(Schedulers.newThread())
       .observeOn(AndroidSchedulers.mainThread())
       .subscribe(new CodetableObserver(this, callback));
   }

   /**
    * Shared error path for most subscribers. It logs the phase, lets
    * BusinessLogicRemoteCallErrorHandler turn the throwable into a message using the Context, and
    * sends that as a ServiceError. The wildcard lets callbacks of any result type use it.
    */
   void handleError(Throwable e, ResultCallback<?, ? super ServiceError> callback, String phase) {
      L.e(logTag, "onError: %s", phase);
      String errorMessage = BusinessLogicRemoteCallErrorHandler.handleError(context, e);
      callback.onError(new ServiceError(errorMessage));
   }
}
