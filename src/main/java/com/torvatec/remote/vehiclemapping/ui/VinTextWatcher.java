/*
 * Watches the VIN field of VehicleMappingVinActivity and, after each edit, enables its add button
 * only when the text is exactly 7 characters long, whatever those characters are.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the add button only while the field holds a complete 7-character VIN.
 */
class VinTextWatcher implements TextWatcher {

    final VehicleMappingVinActivity activity;

    VinTextWatcher(VehicleMappingVinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, 6 or 8 characters disable the button.
        activity.addVehicleButton.setEnabled(s.length() == 7);
    }
}
