/*
 * Shows the username and password form and runs a login. CredentialsClickListener reads the
 * fields, validateCredentials checks them, and login disables the form and sends the credentials
 * through BusinessLogic.registerCustomer with a LoginCredentialsCallback. That callback restores
 * the form through setLoading and notifies the host through the LoginFlowListener given to
 * setFlowListener. Whether the create-account link is offered depends on EnvironmentConfig, read
 * when the views are bound; most lifecycle overrides only log.
 */
package com.torvatec.remote.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.base.ui.commonwidgets.ProgressSpinner;
import com.torvatec.remote.util.UnitUtils;

import de.torvatec.android.common.util.L;
import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.remote.logic.main.BusinessLogic;

import us.bmw.remote.R;

public class LoginCredentialsFragment extends BaseFragment {
    /**
     * These fields are package-visible so CredentialsClickListener and LoginCredentialsCallback
     * can use them; flowListener stays null until setFlowListener is called.
     */
    EditText usernameField;
    EditText passwordField;
    LoginFlowListener flowListener;
    private Button loginButton;
    /**
     * One listener instance serves the login button and both links, telling them apart by view id.
     */
    private View.OnClickListener clickListener = new CredentialsClickListener(this);
    private View forgotPasswordView;
    private View createAccountView;
    private ProgressSpinner progressSpinner;
    private static final String LOG_TAG = "LoginCredentialsFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.debug(LOG_TAG, "onCreate() called... has saved instance: %B", savedInstanceState != null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.debug(LOG_TAG, "onCreateView() called... has saved instance: %B", savedInstanceState != null);

        // Reuses a form already inside the container and inflates only when there is none; a null
        // container makes this call throw a NullPointerException.
        View mainView = container.findViewById(R.id.login_credentials_fragment);

        if (mainView == null) {
            // attachToRoot is false because the fragment machinery attaches the returned view
            // itself.
            mainView = inflater.inflate(R.layout.login_credentials_fragment, container, false);
        }

        this.bindViews(mainView);
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        L.debug(LOG_TAG, "onActivityCreated() called... has saved instance: %s", savedInstanceState != null ? "YES" : "NO");
    }

    @Override
    public void onStart() {
        super.onStart();
        L.debug(LOG_TAG, "onStart() called...");
    }

    @Override
    public void onResume() {
        super.onResume();
        L.debug(LOG_TAG, "onResume() called...");
    }

    @Override
    public void onPause() {
        super.onPause();
        L.debug(LOG_TAG, "onPause() called...");
    }

    @Override
    public void onStop() {
        super.onStop();
        L.debug(LOG_TAG, "onStop() called...");
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        L.debug(LOG_TAG, "onSaveInstanceState() called...");
    }

    @Override
    public void onDestroyView() {
        L.debug(LOG_TAG, "onDestroyView() called...");
        // setLoading acts only while isResumed() is true.
        this.setLoading(true);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        L.debug(LOG_TAG, "onDestroy() called...");
    }

    private void showLoading() {
        // Skipped when the fragment is not resumed; the request in login is still sent in that
        // case.
        if (isResumed()) {
            ViewAnimations.disable(
                    loginButton,
                    passwordField,
                    usernameField,
                    forgotPasswordView,
                    createAccountView);
            progressSpinner.setProgressAnimationRunning(true);
            loginButton.setText(R.string.SID_CE_BCD_LOGIN_BTN_LOGGINGIN);
        }
    }

    /**
     * Undoes showLoading: re-enables the same five views, stops the spinner and restores the login
     * label, and when isLoaded is true it also empties the password field. Like showLoading, it
     * does nothing unless the fragment is resumed. Every caller shown passes true.
     */
    void setLoading(boolean isLoaded) {
        if (isResumed()) {
            if (isLoaded) {
                passwordField.setText("");
            }

            ViewAnimations.enable(
                    loginButton,
                    passwordField,
                    usernameField,
                    forgotPasswordView,
                    createAccountView);
            progressSpinner.setProgressAnimationRunning(false);
            loginButton.setText(R.string.SID_CE_BCD_LOGIN_BTN_LOGIN);
        }
    }

    final void login(String username, String password) {
        UnitUtils.initUnitDefault(getContext());
        // The form is disabled before the request is sent, so while resumed the user cannot submit
        // again during the call.
        this.showLoading();
        BusinessLogic.getInstance(getContext()).registerCustomer(username, password, new LoginCredentialsCallback(this));
    }

    private void bindViews(View parent) {
        this.usernameField = (EditText) parent.findViewById(R.id.username);
        this.passwordField = (EditText) parent.findViewById(R.id.password);
        this.loginButton = (Button) parent.findViewById(R.id.login_btn);
        this.loginButton.setOnClickListener(clickListener);
        this.forgotPasswordView = parent.findViewById(R.id.forgotPassword);
        this.forgotPasswordView.setOnClickListener(clickListener);
        this.createAccountView = parent.findViewById(R.id.createAccount);
        EnvironmentConfig config = EnvironmentConfig.getEnvironment(this.getActivity());

        // When account creation is disabled, the link is hidden and gets no click listener, so the
        // create-account branch of CredentialsClickListener cannot be reached from it.
        if (config.isAccountCreationDisabled()) {
            this.createAccountView.setVisibility(View.GONE);
        } else {
            this.createAccountView.setOnClickListener(clickListener);
        }

        this.progressSpinner = (ProgressSpinner) parent.findViewById(R.id.loginProgressSpinner);
    }

    /**
     * Checks only for empty strings, username first, and uses the same message for both errors.
     * ("", "") marks only the username and returns false, ("a", "") marks the password and returns
     * false, and ("a", "b") returns true.
     */
    final boolean validateCredentials(String username, String password) {
        boolean isPasswordErrorDone = false;
        if (username.length() == 0) {
            this.usernameField.setError(getResources().getString(R.string.SID_CE_BCD_PUP_AUTH_FAILED_NOTE));
        } else if (password.length() == 0) {
            this.passwordField.setError(getResources().getString(R.string.SID_CE_BCD_PUP_AUTH_FAILED_NOTE));
        } else {
            isPasswordErrorDone = true;
        }
        return isPasswordErrorDone;
    }

    public void setFlowListener(LoginFlowListener listener) {
        this.flowListener = listener;
    }
}
