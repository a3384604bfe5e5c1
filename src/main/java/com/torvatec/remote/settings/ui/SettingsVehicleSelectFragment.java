/*
 * Lists the activated and available vehicles on a settings screen and opens a detail activity for
 * a tapped vehicle, or for the activated one when loading starts. onResume resets a counter, shows
 * the loading state and starts two BusinessLogic requests: one for the activated vehicle and one
 * for the account. Both callbacks call refreshAvailableList, whether they succeed or fail, and
 * loading is hidden once both have answered. A change to the vehicle list opens the VIN mapping
 * activity instead.
 */
package com.torvatec.remote.settings.ui;

import android.content.Intent;

import com.torvatec.remote.vehiclemapping.ui.VehicleMappingVinActivity;
import com.torvatec.remote.vehicleselection.ui.AbstractVehicleSelectFragment;
import com.torvatec.remote.vehicleselection.ui.AbstractVehicleSelectFragment.VehicleSelectDisplayMode;

import de.torvatec.remote.logic.main.BusinessLogic;
import de.torvatec.remote.logic.models.VehicleMBR;

public class SettingsVehicleSelectFragment extends AbstractVehicleSelectFragment {

    /**
     * Counts the answers received in the current round; it goes back to 0 in onResume and again
     * each time it reaches 2.
     */
    int refreshCount;

    @Override
    protected void onVehicleSelected(int position) {
        VehicleMBR vehicleMBR = vehicleList.getVehicles().get(position);
        this.isSelectable(vehicleMBR);
    }

    @Override
    protected void onLoadingStarted() {
        this.isSelectable(activatedVehicle);
    }

    @Override
    protected void onVehicleListChanged() {
        this.startActivity(new Intent(this.getContext(), VehicleMappingVinActivity.class));
    }

    // Hides the loading indicator once both requests started in onResume have answered.
    final void refreshAvailableList() {
        ++refreshCount;
        if (refreshCount >= 2) {
            this.setLoading(false);
            refreshCount = 0;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before the two requests start, so this round's count begins at zero.
        refreshCount = 0;
        this.setLoading(true);
        BusinessLogic.getInstance(this.getContext()).loadVehicle(new VehicleSelectCallback(this));
        BusinessLogic.getInstance(this.getContext()).loadAccount(true, new VehicleListCallback(this));
    }

    private void isSelectable(VehicleMBR vehicleMBR) {
        Intent intent = new Intent(this.getActivity(), SettingsVehicleSelectDetailActivity.class);
        intent.putExtra("chosenVehicleVin", vehicleMBR.getVin());
        this.startActivity(intent);
    }

    @Override
    protected VehicleSelectDisplayMode getDisplayMode() {
        return VehicleSelectDisplayMode.DISPLAY_ACTIVATED_AND_AVAILABLE_VEHICLE;
    }
}
