/*
 * Creates the GET_CHARGING_STATION_FILTER operation and matches pending requests of that action
 * against the incoming intent's full extras.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class GetChargingStationFilterCommand extends OperationConfiguration {
	@Override
	public Operation createOperation() {
		return new GetChargingStationFilterOperation();
	}

	/**
	 * The extras bundle of op is forwarded as it is, with no keys selected or dropped.
	 */
	@Override
	public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
		return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommChargingFilterService.actions.GET_CHARGING_STATION_FILTER", op.getExtras());
	}
}
