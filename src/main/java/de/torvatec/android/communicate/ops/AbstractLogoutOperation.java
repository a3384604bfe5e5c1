/*
 * Asks CDCommService to log out. newIntent stores a login-activity string under
 * EXTRA_LOGIN_ACTIVITY, and execute reads it into a LogoutPayload for the subclass's onExecute.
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
public abstract class AbstractLogoutOperation
                extends Operation {
    public final static String EXTRA_LOGIN_ACTIVITY = "de.torvatec.android.communicate.ops.CDCommService.extras.LOGIN_ACTIVITY";
    public final static String ACTION_LOGOUT = "de.torvatec.android.communicate.ops.CDCommService.actions.LOGOUT";

    protected abstract OperationResult onExecute(OperationContext op, LogoutPayload logoutStateChanged);

    /**
     * loginActivity is carried through unchanged; null is allowed and arrives as null.
     */
    public static final Intent newIntent(String loginActivity) {
        Intent intent = new Intent(ACTION_LOGOUT);
        intent.setClass(Mechanoid.getApplicationContext(), CDCommService.class);

        Bundle extras = new Bundle();
        extras.putString(EXTRA_LOGIN_ACTIVITY, loginActivity);

        intent.putExtras(extras);
        return intent;
    }

    @Override
    public OperationResult execute(OperationContext op) {
        LogoutPayload logoutStateChanged = new LogoutPayload();
        Bundle extras = op.getIntent().getExtras();

        // An absent key also reads as null, so onExecute must handle a payload that has no
        // loginActivity.
        logoutStateChanged.loginActivity = extras.getString(EXTRA_LOGIN_ACTIVITY);

        return onExecute(op, logoutStateChanged);
    }
}
