/*
 * Finishes the range spider request at once with an OK result and an empty bundle; the payload is
 * ignored and nothing is stored.
 */
package de.torvatec.android.communicate.ops;

import android.os.Bundle;

import com.robotoworks.mechanoid.ops.OperationResult;

public class RequestRangeSpiderOperation extends AbstractRequestRangeSpiderOperation {
    @Override
    protected OperationResult onExecute(com.robotoworks.mechanoid.ops.OperationContext context, LastTripDataPayload payload) {
        return OperationResult.ok(new Bundle());
    }
}
