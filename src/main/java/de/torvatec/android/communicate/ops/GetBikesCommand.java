/*
 * Configures the GET_BIKES operation. It creates the operation object and finds a GET_BIKES
 * request already pending whose latitude and longitude extras equal this one's.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationConfiguration;
import com.robotoworks.mechanoid.ops.OperationServiceBridge;

class GetBikesCommand extends OperationConfiguration {
    @Override
    public Operation createOperation() {
        return new GetBikesOperation();
    }

    @Override
    public Intent findMatchOnConstraint(OperationServiceBridge dispatcher, Intent op) {
        // Only LAT and LON are copied, so two requests at the same point match even if other
        // extras differ. A missing coordinate reads as 0.0.
        Bundle extras = new Bundle();
        Bundle opExtras = op.getExtras();
        extras.putDouble("de.torvatec.android.communicate.ops.CDCommBikeService.extras.LAT", opExtras.getDouble("de.torvatec.android.communicate.ops.CDCommBikeService.extras.LAT"));
        extras.putDouble("de.torvatec.android.communicate.ops.CDCommBikeService.extras.LON", opExtras.getDouble("de.torvatec.android.communicate.ops.CDCommBikeService.extras.LON"));
        return dispatcher.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommBikeService.actions.GET_BIKES", extras);
    }
}
