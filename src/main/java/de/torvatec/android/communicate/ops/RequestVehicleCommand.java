/*
 * Creates the REQUEST_VEHICLE operation and looks up a pending REQUEST_VEHICLE request that
 * carries extras matching the new intent's.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class RequestVehicleCommand extends OperationConfiguration {
    @Override
    public Operation createOperation() {
        return new RequestVehicleOperation();
    }

    /**
     * The lookup uses op's extras as they are, with no keys copied or dropped.
     */
    @Override
    public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
        return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_VEHICLE", op.getExtras());
    }
}
