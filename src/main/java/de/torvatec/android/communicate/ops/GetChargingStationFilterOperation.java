/*
 * Requests the charging station filter for a position from the REST client and lets OpsHelper fill
 * missing plug labels in the parsed plug types. A latitude of exactly 0.0 skips the request, but
 * the queue cleanup for GET_CHARGING_STATION_FILTER operations still runs. The parsed response is
 * not put into the result bundle, so a successful run returns an empty ok result.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.net.Response;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.BuildEnvironmentUtils;
import de.torvatec.android.communicate.rest.CDComm;
import de.torvatec.android.communicate.rest.GetChargingstationFilterRequest;
import de.torvatec.android.communicate.rest.GetChargingstationFilterResult;
import de.torvatec.android.communicate.rest.RequestHelper;

public class GetChargingStationFilterOperation extends
        AbstractGetChargingStationFilterOperation {

    @Override
    protected OperationResult onExecute(OperationContext req, final BikesRequestData requestData) {
        Bundle extras = new Bundle();

        if (!req.isAborted()) {
            try {
                // A latitude of 0.0 is treated as no position, and nothing is requested then.
                if (requestData.latitude!=0.0){
	                CDComm comm = BuildEnvironmentUtils
	                        .getBuildEnvironment(req.getApplicationContext()).getRestClient();
	
	                GetChargingstationFilterRequest request = new GetChargingstationFilterRequest();
	                RequestHelper.prepareRequest(req.getApplicationContext(), request);
	                request.setLatParam(requestData.latitude);
	                request.setLonParam(requestData.longitude);
	                request.setRadiusParam(requestData.radius);
	
	                // Null or empty modes leave the parameter unset.
	                if (requestData.supportedChargingModes != null && !requestData.supportedChargingModes.equals(""))
	                   request.setSupportedChargingModesParam(requestData.supportedChargingModes);
	
	                Response<GetChargingstationFilterResult> call = comm
	                        .getChargingstationFilter(request);
	                call.checkResponseCodeOk();
	                GetChargingstationFilterResult response = call.parse();
	
	                OpsHelper.fillMissingPlugLabels(response.getChargingstationFilterContainer()
	                        .getChargingstationFilter()
	                        .getPlugTypes());
                }

                // Cleanup gets this operation's request id from the intent, or -1 when the extra
                // is missing; the returned count is only logged.
                int size = OpsHelper.cleanQueueFromOlderOperations(
                        "de.torvatec.android.communicate.ops.CDCommChargingFilterService.actions.GET_CHARGING_STATION_FILTER",
                        req.getIntent().getIntExtra(
                        "com.robotoworks.mechanoid.op.extras.REQUEST_ID", -1));
                L.info("GetChargingStationFilterOperation: size:" + size);
            } catch (Exception e) {
                L.error(e.getMessage());
                // op is the action string after its last dot, GET_CHARGING_STATION_FILTER, so the
                // error reads like "GET_CHARGING_STATION_FILTER \nlat:48.1/11.5\n" plus the
                // message; the new exception does not carry e as its cause.
                String op = "de.torvatec.android.communicate.ops.CDCommChargingFilterService.actions.GET_CHARGING_STATION_FILTER"
                        .substring("de.torvatec.android.communicate.ops.CDCommChargingFilterService.actions.GET_CHARGING_STATION_FILTER"
                        .lastIndexOf(".")+1);
                return OperationResult.error(new Exception(op + " \nlat:"+requestData.latitude + "/"+requestData.longitude + "\n"+e.getMessage()));
            }
        }

        return OperationResult.ok(extras);
    }

}
