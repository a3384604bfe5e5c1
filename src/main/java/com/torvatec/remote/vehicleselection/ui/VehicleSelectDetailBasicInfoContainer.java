/*
 * Shows a vehicle's body type, license plate and VIN in three text views that initViews inflates
 * and adds as a child.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseFrameLayout;

import de.torvatec.remote.logic.models.VehicleMBR;

import us.bmw.remote.R;

public class VehicleSelectDetailBasicInfoContainer extends BaseFrameLayout {

    private TextView typeText;
    private TextView licensePlateText;
    private TextView vinText;

    public VehicleSelectDetailBasicInfoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        LayoutInflater localInflater = LayoutInflater.from(context);
        View detailLayout = localInflater.inflate(R.layout.select_vehicle_detail_fragment_basic_info, null);

        typeText = (TextView) detailLayout.findViewById(R.id.basicInfoType);
        licensePlateText = (TextView) detailLayout.findViewById(R.id.basicInfoLicensePlate);
        vinText = (TextView) detailLayout.findViewById(R.id.basicInfoVin);

        addView(detailLayout);
    }

    /**
     * Only non-empty values are written, so null or empty fields keep the previous text. For
     * example, showing a vehicle with no plate after one with a plate leaves the first plate on
     * screen. A null vehicle changes nothing.
     */
    public void showBasicInfo(VehicleMBR vehicle) {
        if (vehicle != null) {
            final String bodyType = vehicle.getBodyType();
            if (hasText(bodyType)) {
                typeText.setText(bodyType);
            }
            final String licensePlate = vehicle.getLicensePlate();
            if (hasText(licensePlate)) {
                licensePlateText.setText(licensePlate);
            }
            final String vin = vehicle.getVin();
            if (hasText(vin)) {
                vinText.setText(vin);
            }
        }
    }

    /**
     * Any non-null string of length one or more counts as text, so a single space passes.
     */
    private boolean hasText(String text) {
        return text != null && text.length() > 0;
    }

}
