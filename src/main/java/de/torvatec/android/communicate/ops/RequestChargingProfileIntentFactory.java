package de.torvatec.android.communicate.ops;

import android.content.Intent;

/**
 * Binds the charging-profile action name to its operation class.
 */
class RequestChargingProfileIntentFactory extends com.robotoworks.mechanoid.ops.c {
    @Override
    public com.robotoworks.mechanoid.ops.b a() {
        return new RequestChargingProfileOperation();
    }
    
    @Override
    public Intent a(com.robotoworks.mechanoid.ops.r router, Intent intent) {
        // Forwards the caller's extras unchanged under this action name.
        return router.a("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_CHARGING_PROFILE", intent.getExtras());
    }
}
