/*
 * Receives the result of the toggle started by VehicleSelectDetailFragment.toggleRemoteService,
 * where isActivating is the state the user asked for. On a false result or an error the switch is
 * set back to the opposite state, undoing the user's flip. On a true result the vehicle is
 * reloaded, but only while the fragment is resumed. Every path stops the spinner and re-enables
 * the switch that toggleRemoteService disabled.
 */
package com.torvatec.remote.vehicleselection.ui;

import com.torvatec.remote.base.ui.commondialogs.ErrorDialogFragment;

import de.torvatec.remote.logic.callback.ResultCallback;
import de.torvatec.remote.logic.main.DataStatus;
import de.torvatec.remote.logic.main.ServiceError;

class ActivationCallback implements ResultCallback<Boolean, ServiceError> {

        final VehicleSelectDetailFragment fragment;
        final boolean isActivating;

        ActivationCallback(VehicleSelectDetailFragment fragment, boolean isActivating) {
            this.fragment = fragment;
            this.isActivating = isActivating;
        }

        @Override
        public void onSuccess(Boolean result, DataStatus status)
        {
            if (!result) {
                fragment.activationToggle.setChecked(!this.isActivating);
            } else {
                if (fragment.isResumed()) fragment.loadVehicle();
            }
            fragment.progressSpinner.setProgressAnimationRunning(false);
            fragment.activationToggle.setEnabled(true);
        }

        @Override
        public void onError(ServiceError error) {
            ErrorDialogFragment.newInstance(null, error.getMessage()).show(fragment.getFragmentManager(), "VehicleSelectDetailFragment");
            fragment.activationToggle.setChecked(!this.isActivating);
            fragment.activationToggle.setEnabled(true);
            fragment.progressSpinner.setProgressAnimationRunning(false);
        }
    }
