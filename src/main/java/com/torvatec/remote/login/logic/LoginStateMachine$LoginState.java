package com.torvatec.remote.login.logic;

/**
 * Each state sets the next or previous state in LoginStateMachine.state itself; advance and goBack
 * just call these.
 */
public enum LoginStateMachine$LoginState {

    LoggedOut {
        void next() {
            // Order gives priority: account creation, then forgotten password, then pin selection,
            // then the status check.
            if (LoginStateMachine.accountCreationPending) {
                LoginStateMachine.accountCreationPending = false;
                LoginStateMachine.state = AccountCreation;
                LoginStateMachine.saveState();
            } else if (LoginStateMachine.forgottenPasswordPending) {
                LoginStateMachine.forgottenPasswordPending = false;
                LoginStateMachine.state = ForgottenPassword;
                LoginStateMachine.saveState();
            } else if (LoginStateMachine.pinSelectionPending) {
                // Not saved, so a restart goes back to LoggedOut.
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
        // No forward step; the flow only leaves this state through previous.
        void next() {
        }

        void previous() {
            LoginStateMachine.state = LoggedOut;
            LoginStateMachine.forgottenPasswordPending = false;
            LoginStateMachine.saveState();
        }
    }, AccountStatusCheck {
        void next() {
            // Not saved; after a restart the flow starts again from the last saved state.
            LoginStateMachine.state = PinSelection;
        }

        // Going back from here also logs out the backend session.
        void previous() {
            LoginStateMachine.state = LoggedOut;
            LoginStateMachine.saveState();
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

        // Going back from pin selection does nothing.
        void previous() {
        }
    }, VehicleListSelection {
        void next() {
            // The mapping step runs only once per request, since VehicleMapping clears the flag in
            // both directions.
            if (LoginStateMachine.vehicleMappingPending) {
                LoginStateMachine.state = VehicleMapping;
                LoginStateMachine.saveState();
            } else {
                LoginStateMachine.state = VehicleDetailSelection;
                LoginStateMachine.saveState();
            }
        }

        // Going back from the vehicle list ends the session, not just the step.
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

    abstract void next();
    abstract void previous();
}
