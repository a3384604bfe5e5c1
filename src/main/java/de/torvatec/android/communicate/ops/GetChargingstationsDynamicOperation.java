/*
 * Fetches dynamic data for a comma-separated list of charging station ids and writes it through
 * DatabaseHelper. OpsHelper first removes ids that are already requested, and the call is skipped
 * when nothing is left or too many dynamic requests are counted. Each returned station is saved,
 * ids that were asked for but not returned are deleted, and the bulk insert is finished once after
 * the loop. The last saved station carries a flag from OpsHelper telling whether this is the last
 * queued dynamic operation.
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
import de.torvatec.android.communicate.rest.ChargingStationDynV16;
import de.torvatec.android.communicate.rest.GetChargingstationsDynamicRequest;
import de.torvatec.android.communicate.rest.GetChargingstationsDynamicResult;
import de.torvatec.android.communicate.rest.RequestHelper;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GetChargingstationsDynamicOperation extends
        AbstractGetChargingstationsDynamicOperation {

    private static final boolean PARALLEL_EXECUTION = false;

    public static final boolean COLLECT_ALL_DYNAMIC_DATA = false;

    @Override
    protected OperationResult onExecute(OperationContext req,
            final ChargingStationQuery filterData) {

        // Runs the rest of this operation at the lowest thread priority; nothing here restores it.
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

        // filterData.calcKind holds the reachability algorithm ordinal.
        ReachabilityCalculation algoEnum = ReachabilityCalculation
                .fromOrdinal(filterData.calcKind);

        Bundle extras = new Bundle();
        DecimalFormat df = new DecimalFormat("0.00");
        // Read outside the try, so a failure here is not turned into an error result.
        RangeSpider rangeSpider = CommunicationFactory.getDataManager(req.getApplicationContext()).getSelectedVehicle().getRangeSpider();

        try {
            if (req.isAborted()) {
                return OperationResult.ok(extras);
            }

            // count is for logging only: the literal ">tm", or the id string length plus one
            // divided by 11, e.g. "1234567890,1234567890" gives 22/11 = 2.
            String count = "" + (filterData.ids.equals(">tm") ? filterData.ids : (filterData.ids + " ").length()/11);

            filterData.ids = OpsHelper.reduceIdsWhenAlreadyRequested(filterData.ids);
            int countDyn = OpsHelper.countDynChargingInOperation(filterData.ids);
            // Proceeds only if more than one character of ids remains and fewer than 111 dynamic
            // requests (1000 / 9 in integer arithmetic) are counted; otherwise only a debug line
            // is written.
            if (filterData.ids.length() > 1 && countDyn < 1000 / 9) {
                long getStart = System.currentTimeMillis();
                setRequested(filterData.ids, true);
                // Elapsed times are divided as longs before formatting, so whole seconds are
                // logged, e.g. 1999 ms prints as 1.00s.
                L.info("setRequested "
                        + df.format((System.currentTimeMillis()
                                - getStart) / 1000L) + "s " + count + "/" + countDyn);
                long stepStart = System.currentTimeMillis();
                CDComm comm = BuildEnvironmentUtils.getBuildEnvironment(req.getApplicationContext()).getRestClient();

                GetChargingstationsDynamicRequest request = new GetChargingstationsDynamicRequest();
                RequestHelper.prepareRequest(req.getApplicationContext(), request);
                request.setIdsParam(filterData.ids);

                Response<GetChargingstationsDynamicResult> call = comm
                        .getChargingstationsDynamic(request);
                call.checkResponseCodeOk();
                GetChargingstationsDynamicResult result = call.parse();

                L.info("REST "
                        + df.format((System.currentTimeMillis()
                                - stepStart) / 1000L) + "s");

                stepStart = System.currentTimeMillis();

                List<String> request_ids = new ArrayList<String>(Arrays.asList(filterData.ids.split(",")));
                List<String> insert_ids = new ArrayList<String>();

                int counter = 1;
                // counter is 1-based, so it equals the list size only for the last station, and
                // only then is isLastOperation asked.
                for (ChargingStationDynV16 cs : result.getChargingStationsDynContainer16().getChargingstations()) {
                    boolean lastOperation = false;
                    if (counter == result.getChargingStationsDynContainer16().getChargingstations().size()) {
                        lastOperation = OpsHelper.isLastOperation(
                                "de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.GET_CHARGINGSTATIONS_DYNAMIC",
                                req.getIntent().getIntExtra("com.robotoworks.mechanoid.op.extras.REQUEST_ID", -1));
                    }

                    insert_ids.add("" + cs.getId());

                    DatabaseHelper.saveChargingStationDyn16(cs, 0.0, 0.0, 0, 0, lastOperation, algoEnum, filterData.i8, rangeSpider);

                    counter++;
                }

                // Ids that were requested but did not come back are deleted, e.g. a request for
                // "a,b,c" answered with a and c deletes b. Ids are compared as exact strings after
                // splitting on commas.
                request_ids.removeAll(insert_ids);
                DatabaseHelper.deleteMissingChargingStations(request_ids);

                // Runs once, after every save and after the delete of missing ids.
                DatabaseHelper.finishDynamicBulkInsert(req.getApplicationContext());

                L.info("insert "
                        + df.format((System.currentTimeMillis()
                                - stepStart) / 1000L) + "s count:"
                        + result.getChargingStationsDynContainer16().getChargingstations().size());

                setRequested(filterData.ids, false);

                L.log(
                        "ges",
                        df.format((System.currentTimeMillis()
                                - getStart) / 1000L) + "s " + filterData.ids);


                // Queue cleanup runs only after a successful request, not on the skip or error
                // paths.
                OpsHelper.cleanQueueFromDynCSOperations();

            } else {
                L.debug("too much/empty after reduceIdsWhenAlreadyRequested() " + count + "/"
                        + countDyn);
            }
        } catch (Exception e) {
            // Any failure, including a non-ok response code, returns an error result.
            L.error(e.getMessage());
            return OperationResult.error(e);
        }

        return OperationResult.ok(extras);
    }

    public void setRequested(String name, boolean collectAllDynamicData) {
    }
}
