/*
 * Writes a freshly loaded Vehicle into the cached vehicle list. In the account data it finds the
 * entry whose VIN matches the parent's VIN and replaces it with a VehicleMBR built from the new
 * vehicle and the old entry. It then saves the list locally and posts the vehicle-list response to
 * DataManager. A missing list, an empty list, an unknown VIN or a load error is only logged and
 * changes nothing, and no outer callback is ever answered.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.models.VehicleMBR;
import de.torvatec.remote.logic.callback.ResultCallback;

import java.util.List;

class VehicleListUpdateCallback implements ResultCallback<AccountData, ServiceError>
{
    private static final String LOG_TAG = "BusinessLogic";

    final VehicleUpdateCallback parent;
    final Vehicle vehicle;

    VehicleListUpdateCallback(VehicleUpdateCallback parent, Vehicle vehicle)
    {
        this.parent = parent;
        this.vehicle = vehicle;
    }

    @Override
    public void onSuccess(AccountData accountData, DataStatus status)
    {
        if (accountData != null)
        {
            List<VehicleMBR> vehicleMBRList = accountData.getVehicles();
            if (vehicleMBRList != null && !vehicleMBRList.isEmpty())
            {
                // -1 marks "not found". The loop stops at the first match, so if a VIN appears
                // twice only its first entry is replaced.
                int location = -1;
                for (int i = 0; i < vehicleMBRList.size(); i++)
                {
                    VehicleMBR model = vehicleMBRList.get(i);
                    if (parent.vin.equals(model.getVin()))
                    {
                        location = i;
                        break;
                    }
                }

                // Example: a VIN absent from a three-vehicle list leaves location at -1, so the
                // method returns before anything is saved or posted.
                if (location == -1)
                {
                    L.info(LOG_TAG, "Could not update vehicle %s. VIN was not found in vehicle list.", parent.vin);
                    return;
                }

                // set replaces the entry in place, so the list inside accountData is changed
                // directly and the save below writes the changed object. The old entry goes into
                // the VehicleMBR constructor together with the new vehicle.
                vehicleMBRList.set(location, new VehicleMBR(vehicle, vehicleMBRList.get(location)));

                L.info(LOG_TAG, "Created updated vehicle list. Posting it to DataManager.");

                parent.owner.localStore.saveVehicleList(accountData);
                // The response is taken from accountData only after the replacement and the local
                // save, and true is passed as the second argument.
                DataManager.getInstance(parent.owner.context).createOrUpdateVehicleList(accountData.getVehicleListResponse(), true);
            }
            else
            {
                L.info(LOG_TAG, "Could not update vehicle %s. DataManager returned an empty list.", parent.vin);
            }
        }
        else
        {
            L.info(LOG_TAG, "Could not update vehicle %s. DataManager has no vehicle list stored. This should not pose a problem as you need to download the updated vehicle list anyway.", parent.vin);
        }
    }

    @Override
    public void onError(ServiceError error)
    {
        L.info(LOG_TAG, "Could not update vehicle %s. Could not get VehicleMBRList from DataManager. Error is: %s", parent.vin, error.getMessage());
    }
}
