package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

/**
 * Builds the REQUEST_VEHICLE_ALL_DETAILS action intent, forwarding the request's extras as they
 * stand.
 */
class RequestVehicleAllDetailsCommand extends c {
    @Override
    public b a() {
        return new RequestVehicleAllDetailsOperation();
    }

    @Override
    public Intent a(r dispatcher, Intent op) {
        return dispatcher.a("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_VEHICLE_ALL_DETAILS", op.getExtras());
    }
}
