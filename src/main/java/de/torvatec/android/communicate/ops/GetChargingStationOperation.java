/*
 * Fetches one station through the REST client and passes it to DatabaseHelper.saveChargingStation
 * with the remaining and maximum electric range, the reachability algorithm, the i8 flag and the
 * selected vehicle's range spider. A station missing from the response is only logged and the
 * operation still returns ok; request or parse failures return an error result.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.net.Response;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.BuildEnvironmentUtils;
import de.torvatec.android.communicate.common.MobilityAlgorithm.ReachabilityCalculation;
import de.torvatec.android.communicate.rest.CDComm;
import de.torvatec.android.communicate.rest.GetChargingstationRequest;
import de.torvatec.android.communicate.rest.GetChargingstationResult;
import de.torvatec.android.communicate.rest.RequestHelper;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;

/**
 * Loads one charging station by its id and saves it for the selected vehicle's range spider.
 */
public class GetChargingStationOperation extends
        AbstractGetChargingStationOperation {

    @Override
    protected OperationResult onExecute(OperationContext req, ChargingFilterData filterData) {

        // Runs the rest of this operation at the lowest thread priority; this method does not set
        // it back.
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

        // filterData.calcKind holds the ordinal of the reachability algorithm.
        ReachabilityCalculation algoEnum = ReachabilityCalculation
                .fromOrdinal(filterData.calcKind);

        Bundle extras = new Bundle();
        // Read before the try, so a failure while reading the selected vehicle leaves onExecute
        // instead of becoming an error result.
        RangeSpider rangeSpider= CommunicationFactory.getDataManager(req.getApplicationContext()).getSelectedVehicle().getRangeSpider();

        try {
            CDComm comm = BuildEnvironmentUtils.getBuildEnvironment(req.getApplicationContext()).getRestClient();

            GetChargingstationRequest request = new GetChargingstationRequest(filterData.stationId);
            RequestHelper.prepareRequest(req.getApplicationContext(), request);

            Response<GetChargingstationResult> call = comm.getChargingstation(request);
            // A non-ok response code throws here and ends in the catch below.
            call.checkResponseCodeOk();
            GetChargingstationResult result = call.parse();
            if (result.getChargingStationContainer().getChargingstation() != null) {
                // true and the two 0.0 arguments are fixed; only the range, algorithm, i8 and
                // spider values come from the request data.
                DatabaseHelper.saveChargingStation(result.getChargingStationContainer().getChargingstation(), true, 0.0, 0.0, filterData.rangeRemainingElectric, filterData.maxRangeElectric,
                        algoEnum,filterData.i8, rangeSpider);
            } else
                L.warn("missing Chargingstation " + filterData.stationId);

        } catch (Exception e) {
            L.error(e.getMessage());
            return OperationResult.error(e);
        }

        return OperationResult.ok(extras);
    }
}
