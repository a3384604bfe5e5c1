/*
 * Creates the GET_LAST_DESTINATIONS operation and looks up a pending request of that action with
 * the same extras as the new intent.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class GetLastDestinationsCommand extends OperationConfiguration {

	@Override
	public Operation createOperation() {
		return new GetLastDestinationsOperation();
	}

	/**
	 * All of op's extras are forwarded without any keys being filtered.
	 */
	@Override
	public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
		return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.GET_LAST_DESTINATIONS", op.getExtras());
	}

}
