/*
 * Handles the account answer for SettingsVehicleSelectFragment. On success it stores the account's
 * vehicles in the DataManager cache and hands the account to the fragment; on success or error it
 * counts one answer toward hiding the loading state.
 */
package com.torvatec.remote.settings.ui;

import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.models.AccountData;

class VehicleListCallback
        implements ResultCallback<AccountData, ServiceError> {

    final SettingsVehicleSelectFragment fragment;

    VehicleListCallback(SettingsVehicleSelectFragment setttingsVehicleSelectFragment) {
        this.fragment = setttingsVehicleSelectFragment;
    }

    @Override
    public void onSuccess(AccountData accountData, DataStatus dataStatus) {
        DataManager.getInstance(fragment.getContext()).createOrUpdateVehicleList(new VehicleList(accountData.getVehicleDtos()), false);
        // Runs before setVehicleList, so loading may already be hidden when the list is set.
        fragment.refreshAvailableList();
        fragment.setVehicleList(accountData);
    }

    @Override
    public void onError(ServiceError serviceError) {
        fragment.refreshAvailableList();
    }
}
