package de.torvatec.android.communicate.ops;

import android.content.Intent;

/**
 * Binds the all-trips action name to its operation class.
 */
class RequestAllTripsDataIntentFactory extends com.robotoworks.mechanoid.ops.c {
    @Override
    public com.robotoworks.mechanoid.ops.b a() {
        return new RequestAllTripsDataOperation();
    }
    
    @Override
    public Intent a(com.robotoworks.mechanoid.ops.r router, Intent intent) {
        // Forwards the caller's extras unchanged under this action name.
        return router.a("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_ALL_TRIPS_DATA", intent.getExtras());
    }
}
