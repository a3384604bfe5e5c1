/*
 * Creates the REQUEST_RANGE_SPIDER operation and asks the dispatcher for a pending request of that
 * action matching the new intent's extras.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class RequestRangeSpiderCommand extends OperationConfiguration {
    @Override
    public Operation createOperation() {
        return new RequestRangeSpiderOperation();
    }

    /**
     * The complete extras bundle is forwarded; no subset of keys is built here.
     */
    @Override
    public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
        return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_RANGE_SPIDER", op.getExtras());
    }
}
