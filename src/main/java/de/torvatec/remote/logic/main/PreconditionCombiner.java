/*
 * Combines a status flag with the vehicle's preconditions: it logs whether preconditions exist,
 * stores them in the session store even when null, and returns true only when the flag is true and
 * preconditions are present.
 */
package de.torvatec.remote.logic.main;

import com.torvatec.experimental.model.pojos.webapi.MarketChangeRequest;

import de.torvatec.android.common.util.L;

import rx.functions.Func2;

class PreconditionCombiner implements Func2<Boolean, MarketChangeRequest, Boolean> {
    final RemoteServiceManager remoteServiceManager;
    final String vin;

    PreconditionCombiner(RemoteServiceManager remoteServiceManager, String vin) {
        this.remoteServiceManager = remoteServiceManager;
        this.vin = vin;
    }

    @Override
    public Boolean call(Boolean statusOk, MarketChangeRequest preconditions) {
        L.b("BusinessLogicRemoteComm", "Vehicle %s %s precondition", vin, (preconditions == null) ? "has no" : "has");
        remoteServiceManager.sessionStore.savePreconditions(preconditions);
        // Example: statusOk true with null preconditions gives false, and the null has already
        // been saved.
        return statusOk && preconditions != null;
    }
}
