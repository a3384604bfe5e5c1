/*
 * Tracks which step of the login flow the app is in, as a process-wide singleton whose state lives
 * in static fields so the enum constants can change it. Each LoginState constant implements next
 * and previous to move that shared state, choosing branches from static pending flags that callers
 * set beforehand. Most transitions persist the new state to SharedPreferences through saveState,
 * and getInstance restores it on its first call. advance and goBack delegate to the current
 * constant and return the resulting state. Going back from AccountStatusCheck or
 * VehicleListSelection also logs out through the LogoutManager built in the constructor.
 */
package com.torvatec.remote.login.logic;

import android.content.Context;
import android.content.SharedPreferences;

import de.torvatec.android.common.util.L;

public class LoginStateMachine {

    private static LoginStateMachine instance;
    /**
     * Set only by the constructor and needed by saveState, so any transition that saves assumes
     * getInstance has already run.
     */
    private static SharedPreferences preferences;
    /**
     * These flags pick the branch LoggedOut.next takes; account creation, forgotten password and
     * vehicle mapping are cleared by the transitions that follow them, while pin selection changes
     * only through setPinSelectionPending.
     */
    static boolean pinSelectionPending = false;
    static boolean accountCreationPending = false;
    static boolean forgottenPasswordPending = false;
    static boolean vehicleMappingPending = false;

    /**
     * Starts as LoggedOut and is overwritten with the saved state when the singleton is built.
     */
    static LoginStateMachine.LoginState state = LoginStateMachine.LoginState.LoggedOut;

    static LogoutManager logoutManager;

    private LoginStateMachine(){}

    /**
     * The context passed on the first call is the one kept for the preferences and the
     * LogoutManager; contexts passed later are ignored.
     */
    public static LoginStateMachine getInstance(Context context) {
        if (instance == null ) {
            instance = new LoginStateMachine(context);
        }
        return instance;
    }

    public LoginStateMachine.LoginState advance() {
        // The current constant's next replaces the static state, so the returned value is the new
        // step; e.g. LoggedOut with no pending flags gives AccountStatusCheck.
        state.next();
        return state;
    }

    public LoginStateMachine.LoginState goBack() {
        state.previous();
        return state;
    }

    public LoginStateMachine.LoginState getState() {
        return state;
    }

    private LoginStateMachine(Context context) {
        preferences = context.getSharedPreferences("com.torvatec.remote.LoginStateMachine", Context.MODE_PRIVATE);

        String stateString = preferences.getString("CURRENT_LOGIN_STATE", LoginStateMachine.LoginState.LoggedOut.name());
        // valueOf throws IllegalArgumentException if the stored name matches no constant.
        state = LoginStateMachine.LoginState.valueOf(stateString);

        logoutManager = new LogoutManager(context);
    }

    public void reset(){
        L.e("LoginStateMachine", "LoginStateMachine was reset! You are now in LoggedOut State!");
        // The pending flags keep their values across a reset.
        state = LoginStateMachine.LoginState.LoggedOut;
        saveState();
    }

    public void setPinSelectionPending(boolean pending) {
        pinSelectionPending = pending;
    }

    public void setAccountCreationPending() {
        accountCreationPending = true;
    }

    public void setVehicleMappingPending() {
        vehicleMappingPending = true;
    }

    public void setForgottenPasswordPending() {
        forgottenPasswordPending = true;
    }

    /**
     * Jumps straight to VehicleListSelection without saving, so the persisted state stays at the
     * earlier step until the next save.
     */
    public void moveToVehicleListSelection() {
        state = LoginStateMachine.LoginState.VehicleListSelection;
    }

    static void saveState() {
        L.e("LoginStateMachine", "Save LoginState: " + state.name());
        preferences.edit().putString("CURRENT_LOGIN_STATE", state.name()).apply();
    }

public static enum LoginState {

    LoggedOut {
        // Flags are checked in order: account creation, forgotten password, then PIN selection;
        // the first two are cleared when used, but pinSelectionPending stays set and the
        // PinSelection step is not saved.
        void next() {
            if (LoginStateMachine.accountCreationPending) {
                LoginStateMachine.accountCreationPending = false;
                LoginStateMachine.state = AccountCreation;
                LoginStateMachine.saveState();
            } else if (LoginStateMachine.forgottenPasswordPending) {
                LoginStateMachine.forgottenPasswordPending = false;
                LoginStateMachine.state = ForgottenPassword;
                LoginStateMachine.saveState();
            } else if (LoginStateMachine.pinSelectionPending) {
                LoginStateMachine.state = PinSelection;
            } else {
                LoginStateMachine.state = AccountStatusCheck;
                LoginStateMachine.saveState();
            }
        }

        void previous() {
            LoginStateMachine.state = LoggedOut;
            LoginStateMachine.saveState();
        }
    }, ForgottenPassword {
        // Has no forward transition, so advance leaves the state at ForgottenPassword.
        void next() {
        }

        void previous() {
            LoginStateMachine.state = LoggedOut;
            LoginStateMachine.forgottenPasswordPending = false;
            LoginStateMachine.saveState();
        }
    }, AccountStatusCheck {
        void next() {
            // Moves on without saving, so the persisted state remains AccountStatusCheck.
            LoginStateMachine.state = PinSelection;
        }

        void previous() {
            LoginStateMachine.state = LoggedOut;
            LoginStateMachine.saveState();
            // Backing out of the account check also ends the session, which opens the login screen
            // and clears stored data.
            LoginStateMachine.logoutManager.logout();
        }
    }, AccountCreation {
        void next() {
            LoginStateMachine.state = AccountStatusCheck;
            LoginStateMachine.accountCreationPending = false;
            LoginStateMachine.saveState();
        }

        void previous() {
            //aborted
            LoginStateMachine.state = LoggedOut;
            LoginStateMachine.saveState();
        }
    }, PinSelection {
        void next() {
            LoginStateMachine.state = VehicleListSelection;
            LoginStateMachine.saveState();
        }

        // PinSelection cannot go back; goBack leaves the state unchanged.
        void previous() {
        }
    }, VehicleListSelection {
        void next() {
            // vehicleMappingPending chooses the branch here but is cleared only when
            // VehicleMapping is left.
            if (LoginStateMachine.vehicleMappingPending) {
                LoginStateMachine.state = VehicleMapping;
                LoginStateMachine.saveState();
            } else {
                LoginStateMachine.state = VehicleDetailSelection;
                LoginStateMachine.saveState();
            }
        }

        void previous() {
            LoginStateMachine.state = LoggedOut;
            LoginStateMachine.saveState();
            LoginStateMachine.logoutManager.logout();
        }
    }, VehicleDetailSelection {
        void next() {
            LoginStateMachine.state = LoggedIn;
            LoginStateMachine.saveState();
        }

        void previous() {
            LoginStateMachine.state = VehicleListSelection;
            LoginStateMachine.saveState();
        }
    }, VehicleMapping {
        void next() {
            LoginStateMachine.state = VehicleDetailSelection;
            LoginStateMachine.vehicleMappingPending = false;
            LoginStateMachine.saveState();
        }

        void previous() {
            LoginStateMachine.state = VehicleListSelection;
            LoginStateMachine.vehicleMappingPending = false;
            LoginStateMachine.saveState();
        }
    }, LoggedIn {
        void next() {
            //nothing here: final state
        }

        void previous() {
            //we can't run back after login is performed
        }
    };

    /**
     * Each constant writes LoginStateMachine.state directly instead of returning the next step.
     */
    abstract void next();
    abstract void previous();
}
}
