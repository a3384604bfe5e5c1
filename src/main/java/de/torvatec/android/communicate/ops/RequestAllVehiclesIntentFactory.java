package de.torvatec.android.communicate.ops;

import android.content.Intent;

/**
 * Binds the all-vehicles action name to its operation class.
 */
class RequestAllVehiclesIntentFactory extends com.robotoworks.mechanoid.ops.c {
    @Override
    public com.robotoworks.mechanoid.ops.b a() {
        return new RequestAllVehiclesOperation();
    }
    
    @Override
    public Intent a(com.robotoworks.mechanoid.ops.r router, Intent intent) {
        // Forwards the caller's extras unchanged under this action name.
        return router.a("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_ALL_VEHICLES", intent.getExtras());
    }
}
