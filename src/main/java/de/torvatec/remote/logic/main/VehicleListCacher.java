/*
 * Caches a fetched vehicle collection in the DataManager and returns the same collection so the
 * post-token chain in TokenResponseMapper can search it for the VIN next. The context is reached
 * through the mapper's RemoteServiceManager; the caching itself matches VehicleListCacheAction.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.VehicleList;
import com.torvatec.experimental.model.pojos.webapi.VehicleCollection;

import rx.functions.Func1;

class VehicleListCacher implements Func1 {
    final TokenResponseMapper remoteServiceManager;

    VehicleListCacher(TokenResponseMapper remoteServiceManager) {
        this.remoteServiceManager = remoteServiceManager;
    }

    @Override
    public Object call(Object o) {
        return cacheVehicleList((VehicleCollection) o);
    }


    public VehicleCollection cacheVehicleList(VehicleCollection vecList) {
        DataManager.getInstance(remoteServiceManager.remoteServiceManager.context)
                .createOrUpdateVehicleList(new VehicleList(vecList.getVehicles()), true);
        return vecList;
    }
}
