package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

/**
 * Builds the SET_VEHICLE_SELECTED action intent, passing on every extra of the incoming request.
 */
class SetVehicleSelectedCommand extends c {
    @Override
    public b a() {
        return new SetVehicleSelectedOperation();
    }

    @Override
    public Intent a(r dispatcher, Intent op) {
        return dispatcher.a("de.torvatec.android.communicate.ops.CDCommService.actions.SET_VEHICLE_SELECTED", op.getExtras());
    }
}
