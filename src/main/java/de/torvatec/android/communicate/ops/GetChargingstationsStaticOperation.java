/*
 * Starts the static charging station search through OpsHelper.internCS_searchStatic for the
 * selected vehicle, unless the operation is aborted or CountryUtils.isKorea matches the vehicle.
 * The vehicle's supported charging modes are written into the search parameters first. On both
 * paths, older GET_CHARGINGSTATIONS_STATIC operations are handed to queue cleanup before the
 * result is returned. resetCache clears the cached charging stations and the CHARGING call
 * records.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.CDCommContract.Chargingstation;
import de.torvatec.android.communicate.utils.CountryUtils;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

public class GetChargingstationsStaticOperation extends
        AbstractGetChargingstationsStaticOperation {

    private static final String ABORT_REASON = "abort_reason";

    @Override
    protected OperationResult onExecute(OperationContext req,
            final ChargingSearchParams filterData) {
        Bundle extras = new Bundle();
        
        Vehicle selected = CommunicationFactory.getDataManager(req.getApplicationContext()).getSelectedVehicle();

        OperationResult result = null;
        if (!req.isAborted() && !CountryUtils.isKorea(selected)) {

            Vehicle.SupportedChargingMode[] scms = selected
                    .getSupportedChargingModes();
            // Mode names are joined with a leading comma that is then cut off, e.g. AC and DC give
            // ",AC,DC" and then "AC,DC"; no modes give an empty string.
            String supported="";
            for (Vehicle.SupportedChargingMode s : selected.getSupportedChargingModes()) {
                supported+=","+s.name();
            }
            filterData.supportedChargingModes = supported.length()>2?supported.substring(1):supported;
            
            // With an empty station table, a first search runs with the caller's radius and its
            // result is dropped; the second search with radius 300 always runs and its result is
            // returned.
            if (com.robotoworks.mechanoid.db.SQuery.newQuery().count(Chargingstation.CONTENT_URI) == 0) {
            	OpsHelper.internCS_searchStatic(req, filterData);
            }
            
            filterData.radius = 300;
            result = OpsHelper.internCS_searchStatic(req, filterData);

        } else {
            // When aborted, the result carries the value of req.getAbortReason() under abort_reason.
            extras.putLong(ABORT_REASON, req.getAbortReason());
            // This branch also runs for a vehicle that isKorea matches, with the same abort_reason
            // entry.
            result = OperationResult.ok(extras);
        }

        // Runs on both branches; the request id comes from the intent, or -1 when the extra is
        // missing.
        int size = OpsHelper.cleanQueueFromOlderOperations(
                "de.torvatec.android.communicate.ops.CDCommChargingStaticService.actions.GET_CHARGINGSTATIONS_STATIC",
                req.getIntent().getIntExtra(
                "com.robotoworks.mechanoid.op.extras.REQUEST_ID", -1));
        L.debug("ChargingstationsStaticOperation: size:" + size);

        return result;
    }
    
     
    /**
     * Deletes WebCallLatLng rows whose callType is CHARGING and every Chargingstation row, then
     * logs both counts; being static, it needs no running operation.
     */
    public static void resetCache(){

    	int del= CDCommContract.WebCallLatLng.delete("callType = ?", new String[] { OpsHelper.WebCallLatLnt.CHARGING.name() });
    	int cs= Chargingstation.delete();
    	L.info("Cache WebCall deleted:"+del + " chargingstations:"+cs);
    }

}
