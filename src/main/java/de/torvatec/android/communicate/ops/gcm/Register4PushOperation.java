/*
 * Registers or deregisters this device for push messages about one vehicle by sending its GCM
 * token, a device identifier and a push type to the REST service. onExecute and the static
 * doRegisterPush share one path, and the unregister operation reuses it with type OFF. The device
 * identifier comes from getUuid, which falls back from the telephony device id to ANDROID_ID and
 * then to a random hex id from generateAndroidId.
 */
package de.torvatec.android.communicate.ops.gcm;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.google.android.gcm.GCMRegistrar;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.BuildEnvironmentUtils;
import de.torvatec.android.communicate.rest.CDComm;
import de.torvatec.android.communicate.rest.PushInformation;
import de.torvatec.android.communicate.rest.PushInformationContainer;
import de.torvatec.android.communicate.rest.RegisterPushRequest;
import de.torvatec.android.communicate.rest.RequestHelper;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class Register4PushOperation extends AbstractRegister4PushOperation {

  /**
   * Each value is sent as its name, so ALWAYS becomes the string "ALWAYS" in the request.
   */
  public enum PushType {
    ALWAYS, OFF, SILENT
  }

  private static final String EMULATOR_ANDROID_ID = "000000000000000";

  @Override
  protected OperationResult onExecute(OperationContext context, Register4PushInput input) {
    return doRegisterPush(context, input.vin, PushType.ALWAYS);
  }

  /**
   * Returns an ok result with an empty bundle once the request and the response check complete.
   * Any exception from the lookups, the request preparation, the call or the check is logged and
   * returned as an error result instead.
   */
  public static OperationResult doRegisterPush(OperationContext context, String vin, PushType push) {
    Bundle data = new Bundle();

    try {
      String registrationId = GCMRegistrar.getRegistrationId(context.getApplicationContext());
      String uuid = getUuid(context.getApplicationContext());

      CDComm restCclient = BuildEnvironmentUtils.getBuildEnvironment(context.getApplicationContext()).getRestClient();

      PushInformationContainer pushContainer = new PushInformationContainer();
      PushInformation pushInformation = new PushInformation();
      pushInformation.setDeviceType("ANDROID");
      pushInformation.setPushToken(registrationId);
      pushInformation.setPushType(push.name());
      pushInformation.setUuid(uuid);
      pushInformation.setAppId("YOUR_GCM_SENDER_ID");
      pushContainer.setPushInformation(pushInformation);

      RegisterPushRequest registerPushRequest = new RegisterPushRequest(vin, pushContainer);
      // Runs after the body is complete and before registerPush, so the request that is sent is
      // the prepared one.
      RequestHelper.prepareRequest(context.getApplicationContext(), registerPushRequest);

      // The debug line below is written only when the call and the response check both return
      // normally.
      restCclient.registerPush(registerPushRequest).checkResponseCodeOk();
      L.d("Register4PushOperation:" + push.name() + " uuid:" + uuid + " " + registrationId);
    } catch (Exception e) {
      L.error(e.getMessage());
      return OperationResult.error(e);
    }

    return OperationResult.ok(data);
  }

  /**
   * Picks the identifier in up to three steps, and each later step runs only when the earlier
   * result is null or a rejected fixed value. Example: the permission is granted but the device id
   * equals the emulator value, so ANDROID_ID is read; if that is null or equals the constant
   * below, a random id is generated. The result can still be null if generation fails.
   */
  private static String getUuid(Context context) {
    String uuid = null;

    // Without READ_PHONE_STATE the telephony lookup is skipped and ANDROID_ID is used directly.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        == PackageManager.PERMISSION_GRANTED) {

      TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

      // Use the IMEI or MEID (Mobile Equipment Identifier) number to create an UUID
      uuid = tManager.getDeviceId();

      // Fall back to ANDROID_ID when there is no device id or the emulator id is returned
      if ((uuid == null) || uuid.equals(EMULATOR_ANDROID_ID)) {
        uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
      }
    } else {
      L.warn("permission.READ_PHONE_STATE removed");
      uuid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // Otherwise generate a random id
    if ((uuid == null) || uuid.equalsIgnoreCase("9774d56d682e549c")) {

      uuid = generateAndroidId();

    }
    return uuid;
  }



  /**
   * Seeds a SHA1PRNG generator with the nanoTime digits followed by a long from a default
   * SecureRandom. It returns one long as unsigned hex: 255 gives "ff" and -1 gives
   * "ffffffffffffffff", so the length is 1 to 16 characters. Returns null if SHA1PRNG is
   * unavailable.
   */
  @SuppressLint("TrulyRandom")
  private static String generateAndroidId() {
    String uuid = null;
    try {
      SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
      String sessionId = "" + System.nanoTime();
      SecureRandom idGenerator = new SecureRandom();
      sessionId = sessionId + idGenerator.nextLong();
      random.setSeed(sessionId.getBytes());
      uuid = Long.toHexString(random.nextLong());
    } catch (NoSuchAlgorithmException e) {
      L.error(e.getMessage());
    }
    return uuid;

  }

}
