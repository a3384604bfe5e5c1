/*
 * First screen of vehicle mapping: the user types a VIN, and the vehicle type is looked up.
 * VinCustomerCallback then checks the customer and opens the next screen. Lookups run through
 * BusinessLogic with callbacks that write back into the package-private fields. showProgress locks
 * the input while a request is pending. Each resume reloads market and language and marks mapping
 * as running in preferences, and back or destroy clear that mark and step the login state machine
 * back.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;
import com.torvatec.experimental.model.pojos.gcdm.Language;
import com.torvatec.experimental.model.pojos.gcdm.Market;
import com.torvatec.experimental.model.pojos.webapi.VehicleType;
import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.base.ui.commonwidgets.ProgressSpinner;
import com.torvatec.remote.login.logic.LoginStateMachine;
import com.torvatec.remote.util.PreferencesStore;

import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.remote.logic.main.BusinessLogic;

import us.bmw.remote.R;

public class VehicleMappingVinActivity extends BaseActivity {

    /**
     * The package-private fields are filled by the callbacks in this package, and openNextActivity
     * forwards the data fields as intent extras.
     */
    Button addVehicleButton;
    private TextView vinInfoView;
    private EditText vinEditText;
    private ProgressSpinner progressSpinner;
    VehicleType vehicleType;
    CustomerWithMissingAttributes customerAttributes;

    Market market;
    Language language;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vehicle_mapping_vin_activity);

        setActionBarTitle(R.string.SID_CE_COMMON_MAPPING_ADD_VEHICLE);

        initViews();
    }

    private void initViews() {
        vinInfoView = (TextView) findViewById(R.id.vehicle_mapping_vin_info_text);

        vinInfoView.setText(getString(R.string.SID_CE_COMMON_MAPPING_VIN_HINT) +
            " " + getString(R.string.SID_CE_COMMON_MAPPING_VIN_HINT_ROW));

        progressSpinner = (ProgressSpinner) findViewById(R.id.vehicle_mapping_vin_spinner);
        progressSpinner.setProgressAnimationRunning(false);

        addVehicleButton = (Button) findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn);
        // The button starts disabled, so a click first needs it enabled again, for example through
        // showProgress(false).
        addVehicleButton.setEnabled(false);

        addVehicleButton.setOnClickListener(VehicleMappingVinClickListener.create(this));

        vinEditText = (EditText) findViewById(R.id.vehicle_mapping_vin_edit_text);

        // Typed letters become upper case, and input stops at 7 characters.
        final InputFilter[] fArray = {new InputFilter.AllCaps(), new InputFilter.LengthFilter(7)};
        vinEditText.setFilters(fArray);

        vinEditText.addTextChangedListener(new VinTextWatcher(this));
    }

    void onAddVehicleClicked(View view) {
        showProgress(true);
        // The lookup always receives an upper-case VIN, and its answer goes to
        // VinVehicleTypeCallback.
        lookupVehicleType(vinEditText.getText().toString().toUpperCase());
    }

    /**
     * Locks the VIN field and dims the button while a request runs, and restores both afterwards.
     * The callbacks call it with false once the chain of requests ends.
     */
    void showProgress(boolean show) {
        if (show) {
            vinEditText.setEnabled(false);
            ViewAnimations.disableWithAlpha(0.5F, new View[]{addVehicleButton});
            progressSpinner.setProgressAnimationRunning(true);
        } else {
            vinEditText.setEnabled(true);
            ViewAnimations.enable(new View[]{addVehicleButton});
            progressSpinner.setProgressAnimationRunning(false);
        }
    }

    private void lookupVehicleType(String vin) {
        BusinessLogic.getInstance(getBaseContext()).getVehicleType(vin, new VinVehicleTypeCallback(this));
    }

    /**
     * VinCustomerCallback receives the answer and picks the next screen from it.
     */
    void lookupCustomer(String language, String country) {
        BusinessLogic.getInstance(getBaseContext()).checkMissingAttributes(language, country, new VinCustomerCallback(this));
    }

    /**
     * VinCustomerCallback calls this before moving on with a language and country taken from the
     * customer.
     */
    void saveLanguageAndMarket(Language language, Market market) {
        BusinessLogic.getInstance(getBaseContext()).setLanguage(language);
        BusinessLogic.getInstance(getBaseContext()).setMarket(market);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the return from a later mapping screen, because
        // openNextActivity does not finish this activity.
        loadMarket();
        loadLanguage();
        // resetMappingState clears this mark again.
        PreferencesStore.setVehicleMappingRunning(getBaseContext(), true);
    }

    /**
     * This is true only when both fields are set, and VinCustomerCallback uses it to choose
     * profile completion for a customer lacking language or country.
     */
    final boolean hasMarketAndLanguage() {
        return market != null && language != null;
    }

    private void loadMarket() {
        BusinessLogic.getInstance(getBaseContext()).getMarket(new MarketLoadCallback(this));
    }

    private void loadLanguage() {
        BusinessLogic.getInstance(getBaseContext()).getLanguage(new LanguageLoadCallback(this));
    }

    /**
     * Passes the four mapping values as extras under the keys the later screens read. For example,
     * VehicleMappingMarketLanguageActivity reads the vehicle type, market and language. This
     * activity stays on the back stack.
     */
    void openNextActivity(Class<?> cls) {
        final Intent intent = new Intent(getBaseContext(), cls);
        intent.putExtra("languageMappingProcess", language);
        intent.putExtra("marketMappingProcess", market);
        intent.putExtra("customerAttributesMappingProcess", customerAttributes);
        intent.putExtra("vehicleTypeMappingProcess", vehicleType);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A back press also calls resetMappingState, so it can run twice. The state check keeps
        // goBack from running once the state machine has left VehicleMapping.
        resetMappingState();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                final View currentFocus = getCurrentFocus();
                // Hides the soft keyboard before leaving, so it does not stay open over the
                // previous screen.
                if (currentFocus != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        resetMappingState();
    }

    /**
     * Clears the running mark, and steps the login state machine back only while it is in the
     * VehicleMapping state.
     */
    private void resetMappingState() {
        PreferencesStore.setVehicleMappingRunning(getBaseContext(), false);
        if (LoginStateMachine.LoginState.VehicleMapping.equals(LoginStateMachine.getInstance(getBaseContext()).getState())) {
            LoginStateMachine.getInstance(this).goBack();
        }
    }
}
