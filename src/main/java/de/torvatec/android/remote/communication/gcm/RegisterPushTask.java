package de.torvatec.android.remote.communication.gcm;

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
 * Registers a new communication data set for {@link VehicleList.Vehicle}s.
 * 
 */
class RegisterPushTask implements Runnable {
  final PushNotificationCommunication owner;
  final String vin;

  /**
   * Creates a new task for which one can hand over the user's GCM information.
   * 
   * @param owner
   *          {@link PushNotificationCommunication} for which this task is being created.
   * @param vin
   *          VIN of the selected {@link VehicleList.Vehicle}.
   */
  RegisterPushTask(PushNotificationCommunication owner, String vin) {
    this.owner = owner;
    this.vin = vin;
  }

  @Override
  public void run() {
    // May be empty if the library has not finished registering yet; it is sent unchanged.
    String regId = GCMRegistrar.getRegistrationId(owner.getContext().getApplicationContext());
    /*
     * Send the GCM registration ID for this VIN to the remote service.
     */
    if ((this.vin != null) && !this.vin.equals(VehicleList.PLACEHOLDER_VEHICLE.getVin())) {

      Bundle bundle = new Bundle();
      PushInformationContainer pushInfoContainer = new PushInformationContainer();
      PushInformation pushInfo = new PushInformation();
      pushInfo.setDeviceType("ANDROID");
      pushInfo.setPushToken(regId);
      pushInfo.setPushType("ALWAYS");
      // keep flag false, so a fresh VIN-suffixed UUID is generated and sent.
      pushInfo.setUuid(PushNotificationCommunication.getPushDeviceId(owner.getContext().getApplicationContext(), false));
      pushInfoContainer.setPushInfo(pushInfo);
      bundle.putString("data", new Gson().toJson(pushInfoContainer));

      L.info("MCV Push pre", "Registering on server: for ID: " + regId + " vin:" + this.vin);

      HttpResponse response = owner.sendRequest(HttpVerb.POST,
          owner.getServerConfig().getVehicleUrl() + "vehicles/" + this.vin + "/updatePush", bundle);
      // No response means no stored UUID and no registered-on-server flag.
      if (response == null) {
        return;
      }

      // The UUID is saved only on HTTP 200, so the unregister task can later match it.
      if (response.getStatusCode() == 200) {
        /*
         * Set UUID in app's SharedPreferences
         */
        PreferenceManager.getDefaultSharedPreferences(owner.getContext()).edit()
            .putString("GCM_uuID", pushInfo.getUuid()).commit();
      }
      // Any response with a body marks the device registered, even one with a non-200 status.
      if (response.getBody() != null) {
        L.info("MCV Push post", "Registered on Server:" + response.getStatusCode() + " : " + response.getBody() + " for ID:" + regId
            + " vin:" + this.vin);
        GCMRegistrar.setRegisteredOnServer(owner.getContext(), true);
      }
    }
  }
}
