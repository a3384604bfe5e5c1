/*
 * Requests the last destinations from CDCommLocalSearchService. newIntent stores a single force
 * flag under EXTRA_FORCE, and execute reads it back into an EnabledPayload that it passes to the
 * subclass's onExecute.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.robotoworks.mechanoid.ops.OperationResult;

/**
 * Operation Abstraction for CDCommLocalSearchService
 */
public abstract class AbstractGetLastDestinationsOperation
                extends Operation {
    public final static String EXTRA_FORCE = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.extras.FORCE";
    public final static String ACTION_GET_LAST_DESTINATIONS = "de.torvatec.android.communicate.ops.CDCommLocalSearchService.actions.GET_LAST_DESTINATIONS";

    protected abstract OperationResult onExecute(OperationContext op, EnabledPayload enabled);

    /**
     * Builds an explicit intent for the service under ACTION_GET_LAST_DESTINATIONS. The bundle
     * always holds EXTRA_FORCE, set to true or false.
     */
    public static final Intent newIntent(boolean force) {
        Intent intent = new Intent(ACTION_GET_LAST_DESTINATIONS);
        intent.setClass(Mechanoid.getApplicationContext(), CDCommLocalSearchService.class);

        Bundle extras = new Bundle();
        extras.putBoolean(EXTRA_FORCE, force);

        intent.putExtras(extras);
        return intent;
    }

    @Override
    public OperationResult execute(OperationContext op) {
        // The force flag reads as false if the key is absent.
        EnabledPayload enabled = new EnabledPayload();
        Bundle extras = op.getIntent().getExtras();

        enabled.force = extras.getBoolean(EXTRA_FORCE);

        // The subclass decides what the force flag changes; this class only forwards it.
        return onExecute(op, enabled);
    }
}
