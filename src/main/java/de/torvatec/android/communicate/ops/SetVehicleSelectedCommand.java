/*
 * Creates the SET_VEHICLE_SELECTED operation and looks up a pending request of that action
 * matching the new intent's extras.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class SetVehicleSelectedCommand extends OperationConfiguration {
    @Override
    public Operation createOperation() {
        return new SetVehicleSelectedOperation();
    }

    /**
     * op's extras bundle is forwarded whole; this method selects no individual keys.
     */
    @Override
    public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
        return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommService.actions.SET_VEHICLE_SELECTED", op.getExtras());
    }
}
