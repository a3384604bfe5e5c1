package de.torvatec.android.remote.communication.gcm;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gcm.GCMRegistrar;
import com.google.gson.Gson;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.model.dto.PushInformationContainer;
import de.torvatec.android.remote.model.dto.PushInformationContainer.PushInformation;
import de.torvatec.android.remote.model.dto.VehicleList;

/**
 * Unregisters a registered communication data set for {@link VehicleList.Vehicle}s.
 * 
 */
class UnregisterPushTask implements Runnable {
  final PushNotificationCommunication owner;
  final String vin;
  /**
   * When true, the raw device ID is sent and the stored UUID is left untouched.
   */
  final boolean keepId;

  /**
   * Creates a new task for which one can hand over the user's GCM information.
   * 
   * @param owner
   *          {@link PushNotificationCommunication} for which this task is being created.
   * @param vin
   *          VIN of the selected {@link VehicleList.Vehicle}.
   */
  UnregisterPushTask(PushNotificationCommunication owner, String vin, boolean keepId) {
    this.owner = owner;
    this.vin = vin;
    this.keepId = keepId;
  }

  @Override
  public void run() {
    // Null and placeholder VINs are skipped, because the request path needs a real vehicle.
    if ((this.vin == null) || this.vin.equals(VehicleList.PLACEHOLDER_VEHICLE.getVin())) {
      return;
    }

    String regId = GCMRegistrar.getRegistrationId(owner.getContext().getApplicationContext());

    L.info("MCV Push", "unRegistration from Acme Server..." + regId);

    Bundle bundle = new Bundle();
    PushInformationContainer pushInfoContainer = new PushInformationContainer();
    PushInformation pushInfo = new PushInformation();
    pushInfo.setDeviceType("ANDROID");
    pushInfo.setPushToken(regId);
    // OFF asks the server to stop pushes for this VIN on the same updatePush endpoint used for
    // registering.
    pushInfo.setPushType("OFF");
    pushInfo
        .setUuid(PushNotificationCommunication.getPushDeviceId(owner.getContext().getApplicationContext(), keepId));
    pushInfoContainer.setPushInfo(pushInfo);
    bundle.putString("data", new Gson().toJson(pushInfoContainer));

    HttpResponse response = owner.sendRequest(HttpVerb.POST,
          owner.getServerConfig().getVehicleUrl() + "vehicles/" + this.vin + "/updatePush", bundle);

    if (response != null) {
      // we only want to delete the UUID if the server actually
      // did what we wanted
      if (response.getStatusCode() == 200 && !keepId) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(owner.getContext());
        /*
         * Unsubscribe from push notifications was successful. Now remove UUID from shared preferences.
         */
        if (preferences.getString("GCM_uuID", "").equals(pushInfo.getUuid())) {
          preferences.edit().putString("GCM_uuID", "").commit();
        }
      }
      L.info("MCV Push", "unRegistration from Acme Server: " + response.getStatusCode() + " : " + response.getBody() + " for vin: "
          + this.vin);
    } else {
      L.info("MCV Push", "unRegistration from Acme Server: response = null");
    }
  }
}
