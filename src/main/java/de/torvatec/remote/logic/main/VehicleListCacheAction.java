/*
 * Stores a fetched vehicle collection in the DataManager cache, created or updated through the
 * RemoteServiceManager's context, and passes the same collection on unchanged so later steps of
 * the Rx chain still receive it.
 */
package de.torvatec.remote.logic.main;

import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.VehicleList;
import com.torvatec.experimental.model.pojos.webapi.VehicleCollection;

import rx.functions.Func1;

class VehicleListCacheAction implements Func1 {
    final RemoteServiceManager remoteServiceManager;

    VehicleListCacheAction(RemoteServiceManager remoteServiceManager) {
        this.remoteServiceManager = remoteServiceManager;
    }


    @Override
    public Object call(Object o) {
        return cacheVehicleList((VehicleCollection) o);
    }

    public VehicleCollection cacheVehicleList(VehicleCollection vecList) {
        DataManager.getInstance(remoteServiceManager.context)
                .createOrUpdateVehicleList(new VehicleList(vecList.getVehicles()), true);
        return vecList;
    }
}
