/*
 * Starts writing an updated vehicle into the cached vehicle list for one VIN. A loaded vehicle
 * that is non-null, not INVALID and carries the expected VIN leads to a vehicle-list load with
 * VehicleListUpdateCallback. Every other outcome, including an error, is only logged. No result is
 * returned to any caller.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.remote.logic.callback.ResultCallback;

class VehicleUpdateCallback implements ResultCallback<Vehicle, ServiceError>
{
    private static final String LOG_TAG = "BusinessLogic";

    final BusinessLogic owner;
    final String vin;

    VehicleUpdateCallback(BusinessLogic owner, String vin)
    {
        this.owner = owner;
        this.vin = vin;
    }

    @Override
    public void onSuccess(Vehicle vehicle, DataStatus dataStatus)
    {
        if (vehicle != null)
        {
            if (DataStatus.INVALID.equals(dataStatus))
            {
                L.info(LOG_TAG, "Could not update vehicle %s. DataManager says it's invalid.", vin);
                return;
            }
            else if (!vin.equals(vehicle.getVin()))
            {
                L.warn(LOG_TAG, "Could not update vehicle %s. DataManager returned a wrong vehicle under this key: %s", vin, vehicle.getVin());
                return;
            }
            L.info(LOG_TAG, "Received vehicle for VIN %s. Requesting vehicle list.", vin);
            // this is passed as the parent, so the next step can reach the owner and the VIN.
            owner.localStore.loadVehicleList(new VehicleListUpdateCallback(this, vehicle));
        }
        else
        {
            L.info(LOG_TAG, "Could not update vehicle %s. DataManager returned 'null'.", vin);
        }
    }

    @Override
    public void onError(ServiceError error)
    {
        L.info(LOG_TAG, "Could not update vehicle %s. Error is: %s", vin, error.getMessage());
    }
}
