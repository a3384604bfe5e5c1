/*
 * Creates the LOGOUT operation and looks for a pending LOGOUT request carrying the same extras as
 * the new intent.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class LogoutCommand extends OperationConfiguration {
    @Override
    public Operation createOperation() {
        return new LogoutOperation();
    }

    /**
     * No extras are picked out here; op's bundle is forwarded whole for comparison.
     */
    @Override
    public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
        return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommService.actions.LOGOUT", op.getExtras());
    }
}
