/*
 * Configures the charging profile operation for the ops framework: createOperation supplies a
 * fresh RequestChargingProfileOperation for each run.
 */
package de.torvatec.android.communicate.ops;

import android.content.Intent;

class RequestChargingProfileIntentFactory extends com.robotoworks.mechanoid.ops.OperationConfiguration {
    @Override
    public com.robotoworks.mechanoid.ops.Operation createOperation() {
        return new RequestChargingProfileOperation();
    }
    
    @Override
    public Intent findMatchOnConstraint(com.robotoworks.mechanoid.ops.OperationServiceBridge router, Intent intent) {
        // Returns the pending request that the bridge finds for this action with the incoming
        // intent's extras, or null when none matches.
        return router.findPendingRequestByActionWithExtras("de.torvatec.android.communicate.ops.CDCommService.actions.REQUEST_CHARGING_PROFILE", intent.getExtras());
    }
}
