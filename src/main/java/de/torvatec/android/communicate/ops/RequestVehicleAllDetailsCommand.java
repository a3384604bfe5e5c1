/*
 * Creates the REQUEST_VEHICLE_ALL_DETAILS operation and finds a pending request of that action
 * whose extras match those of the incoming intent.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class RequestVehicleAllDetailsCommand extends OperationConfiguration {
    @Override
    public Operation createOperation() {
        return new RequestVehicleAllDetailsOperation();
    }

    /**
     * op's full extras bundle is passed on, so all of its keys take part in matching.
     */
    @Override
    public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
        return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_VEHICLE_ALL_DETAILS", op.getExtras());
    }
}
