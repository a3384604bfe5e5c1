/*
 * Creates the REQUEST_LAST_TRIP_DATA operation and finds a pending request of that action whose
 * extras match those of the new intent.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class RequestLastTripDataCommand extends OperationConfiguration {
    @Override
    public Operation createOperation() {
        return new RequestLastTripDataOperation();
    }

    /**
     * op's extras go to the dispatcher unchanged, so every key counts in the lookup.
     */
    @Override
    public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
        return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_LAST_TRIP_DATA", op.getExtras());
    }
}
