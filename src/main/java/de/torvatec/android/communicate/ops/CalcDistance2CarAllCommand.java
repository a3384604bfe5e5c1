/*
 * Mechanoid operation configuration for the CALC_DISTANCE2_CAR_ALL action. It builds the operation
 * that runs the request and tells the dispatcher how to find a request of the same kind that is
 * already pending. Only car latitude, car longitude and remaining electric range are compared.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class CalcDistance2CarAllCommand extends OperationConfiguration {
    @Override
    public Operation createOperation() {
        return new CalcDistance2CarAllOperation();
    }

    @Override
    public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
        // Only these three extras take part in matching, so requests that differ in any other
        // extra still match. Missing keys read as 0, and op must carry extras.
        Bundle extras = new Bundle();
        Bundle opExtras = op.getExtras();
        extras.putDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LAT", opExtras.getDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LAT"));
        extras.putDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LON", opExtras.getDouble("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.CAR_LON"));
        extras.putInt("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.REMAIN_RANGE_ELECTRIC", opExtras.getInt("de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.REMAIN_RANGE_ELECTRIC"));
        return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.CALC_DISTANCE2_CAR_ALL", extras);
    }
}
