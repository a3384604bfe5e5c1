package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

/**
 * Builds the REQUEST_VEHICLE action intent, passing on every extra of the incoming request.
 */
class RequestVehicleCommand extends c {
    @Override
    public b a() {
        return new RequestVehicleOperation();
    }

    @Override
    public Intent a(r dispatcher, Intent op) {
        return dispatcher.a("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_VEHICLE", op.getExtras());
    }
}
