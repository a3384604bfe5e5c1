/*
 * Finds charging stations whose dynamic data has not yet been requested and starts one
 * GetChargingstationsDynamicOperation covering all of them. It reads the selected vehicle to
 * derive the body-type flag and the calculation kind. It then queries the charging-station table
 * and joins the station ids into a comma-separated list. That list, the kind's ordinal and the
 * flag go to the follow-up operation. Any exception becomes an error result; otherwise the result
 * is ok with an empty Bundle.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;

import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.MobilityAlgorithm;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.ChargingSmallRecord;
import de.torvatec.android.communicate.utils.CarTools;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.model.dto.VehicleList;

import java.util.List;

/**
 * Operation that requests the dynamic data of the nearest charging stations
 * whose dynamic info is still marked as unrequested
 * 
 */
public class CheckForChargingstationsFilterInfoUnrequestedOperation extends AbstractCheckForChargingstationsFilterInfoUnrequestedOperation {

	@Override
	protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, BaseOperationParams payload) {
		Bundle bundle = new Bundle();
		try {
			// The vehicle is read before the query, so an exception here ends the run through the
			// catch below before any request is issued.
			VehicleList.Vehicle vehicle = CommunicationFactory.getDataManager(context.getApplicationContext()).getSelectedVehicle();
			boolean isI12 = CarTools.isBodyTypeI12(vehicle.getBodyType());
			MobilityAlgorithm.ReachabilityCalculation kind = MobilityAlgorithm.getCalculationKind(vehicle);
			
			// stations whose dynamic timestamp still carries the "not requested" offset
			List<ChargingSmallRecord> csList = com.robotoworks.mechanoid.db.SQuery.newQuery()
			        .append("updatedDynamic+300000 = updatedStatic")
			        .select(CDCommContract.ChargingSmall.CONTENT_URI, "distance2current limit 110");
			
			// Each id is appended with a leading comma. For example, stations 12 and 15 give
			// ",12,15", which the substring below trims to "12,15".
			String ids = "";
			for (ChargingSmallRecord csSm : csList) {
				ids += ","+csSm.getCharginstationId();
			}
			// An empty query result leaves ids empty, so no follow-up operation is started and the
			// method still returns ok.
			if (ids.length() > 0){
				
				// remove first ","
				ids = ids.substring(1);
				
				L.debug("count:"+csList.size());
				
				// request update
				com.robotoworks.mechanoid.ops.Ops.execute(GetChargingstationsDynamicOperation.newIntent(ids, kind.ordinal(), isI12));
			}
			
		} catch (Exception e) {
			// Only the message is logged; the exception itself is carried to the caller inside the
			// error result.
			L.error(e.getMessage());
			return OperationResult.error(e);
		}
		return OperationResult.ok(bundle);
	}

}
