/*
 * Shows the vehicle being mapped with a continue button and reports to the caller: RESULT_OK on
 * continue, RESULT_CANCELED otherwise. The vehicle comes from the "vehicleTypeMappingProcess"
 * extra.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torvatec.experimental.model.pojos.webapi.VehicleType;
import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;

import us.bmw.remote.R;

public class VehicleMappingBUChangeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.vehicle_mapping_bu_change_activity);
        this.setActionBarTitle(R.string.SID_CE_COMMON_MAPPING_ADD_VEHICLE);

        final Button continueBtn = (Button)findViewById(R.id.continue_button);
        continueBtn.setOnClickListener(this::onContinueClicked);

        VehicleMappingInfoContainer container = (VehicleMappingInfoContainer)findViewById(R.id.vehicleMappingInfoContainer);
        container.setVehicle((VehicleType)this.getIntent().getSerializableExtra("vehicleTypeMappingProcess"));
        // Cancelled is the default result, so leaving by back reports cancel unless continue
        // overrides it.
        setResult(RESULT_CANCELED);
    }

    void onContinueClicked(View v) {
        this.finishWithResult();
    }

    private void finishWithResult() {
        // The result must be set before finish for the caller to receive it.
        setResult(RESULT_OK);
        finish();
    }
}
