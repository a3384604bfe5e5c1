package com.torvatec.remote.map.ui.view.poidetail.details;

import android.content.Context;

import com.torvatec.remote.util.VehicleStatusHelper;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.VehicleStatus;

/**
 * A POI view that can send its POI to the car.
 */
public abstract class PoiDetailsFragment extends BasePoiDetailFragment {

    /**
     * Set by the subclass before setPoi; the address lookup runs in it.
     */
    protected Context activity;

    @Override
    public void setPoi(Poi poi) {
        // Only an unset context is filled, so one given earlier wins. activity must be set before
        // this call, or context stays null.
        if (context == null) {
            context = activity;
        }
        super.setPoi(poi);
    }

    /**
     * Send-to-car is activated for the selected vehicle.
     */
    protected boolean isSendAllowed() {
        return isActivated();
    }

    /**
     * The driver has disabled the car's services, so nothing can be sent now.
     */
    protected boolean isSendBlocked() {
        VehicleStatus status = VehicleServiceProxy.getInstance().getCurrentVehicleStatus();
        // A vehicle with no status yet is not treated as blocked.
        return status != null && VehicleStatusHelper.isVehicleDisabled(status);
    }
}
