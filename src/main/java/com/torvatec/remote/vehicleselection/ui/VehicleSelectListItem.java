/*
 * Draws one vehicle row with an image, license plate, model and pending icon, and runs a spinner
 * while the image loads. initViews binds the child views. showVehicle fills them, registers a
 * VehicleImageReadyHandler and starts loading the image for the vehicle's VIN.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torvatec.experimental.model.pojos.webapi.VehicleConformationStatus;
import com.torvatec.remote.base.ui.commonwidgets.GenericBaseFrameLayout;
import com.torvatec.remote.base.ui.commonwidgets.ProgressSpinner;
import com.torvatec.remote.base.ui.vehicleimage.VehicleImageView;
import com.torvatec.remote.util.VehicleStatusHelper;

import de.torvatec.remote.logic.models.VehicleMBR;

import us.bmw.remote.R;

public class VehicleSelectListItem extends GenericBaseFrameLayout {

    private TextView licensePlateText;
    private TextView vehicleTypeText;

    private VehicleImageView vehicleImage;
    View splitImage;
    ProgressSpinner progressSpinner;
    private View pendingIcon;

    public VehicleSelectListItem(Context context) {
        super(context);
    }

    public VehicleSelectListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        LayoutInflater localInflater = LayoutInflater.from(context);
        final View itemLayout = localInflater.inflate(R.layout.select_vehicle_fragment_listitem, null);

        vehicleImage = (VehicleImageView) itemLayout.findViewById(R.id.carImage);

        licensePlateText = (TextView) itemLayout.findViewById(R.id.vehicleLicensePlateText);
        vehicleTypeText = (TextView) itemLayout.findViewById(R.id.vehicleTypeText);

        splitImage = itemLayout.findViewById(R.id.splitImage);

        progressSpinner = (ProgressSpinner) itemLayout.findViewById(R.id.progressSpinner);

        pendingIcon = itemLayout.findViewById(R.id.pending_icon);

        addView(itemLayout);
    }

    public void showVehicle(VehicleMBR vehicle) {
        if (vehicle != null) {
            final String vin = vehicle.getVin();

            // The image view's own progress indicator is turned off, and this row's spinner is
            // started in its place.
            vehicleImage.setProgressIndicatorEnabled(false);

            // Both views get the negation of isConventionalMbr as their PHEV flag.
            vehicleImage.setIsPHEV(!VehicleStatusHelper.isConventionalMbr(vehicle));
            progressSpinner.setIsPhev(!VehicleStatusHelper.isConventionalMbr(vehicle));
            progressSpinner.setProgressAnimationRunning(true);

            // The handler is registered before loading starts, so it is already in place when the
            // load begins.
            vehicleImage.setOnVehicleImageAvailableHandler(new VehicleImageReadyHandler(this));

            vehicleImage.loadVehicleImage(vin);

            final String licensePlate = vehicle.getLicensePlate();
            // A null plate or model keeps the earlier text. This matters for the activated-vehicle
            // row, which the fragment reuses for each vehicle it shows.
            if (licensePlate != null) {
                licensePlateText.setText(licensePlate);
            }
            final String model = vehicle.getModel();
            if (model != null) {
                vehicleTypeText.setText(model);
            }
            // The pending icon appears only for the UNCONFIRMED status; any other status,
            // including null, hides it.
            if (VehicleConformationStatus.RelationshipStatus.UNCONFIRMED.equals(vehicle.getConformationStatus())) {
                pendingIcon.setVisibility(View.VISIBLE);
            } else {
                pendingIcon.setVisibility(View.GONE);
            }
        }
    }
}
