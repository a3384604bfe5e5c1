/*
 * Runs this app's GCM push registration as a lazily created singleton. Construction registers the
 * device with GCM when enabled is set, and register and unregisterIfEnabled each wrap a
 * RegisterPushTask or UnregisterPushTask in a new named thread that posts push data for one VIN.
 * Each public entry first calls isGcmAvailable, which runs the GCMRegistrar device and manifest
 * checks, and returns early when they fail. getPushDeviceId builds the UUID those tasks send.
 */
package de.torvatec.android.remote.communication.gcm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.google.android.gcm.GCMRegistrar;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.model.dto.VehicleList;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class PushNotificationCommunication extends SslBaseHttpCommunication implements PushService {

  private static final String LOGGER_ID = "GCMIntentService";

  private static PushNotificationCommunication instance;

  /**
   * Static and mutable; it affects the constructor and unregisterIfEnabled for every caller.
   */
  public static boolean enabled = true;

  /**
   * Later calls return the existing instance and ignore their context argument, so the instance
   * keeps the first caller's context.
   */
  public static PushNotificationCommunication getInstance(Context context) {
    if (PushNotificationCommunication.instance == null) {
      PushNotificationCommunication.instance = new PushNotificationCommunication(context);
    }
    return PushNotificationCommunication.instance;
  }

  private PushNotificationCommunication(Context context) {
    super(context, false);
    // Read only once, here; setting enabled after the instance exists does not register, though
    // registerIfUnregistered can still be called directly.
    if (enabled) {
    	registerIfUnregistered();
		}
  }

  private boolean isGcmAvailable() {
    /*
     * GCMRegistrar throws an UnsupportedOperationException when Google Services
     * are not available on this device.
     */
    boolean gcmAvailable = false;
    // Only UnsupportedOperationException is caught; any other exception from these checks
    // propagates to the caller.
    try {
      GCMRegistrar.checkDevice(getContext());
      GCMRegistrar.checkManifest(getContext());
      gcmAvailable = true;
      L.info(PushNotificationCommunication.LOGGER_ID,
          "Google Services are available." + " Continuing with constructing PushNotificationCommunication.");
    } catch (UnsupportedOperationException e) {
      L.info(PushNotificationCommunication.LOGGER_ID,
          "Google Services are not available." + " PushNotificationCommunication is being disabled.");
    }
    return gcmAvailable;
  }

  /**
   * Registers the device when it has no registration ID yet, and does nothing otherwise.
   */
  public void registerIfUnregistered() {
    if (!isGcmAvailable()) {
      L.info(PushNotificationCommunication.LOGGER_ID, "GCM not available. Returning.");
      return;
    }

    String regId = GCMRegistrar.getRegistrationId(getContext().getApplicationContext());
    L.info("MCV Push", "RegistrationId on Start " + regId);
    // Null and the empty string both count as unregistered; any other stored ID skips the register
    // call.
    if ((regId == null) || regId.equals("")) {
      GCMRegistrar.register(getContext().getApplicationContext(), "YOUR_GCM_SENDER_ID");
    }
  }

  /**
   * With rawId true, the raw telephony value is returned as is and may be null.
   * Otherwise the result is always suffixed with "_" plus the selected VIN, or with "_" alone when
   * no vehicle is selected, e.g. "abc123_" + VIN.
   */
  public static String getPushDeviceId(Context context, boolean rawId) {
    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    String deviceId = telephonyManager.getDeviceId();
    if (!rawId) {
      // The ID is chosen in order: the telephony ID, then the secure Android ID when the telephony
      // value is null or the fixed all-zero string, then a random hex ID when the result is still
      // null or equals the fixed value checked next.
      if ((deviceId == null) || deviceId.equals("000000000000000")) {
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      }
      if ((deviceId == null) || deviceId.equalsIgnoreCase("9774d56d682e549c")) {
        // A new random value is made on each call that reaches here. If generation fails it is
        // null, and the concatenation below then yields "null_" plus the VIN.
        deviceId = generateRandomId();
      }
      VehicleList.Vehicle vehicle = CommunicationFactory.getDataManager(context.getApplicationContext())
          .getSelectedVehicle();
      deviceId = deviceId + "_" + (vehicle != null ? vehicle.getVin() : "");
    }
    return deviceId;
  }

  @SuppressLint("TrulyRandom")
  private static String generateRandomId() {
    String deviceId = null;
    try {
      SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
      sr.setSeed(("" + System.nanoTime() + new SecureRandom().nextLong()).getBytes());
      // Hex without leading zeros: 255 gives "ff", -1 gives "ffffffffffffffff".
      deviceId = Long.toHexString(sr.nextLong());
    } catch (NoSuchAlgorithmException e) {
      L.e(PushNotificationCommunication.LOGGER_ID, e.getMessage());
    }
    return deviceId;
  }

  @Override
  protected void onConnectivityChanged(boolean networkAvailable) {
  }

	@Override
	public void onCommunicationError(String exceptionType, Exception exception) {
	}

  @Override
  protected void notifyError(CommunicationError error) {
  }

  /**
   * The argument is not used; the VIN comes from the data manager's selected VIN.
   */
  public void registerSelectedVehicle(String selectedVin) {
    register(getDataManager().getSelectedVin());
  }

@Override
public void register(String selectedVin) {
	if (!isGcmAvailable()) {
	      L.info(PushNotificationCommunication.LOGGER_ID, "GCM not available. Returning.");
	      return;
	}

	// The task runs on its own named thread, handed to setUpThread unstarted; the server request
	// itself happens in RegisterPushTask.run.
	Thread thread = new Thread(new RegisterPushTask(this, selectedVin), "Get Push Token Thread");
    setUpThread(thread);
	
}

@Deprecated
@Override
public void unregisterPush(String selectedVin, boolean keepId) {
	unregisterIfEnabled(selectedVin, keepId);
}

@Override
public void unregisterIfEnabled(String selectedVin, boolean keepId) {
	// Unlike register, this also honours the static enabled flag.
	if (!isGcmAvailable() || !enabled) {
	      L.info(PushNotificationCommunication.LOGGER_ID, "GCM not available or disabled");
	      return;
	}

	// The unregister task sends push type OFF.
	Thread thread = new Thread(new UnregisterPushTask(this, selectedVin, keepId),
          "Get Push Token Thread");
    setUpThread(thread);
	
}

@Override
public void unregisterFromGcm() {
	if (!isGcmAvailable()) {
	      L.info(PushNotificationCommunication.LOGGER_ID, "GCM not available. Returning.");
	      return;
	    }

	    L.info("MCV Push", "unregister");
	    GCMRegistrar.unregister(getContext());
}
}
