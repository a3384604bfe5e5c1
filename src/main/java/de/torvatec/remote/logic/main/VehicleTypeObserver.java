/*
 * Copies body type, model name, drive train and brand from the first VehicleType in the result
 * array onto the vehicle given at construction, changing it in place. Errors are only logged, so
 * the vehicle keeps its previous values and nothing is reported back.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.VehicleType;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.VehicleList;

import rx.Subscriber;

/**
 * A {@link Subscriber} that sets the body type, model, drive train and brand of a
 * {@link VehicleList.Vehicle} from the first received {@link VehicleType}.
 */
class VehicleTypeObserver extends Subscriber<VehicleType[]> {
    VehicleTypeObserver(VehicleListMerger outer, VehicleList.Vehicle vehicle) {
        this.outer = outer;
        this.vehicle = vehicle;
    }

    final VehicleListMerger outer;
    final VehicleList.Vehicle vehicle;

    @Override
    public void onNext(VehicleType[] result) {
        updateVehicleType(result);
    }

    @Override
    public void onCompleted() {
        L.debug("BusinessLogicRemoteComm", "Calling for vehicle type completed.");
    }

    @Override
    public void onError(Throwable e) {
        // Errors stop here: the vehicle is left unchanged and no callback is told.
        L.e("BusinessLogicRemoteComm", "Error while calling vehicle type." + e.toString());
    }

    public void updateVehicleType(VehicleType[] result) {
        L.debug("BusinessLogicRemoteComm", "Received vehicle type array %s", result == null ? "null" : "length: "+result.length);
        // A null or empty array throws here, with NullPointerException or
        // ArrayIndexOutOfBoundsException; only the log line above handles null.
        vehicle.setBodyType(result[0].bodyType);
        vehicle.setModel(result[0].modelName);
        vehicle.setDriveTrain(result[0].drivetrain);
        vehicle.setBrand(result[0].brand);
    }
}
