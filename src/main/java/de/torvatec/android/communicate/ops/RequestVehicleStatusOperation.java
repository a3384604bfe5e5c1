/*
 * Downloads the current status of one vehicle and replaces its local status snapshot. onExecute
 * resolves the VIN, sends the prepared request, checks the status code and parses the reply. It
 * upserts the single status row and parses the update time into epoch milliseconds. It then
 * deletes and rewrites the vehicle's position, service (cbs) and check control rows. Any
 * exception, including a date that does not match the pattern, becomes an error result with the
 * failure text passed to L.f.
 */
package de.torvatec.android.communicate.ops;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.BuildEnvironmentUtils;
import de.torvatec.android.communicate.rest.CDComm;
import de.torvatec.android.communicate.rest.CbsDataNet;
import de.torvatec.android.communicate.rest.CheckControlMessageNet;
import de.torvatec.android.communicate.rest.GetVehicleStatusRequest;
import de.torvatec.android.communicate.rest.GetVehicleStatusResult;
import de.torvatec.android.communicate.rest.RequestHelper;
import de.torvatec.android.communicate.rest.VehicleStatusNet;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.CbsDataRecord;
import de.torvatec.android.communicate.sqlite.CheckControlMessagesRecord;
import de.torvatec.android.communicate.sqlite.PositionRecord;
import de.torvatec.android.communicate.sqlite.VehicleStatusRecord;

import java.text.SimpleDateFormat;

public class RequestVehicleStatusOperation extends AbstractRequestVehicleStatusOperation {
    @Override
    @SuppressLint("SimpleDateFormat")
    protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, VehiclePayload payload) {
        Bundle data = new Bundle();

        // A fresh formatter per call means no SimpleDateFormat instance is shared between
        // concurrent executions. The Z pattern letter expects a numeric offset such as +0100.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        try {
            String selectedVin = payload.value;

            // A null or empty payload VIN falls back to the first vehicle row whose selected
            // column is 1.
            if (selectedVin == null || selectedVin.equals("")) {
                selectedVin = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("selected", " = ", 1).firstString(CDCommContract.Vehicle.CONTENT_URI, "vin");
            }

            // With no VIN at all, the exception skips the request and returns an error result.
            if (selectedVin == null || selectedVin.equals("")) {
                throw new Exception("no vehicle selected");
            }

            CDComm comm = BuildEnvironmentUtils.getBuildEnvironment(context.getApplicationContext()).getRestClient();

            GetVehicleStatusRequest request = new GetVehicleStatusRequest(selectedVin);
            RequestHelper.prepareRequest(context.getApplicationContext(), request);

            com.robotoworks.mechanoid.net.Response<GetVehicleStatusResult> res = comm.getVehicleStatus(request);
            // A bad status code throws here, so nothing in the database is touched when the server
            // rejects the request.
            res.checkResponseCodeOk();
            GetVehicleStatusResult result = res.parse();

            // The status table holds one row per VIN. The stored row is updated when present;
            // otherwise a new record is created.
            VehicleStatusRecord vs = com.robotoworks.mechanoid.db.SQuery.newQuery().expr("vin", " = ", selectedVin).selectFirst(CDCommContract.VehicleStatus.CONTENT_URI);

            if (vs == null) {
                vs = new VehicleStatusRecord();
            }

            // All fields below come from this nested object. If the response lacks it, the
            // dereferences throw and the catch returns an error.
            VehicleStatusNet vehicleStatusNet = result.getVehicleStatusTop().getVehicleStatus();

            vs.setVin(selectedVin);
            vs.setDoorDriverFront(vehicleStatusNet.getDoorDriverFront());
            vs.setDoorDriverRear(vehicleStatusNet.getDoorDriverRear());
            vs.setDoorPassengerFront(vehicleStatusNet.getDoorPassengerFront());
            vs.setDoorPassengerRear(vehicleStatusNet.getDoorPassengerRear());
            vs.setHood(vehicleStatusNet.getHood());
            vs.setTrunk(vehicleStatusNet.getTrunk());
            vs.setWindowDriverFront(vehicleStatusNet.getWindowDriverFront());
            vs.setWindowDriverRear(vehicleStatusNet.getWindowDriverRear());
            vs.setWindowPassengerFront(vehicleStatusNet.getWindowPassengerFront());
            vs.setWindowPassengerRear(vehicleStatusNet.getWindowPassengerRear());
            vs.setSunroof(vehicleStatusNet.getSunroof());
            vs.setDoorLockState(vehicleStatusNet.getDoorLockState());
            vs.setParkingLight(vehicleStatusNet.getParkingLight());
            vs.setPositionLight(vehicleStatusNet.getPositionLight());
            vs.setMileage(vehicleStatusNet.getMileage());
            vs.setRemainingFuel(vehicleStatusNet.getRemainingFuel());
            vs.setMaxFuel(vehicleStatusNet.getMaxFuel());
            vs.setRemainingRangeFuel(vehicleStatusNet.getRemainingRangeFuel());
            vs.setRemainingRangeFuelMls(vehicleStatusNet.getRemainingRangeFuelMls());
            vs.setMaxRangeFuel(vehicleStatusNet.getMaxRangeFuel());
            vs.setMaxRangeFuelMls(vehicleStatusNet.getMaxRangeFuelMls());
            vs.setRemainingRangeElectric(vehicleStatusNet.getRemainingRangeElectric());
            vs.setRemainingRangeElectricMls(vehicleStatusNet.getRemainingRangeElectricMls());
            vs.setMaxRangeElectric(vehicleStatusNet.getMaxRangeElectric());
            vs.setMaxRangeElectricMls(vehicleStatusNet.getMaxRangeElectricMls());
            vs.setConnectionStatus(vehicleStatusNet.getConnectionStatus());
            vs.setChargingStatus(vehicleStatusNet.getChargingStatus());
            vs.setChargingTimeRemaining(vehicleStatusNet.getChargingTimeRemaining());
            vs.setChargingLevelHv(vehicleStatusNet.getChargingLevelHv());
            vs.setLastChargingEndReason(vehicleStatusNet.getLastChargingEndReason());
            vs.setLastChargingEndResult(vehicleStatusNet.getLastChargingEndResult());
            // The time string becomes epoch milliseconds. For example, "2015-03-01T10:15:30+0100"
            // parses to the instant 09:15:30 UTC. A string that does not fit the pattern throws
            // ParseException before vs.save, so the previous status row stays unchanged.
            vs.setUpdateTime(format.parse(vehicleStatusNet.getUpdateTime()).getTime());
            vs.setUpdateReason(vehicleStatusNet.getUpdateReason());
            vs.setBatteryTemperature(vehicleStatusNet.getBatteryTemperature());
            vs.setInsideTemperature(vehicleStatusNet.getInsideTemperature());
            vs.setOutsideTemperature(vehicleStatusNet.getOutsideTemperature());
            vs.setRearWindow(vehicleStatusNet.getRearWindow());
            vs.setConvertibleRoofState(vehicleStatusNet.getConvertibleRoofState());

            // The status row is saved before the child rows are cleared, so a later failure still
            // leaves the new status stored.
            vs.save();

            // replace the stored position, service and check control data of this vehicle
            com.robotoworks.mechanoid.db.SQuery.newQuery().expr("vin", " = ", selectedVin).delete(CDCommContract.Position.CONTENT_URI);
            com.robotoworks.mechanoid.db.SQuery.newQuery().expr("vin", " = ", selectedVin).delete(CDCommContract.CbsData.CONTENT_URI);
            com.robotoworks.mechanoid.db.SQuery.newQuery().expr("vin", " = ", selectedVin).delete(CDCommContract.CheckControlMessages.CONTENT_URI);

            // A position row is written only when both the position and its status are present.
            // Otherwise the vehicle is left with no position row after the delete above.
            if (vehicleStatusNet.getPosition() != null && vehicleStatusNet.getPosition().getStatus() != null) {
                PositionRecord pr = new PositionRecord();

                pr.setVin(selectedVin);
                pr.setHeading(vehicleStatusNet.getPosition().getHeading());
                pr.setLat(vehicleStatusNet.getPosition().getLat());
                pr.setLon(vehicleStatusNet.getPosition().getLon());
                pr.setStatus(vehicleStatusNet.getPosition().getStatus());

                pr.save();
            }

            // One service row is inserted per cbs entry from the response. Because the old rows
            // were deleted first, the stored set equals the response's set.
            for (CbsDataNet cd : vehicleStatusNet.getCbsData()) {
                CbsDataRecord cdr = new CbsDataRecord();

                cdr.setVin(selectedVin);
                cdr.setCbsDescription(cd.getCbsDescription());
                cdr.setCbsDueDate(cd.getCbsDueDate());
                cdr.setCbsRemainingMileage(cd.getCbsRemainingMileage());
                cdr.setCbsState(cd.getCbsState());
                cdr.setCbsType(cd.getCbsType());

                cdr.save();
            }

            // Check control messages are rewritten the same way, with one fresh row per message.
            for (CheckControlMessageNet ccm : vehicleStatusNet.getCheckControlMessages()) {
                CheckControlMessagesRecord ccmr = new CheckControlMessagesRecord();

                ccmr.setVin(selectedVin);
                ccmr.setCcmDescriptionLong(ccm.getCcmDescriptionLong());
                ccmr.setCcmDescriptionShort(ccm.getCcmDescriptionShort());
                ccmr.setCcmMileage(ccm.getCcmMileage());

                ccmr.save();
            }
        } catch (Exception e) {
            // The literal "null" stands in when the exception carries no message.
            L.f(e.getMessage() == null ? "null" : e.getMessage());
            return OperationResult.error(e);
        }
        return OperationResult.ok(data);
    }
}
