/*
 * Sends a login to CDCommService. newIntent places the username, the password and a
 * request-all-vehicles flag into extras under ACTION_LOGIN. execute then copies them into a
 * LoginCredentials that it passes to the subclass's onExecute.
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
public abstract class AbstractLoginOperation
                extends Operation {
    public final static String EXTRA_USERNAME = "de.torvatec.android.communicate.ops.CDCommService.extras.USERNAME";
    public final static String EXTRA_PASSWORD = "de.torvatec.android.communicate.ops.CDCommService.extras.PASSWORD";
    public final static String EXTRA_REQUEST_ALL_VEHICLES = "de.torvatec.android.communicate.ops.CDCommService.extras.REQUEST_ALL_VEHICLES";
    public final static String ACTION_LOGIN = "de.torvatec.android.communicate.ops.CDCommService.actions.LOGIN";

    protected abstract OperationResult onExecute(OperationContext op, LoginCredentials credentials);

    /**
     * Username and password are stored as string extras exactly as given; a null argument is
     * carried through and read back as null by execute.
     */
    public static final Intent newIntent(String username,
                                   String password,
                                   boolean requestAllVehicles) {
        Intent intent = new Intent(ACTION_LOGIN);
        // CDCommService is also the target of the logout, refresh-token and all-trips intents;
        // these share the class and differ in their action string.
        intent.setClass(Mechanoid.getApplicationContext(), CDCommService.class);

        Bundle extras = new Bundle();
        extras.putString(EXTRA_USERNAME, username);
        extras.putString(EXTRA_PASSWORD, password);
        extras.putBoolean(EXTRA_REQUEST_ALL_VEHICLES, requestAllVehicles);

        intent.putExtras(extras);
        return intent;
    }

    /**
     * Fills LoginCredentials from the extras. The requestAllVehicles flag reads as false if the
     * key is absent.
     */
    @Override
    public OperationResult execute(OperationContext op) {
        LoginCredentials credentials = new LoginCredentials();
        Bundle extras = op.getIntent().getExtras();

        credentials.username = extras.getString(EXTRA_USERNAME);
        credentials.password = extras.getString(EXTRA_PASSWORD);
        credentials.requestAllVehicles = extras.getBoolean(EXTRA_REQUEST_ALL_VEHICLES);

        // The result comes entirely from the subclass; this class performs no checks on the
        // credentials.
        return onExecute(op, credentials);
    }
}
