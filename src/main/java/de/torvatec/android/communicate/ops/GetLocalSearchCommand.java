/*
 * Creates the GET_LOCAL_SEARCH operation and finds a pending request of that action that matches
 * the new intent's extras.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class GetLocalSearchCommand extends OperationConfiguration {

	@Override
	public Operation createOperation() {
		return new GetLocalSearchOperation();
	}

	/**
	 * The whole extras bundle of op is used for the lookup, with no key selection.
	 */
	@Override
	public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
		return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.GET_LOCAL_SEARCH", op.getExtras());
	}

}
