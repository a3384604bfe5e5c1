/*
 * Completes a list item's image step once its vehicle image view reports whether an image is
 * available. In both cases the item's split image ends at x = 0 and the item's spinner is stopped.
 * The handler also detaches itself from the view, so it reacts only to the first report.
 */
package com.torvatec.remote.vehicleselection.ui;

import com.torvatec.remote.base.ui.vehicleimage.OnVehicleImageAvailableHandler;
import com.torvatec.remote.base.ui.vehicleimage.VehicleImageView;

class VehicleImageReadyHandler implements OnVehicleImageAvailableHandler {
    final VehicleSelectListItem listItem;

    VehicleImageReadyHandler(VehicleSelectListItem listItem) {
        this.listItem = listItem;
    }

    @Override
    public void onVehicleImageAvailable(final VehicleImageView view, final boolean available) {
        // A loaded image snaps straight into position. The placeholder animates there.
        if (available) {
            listItem.splitImage.setX(0f);
        } else {
            listItem.splitImage.animate()
                    .x(0f)
                    .start();
        }
        view.setOnVehicleImageAvailableHandler(null);
        listItem.progressSpinner.setProgressAnimationRunning(false);
    }
}
