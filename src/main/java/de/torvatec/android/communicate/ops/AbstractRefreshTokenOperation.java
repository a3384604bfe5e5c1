/*
 * Triggers a token refresh on CDCommService. newIntent builds an intent under ACTION_REFRESH_TOKEN
 * with an empty extras bundle, and execute passes a new EmptyOperationParams to onExecute without
 * reading any extras.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;
import android.os.Bundle;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.ops.Operation;
import com.robotoworks.mechanoid.ops.OperationContext;
import com.robotoworks.mechanoid.ops.OperationResult;

/**
 * Operation Abstraction for CDCommService
 */
public abstract class AbstractRefreshTokenOperation
                extends Operation {
    public final static String ACTION_REFRESH_TOKEN = "de.torvatec.android.communicate.ops.CDCommService.actions.REFRESH_TOKEN";

    protected abstract OperationResult onExecute(OperationContext op, EmptyOperationParams emptyOperationParams);

    public static final Intent newIntent() {
        Intent intent = new Intent(ACTION_REFRESH_TOKEN);
        intent.setClass(Mechanoid.getApplicationContext(), CDCommService.class);

        // The empty bundle is still attached, so this intent has the same shape as the other
        // operations' intents.
        Bundle extras = new Bundle();

        intent.putExtras(extras);
        return intent;
    }

    @Override
    public OperationResult execute(OperationContext op) {
        // A new instance is created on each run and carries no values.
        EmptyOperationParams emptyOperationParams = new EmptyOperationParams();

        return onExecute(op, emptyOperationParams);
    }
}
