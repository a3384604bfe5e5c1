/*
 * Handles the result of the unlock pin check. A correct pin picks the next screen from the login
 * state, the task position and the selected vehicle, then resets the pin prompt timer and closes
 * the check. A wrong pin lowers the retry count kept in PreferencesStore, and when no retries
 * remain it logs the user out.
 */
package com.torvatec.remote.pin.ui;

import android.content.Intent;
import android.view.View;

import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.base.ui.commonwidgets.SplashActivity;
import com.torvatec.remote.base.ui.commonwidgets.StartupActivity;
import com.torvatec.remote.login.logic.LoginStateMachine;
import com.torvatec.remote.login.ui.LoginActivity;
import com.torvatec.remote.pin.logic.PinTimeoutMonitor;
import com.torvatec.remote.util.PreferencesStore;
import com.torvatec.remote.util.VehicleStatusHelper;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.remote.model.dto.VehicleList;

public class PinCheckFragment extends AbstractPinVerifyFragment
{

    @Override
    protected void onPinVerified()
    {
        if (LoginStateMachine.getInstance(getContext()).getState() == LoginStateMachine.LoginState.LoggedIn)
        {
        	
        	// When this activity is the task root, nothing lies beneath it, so the app is
        	// restarted through the splash screen.
        	if (getActivity().isTaskRoot()) {
                getActivity().startActivity(createIntentFor(SplashActivity.class));
            } else {
                // The placeholder vehicle means none is selected. When vehicle mapping is running,
                // no activity is started here and the check just closes.
                if (VehicleServiceProxy.getInstance().getSelectedVehicle().equals(VehicleList.PLACEHOLDER_VEHICLE)) {
                    // no vehicle selected -> forward user to car selection
                    VehicleStatusHelper.openVehicleSelection(getActivity());
                } else if (!PreferencesStore.isVehicleMappingRunning(getContext())) {
                    // go to hero
                    getActivity().startActivity(createIntentFor(PhevHeroActivity.class));
                }
            }
        }
        else if (LoginStateMachine.getInstance(getContext()).getState() != LoginStateMachine.LoginState.VehicleMapping)
        {
            // force relogin
        	getActivity().startActivity(createIntentFor(LoginActivity.class));
        }

        // Runs on every verified path, including the VehicleMapping state where no activity is
        // started.
        PinTimeoutMonitor.getInstance().resetPinPrompt();
        getActivity().finish();

    }

    /**
     * Reuses the check activity's own intent, with its extras, when it was flagged for forwarding;
     * otherwise it builds a fresh intent. Only the target class is changed.
     */
    private Intent createIntentFor(Class activityClass)
    {
        Intent intent = getActivity().getIntent();
        if (!intent.getBooleanExtra(StartupActivity.EXTRA_FORWARD_INTENT, false))
        {
            intent = new Intent();
        }
        intent.setClass(getContext(), activityClass);
        return intent;
    }

    @Override
    protected void onPinRejected()
    {
        pinAction = PinAction.WRONG_PIN;

        // Example: 3 retries stored becomes 2 and is saved, and WRONG_PIN shows the "2 remaining"
        // title; from 1 it drops to 0 and logs out.
        remainingAttempts = PreferencesStore.getPinRetriesLeft(getActivity());
        remainingAttempts--;
        PreferencesStore.setPinRetriesLeft(getActivity(), remainingAttempts);

        // A value at or below zero also covers a stored count that was already zero or negative.
        if (remainingAttempts <= 0)
        {
            // no more tries left, force logout
            loginLogic.logout();
        }
        else
        {
            // WRONG_PIN clears the field and sets the remaining-attempt title.
            updateView();
        }
    }

    @Override
    protected void initViews(View root)
    {
        // The count persists across launches, so reopening the check after failures keeps the
        // failure state. Exactly 3 counts as a fresh start; any other value shows WRONG_PIN.
        remainingAttempts = PreferencesStore.getPinRetriesLeft(getActivity());

        showRemainingAttempts();

        // redo text logic and update view
        setPinAction(remainingAttempts == 3 ? PinAction.CHECK_PIN : PinAction.WRONG_PIN);
    }
}
