/*
 * Static helpers for the operations layer: they run the static charging-station search, throttle
 * web calls by place and by time, keep filter preferences and plug labels in line with the local
 * tables, and prune the pending Mechanoid operation queue. internCS_searchStatic asks
 * blockRequest2often whether a search is due, calls the REST search, saves each returned station,
 * finishes the bulk insert, records the position with markPositionCalled, then refreshes distances
 * and notifies observers. Position throttling is kept in the WebCallLatLng table, and time
 * throttling per key in the static callMap, which the synchronized isLastCallTimes2Old guards. The
 * queue helpers walk the pending requests from the highest index down and treat that end as the
 * newest.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseArray;

import com.robotoworks.mechanoid.db.SQuery;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationContext;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.BuildEnvironmentUtils;
import de.torvatec.android.communicate.common.MobilityAlgorithm;
import de.torvatec.android.communicate.prefs.CSFilterPreferences;
import de.torvatec.android.communicate.rest.CDComm;
import de.torvatec.android.communicate.rest.ChargingStationStaticNetV16;
import de.torvatec.android.communicate.rest.FilterItemNet;
import de.torvatec.android.communicate.rest.GetChargingstationSearchStaticRequest;
import de.torvatec.android.communicate.rest.GetChargingstationSearchStaticResult;
import de.torvatec.android.communicate.rest.RequestHelper;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.ChargingConnectorRecord;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.communicate.sqlite.PlugCollectMissingRecord;
import de.torvatec.android.communicate.sqlite.WebCallLatLngRecord;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.model.dto.GeoPosition;
import de.torvatec.android.remote.model.dto.RangeSpiderData;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class OpsHelper {
	
	private static final String TAG = "GetChargingStationsStatic";
	public static final String RUNTIME_INFO = "runtime_info";

	/**
	 * Marker sent in place of an id list that would reach CS_REQUEST_DYNAMIC_MAX ids;
	 * countDynChargingInOperation maps it back to that maximum.
	 */
	public static final String TOO_MUCH = ">tm"; // grundlage mit fester Zeichenlaenge von 9
	/**
	 * reduceIdsWhenAlreadyRequested sends lists with this many ids or more as TOO_MUCH, and reads
	 * at most this many rows from its cursor.
	 */
	public static final int CS_REQUEST_DYNAMIC_MAX = 111;// there was a limit of max fields in field IN (1,2,3)
	private static final int CS_REQUEST_STATIC_DAYS_WAIT = 7;
	/**
	 * Default search radius; any other radius counts as a user-added request, which bypasses the
	 * position block and is not recorded by markPositionCalled.
	 */
	public static final int REQUEST_RADIUS_SIZE_KM = 300;
	/**
	 * A new default search is allowed only once every recorded CHARGING position is at least this
	 * far away.
	 */
	public static final int REQUEST_RADIUS_CHANGE_KM = 100;
	public static final int CS_THRESHOLD_TOO_OLD_MINUTES = 5;
	/**
	 * The cast makes the product a long: 1000 * 60 * 5 = 300000 ms.
	 */
	protected static final long MIN_UPDATE_DELTA = (long) 1000 * 60 * CS_THRESHOLD_TOO_OLD_MINUTES; // minimum interval between two calls of the same web call

	/**
	 * Together with MAX_SUM_DYN_CS_IN_QUEUE, this sets how many of the newest dynamic operations
	 * cleanQueueFromDynCSOperations keeps before it aborts older ones.
	 */
	private static final int MAX_DYN_CS_IN_QUEUE = 4;
	private static final int MAX_SUM_DYN_CS_IN_QUEUE = 40;

	/**
	 * Maps a web call key to the millisecond time of its last allowed call; it is shared by the
	 * whole process until resetCallTimestamps clears it.
	 */
	private static HashMap<String, Long> callMap = new HashMap<String, Long>();

    /**
     * Reason codes passed to Ops.abort by cleanQueueFromOlderOperations and
     * cleanQueueFromDynCSOperations, respectively.
     */
    private static final int ABORT_MIDDLE_OF_QUEUE = 11 ;
    private static final int ABORT_MIDDLE_MAX_DYN_IN_QUEUE = 12 ;
	
	/**
	 * Runs one static search and stores its stations. It returns ok with timing text under
	 * RUNTIME_INFO when the call ran, ok with an empty bundle when the position block skipped it,
	 * and an error result when any step in the try throws.
	 */
	public static OperationResult internCS_searchStatic(final OperationContext c, final ChargingSearchParams chargingSearchParams) {

		Bundle bundle = new Bundle();
		 
		GeoPosition myPositon = new GeoPosition(chargingSearchParams.lat,chargingSearchParams.lon);

		DecimalFormat df = new DecimalFormat("0.00");
		MobilityAlgorithm.ReachabilityCalculation reachabilityCalculation = MobilityAlgorithm.ReachabilityCalculation.fromOrdinal(chargingSearchParams.reachabilityCalculationOrdinal);
		long ms_all_start = System.currentTimeMillis();
		// Example: radius 50 makes this true, so the search runs even next to an earlier one and
		// leaves no position record.
		boolean isUserAddedRequest = chargingSearchParams.radius != OpsHelper.REQUEST_RADIUS_SIZE_KM;
		try {

			// 10080 minutes is seven days of kept positions. Example: an earlier search 60 km away
			// gives 60000 m / 1000 = 60 < 100, so the request is blocked unless it is user-added.
			if (!OpsHelper.blockRequest2often(myPositon, REQUEST_RADIUS_CHANGE_KM, WebCallLatLnt.CHARGING,10080) || isUserAddedRequest) {
				final CDComm restClient = BuildEnvironmentUtils
						.getBuildEnvironment(c.getApplicationContext()).getRestClient();

				// Create new request
				GetChargingstationSearchStaticRequest request = new GetChargingstationSearchStaticRequest();

				// Set params
				RequestHelper.prepareRequest(c.getApplicationContext(), request);
				request.setLatParam(chargingSearchParams.lat);
				request.setLonParam(chargingSearchParams.lon);

				request.setRadiusParam(chargingSearchParams.radius);
				// A limit of zero or less leaves the limit parameter unset.
				if (chargingSearchParams.limit > 0)
					request.setLimitParam(chargingSearchParams.limit);
				request.setFreeChargeParam(chargingSearchParams.freeCharge);
				request.setOpen24hParam(chargingSearchParams.open24h);
				if (chargingSearchParams.location != null)
					request.setLocationParam(chargingSearchParams.location);
				if (chargingSearchParams.access != null)
					request.setAccessParam(chargingSearchParams.access);
				request.setPreferredPartnerParam(chargingSearchParams.preferredPartner);
				if (chargingSearchParams.operator != null)
					request.setOperatorParam(chargingSearchParams.operator);
				if (chargingSearchParams.plugType != null)
					request.setPlugTypeParam(chargingSearchParams.plugType);
				if (chargingSearchParams.authenticationMethod != null)
					request.setAuthenticationMethodParam(chargingSearchParams.authenticationMethod);
				if (chargingSearchParams.paymentMethod != null)
					request.setPaymentMethodParam(chargingSearchParams.paymentMethod);
				if (chargingSearchParams.supportedChargingModes != null
						&& chargingSearchParams.supportedChargingModes.length() > 0)
					request.setSupportedChargingModesParam(chargingSearchParams.supportedChargingModes);

				// Run call
				final com.robotoworks.mechanoid.net.Response<GetChargingstationSearchStaticResult> call = restClient
						.getChargingstationSearchStatic(request);
				// A status that is not OK throws here, so the catch runs before anything is parsed
				// or saved.
				call.checkResponseCodeOk();

				long ms_parse_start = System.currentTimeMillis();
				GetChargingstationSearchStaticResult result = call.parse(); // parses the response

				
				
				// time_request is measured from ms_all_start, so it also covers the block check
				// and the parsing.
				String time_parsing = "time parsing "
						+ df.format((System.currentTimeMillis() - ms_parse_start) / 1000.0) + "s";
				String time_request = "time request "
						+ df.format((System.currentTimeMillis() - ms_all_start) / 1000.0) + "s";
				
				
				// The selected vehicle's range spider is fetched once and passed to every station
				// save and to the car distance step.
				RangeSpiderData.RangeSpider rangeSpider = CommunicationFactory.getDataManager(c.getApplicationContext()).getSelectedVehicle().getRangeSpider();
				long ms_insert_start = System.currentTimeMillis();
				for (ChargingStationStaticNetV16 cssNet : result
						.getChargingStationsStaticContainer()
						.getChargingstations()) {
					DatabaseHelper.saveChargingStationStatic(cssNet,chargingSearchParams.carRange,chargingSearchParams.carRangeMax,chargingSearchParams.carLat,chargingSearchParams.carLon,reachabilityCalculation,chargingSearchParams.reachabilityOption,rangeSpider);
				}
				// The number of stored records is logged next to the number of received stations
				// in time_all.
				int records = DatabaseHelper.finishStaticBulkInsert(c.getApplicationContext());
				// The position is recorded only once the stations are stored, so a call, parse or
				// save that throws leaves no record and does not block the next attempt.
				if (chargingSearchParams.radius == REQUEST_RADIUS_SIZE_KM)
					markPositionCalled(chargingSearchParams.lat, chargingSearchParams.lon, WebCallLatLnt.CHARGING);
				String time_insert = "time insert  "
						+ df.format((System.currentTimeMillis() - ms_insert_start) / 1000.0) + "s";
				
				
				
				long ms_run_start = System.currentTimeMillis();
				// The distance refresh runs only when stations arrived and the operation is either
				// not aborted or user-added.
				boolean isAutomaticRequest = !c.isAborted();
				if (result.getChargingStationsStaticContainer()
						.getChargingstations().size() > 0 && (isAutomaticRequest || isUserAddedRequest)) {
					// The ChargingSmall observers are notified after the distance to the search
					// centre is set, but before the car distances are computed.
					DatabaseHelper.setDistance2current(new GeoPosition(chargingSearchParams.lat,chargingSearchParams.lon),true,c.getApplicationContext());
					c.getApplicationContext().getContentResolver()
							.notifyChange(CDCommContract.ChargingSmall.CONTENT_URI, null);
					DatabaseHelper.setDistance2carCS(chargingSearchParams.carLat,
							chargingSearchParams.carLon, chargingSearchParams.carRange,
							chargingSearchParams.carRangeMax, c.getApplicationContext(),reachabilityCalculation,chargingSearchParams.reachabilityOption,rangeSpider);
				}
				
				
				
				String time_run = "time run     "
						+ df.format((System.currentTimeMillis() - ms_run_start) / 1000.0)+ "s";
				int cssNet_number = result.getChargingStationsStaticContainer()
						.getChargingstations().size();
				String time_all = "time overall "
						+ df.format((System.currentTimeMillis() - ms_all_start) / 1000.0) + "s"
						+ " records:" + records+"/"+cssNet_number;
				
				
				L.info(TAG, time_request);
				L.info(TAG, time_parsing);
				L.info(TAG, time_insert);

				L.info(TAG, time_run);

				L.info(TAG, time_all);

				// Only the request, insert and overall timings go into the bundle, separated by
				// newlines.
				bundle.putString(OpsHelper.RUNTIME_INFO, time_request+"\n"+time_insert+ "\n"+time_all);

				
				// Neue Umkreis Request wegen neuer labels für Simple Charging Filter starten
				if(fillMissingPlugLabels())
					com.robotoworks.mechanoid.ops.Ops.execute(GetChargingStationFilterOperation.newIntent(chargingSearchParams.lat, chargingSearchParams.lon, chargingSearchParams.radius,""));
				

			}
		} catch (Exception e) {
			L.error(TAG, e.getMessage() + " token:");
			
			// Observers of the Chargingstation URI are still notified before the error result is
			// returned.
			c.getApplicationContext().getContentResolver() // --> OBSERVER
					.notifyChange(CDCommContract.Chargingstation.CONTENT_URI, null);
			
			return OperationResult.error(e);
		}

		return OperationResult.ok(bundle);
		
	}

	
	/**
	 * Inserts one WebCallLatLng row with the current time and the type's name;
	 * distance2LastWebCall later reads these rows.
	 */
	public static void markPositionCalled(double lat, double lon,WebCallLatLnt type) {
		WebCallLatLngRecord record = new WebCallLatLngRecord();

		record.setLat(lat);
		record.setLon(lon);
		record.setCallType(type.toString());
		
		record.setRequested(System.currentTimeMillis());
		record.setDistance2current(0L); //no distance2current in the past
		record.save();
	}

	/**
	 * For each missing plug id, finds a connector of that type that already has a label and copies
	 * that label onto every unlabeled connector of the same type. It returns true while
	 * PlugCollectMissing still has rows, and the caller then starts a filter operation.
	 */
	public static boolean fillMissingPlugLabels() {
		for (PlugCollectMissingRecord missing : SQuery.newQuery().<PlugCollectMissingRecord>select(CDCommContract.PlugCollectMissing.CONTENT_URI)) {
			ChargingConnectorRecord connector = (ChargingConnectorRecord) SQuery.newQuery().expr("type",
					" = ", missing.getServerId())
				.append("label is not null").selectFirst(CDCommContract.ChargingConnector.CONTENT_URI);
			if (connector != null) {
				
				SQuery builder = SQuery.newQuery().append("label is null").expr("type",
						" = ", connector.getType());
				int upd = CDCommContract.ChargingConnector.newBuilder()
							.setLabel(connector.getLabel())
							.update(builder,false);
				L.debug("fill from DB:"+upd +" "+connector.getType()+" with "+connector.getLabel());
			}
		}
		return SQuery.newQuery().count(CDCommContract.PlugCollectMissing.CONTENT_URI) > 0;
	}
	/**
	 * Copies labels from web filter items whose id equals a missing plug's serverId onto unlabeled
	 * connectors of that type; items without a match are ignored.
	 */
	public static void fillMissingPlugLabels(List<FilterItemNet> list) {
		for (PlugCollectMissingRecord missing : SQuery.newQuery().<PlugCollectMissingRecord>select(CDCommContract.PlugCollectMissing.CONTENT_URI)) {
			for (FilterItemNet item: list) {
				if (item.getId().equals(missing.getServerId())) {
					
					SQuery builder = SQuery.newQuery().append("label is null").expr("type",
							" = ", missing.getServerId());
					int upd = CDCommContract.ChargingConnector.newBuilder()
								.setLabel(item.getLabel())
								.update(builder,false);
					L.debug("fill from Web:"+upd +" "+missing.getServerId()+" with "+item.getLabel());
				}
			}
			
		}
	}

	/**
	 * Returns true when the nearest recorded call, converted from metres to km, is closer than
	 * minkm2request.
	 */
	public static boolean blockRequest2often(GeoPosition latlon,long minkm2request,WebCallLatLnt webcall_type,int ask_cache_minute) {
		//blocks loading again when distance2current too short
		return OpsHelper.distance2LastWebCall(latlon, false,webcall_type,minkm2request,ask_cache_minute)/1000D < minkm2request;

	}
	
	/**
	 * Returns the distance in metres to the nearest recorded call of this type. With no recorded
	 * call it returns exactly minkm2request * 1000, which does not block.
	 */
	public static long distance2LastWebCall(GeoPosition latlon,boolean force_refresh,WebCallLatLnt webcall_type,long minkm2request,int ask_cache_minute) {
		// Unless forced, rows older than ask_cache_minute minutes are deleted and the position is
		// passed to setDistance2WebCallLatLngCalls before reading; when forced, the stored
		// distances are read as they are.
		if (! force_refresh) {
			//clean cache
			int del = SQuery.newQuery().expr("callType", " = ", webcall_type.name())
				.expr("requested", " < ",System.currentTimeMillis() - (1000*60*ask_cache_minute))
			    .delete(CDCommContract.WebCallLatLng.CONTENT_URI);
			if (del > 0)
				L.debug("distance2LastWebCall:(cache_minutes:"+ask_cache_minute+")"+webcall_type.name()+" del:"+del);
			DatabaseHelper.setDistance2WebCallLatLngCalls(latlon,webcall_type);
		}
		
		// Reads distance2current ordered by that same column, so the first value is taken as the
		// nearest.
		long min_distance = Math.abs(SQuery.newQuery().expr("callType", " = ", webcall_type.name()).firstLong(CDCommContract.WebCallLatLng.CONTENT_URI,"distance2current","distance2current") );
		
		String info = "distance2LastWebCall:"+webcall_type.name()+" nearest:"+min_distance+"m";
		// A zero can mean a call at this very point or no rows at all; only the row count tells
		// these apart.
		if ( ( min_distance==0 ) &&  ( SQuery.newQuery().expr("callType", " = ", webcall_type.name())
				    .count(CDCommContract.WebCallLatLng.CONTENT_URI) == 0 ) )
					{
						min_distance = minkm2request * 1000;
						info = "distance2LastWebCall:"+webcall_type.name()+" initial:"+minkm2request+"km";
					}
		
		L.debug(info+" blocking:"+(min_distance < minkm2request*1000));
		return min_distance;

	}
    /**
     * Each of the four comma-separated filter lists keeps, in order, only the ids that still exist
     * in the matching collect table, and is written back only if it changed. Example: "3,7,9" with
     * 7 gone builds ",3,9", which becomes "3,9".
     */
    public static void cleanFilterSetting() {
        // make sure old Filter settings are clean
        final CSFilterPreferences filterSetting = CSFilterPreferences
                .getInstance();
        String[] ids_split = filterSetting.getFilterOperators().split(",");
        String ids = "";
        for (String any_id : ids_split) {
            if (SQuery.newQuery()
                    .expr("serverId", " = ", any_id)
                    .exists(CDCommContract.OperatorCollect.CONTENT_URI))
                ids += "," + any_id;
        }
        // Drops the leading comma; an empty result stays empty.
        String ids_filter = ids.substring(ids.length() == 0 ? 0 : 1);
        if (!ids_filter.equals(filterSetting.getFilterOperators()))
            filterSetting.edit().putFilterOperators(ids_filter).commit();

        ids_split = filterSetting.getFilterAuthentications().split(",");
        ids = "";
        for (String any_id : ids_split) {
            if (SQuery.newQuery()
                    .expr("serverId", " = ", any_id)
                    .exists(CDCommContract.AuthCollect.CONTENT_URI))
                ids += "," + any_id;
        }
        ids_filter = ids.substring(ids.length() == 0 ? 0 : 1);
        if (!ids_filter.equals(filterSetting.getFilterAuthentications()))
            filterSetting.edit().putFilterAuthentications(ids_filter).commit();
        ids_split = filterSetting.getFilterPayments().split(",");
        ids = "";
        for (String any_id : ids_split) {
            if (SQuery.newQuery()
                    .expr("serverId", " = ", any_id)
                    .exists(CDCommContract.PaymentCollect.CONTENT_URI))
                ids += "," + any_id;
        }
        ids_filter = ids.substring(ids.length() == 0 ? 0 : 1);
        if (!ids_filter.equals(filterSetting.getFilterPayments()))
            filterSetting.edit().putFilterPayments(ids_filter).commit();
        ids_split = filterSetting.getFilterConnectors().split(",");
        ids = "";
        for (String any_id : ids_split) {
            if (SQuery.newQuery()
                    .expr("serverId", " = ", any_id)
                    .exists(CDCommContract.PlugCollect.CONTENT_URI))
                ids += "," + any_id;
        }
        ids_filter = ids.substring(ids.length() == 0 ? 0 : 1);
        if (!ids_filter.equals(filterSetting.getFilterConnectors()))
            filterSetting.edit().putFilterConnectors(ids_filter).commit();
    }
	
	// Counts the pending, not aborted operations with this action, skipping the newest one and the given id
	public static int getOperationCount(final String ActionName,int current_id) {
		// SparseArray keeps its keys in ascending order, so counting down the index visits the
		// highest keys first.
		SparseArray<Intent> qOps = com.robotoworks.mechanoid.ops.OperationServiceBridge.getPendingRequests();
		boolean isLastOperation = true;
		int totalCount = 0;
		for (int i = qOps.size() - 1; i > -1; i--) {
			Intent opIntent = qOps.valueAt(i);
			// An intent without a request id reads as -1.
			int id_from_queue = opIntent.getIntExtra("com.robotoworks.mechanoid.op.extras.REQUEST_ID", -1);
			if (opIntent.getAction().equals(ActionName)) {
				if (isLastOperation == true) {
					isLastOperation = false;
				} else {
					// Count all older Operations with same ActionName except self
					if (id_from_queue!=current_id) 
						totalCount += opIntent.getBooleanExtra("com.robotoworks.mechanoid.op.extras.IS_ABORTED", false) ? 0 : 1;
				}
			}
		}
		
		return totalCount;
	}

	
	/**
	 * Returns true when the highest-indexed pending intent with this action has op_id, or when no
	 * pending intent has this action; only the first match is examined.
	 */
	public static boolean isLastOperation(final String ActionName, int op_id) {
		SparseArray<Intent> qOps = com.robotoworks.mechanoid.ops.OperationServiceBridge.getPendingRequests();
		for (int i = qOps.size() - 1; i > -1; i--) {
			Intent opIntent = qOps.valueAt(i);
			int id_from_queue = opIntent.getIntExtra("com.robotoworks.mechanoid.op.extras.REQUEST_ID", -1);
			if (opIntent.getAction().equals(ActionName)) {
				return id_from_queue==op_id;
			}
		}
		return true;
	}

	// Estimates the number of ids in a comma separated id list
	public static int countDynChargingInOperation(String ids_str) {
		if (ids_str.equals(TOO_MUCH))
			return CS_REQUEST_DYNAMIC_MAX;
		return (ids_str+" ").length()/9;
	}

	// Keeps only the ids whose dynamic data is outdated and not already requested
	public static String reduceIdsWhenAlreadyRequested(String ids_str) {
		DecimalFormat df = new DecimalFormat("0.00");
		String ids_out = "";
		int count_in = ids_str.split(",").length;
		// Inputs with 111 or more ids, or TOO_MUCH itself, skip the query and return TOO_MUCH.
		if (count_in < CS_REQUEST_DYNAMIC_MAX && !ids_str.equals(TOO_MUCH)) {
			long ms_start = System.currentTimeMillis();
			String[] projection = {"charginstationId"};
			// The query keeps only stations with no pending request whose dynamic data is older
			// than five minutes; ids_str is put into the IN clause as given.
			Cursor cs_cursor = SQuery.newQuery().expr("pendingRequest", " = ", false)
					.expr("updatedDynamic", " < ", System.currentTimeMillis() - MIN_UPDATE_DELTA)
					.append("charginstationId in (" + ids_str + ")").select(CDCommContract.Chargingstation.CONTENT_URI, projection);
			// The counter stops reading after CS_REQUEST_DYNAMIC_MAX rows.
			for (int i = 0; cs_cursor.moveToNext() && i < CS_REQUEST_DYNAMIC_MAX; i++) {
				ids_out = ids_out + "," + cs_cursor.getString(0);
			}
			if (ids_out.length() > 0)
				ids_out = ids_out.substring(1);
			cs_cursor.close();
			long ms_used = System.currentTimeMillis() - ms_start;
			// An empty result counts as zero ids, because splitting an empty string would give one
			// element.
			int count_out = ids_out.length() == 0 ? 0 : ids_out.split(",").length;
			L.debug("reduceIdsWhenAlreadyRequested " + df.format(ms_used / 1000.0) + "s in/out " + count_in + "/" + count_out + " " + ids_str);
		} else {
			ids_out = TOO_MUCH;
		}
		return ids_out;
	}

    /**
     * Walks dynamic operations from the newest and keeps them while the totals are still within
     * limits; each later, not yet aborted one is aborted with ABORT_MIDDLE_MAX_DYN_IN_QUEUE. It
     * returns the number of aborts.
     */
    public static int cleanQueueFromDynCSOperations() {
        // Abort old operations if too many are pending to make room for fresh ops
        String action = "de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.GET_CHARGINGSTATIONS_DYNAMIC";
        String ActionShortName = action.substring(action.lastIndexOf(".") + 1);

        SparseArray<Intent> qOps = com.robotoworks.mechanoid.ops.OperationServiceBridge.getPendingRequests();
        int dyn_cs_number = 0;
        int cs_count = 0;
        int aborts = 0;
        for (int i = qOps.size() - 1; i > -1; i--) {
            Intent opIntent = qOps.valueAt(i);
            int id_from_queue = opIntent
                    .getIntExtra("com.robotoworks.mechanoid.op.extras.REQUEST_ID", -1);
            if (opIntent.getAction().equals(action)) {
                Bundle extras = opIntent.getExtras();
                String ids = extras
                        .getString("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.extras.IDS");
                
                // The check runs before adding, so the operation that crosses a limit is still
                // kept. Example: cs_count 0 to 4 all pass, so up to five operations stay; a sum of
                // 38 plus 20 gives 58, which is kept, and the next one is aborted.
                if ((dyn_cs_number <= MAX_SUM_DYN_CS_IN_QUEUE) && (cs_count <= MAX_DYN_CS_IN_QUEUE)) {
                    dyn_cs_number += OpsHelper.countDynChargingInOperation(ids);
                    cs_count++;
                    continue;
                }

            	// Operations that are already aborted are skipped and not counted again.
            	if (! opIntent.getBooleanExtra("com.robotoworks.mechanoid.op.extras.IS_ABORTED", false))
            	{
            		
            		aborts++;
            		
                    // an active operation that is further back in the queue is aborted
                    String msg = "Operation aborting " + ActionShortName + " id:"
                            + id_from_queue+" \u2211:"+dyn_cs_number+"/"+cs_count;

                    L.debug(msg);
                    com.robotoworks.mechanoid.ops.Ops.abort(id_from_queue,ABORT_MIDDLE_MAX_DYN_IN_QUEUE);
            	}
            }
        }

        if (aborts > 0) {
            String msg = "Operation " + ActionShortName + " aborted:"
                    + aborts+" \u2211:"+dyn_cs_number+"/"+cs_count;

            L.debug(msg);
        }

        
        return aborts;
    }
	
	/**
	 * True when at least one other dynamic operation, not aborted, is pending; op_id itself is
	 * ignored.
	 */
	public static boolean hasPendingChargingDynamicOperations(int op_id) {
        String action = "de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.GET_CHARGINGSTATIONS_DYNAMIC";

        SparseArray<Intent> qOps = com.robotoworks.mechanoid.ops.OperationServiceBridge.getPendingRequests();
        int cnt = 0;
        for (int i = qOps.size() - 1; i > -1; i--) {
            Intent opIntent = qOps.valueAt(i);
            int id_from_queue = opIntent.getIntExtra("com.robotoworks.mechanoid.op.extras.REQUEST_ID", -1);
            if (opIntent.getAction().equals(action) && (op_id != id_from_queue)) {
            	if (! opIntent.getBooleanExtra("com.robotoworks.mechanoid.op.extras.IS_ABORTED", false))
            		cnt++;
            }
        }
        return cnt>0;
	}
	
	

    public static int cleanQueueFromOlderOperationsInclusiveSelf(String action) {
    	// No real request id is expected to equal -1, so every older, non-aborted operation is
    	// aborted, the caller included; only the newest one stays.
    	return cleanQueueFromOlderOperations(action, -1);
    }


    /**
     * Keeps the newest pending operation with this action and aborts every older, non-aborted one
     * except aktual_op_id, using ABORT_MIDDLE_OF_QUEUE. It returns the number of aborts.
     */
    public static int cleanQueueFromOlderOperations(String action,int aktual_op_id) {
        // Abort old operations if newer ops with could be waiting longer
        String ActionShortName = action.substring(action.lastIndexOf(".") + 1);
        // Abort all Operations with same ActionName before this Operation
        // For static its self most be aborted
        SparseArray<Intent> qOps = com.robotoworks.mechanoid.ops.OperationServiceBridge.getPendingRequests();
        boolean isLastOperation = true;
        int aborts = 0;
        for (int i = qOps.size() - 1; i > -1; i--) {
            Intent opIntent = qOps.valueAt(i);
            int id_from_queue = opIntent
                    .getIntExtra("com.robotoworks.mechanoid.op.extras.REQUEST_ID", -1);
            if (opIntent.getAction().equals(action)) {
                if (isLastOperation == true) {
                    isLastOperation = false;
                } else {
                    // Abort all older Operations with same ActionName
                	if (id_from_queue != aktual_op_id )
                    	if (! opIntent.getBooleanExtra("com.robotoworks.mechanoid.op.extras.IS_ABORTED", false))
                    	{
                    		
                    		aborts++;
		
                            String msg = "Operation aborting " + ActionShortName + " id:"
                                    + id_from_queue;

                            L.debug(msg);
                            //TODO bessere Konstante für diesen Anlass
                            com.robotoworks.mechanoid.ops.Ops.abort(id_from_queue,ABORT_MIDDLE_OF_QUEUE);
                    	}
                }
            }
        }

        if (aborts > 0) {
            String msg = "Operation " + ActionShortName + " aborted:"
                    + aborts;

            L.debug(msg);
        }
        return aborts;
    }
    
    public enum WebCallLatLnt {
		CHARGING,
		BIKE
	}
    /**
     * Returns true and stores the current time when active_request is set or at least
     * MIN_UPDATE_DELTA has passed since the key's last allowed call. A key that was never seen
     * reads 0, so its first call always passes. Example: a call three minutes ago gives 180000 <
     * 300000, so the result is false and the stamp stays.
     */
    public static synchronized boolean isLastCallTimes2Old(boolean active_request, String webcall) {
		Long lastcall = callMap.get(webcall);
		if (lastcall==null)
			lastcall = new Long(0L);
		boolean go = active_request || (System.currentTimeMillis()-lastcall)>=MIN_UPDATE_DELTA;
		if (go)
			callMap.put(webcall, System.currentTimeMillis());
		L.verbose("isLastCallTimes2Old="+go+" "+(System.currentTimeMillis()-lastcall)+">"+MIN_UPDATE_DELTA+" "+webcall);
		return go; 
	}

	/**
	 * After clearing, the next call for every key passes.
	 */
	public static void resetCallTimestamps() {
		callMap.clear();
	}

}
