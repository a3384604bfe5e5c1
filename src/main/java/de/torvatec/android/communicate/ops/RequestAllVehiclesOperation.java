/*
 * Fetches the vehicle list from the REST client and mirrors each entry into the local vehicle
 * table. onExecute builds and prepares a request, checks the response code before parsing, and
 * passes the parsed list to deleteRemovedVehicles. It then upserts one VehicleRecord per entry,
 * keyed by VIN. Any exception from the network, parsing or database step becomes an error result.
 * Otherwise the caller gets an OK result with an empty bundle.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.BuildEnvironmentUtils;
import de.torvatec.android.communicate.common.PoiHelper;
import de.torvatec.android.communicate.rest.CDComm;
import de.torvatec.android.communicate.rest.RequestAllVehiclesRequest;
import de.torvatec.android.communicate.rest.RequestAllVehiclesResult;
import de.torvatec.android.communicate.rest.RequestHelper;
import de.torvatec.android.communicate.rest.VehicleNet;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.VehicleRecord;

import java.util.List;

public class RequestAllVehiclesOperation extends AbstractRequestAllVehiclesOperation {
    private static final String TAG = "RequestAllVehicles";

    @Override
    protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, AllVehiclesRequest payload) {
        Bundle data = new Bundle();

        try {
            CDComm comm = BuildEnvironmentUtils.getBuildEnvironment(context.getApplicationContext()).getRestClient();

            RequestAllVehiclesRequest request = new RequestAllVehiclesRequest();
            RequestHelper.prepareRequest(context.getApplicationContext(), request);

            com.robotoworks.mechanoid.net.Response<RequestAllVehiclesResult> response = comm.requestAllVehicles(request);

            // A bad status code throws here, so parse() runs only on an accepted response, and the
            // catch below turns the failure into an error result.
            response.checkResponseCodeOk();
            RequestAllVehiclesResult result = response.parse();

            deleteRemovedVehicles(result.getVehicles().getVehicles());

            // i is 1-based, so it equals the list size on the last entry. With three vehicles the
            // saves pass false, false, true. An empty list saves nothing.
            int i = 1;
            for (VehicleNet vn : result.getVehicles().getVehicles()) {
                // Looking the row up by VIN updates a stored vehicle in place instead of inserting
                // it again; null means the vehicle is new.
                VehicleRecord vr = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("vin", " = ", vn.getVin()).selectFirst(CDCommContract.Vehicle.CONTENT_URI);

                if (vr == null) {
                    vr = new VehicleRecord();
                }

                vr.setVin(vn.getVin());
                vr.setModel(vn.getModel());
                vr.setBodytype(vn.getBodytype());
                vr.setDriveTrain(vn.getDriveTrain());
                vr.setColor(vn.getColor());
                vr.setColorCode(vn.getColorCode());
                vr.setBrand(vn.getBrand());
                vr.setLicensePlate(vn.getLicensePlate());
                vr.setYearOfConstruction(vn.getYearOfConstruction());
                vr.setStatisticsCommunityEnabled(vn.isStatisticsCommunityEnabled());
                vr.setStatisticsAvailable(vn.isStatisticsAvailable());
                vr.setDcPossible(vn.isDcPossible());
                vr.setHub(vn.getHub());
                vr.setHasAlarmSystem(vn.hasAlarmSystem());
                vr.setVehicleFinder(vn.getVehicleFinder());
                vr.setHornBlow(vn.getHornBlow());
                vr.setLightFlash(vn.getLightFlash());
                vr.setDoorLock(vn.getDoorLock());
                vr.setDoorUnlock(vn.getDoorUnlock());
                vr.setClimateControl(vn.getClimateControl());
                vr.setClimateNow(vn.getClimateNow());
                vr.setChargingControl(vn.getChargingControl());
                vr.setChargeNow(vn.getChargeNow());
                vr.setSendPoi(vn.getSendPoi());
                vr.setRangeMap(vn.getRangeMap());
                vr.setLastDestinations(vn.getLastDestinations());
                vr.setIntermodalRouting(vn.getIntermodalRouting());
                vr.setClimateFunction(vn.getClimateFunction());
                vr.setOnlineSearchMode(vn.getOnlineSearchMode());

                // Stamped with this device's clock at sync time, not with a value from the
                // response.
                vr.setChangedRESTVehicle(System.currentTimeMillis());

                // The dealer from the response is resolved through PoiHelper before the save, and
                // the returned id is what the record stores.
                vr.setDealerPoiId(PoiHelper.checkDealerExistOrCreate(context.getApplicationContext(), vn.getDealer(), false));
                // notify observers only with the last saved vehicle
                vr.save(result.getVehicles().getVehicles().size() == i);
                i++;
            }
        } catch (Exception e) {
            // A failure part way through the loop ends it there, and vehicles saved before the
            // failure keep their new values.
            L.e(TAG, e.getMessage());
            return OperationResult.error(e);
        }
        return OperationResult.ok(data);
    }

    /**
     * Reads every stored vehicle row and hands L.c each row's VIN together with a contains check
     * against the fetched list; this method issues no delete or update.
     */
    private void deleteRemovedVehicles(List<VehicleNet> vehicles) {
        List<VehicleRecord> dbVehicles = com.robotoworks.mechanoid.db.SQuery.newQuery().select(CDCommContract.Vehicle.CONTENT_URI);

        for (int i = 0; i < dbVehicles.size(); i++) {
            L.c(dbVehicles.get(i).getVin() + " contains " + vehicles.contains(dbVehicles.get(i).getVin()));
        }
    }

}
