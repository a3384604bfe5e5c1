/*
 * Static entry points that hand out the app's remote-communication objects. Each method passes the
 * Android context, and a listener or service where it takes one, straight to a static getInstance
 * of an implementation class. It returns the result under the method's declared type, so callers
 * see only that type. No state is kept here; whether repeated calls share one object is decided by
 * each getInstance.
 */
package de.torvatec.android.remote.communication;

import android.content.Context;

import de.torvatec.android.remote.communication.d.AccountCommunication;
import de.torvatec.android.remote.communication.d.AccountService;
import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileCommunication;
import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileHttpCommunication;
import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileListener;
import de.torvatec.android.remote.communication.chargingstation.ChargingStationCallback;
import de.torvatec.android.remote.communication.chargingstation.ChargingStationFilterCommunication;
import de.torvatec.android.remote.communication.chargingstation.ChargingStationFilterListener;
import de.torvatec.android.remote.communication.gcm.PushNotificationCommunication;
import de.torvatec.android.remote.communication.gcm.PushService;
import de.torvatec.android.remote.communication.listener.ListenerCommunication;
import de.torvatec.android.remote.communication.listener.ListenerRegistry;
import de.torvatec.android.remote.communication.listener.StatusListener;
import de.torvatec.android.remote.communication.localsearch.LocalSearchCommunication;
import de.torvatec.android.remote.communication.localsearch.LocalSearchListener;
import de.torvatec.android.remote.communication.localsearch.LocalSearchService;
import de.torvatec.android.remote.communication.passwordresethelp.PasswordResetHelpCommunication;
import de.torvatec.android.remote.communication.passwordresethelp.PasswordResetHelpListener;
import de.torvatec.android.remote.communication.passwordresethelp.PasswordResetHelpService;
import de.torvatec.android.remote.communication.poi.PoiCommunication;
import de.torvatec.android.remote.communication.poi.PoiListener;
import de.torvatec.android.remote.communication.poi.PoiService;
import de.torvatec.android.remote.communication.remoteservice.RemoteCommunication;
import de.torvatec.android.remote.communication.remoteservice.RemoteServiceCommunication;
import de.torvatec.android.remote.communication.rangespider.RangeSpiderCommunication;
import de.torvatec.android.remote.communication.rangespider.SessionListener;
import de.torvatec.android.remote.communication.rangespider.SessionService;
import de.torvatec.android.remote.communication.statistics.TripStatistics;
import de.torvatec.android.remote.communication.statistics.TripStatisticsCommunication;
import de.torvatec.android.remote.communication.timers.TimerService;
import de.torvatec.android.remote.communication.timers.TimersCommunication;
import de.torvatec.android.remote.communication.timers.TimersHttpCommunication;
import de.torvatec.android.remote.communication.vehicle.VehicleHttpCommunication;
import de.torvatec.android.remote.communication.vehicle.VehicleListener;
import de.torvatec.android.remote.communication.vehicle.VehicleCommunication;
import de.torvatec.android.remote.communication.vehicleimage.VehicleImageCommunication;
import de.torvatec.android.remote.communication.vehicleimage.VehicleImageHttpCommunication;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusCommunication;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusListener;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusPoller;
import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.cache.IDataManager;

/**
 * Holds no fields, and every method is static and only delegates.
 */
public class CommunicationFactory {

  /**
   * The get/create prefixes do not say whether a shared instance comes back; nothing in this class
   * builds objects itself.
   */
  public static RemoteCommunication getRemoteServiceCommunication(final Context pContext) {
    return RemoteServiceCommunication.getInstance(pContext);
  }

  /**
   * The TimerService is passed along with the context; how either is used is up to
   * TimersHttpCommunication.getInstance.
   */
  public static TimersCommunication createTimersCommunication(final Context pContext, final TimerService pService) {
    return TimersHttpCommunication.getInstance(pContext, pService);
  }

  public static PoiService createPoiCommunication(final Context pContext, final PoiListener pListener) {
    return PoiCommunication.getInstance(pContext, pListener);
  }

  public static ListenerRegistry createListenerCommunication(final Context pContext, final StatusListener pListener) {
    return ListenerCommunication.getInstance(pContext, pListener);
  }

  public static ChargingStationCallback createChargingStationCommunication(final Context pContext, final ChargingStationFilterListener pListener) {
    return ChargingStationFilterCommunication.getInstance(pContext, pListener);
  }

  /**
   * Returns the single process-wide ChargingProfileHttpCommunication. The first call builds it
   * with the given context and later contexts are ignored. A non-null listener is added unless it
   * is already registered, so repeated calls with one listener register it once.
   */
  public static ChargingProfileCommunication createChargingCommunication(final Context pContext, final ChargingProfileListener pListener) {
    return ChargingProfileHttpCommunication.getInstance(pContext, pListener);
  }

  /**
   * Makes the same call as getVehicleStatusCommunication, so both methods give callers the trip
   * statistics communication for the context.
   */
  public static TripStatistics getVehicleCommunication(final Context pContext) {
    return TripStatisticsCommunication.getInstance(pContext);
  }

  public static SessionService createRangeSpiderCommunication(final Context pContext, final SessionListener pListener) {
    return RangeSpiderCommunication.getInstance(pContext, pListener);
  }

  public static VehicleCommunication createVehicleCommunication(final Context pContext, final VehicleListener pListener) {
    return VehicleHttpCommunication.getInstance(pContext, pListener);
  }

  /**
   * Takes only a context; the listener-based VehicleStatusPoller comes from
   * createVehicleStatusCommunication instead.
   */
  public static TripStatistics getVehicleStatusCommunication(final Context pContext) {
    return TripStatisticsCommunication.getInstance(pContext);
  }

  public static VehicleStatusPoller createVehicleStatusCommunication(final Context pContext, final VehicleStatusListener pListener) {
    return VehicleStatusCommunication.getInstance(pContext, pListener);
  }

  public static PasswordResetHelpService createPasswordResetHelpCommunication(final Context pContext, final PasswordResetHelpListener pListener) {
    return PasswordResetHelpCommunication.getInstance(pContext, pListener);
  }

  /**
   * Push notification access needs only the context, with no listener.
   */
  public static PushService getGcmCommunication(final Context pContext) {
    return PushNotificationCommunication.getInstance(pContext);
  }

  public static LocalSearchService createLocalSearchCommunication(final Context pContext, final LocalSearchListener pListener) {
    return LocalSearchCommunication.getInstance(pContext, pListener);
  }

  public static VehicleImageCommunication getVehicleImageCommunication(final Context pContext) {
    return VehicleImageHttpCommunication.getInstance(pContext);
  }

  /**
   * The data manager comes from the model cache package rather than the communication classes, and
   * is handed out typed as IDataManager.
   */
  public static IDataManager getDataManager(final Context pContext) {
    return DataManager.getInstance(pContext);
  }

  /**
   * Marking a static method final has no effect on overriding, since static methods are hidden,
   * not overridden.
   */
  public static final AccountService getAccountCommunication(final Context pContext) {
    return AccountCommunication.getInstance(pContext);
  }
}
