package de.torvatec.android.communicate.ops;

import android.content.Intent;
import com.robotoworks.mechanoid.ops.b;
import com.robotoworks.mechanoid.ops.c;
import com.robotoworks.mechanoid.ops.r;

/**
 * Pairs the operation created here with the REQUEST_LAST_TRIP_DATA action; all request extras are
 * forwarded unchanged.
 */
class RequestLastTripDataCommand extends c {
    @Override
    public b a() {
        return new RequestLastTripDataOperation();
    }

    @Override
    public Intent a(r dispatcher, Intent op) {
        return dispatcher.a("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_LAST_TRIP_DATA", op.getExtras());
    }
}
