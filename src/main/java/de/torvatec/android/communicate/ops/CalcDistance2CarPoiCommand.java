/*
 * Builds the operation for the CALC_DISTANCE2_CAR_POI action. Pending requests of that action are
 * matched by car position and remaining electric range only.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class CalcDistance2CarPoiCommand extends OperationConfiguration {

	@Override
	public Operation createOperation() {
		return new CalcDistance2CarPoiOperation();
	}

	@Override
	public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
		// Copies just three extras into a fresh bundle, and op must carry extras. Absent doubles
		// and ints read as 0, so a request without CAR_LAT matches one sent with latitude 0.0.
		Bundle extras = new Bundle();
		Bundle opExtras = op.getExtras();
		extras.putDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LAT", opExtras.getDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LAT"));
		extras.putDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LON", opExtras.getDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LON"));
		extras.putInt("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.REMAIN_RANGE_ELECTRIC", opExtras.getInt("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.REMAIN_RANGE_ELECTRIC"));
		return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.CALC_DISTANCE2_CAR_POI", extras);
	}

}
