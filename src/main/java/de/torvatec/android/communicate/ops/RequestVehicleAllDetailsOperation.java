/*
 * Fans one detail refresh out into six separate operations for a single vehicle: status, all
 * trips, last trip, range spider, last destinations and charging profile. It resolves the VIN like
 * the other operations do. It returns OK once the execute calls return, without collecting their
 * results.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;

import de.torvatec.android.communicate.sqlite.CDCommContract;

public class RequestVehicleAllDetailsOperation extends AbstractRequestVehicleAllDetailsOperation {
    @Override
    protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, RequestRangeSpiderPayload vehiclePayload) {
        String selectedVin = vehiclePayload.value;
        try {
            // A null or empty VIN falls back to the selected vehicle. If there is still none, the
            // exception returns an error before any operation starts.
            if (selectedVin == null || selectedVin.equals("")) {
                selectedVin = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("selected", " = ", 1).firstString(CDCommContract.Vehicle.CONTENT_URI, "vin");
            }

            if (selectedVin == null || selectedVin.equals("")) {
                throw new Exception("no vehicle selected");
            }

            // If one execute call throws, the ones after it are not started. The last-destinations
            // call gets true rather than the VIN.
            com.robotoworks.mechanoid.ops.Ops.execute(RequestVehicleStatusOperation.newIntent(selectedVin));
            com.robotoworks.mechanoid.ops.Ops.execute(RequestAllTripsDataOperation.newIntent(selectedVin));
            com.robotoworks.mechanoid.ops.Ops.execute(RequestLastTripDataOperation.newIntent(selectedVin));
            com.robotoworks.mechanoid.ops.Ops.execute(RequestRangeSpiderOperation.newIntent(selectedVin));
            com.robotoworks.mechanoid.ops.Ops.execute(GetLastDestinationsOperation.newIntent(true));
            com.robotoworks.mechanoid.ops.Ops.execute(RequestChargingProfileOperation.newIntent(selectedVin));
        } catch (Exception e) {
            return OperationResult.error(e);
        }

        return OperationResult.ok(new Bundle());
    }
}
