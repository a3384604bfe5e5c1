/*
 * Recomputes only the point-of-interest distances for a car position. It resolves the calculation
 * kind from its ordinal and fetches the selected vehicle's range spider. It then passes both, with
 * the range values and the i8 flag, to DatabaseHelper.setDistance2carPoi. Charging-station
 * distances are not touched.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;

import de.torvatec.android.communicate.common.MobilityAlgorithm.ReachabilityCalculation;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;

/** 
 * Operation class for the calcDistance2CarPoi operation
 * 
 */
public class CalcDistance2CarPoiOperation extends AbstractCalcDistance2CarPoiOperation {

	@Override
	protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, LocationFilterData payload) {
			
		ReachabilityCalculation calcKind = ReachabilityCalculation.fromOrdinal(payload.calcKind);
		// The update runs only if both coordinates are non-zero; with either at 0.0 nothing is
		// written or notified, and the result is still ok.
		if (payload.latitude != 0.0 && payload.longitude != 0.0){
			RangeSpider rs = CommunicationFactory.getDataManager(context.getApplicationContext()).getSelectedVehicle().getRangeSpider();
			DatabaseHelper.setDistance2carPoi(payload.latitude, payload.longitude, payload.remainRangeElectric, payload.maxRangeElectric, calcKind, payload.i8, rs);
			// updateGui decides whether POI observers are told about the new distances.
			if (payload.updateGui){
				context.getApplicationContext().getContentResolver().notifyChange(CDCommContract.Poi.CONTENT_URI, null);
			}
		}
		// Unlike the all-targets operation, this one returns an empty Bundle, so callers get no
		// coordinates back.
		Bundle bundle = new Bundle();
	    return OperationResult.ok(bundle);
	}
}
