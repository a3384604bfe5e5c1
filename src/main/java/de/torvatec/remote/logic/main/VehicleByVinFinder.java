package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.VehicleCollection;
import com.torvatec.experimental.model.pojos.webapi.VehicleConformationStatus;

import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.remote.logic.models.VehicleMBR;

import rx.Observable;
import rx.functions.Func1;

/**
 * Looks up the mapped VIN in a freshly loaded vehicle collection, ignoring letter case. The first
 * match is wrapped into a VehicleMBR together with a new conformation status set to CONFIRMED, and
 * the VIN stored in that status is the searched one rather than the vehicle's own spelling.
 */
class VehicleByVinFinder implements Func1 {
    final TokenResponseMapper remoteServiceManager;

    VehicleByVinFinder(TokenResponseMapper remoteServiceManager) {
        this.remoteServiceManager = remoteServiceManager;
    }


    @Override
    public Object call(Object o) {
        return findVehicle((VehicleCollection) o);
    }

    public Observable<VehicleMBR> findVehicle(VehicleCollection vehicleList) {
        for (VehicleList.Vehicle vehicle : vehicleList.getVehicles()) {
            if (vehicle.getVin().equalsIgnoreCase(remoteServiceManager.vin)) {
                VehicleConformationStatus status = new VehicleConformationStatus();
                status.setRelationshipStatusValue(VehicleConformationStatus.RelationshipStatus.CONFIRMED);
                status.setVin(remoteServiceManager.vin);
                return Observable.just(new VehicleMBR(vehicle, status));
            }
        }
        // A plain Exception, not a subclass, is what PostTokenRetryDelay treats as retryable, so
        // an absent VIN leads to a delayed retry.
        return Observable.error(new Exception());
    }
}
