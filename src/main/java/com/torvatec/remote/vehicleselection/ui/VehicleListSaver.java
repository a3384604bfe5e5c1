/*
 * Saves the account's vehicles after refreshVehicleList loads the account. On success the vehicle
 * DTOs are wrapped in a VehicleList and passed to createOrUpdateVehicleList with false. Errors are
 * ignored, and nothing is written in that case.
 */
package com.torvatec.remote.vehicleselection.ui;

import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.models.AccountData;

class VehicleListSaver implements ResultCallback<AccountData, ServiceError>
{

    final VehicleSelectDetailFragment fragment;

    VehicleListSaver(VehicleSelectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(AccountData result, DataStatus status) {
        VehicleList vl = new VehicleList(result.getVehicleDtos());
        DataManager.getInstance(fragment.getContext()).createOrUpdateVehicleList(vl, false);
    }

    @Override
    public void onError(ServiceError serviceError) {}
}
