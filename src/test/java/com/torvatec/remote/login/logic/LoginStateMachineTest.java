/*
 * Exercises LoginStateMachine directly, without screens. The pending flags set on the instance
 * decide which states advance() visits and in what order, and goBack() steps back within the
 * vehicle selection. JobSteps.resetStates runs at the start, after the test, and in the middle,
 * where it acts as a restart after which getInstance returns a machine whose state comes from what
 * was saved.
 */
package com.torvatec.remote.login.logic;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.torvatec.remote.login.logic.LoginStateMachine.LoginState;
import com.torvatec.remote.start.JobSteps;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login state machine's transitions the job tests pass only one way: the pending flags' order,
 * the mapping detour and which states survive a restart.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginStateMachineTest {

    @After
    public void leaveTheAppAsFound() throws Exception {
        // Resets the shared login state so that the next test does not start from the LoggedIn or
        // LoggedOut state this test leaves behind.
        JobSteps.resetStates();
    }

    @Test
    public void pendingStepsComeInTheirOrderAndOnlySavedStatesSurviveARestart() throws Exception {
        JobSteps.resetStates();
        Context context = RuntimeEnvironment.getApplication();
        LoginStateMachine machine = LoginStateMachine.getInstance(context);

        // The forgotten-password flag is set before the account-creation flag, yet advance() still
        // yields AccountCreation first, so the machine fixes the order and not the order of the
        // calls.
        machine.setForgottenPasswordPending();
        machine.setAccountCreationPending();
        assertEquals(LoginState.AccountCreation, machine.advance());
        assertEquals(LoginState.AccountStatusCheck, machine.advance());
        assertEquals(LoginState.PinSelection, machine.advance());
        assertEquals(LoginState.VehicleListSelection, machine.advance());
        // A mapping flag set while on the vehicle list puts VehicleMapping between the list and
        // the vehicle detail.
        machine.setVehicleMappingPending();
        assertEquals(LoginState.VehicleMapping, machine.advance());
        assertEquals(LoginState.VehicleDetailSelection, machine.advance());
        // goBack from the detail returns to the list and not to the mapping detour. Advancing
        // again goes straight to the detail because the mapping is no longer pending.
        assertEquals(LoginState.VehicleListSelection, machine.goBack());
        assertEquals(LoginState.VehicleDetailSelection, machine.advance());
        assertEquals(LoginState.LoggedIn, machine.advance());
        // goBack on LoggedIn leaves the state at LoggedIn.
        assertEquals(LoginState.LoggedIn, machine.goBack());

        // a restart reads the saved state; PinSelection is never saved
        JobSteps.resetStates();
        assertEquals(LoginState.LoggedIn, LoginStateMachine.getInstance(context).getState());
        LoginStateMachine.getInstance(context).reset();
        machine = LoginStateMachine.getInstance(context);
        // With true, the pin flag is set on the reset machine, and the next advance goes directly
        // to PinSelection.
        machine.setPinSelectionPending(true);
        assertEquals(LoginState.PinSelection, machine.advance());
        // A restart taken while in PinSelection brings the machine back as LoggedOut.
        JobSteps.resetStates();
        assertEquals(LoginState.LoggedOut, LoginStateMachine.getInstance(context).getState());
    }
}
