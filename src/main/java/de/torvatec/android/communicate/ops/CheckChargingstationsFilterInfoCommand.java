/*
 * Supplies the operation for the CHECK_FOR_CHARGINGSTATIONS_FILTER_INFO_UNREQUESTED action.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class CheckChargingstationsFilterInfoCommand extends OperationConfiguration {

	@Override
	public Operation createOperation() {
		return new CheckForChargingstationsFilterInfoUnrequestedOperation();
	}

	/**
	 * Unlike the commands that copy selected keys, this hands every extra of op to the dispatcher,
	 * so all extras take part in the lookup.
	 */
	@Override
	public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
		return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommChargingDynamicService.actions.CHECK_FOR_CHARGINGSTATIONS_FILTER_INFO_UNREQUESTED",
							op.getExtras());
	}

}
