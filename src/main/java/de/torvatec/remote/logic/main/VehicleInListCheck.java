/*
 * Reports whether a VIN is new to the account's relationship list: it returns false and logs the
 * relationship status for the first entry whose VIN ends with the given one, and true when no
 * entry matches, including on an empty list.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.VehicleConformationStatus;
import com.torvatec.experimental.model.pojos.webapi.VehicleRelationships;

import de.torvatec.android.common.util.L;

import rx.functions.Func1;

class VehicleInListCheck implements Func1 {
    final RemoteServiceManager remoteServiceManager;
    final String vin;

    VehicleInListCheck(RemoteServiceManager remoteServiceManager, String vin) {
        this.remoteServiceManager = remoteServiceManager;
        this.vin = vin;
    }


    @Override
    public Object call(Object o) {
        return isVehicleNew((VehicleRelationships) o);
    }


    public Boolean isVehicleNew( VehicleRelationships vehicleStatusList ) {
            for( VehicleConformationStatus conformation : vehicleStatusList.getVehicleRelationships() ) {
                // endsWith lets a shorter VIN match the tail of a stored one; for example, a
                // stored "ABC123" matches a given "123".
                if (conformation.getVin().endsWith(vin)) {
                    L.b("BusinessLogicRemoteComm", "Vehicle %s is already in list. Status: %s", vin, conformation
                            .getRelationshipStatus().toString());
                    return false;
                }
            }
            return true;
    }
}
