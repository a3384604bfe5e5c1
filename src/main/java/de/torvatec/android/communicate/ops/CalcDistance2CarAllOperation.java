/*
 * Recomputes the car distances of both points of interest and charging stations from one car
 * position, then returns that position. onExecute turns the calcKind ordinal into a
 * ReachabilityCalculation and takes the selected vehicle's range spider. It passes both, with the
 * remaining and maximum electric range and the i8 flag, to the POI and charging-station distance
 * setters of DatabaseHelper. Observers of both tables are notified only when updateGui is set.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;

import de.torvatec.android.communicate.common.MobilityAlgorithm;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;

public class CalcDistance2CarAllOperation extends AbstractCalcDistance2CarAllOperation {

	@Override
	protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, PositionData payload) {
		// calcKind carries the ordinal of the calculation kind, so its numbering must match
		// ReachabilityCalculation.
		MobilityAlgorithm.ReachabilityCalculation calcKind = MobilityAlgorithm.ReachabilityCalculation.fromOrdinal(payload.calcKind);
		// A zero in either coordinate counts as no position, so the tables are left untouched, yet
		// the result is still ok. For example, latitude 48.1 with longitude 0.0 skips the update
		// and still returns both values.
		if (payload.latitude != 0.0 && payload.longitude != 0.0){
			RangeSpider rs = CommunicationFactory.getDataManager(context.getApplicationContext()).getSelectedVehicle().getRangeSpider();
			DatabaseHelper.setDistance2carPoi(payload.latitude, payload.longitude, payload.remainRangeElectric, payload.maxRangeElectric, calcKind, payload.i8, rs);
			// The charging-station setter takes an extra argument that is null here; otherwise
			// both setters get identical inputs, including the same range spider.
			DatabaseHelper.setDistance2carCS(payload.latitude, payload.longitude, payload.remainRangeElectric, payload.maxRangeElectric, null, calcKind, payload.i8, rs);
			if (payload.updateGui){
				context.getApplicationContext().getContentResolver().notifyChange(CDCommContract.Poi.CONTENT_URI, null);
				context.getApplicationContext().getContentResolver().notifyChange(CDCommContract.Chargingstation.CONTENT_URI, null);
			}
		}
			
		// The Bundle holds the car coordinates whether or not the update ran, under the literal
		// CDCommLocalSearchService extra keys, which callers must use to read them.
		Bundle bundle = new Bundle();
		bundle.putDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LAT", payload.latitude);
		bundle.putDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LON", payload.longitude);
	    return OperationResult.ok(bundle);
	}
}
