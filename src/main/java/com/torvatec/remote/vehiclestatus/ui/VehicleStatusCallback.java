/*
 * Passes vehicle status events to StatusFragment. Each update, whether from cache or fresh,
 * triggers the fragment's full refresh. Errors are ignored, so the screen keeps its last drawn
 * state.
 */
package com.torvatec.remote.vehiclestatus.ui;

import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusListener;
import de.torvatec.android.remote.model.dto.VehicleStatus;

class VehicleStatusCallback implements VehicleStatusListener {

    final StatusFragment fragment;

    VehicleStatusCallback(StatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStatusUpdated(VehicleStatus status, boolean fromCache) {
        fragment.refreshAll();
    }

    @Override
    public void onError(CommunicationError error) {
    }
}
