/*
 * Guards vehicle selection by region. When VehicleStatusHelper reports the fragment's vehicle as
 * region restricted, an ErrorDialogFragment is shown with two resource strings and nothing is
 * selected. Otherwise the subclass's selectVehicle runs. The check reads fragment.vehicle, so it
 * relies on a vehicle having been loaded first.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.view.View;

import com.torvatec.remote.base.ui.commondialogs.ErrorDialogFragment;
import com.torvatec.remote.util.VehicleStatusHelper;

import us.bmw.remote.R;

class SelectVehicleClickListener implements View.OnClickListener {

    final VehicleSelectDetailFragment fragment;

    SelectVehicleClickListener(VehicleSelectDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (VehicleStatusHelper.isRegionRestricted(fragment.getContext(), fragment.vehicle)) {
            ErrorDialogFragment.newInstance(
                    fragment.getResources().getString(R.string.SID_CE_BCD_SETTINGS_HEADLINE_INFO),
                    fragment.getResources().getString(R.string.SID_CE_BMWIREMOTE_FTSETUP_POPUP_WRONGREGION_NOTE_YOURREGION))
                    .show(fragment.getFragmentManager(), "VehicleSelectDetailFragment");
        } else {
            fragment.selectVehicle();
        }
    }
}
