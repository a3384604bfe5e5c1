package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

/**
 * Builds the REQUEST_VEHICLE_STATUS action intent, passing on every extra of the incoming request.
 */
class RequestVehicleStatusCommand extends c {
    @Override
    public b a() {
        return new RequestVehicleStatusOperation();
    }

    @Override
    public Intent a(r dispatcher, Intent op) {
        return dispatcher.a("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_VEHICLE_STATUS", op.getExtras());
    }
}
