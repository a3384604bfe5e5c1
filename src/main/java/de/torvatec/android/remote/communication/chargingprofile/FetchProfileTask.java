/*
 * Background job that delivers the selected vehicle's charging profile twice: first the locally
 * stored copy, then the server's copy when a fetch is forced or due. The server result replaces
 * the local profile only when it parses. It is written back to the data manager only if the same
 * VIN is still selected. A profile type the server leaves UNKNOWN is derived from the vehicle's
 * charging control setting. The owner's loadingProfile flag brackets the work so that a
 * connectivity loss in between is reported as offline.
 */
package de.torvatec.android.remote.communication.chargingprofile;

import com.google.gson.JsonParseException;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.common.HttpResponse;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication.HttpVerb;
import de.torvatec.android.remote.communication.state.StateManager;
import de.torvatec.android.remote.model.dto.ChargingProfileData;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfileType;
import de.torvatec.android.remote.model.dto.ServiceStatusData.ServiceType;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.android.communicate.VehicleEnums.Activation;

class FetchProfileTask implements Runnable {

  final ChargingProfileHttpCommunication owner;
  final StateManager stateManager;
  final boolean forceUpdate;

  FetchProfileTask(final ChargingProfileHttpCommunication pOwner, final StateManager pStateManager, final boolean pForceUpdate) {
    owner = pOwner;
    stateManager = pStateManager;
    forceUpdate = pForceUpdate;
  }

  @Override
  public void run() {

    Vehicle selectedVehicle = owner.getSelectedVehicle();
    // getSelectedVehicle is dereferenced without a null check, so it must return a vehicle; the
    // placeholder vehicle is skipped below.
    String vin = selectedVehicle.getVin();

    // The placeholder vehicle gets no posts, no request and no cleanup.
    if (!VehicleList.PLACEHOLDER_VEHICLE.equals(selectedVehicle)) {

      // mark request as running.
      owner.loadingProfile = true;

      // post last value
      ChargingProfile profile = selectedVehicle.getChargingProfile().clone();
      // Listeners receive the stored value at once, flagged as from cache, before any network
      // wait.
      owner.postProfile(profile, true);
      L.b("ChargingProfileHttpCommunication", "Posted profile from local data: %s", profile.toString());

      // fetch from network when an update is due or forced.
      if (((!stateManager.isRequestInProgress() || stateManager.getServiceType() != ServiceType.CHARGING_CONTROL) && owner.shouldUpdate()) || forceUpdate) {

        // The request is sent when forced, or when shouldUpdate reports an update due and no
        // charging-control request is in progress in the StateManager. For example, when the task
        // is not forced and a CHARGING_CONTROL request is running, only the cached post above
        // happens.
        HttpResponse result = owner.sendRequest(HttpVerb.GET, owner.getServerConfig().getBaseUrl() + "vehicles/" + vin + "/chargingprofile", null);

        ChargingProfileData receivedProfileData;
        if (result != null && result.getContent() != null) {
          try {
            receivedProfileData = owner.gson.fromJson(result.getContent(), ChargingProfileData.class);
          } catch (JsonParseException e) {
            // A malformed body leaves profile as the cached clone rather than ending the task.
            receivedProfileData = null;
          }

          if (receivedProfileData != null && receivedProfileData.getChargingProfile() != null) {
            profile = receivedProfileData.getChargingProfile();
          } else {
            L.e("ChargingProfileHttpCommunication", "Error parsing charging profile from network");
          }
        } else {
          L.e("ChargingProfileHttpCommunication", "Error retrieving charging profile from network -> resetNetworkAccessTimestamp");
          // On no response or an empty body, the update time is reset through resetUpdateTime and
          // profile stays the cached clone.
          owner.resetUpdateTime();
        }

        // store value from server in DataManager
        if (owner.getDataManager().getSelectedVehicle() != null && vin != null && vin.equals(owner.getDataManager().getSelectedVin())) {

          // Also reached after a failed fetch; in that case the cached clone is what gets stored
          // and then posted as not from cache.
          L.b("ChargingProfileHttpCommunication", "Received charging profile from network: %s", profile.toString());

          /*
           * Some Webservices do not response with a valid ChargingProfile Type. If profile.getChargingProfileType()==UNKNOWN: Try to map ChargingProfileType to vehicles
           * chargingControl
           */
          if (ChargingProfileType.UNKNOWN.equals(profile.getChargingProfileType())) {
            L.d("ChargingProfileHttpCommunication", "Webservice responds with ChargingProfile of type %s.", profile.getChargingProfileType().name());
            ChargingProfileType chargingProfileType = ChargingProfileType.UNKNOWN;
            // A null or NOT_SUPPORTED charging control leaves the type UNKNOWN.
            if (selectedVehicle.getChargingControl() != null && !selectedVehicle.getChargingControl().equals(Activation.NOT_SUPPORTED)) {
              L.d("ChargingProfileHttpCommunication", "Trying to map ChargingProfile to vehicles chargingControl type %s",
                  selectedVehicle.getChargingControl().name());
              // For example, WEEKLY_PLANNER becomes WEEKLY_PLANNER_TIMER, and any value without a
              // case here keeps UNKNOWN.
              switch (selectedVehicle.getChargingControl()) {
                case SINGLE_TIMER:
                  chargingProfileType = ChargingProfileType.SINGLE_TIMER;
                  break;
                case WEEKLY_PLANNER:
                  chargingProfileType = ChargingProfileType.WEEKLY_PLANNER_TIMER;
                  break;
                case TWO_TIMES_TIMER:
                  chargingProfileType = ChargingProfileType.TWO_TIMES_TIMER;
                  break;
                default:
                  break;
              }
            } else {
              L
                  .e("ChargingProfileHttpCommunication",
                      "Cannot map vehicles chargingControl, because the value is NULL. Setting  ChargingControlType to UNKNOWN.");
            }
            profile.setChargingProfileType(chargingProfileType);
          }

          // the vehicle as stored now: the one read before the request may have been replaced meanwhile
          selectedVehicle = owner.getDataManager().getSelectedVehicle();
          // Saving the profile into that vehicle through createOrUpdateVehicle makes the next
          // run's cached post show this value.
          selectedVehicle.setChargingProfile(profile);
          owner.getDataManager().createOrUpdateVehicle(selectedVehicle);
        }
        L.b("ChargingProfileHttpCommunication", "Posting profile received from network");
        // Posted even when the VIN changed and nothing was stored.
        owner.postProfile(profile, false);
      }
      // Reset here so later disconnects no longer trigger offline errors.
      owner.loadingProfile = false;
      owner.cleanup();
    }
  }
}
