/*
 * Vehicle listener that opens vehicle selection for the given activity each time a vehicle list
 * loads, whether from cache or freshly, and returns true to report the event as handled.
 */
package com.torvatec.remote.base.ui.commonwidgets;

import com.torvatec.remote.util.VehicleStatusHelper;
import de.torvatec.android.remote.communication.vehicle.VehicleListenerAdapter;
import de.torvatec.android.remote.model.dto.VehicleList;

class VehicleSelectionAdapter extends VehicleListenerAdapter {

    final BaseActivity activity;


    VehicleSelectionAdapter(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onVehicleListLoaded(boolean fromCache, VehicleList data) {
        VehicleStatusHelper.openVehicleSelection(activity);
        return true;
    }
}
