package com.torvatec.remote.vehicleselection.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands every edit of the activation code to the container, which updates the confirm button.
 */
class CodeInputWatcher implements TextWatcher {

    final VehicleSelectDetailActivationPendingContainer container;

    CodeInputWatcher(VehicleSelectDetailActivationPendingContainer container) {
        this.container = container;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Also runs for text set in code, so the container always sees the field's final text.
        container.updateConfirmState(s.toString());
    }
}
