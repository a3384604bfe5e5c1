/*
 * Requests all trips data from CDCommService for the given vin. newIntent stores the vin string
 * under EXTRA_VIN with ACTION_REQUEST_ALL_TRIPS_DATA, and execute copies it into an
 * AllTripsDataRequest for the subclass's onExecute.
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
public abstract class AbstractRequestAllTripsDataOperation
                extends Operation {
    public final static String EXTRA_VIN = "de.torvatec.android.communicate.ops.CDCommService.extras.VIN";
    public final static String ACTION_REQUEST_ALL_TRIPS_DATA = "de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_ALL_TRIPS_DATA";

    protected abstract OperationResult onExecute(OperationContext op, AllTripsDataRequest allTripsRequest);

    /**
     * vin is passed through unchanged with no format check here, and a null vin is carried as
     * null.
     */
    public static final Intent newIntent(String vin) {
        Intent intent = new Intent(ACTION_REQUEST_ALL_TRIPS_DATA);
        intent.setClass(Mechanoid.getApplicationContext(), CDCommService.class);

        Bundle extras = new Bundle();
        extras.putString(EXTRA_VIN, vin);

        intent.putExtras(extras);
        return intent;
    }

    @Override
    public OperationResult execute(OperationContext op) {
        AllTripsDataRequest allTripsRequest = new AllTripsDataRequest();
        Bundle extras = op.getIntent().getExtras();

        // A missing key yields null here, which onExecute receives as it is.
        allTripsRequest.vin = extras.getString(EXTRA_VIN);

        return onExecute(op, allTripsRequest);
    }
}
