/*
 * Hosts the pages of the login flow in one fragment container and switches between them as a
 * LoginStateMachine moves through its states. onCreate may first jump the machine to vehicle list
 * selection. It then reuses the fragments the fragment manager already holds or creates new ones,
 * and wires each to a callback object bound to this activity. Next it builds the layout and resets
 * the business cache, logging the user out if that throws. getPageForState maps a state to a page
 * index from 0 to 7. showPage then replaces the container's fragment and shows the toolbar on
 * every page except page 0.
 */
package com.torvatec.remote.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.torvatec.remote.base.logic.CombustionRefreshService;
import com.torvatec.remote.base.logic.PhevRefreshService;
import com.torvatec.remote.base.ui.commondialogs.ErrorDialogFragment;
import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.base.ui.commonwidgets.StartupActivity;
import com.torvatec.remote.login.logic.CountrySelectionCallback;
import com.torvatec.remote.login.logic.LoginStateMachine;
import com.torvatec.remote.login.logic.LogoutManager;
import com.torvatec.remote.pin.logic.PinTimeoutMonitor;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.remote.logic.main.BusinessLogic;
import de.torvatec.remote.logic.main.ServiceError;

import us.bmw.remote.R;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    /**
     * Hidden on page 0 and shown on every other page by showPage.
     */
    private Toolbar toolbar;

    /**
     * a single instance of each page fragment is kept, reused from the fragment manager when present
     */
    private LoginCredentialsFragment loginFragment;
    ActivationVehicleSelectFragment vehicleListFragment;
    VehicleSelectionFragment vehicleDetailFragment;
    private PinCreationFragment pinFragment;
    private CreateAccountFragment createAccountFragment;
    private CreateAccountPhoneFragment registrationFragment;
    /**
     * Typed as BaseFragment because initFragments picks either ChinaChangePasswordFragment or
     * ChangePasswordEmailFragment, depending on whether the environment uses phone-based login.
     */
    private BaseFragment forgottenPasswordFragment;
    private ActivationPendingFragment accountStatusFragment;

    // Current Page the user is at
    private int currentPage = -1;

    /**
     * Obtained in onCreate from LoginStateMachine.getInstance(this). onBackPressed and
     * onVehicleSelected ask it for the next state to show.
     */
    LoginStateMachine loginStateMachine;

    /**
     * Each listener is a callback object holding this activity. All are created once per activity
     * instance and attached to their page fragments in initFragments.
     */
    private PinCreationListener pinListener = new PinCompletionCallback(this);
    private ActivationListener statusListener = new LoginResultCallback(this);
    private CountrySelectionCallback accountCreationListener = new LoginErrorCallback(this);
    private LoginFlowListener loginListener = new LoginFlowCallback(this);
    private VehicleSelectCallback vehicleListListener = new VehicleMappingCallback(this);
    private VehicleSelectListener vehicleDetailListener = new VehicleSelectionCallback(this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        L.debug(TAG, "onCreate() called... has saved instance: %B", savedInstanceState != null);

        // Must be set before the intent check below, which may move the machine.
        loginStateMachine = LoginStateMachine.getInstance(this);
        final Intent intent = getIntent();
        // When the launching intent carries this extra, the machine moves straight to vehicle list
        // selection before the pages are created.
        if (intent.hasExtra("go to vehicle selection")) {
            loginStateMachine.moveToVehicleListSelection();
        }

        initFragments();
        setupLayout();

        checkSecurityToken();
    }

    /**
     * Resets the BusinessLogic cache with a LoginDataCallback. A RuntimeException here is logged
     * as a security-token mismatch and leads to a logout through LogoutManager. The logged text
     * prefers the exception's cause; for example, an exception wrapping another logs the inner
     * one's text.
     */
    private void checkSecurityToken() {
        try {
            BusinessLogic.getInstance(this).resetCache(new LoginDataCallback(this));
        } catch (RuntimeException e) {
            String error = e.toString();
            if (e.getCause() != null) {
                error = e.getCause().toString();
            }
            L.error(TAG, "Catching Error: %s:", error);
            L.error(TAG, "Security token doesn't match with the encrypted data. Deleting stored data and logging out the user");
            new LogoutManager(this).logout();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        L.debug(TAG, "onStart() called...");
        // Runs on each start, so neither refresh service keeps running and the PIN timeout monitor
        // is stopped while the login flow is visible.
        PinTimeoutMonitor.getInstance().stopMonitoring(this);
        stopService(new Intent(getApplicationContext(), PhevRefreshService.class));
        stopService(new Intent(getApplicationContext(), CombustionRefreshService.class));
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        L.debug(TAG, "onRestore called... has saved instance: %B", savedInstanceState != null);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A new intent with this extra carries a VIN and takes the same path as a user picking
        // that vehicle.
        if (intent.hasExtra("vehicleVinMappingProcess")) {
            String vehicleVin = intent.getStringExtra("vehicleVinMappingProcess");
            onVehicleSelected(vehicleVin);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        L.debug(TAG, "onResume() called...");
        restoreSession();
        refreshUi();
        // Reads the extras of the launching intent. onNewIntent does not call setIntent, so later
        // intents do not change what is checked here.
        Bundle extras = getIntent().getExtras();
        // The login-required toast appears on every resume for as long as the launching intent has
        // this extra set to true.
        if (extras != null && extras.getBoolean(StartupActivity.EXTRA_LOGIN_REQUIRED)) {
            Toast.makeText(this, getString(R.string.SID_COMMON_MAP_LOGIN_REQUIRED), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onPause() {
        net.hockeyapp.android.UpdateManager.unregister();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled;
        final int itemId = item.getItemId();
        // The toolbar's home button acts like the back key and is reported as handled.
        if (itemId == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        final LoginStateMachine.LoginState state = loginStateMachine.goBack();
        // When goBack returns null, no page changes and the superclass back handling is not
        // called, so the activity stays open.
        if (state != null) {
            showPage(getPageForState(state));
        }
    }

    private void initFragments() {
        final FragmentManager framentManager = getSupportFragmentManager();
        // The null check covers a manager that has no fragment list yet, as on a first start.
        if (null != framentManager.getFragments()) {
            // After recreation the manager still holds the fragments added earlier. Reusing them
            // keeps one instance per page instead of adding duplicates.
            for (final Fragment fragment : framentManager.getFragments()) {
                if (fragment instanceof LoginCredentialsFragment) {
                    this.loginFragment = (LoginCredentialsFragment) fragment;
                } else if (fragment instanceof PinCreationFragment) {
                    this.pinFragment = (PinCreationFragment) fragment;
                } else if (fragment instanceof ActivationVehicleSelectFragment) {
                    this.vehicleListFragment = (ActivationVehicleSelectFragment) fragment;
                } else if (fragment instanceof VehicleSelectionFragment) {
                    this.vehicleDetailFragment = (VehicleSelectionFragment) fragment;
                } else if (fragment instanceof CreateAccountPhoneFragment) {
                    this.registrationFragment = (CreateAccountPhoneFragment) fragment;
                } else if (fragment instanceof CreateAccountFragment) {
                    this.createAccountFragment = (CreateAccountFragment) fragment;
                } else if (fragment instanceof ActivationPendingFragment) {
                    this.accountStatusFragment = (ActivationPendingFragment) fragment;
                }
            }
        }

        if (loginFragment == null) {
            loginFragment = new LoginCredentialsFragment();
        }

        if (vehicleListFragment == null) {
            vehicleListFragment = new ActivationVehicleSelectFragment();
        }

        if (pinFragment == null) {
            pinFragment = new PinCreationFragment();
        }

        if (vehicleDetailFragment == null) {
            vehicleDetailFragment = new VehicleSelectionFragment();
        }

        if (createAccountFragment == null) {
            createAccountFragment = new CreateAccountFragment();
        }

        if (registrationFragment == null) {
            registrationFragment = new CreateAccountPhoneFragment();
        }

        if(forgottenPasswordFragment == null) {
            // The variant follows the environment. Phone-based login gets
            // ChinaChangePasswordFragment with a PasswordUpdatedCallback; otherwise
            // ChangePasswordEmailFragment is used with a credentials listener.
            if(EnvironmentConfig.getEnvironment(this).isPhoneBasedLogin()) {
                ChinaChangePasswordFragment chinaForgottenPasswordFragment = new ChinaChangePasswordFragment();
                chinaForgottenPasswordFragment.setCallback(new PasswordUpdatedCallback(this));
                forgottenPasswordFragment = chinaForgottenPasswordFragment;
            } else {
                ChangePasswordEmailFragment forgottenPasswordEmailFragment = new ChangePasswordEmailFragment();
                forgottenPasswordEmailFragment.setListener(LoginActivityCredentialsCallback.create(this));

                forgottenPasswordFragment = forgottenPasswordEmailFragment;
            }
        }

        if (accountStatusFragment == null) {
            accountStatusFragment = new ActivationPendingFragment();
        }

        // Listeners are attached to reused and new fragments alike, so fragments restored by the
        // manager also report to this activity instance.
        loginFragment.setFlowListener(loginListener);
        pinFragment.setPinCreationListener(pinListener);
        this.createAccountFragment.addListener(this.accountCreationListener);
        this.accountStatusFragment.setListener(statusListener);
        vehicleListFragment.setListener(vehicleListListener);
        vehicleDetailFragment.setVehicleSelectionListener(vehicleDetailListener);
    }


    // shows the page of the state the machine steps back to
    final void onStateChanged(final String oldState, final String newState) {
        // Both state name arguments are ignored; the page comes only from goBack.
        LoginStateMachine.LoginState state = loginStateMachine.goBack();
        showPage(getPageForState(state));
    }

    private void setupLayout() {
        setContentView(R.layout.login_activity);
        toolbar = (Toolbar) findViewById(R.id.mainToolbar);
        setupToolbar(R.string.SID_CE_BCD_APP_NAME);

        // Starts hidden, matching page 0, where showPage also hides it.
        toolbar.setVisibility(View.GONE);
    }

    void showPage(final int pageIndex) {
        // Asking for the current page returns early, so no transaction and no keyboard change
        // happen.
        if (pageIndex == currentPage) {
            return;
        }

        final View focusedView = getCurrentFocus();
        // Hides the soft keyboard of the focused view before the pages are swapped.
        if (focusedView != null) {
            ((InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }

        // Page indexes map as follows: 0 login, 1 PIN, 2 vehicle list, 3 vehicle detail, 4 email
        // account creation, 5 forgotten password, 6 account status, 7 phone registration. Any
        // other index replaces nothing but still updates the toolbar and currentPage.
        if (pageIndex == 0) {
            showFragment(loginFragment);
        } else if (pageIndex == 1) {
            showFragment(pinFragment);
        } else if (pageIndex == 2) {
            showFragment(vehicleListFragment);
        } else if (pageIndex == 3) {
            showFragment(vehicleDetailFragment);
        } else if (pageIndex == 5) {
            showFragment(forgottenPasswordFragment);
        } else if (pageIndex == 4) {
            showFragment(createAccountFragment);
        } else if (pageIndex == 7) {
            showFragment(registrationFragment);
        } else if (pageIndex == 6) {
            showFragment(accountStatusFragment);
        }

        if (pageIndex == 0) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
        currentPage = pageIndex;
    }

    private void showFragment(BaseFragment fragment) {
        final FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container. The transaction is not added to
        // the back stack, so back navigation goes only through onBackPressed and the state
        // machine.
        transaction.replace(R.id.login_fragment_holder, fragment).setTransition(FragmentTransaction.TRANSIT_NONE).commit();
    }

    int getPageForState(final LoginStateMachine.LoginState state) {

        switch (state) {
            case AccountStatusCheck:
                return 6;
            case PinSelection:
                return 1;
            case VehicleListSelection:
                return 2;
            case VehicleDetailSelection:
                return 3;
            case AccountCreation:
                // AccountCreation shows page 4, the email form, when email registration is
                // enabled, and page 7, the phone registration form, otherwise.
                return (EnvironmentConfig.getEnvironment(this).isEmailRegistrationEnabled()) ? 4 : 7;
            case ForgottenPassword:
                return 5;
            default:
                // Every other state maps to page 0, the login page.
                return 0;
        }
    }

    public void showErrorDialog(final ServiceError error) {
        // No dialog is added to an activity that is already finishing.
        if (!this.isFinishing()) {
            ErrorDialogFragment.newInstance("", error.getMessage()).show(getSupportFragmentManager(), "ErrorMessageDialog");
        }
    }

    public void onVehicleSelected(final String vin) {
        // Existing arguments are reused, so any values already in them are kept alongside the VIN.
        Bundle arguments = vehicleDetailFragment.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }

        this.vehicleListFragment.setForceRefresh(true);
        arguments.putString("chosenVehicleVin", vin);
        vehicleDetailFragment.setArguments(arguments);
        // The VIN is stored in the detail fragment's arguments before the machine advances, so the
        // page shown next can read it.
        LoginStateMachine.LoginState state = this.loginStateMachine.advance();
        showPage(getPageForState(state));
    }

    final void refreshData() {
        BusinessLogic.getInstance(this).loadAccount(true, new NoOpLoginCallback(this));
    }
}
