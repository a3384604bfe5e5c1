/*
 * Joins the account's vehicle list with its relationship list into one AccountData, saves it in
 * the session store and returns it. When the connection settings skip the relationship check or
 * trust the vehicle list, every listed vehicle is added with a synthesized active, confirmed
 * status and the relationship list is ignored. Otherwise each relationship drives the result: a
 * VIN found in the vehicle list is marked confirmed, one not found is marked unconfirmed and gets
 * a placeholder vehicle, and in both cases only vehicles passing the brand checks are kept.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.VehicleCollection;
import com.torvatec.experimental.model.pojos.webapi.VehicleConformationStatus;
import com.torvatec.experimental.model.pojos.webapi.VehicleRelationships;

import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.models.VehicleMBR;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Func2;

class VehicleListMerger implements Func2<VehicleCollection, VehicleRelationships, AccountData> {
    final RemoteServiceManager remoteServiceManager;

    VehicleListMerger(RemoteServiceManager remoteServiceManager) {
        this.remoteServiceManager = remoteServiceManager;
    }

    @Override
    public AccountData call(VehicleCollection vehicleList, VehicleRelationships vehicleRelationships) {
        AccountData accountData = new AccountData();
        // Lookup by exact VIN; if the list holds the same VIN twice, the later vehicle wins.
        Map<String, VehicleList.Vehicle> vin2VehicleMap = new HashMap<>();
        for (VehicleList.Vehicle vehicle : vehicleList.getVehicles()) {
            vin2VehicleMap.put(vehicle.getVin(), vehicle);
        }

        if (remoteServiceManager.connectionSettings.skipsRelationshipCheck() || remoteServiceManager.connectionSettings.trustsVehicleList()) {
            for (VehicleList.Vehicle vehicle : vehicleList.getVehicles()) {
                VehicleConformationStatus conformation = new VehicleConformationStatus();
                conformation.setConnectivityStatus(VehicleConformationStatus.Status.ACTIVE);
                conformation.setRelationshipStatusValue(VehicleConformationStatus.RelationshipStatus.CONFIRMED);
                conformation.setVin(vehicle.getVin());
                conformation.setRegistrationNumber(vehicle.getLicensePlate());
                conformation.setRemoteServiceStatus(VehicleConformationStatus.Status.ACTIVE);
                conformation.setRelationshipStatusValue(VehicleConformationStatus.RelationshipStatus.CONFIRMED);
                accountData.addVehicle(new VehicleMBR(vehicle, conformation));
            }
            remoteServiceManager.sessionStore.saveVehicleList(accountData);
        } else {
            // Vehicles that appear only in the vehicle list and not among the relationships are
            // left out of this branch's result.
            for (VehicleConformationStatus conformation : vehicleRelationships.getVehicleRelationships()) {
                if (vin2VehicleMap.containsKey(conformation.getVin())) {
                    VehicleList.Vehicle currentVeh = vin2VehicleMap.get(conformation.getVin());

                    VehicleConformationStatus.RelationshipStatus newConfirmedStatus = VehicleConformationStatus.RelationshipStatus.CONFIRMED;
                    // The relationship objects from the input are changed in place, so the
                    // caller's VehicleRelationships also carry the new statuses.
                    conformation.setRelationshipStatus(newConfirmedStatus);
                    if (currentVeh.isBMWBrand() || currentVeh.isBMW_iBrand()) {
                        accountData.addVehicle(new VehicleMBR(currentVeh, conformation));
                    }
                } else {
                    VehicleConformationStatus.RelationshipStatus newUnconfirmedStatus = VehicleConformationStatus.RelationshipStatus.UNCONFIRMED;
                    conformation.setRelationshipStatus(newUnconfirmedStatus);
                    // The placeholder holds only the VIN; it is handed to a VehicleTypeObserver
                    // for the vehicle-type request, and the brand check below reads it right after
                    // that subscription is made.
                    VehicleList.Vehicle dtoVeh = new VehicleList.Vehicle();
                    dtoVeh.setVin(conformation.getVin());

                    remoteServiceManager.remoteServiceApi.getVehicleTypes(conformation.getVin()).subscribe(new VehicleTypeObserver(this, dtoVeh));

                    if (dtoVeh.isBMWBrand() || dtoVeh.isBMW_iBrand()) {
                        accountData.addVehicle(new VehicleMBR(dtoVeh, conformation));
                    }
                }
            }
            remoteServiceManager.sessionStore.saveVehicleList(accountData);
        }
        return accountData;
    }
}
