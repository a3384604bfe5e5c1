/*
 * Final step of adding a vehicle: it shows the vehicle, has the user accept terms and enter a
 * licence plate, then forwards to login or vehicle settings. onCreate reads the vehicle, market
 * and language from the intent, disables the terms checkbox and the add button, and ties the
 * button's enabled state to the checkbox. It then starts a vehicle data fetch; the fetch callback
 * and the submit listener both receive this activity. A business-unit change screen can be
 * inserted through startBuChangeActivity, and its result returns under request code 1. While the
 * screen lives, a preference flag marks mapping as running, and onDestroy clears it.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvatec.experimental.model.pojos.gcdm.Language;
import com.torvatec.experimental.model.pojos.gcdm.Market;
import com.torvatec.experimental.model.pojos.webapi.MarketChangeRequest;
import com.torvatec.experimental.model.pojos.webapi.VehicleType;
import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.base.ui.commonwidgets.ProgressSpinner;
import com.torvatec.remote.util.PreferencesStore;
import com.torvatec.remote.login.logic.LoginStateMachine;
import com.torvatec.remote.login.ui.LoginActivity;
import com.torvatec.remote.settings.ui.SettingsVehicleSelectDetailActivity;
import com.jakewharton.rxbinding.widget.RxCompoundButton;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.remote.logic.main.BusinessLogic;

import us.bmw.remote.R;

public class VehicleMappingLicencePlateActivity extends BaseActivity {
    ProgressSpinner vinSpinner;
    Button addVehicleButton;
    MarketChangeRequest vehicleTypeInfo;
    CheckBox tncCheckBox;
    BusinessLogic mappingLogic;
    EditText licensePlateEdit;
    ProgressBar tncProgressSpinner;
    private TextView tncInfoText;
    private String policyUrl;
    /**
     * Holds the checkbox subscription so onDestroy can unsubscribe it.
     */
    private rx.subscriptions.CompositeSubscription sendPoiReceiver;
    private VehicleMappingInfoContainer infoContainer;
    private Market market;
    private Language language;
    VehicleType vehicleType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.vehicle_mapping_license_plate_activity);
        this.setActionBarTitle(R.string.SID_CE_COMMON_MAPPING_ADD_VEHICLE);

        sendPoiReceiver = new rx.subscriptions.CompositeSubscription();

        infoContainer = (VehicleMappingInfoContainer) findViewById(R.id.vehicleMappingInfoContainer);

        tncInfoText = (TextView) findViewById(R.id.tnc_info_text);
        // The link text is underlined HTML; a tap opens policyUrl only once buildPolicyUrl has set
        // it.
        String html = "<u>" + getResources().getString(R.string.SID_CE_COMMON_SIGNUP_TAC_OPEN_LINK) + "</u>";
        tncInfoText.setText(Html.fromHtml(html));
        tncInfoText.setClickable(true);
        tncInfoText.setOnClickListener(this::onTncLinkClicked);

        // Without this extra, vehicleType stays null and startVinLookup fetches nothing.
        if (this.getIntent().hasExtra("vehicleTypeMappingProcess"))
        {
            vehicleType = (VehicleType) this.getIntent().getSerializableExtra("vehicleTypeMappingProcess");
            infoContainer.setVehicle(vehicleType);
        }

        if (this.getIntent().hasExtra("languageMappingProcess"))
        {
        	market = (Market) this.getIntent().getSerializableExtra("marketMappingProcess");
        }
        
        if (this.getIntent().hasExtra("languageMappingProcess"))
        {
        	language = (Language) this.getIntent().getSerializableExtra("languageMappingProcess");
        }
        
        this.vinSpinner = (ProgressSpinner) findViewById(R.id.vehicle_mapping_vin_spinner);
        this.vinSpinner.setProgressAnimationRunning(false);

        this.tncProgressSpinner = (ProgressBar) findViewById(R.id.tnc_progress_spinner);

        this.tncCheckBox = (CheckBox)findViewById(R.id.tnc_checkbox);
        // The checkbox and the add button both start disabled.
        this.tncCheckBox.setEnabled(false);

        mappingLogic = BusinessLogic.getInstance(this);

        this.addVehicleButton = (Button) findViewById(R.id.vehicle_mapping_vin_add_vehicle_btn);
        this.addVehicleButton.setEnabled(false);
        this.addVehicleButton.setOnClickListener(new LicencePlateSubmitClickListener(this));

        // Each check change copies the checked state to the button, so the button is enabled only
        // while the terms are checked.
        sendPoiReceiver.add(RxCompoundButton.checkedChanges(tncCheckBox)
                .subscribe(addVehicleButton::setEnabled));

        this.licensePlateEdit = (EditText)this.findViewById(R.id.vehicle_mapping_license_plate_edit_text);
        
        startVinLookup();
	}
    
    void onTncLinkClicked(View v) {
        openPolicyUrl();
    }

    final void startBuChangeActivity() {
        Intent intent = new Intent(this, VehicleMappingBUChangeActivity.class);
        intent.putExtra("vehicleTypeMappingProcess", this.vehicleType);
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored. On cancel, the spinner stops and the add button is
        // re-enabled so the user can submit again.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                this.openNextScreen();
            } else {
                L.log("VehicleMappingLicencePlateActivity", "User canceled BU Change Activity.");

                this.vinSpinner.setProgressAnimationRunning(false);
                this.addVehicleButton.setEnabled(true);
            }
        }
    }

    final void openNextScreen() {
        // During the login's vehicle-mapping state, the VIN goes to LoginActivity under
        // "vehicleVinMappingProcess"; otherwise it goes to vehicle settings under
        // "chosenVehicleVin". Both branches finish this screen and need vehicleType to be set.
        LoginStateMachine machine = LoginStateMachine.getInstance(getBaseContext());

        if (LoginStateMachine.LoginState.VehicleMapping.equals(machine.getState())) {
            Intent intent = new Intent(getBaseContext(), LoginActivity.class);
            intent.putExtra("vehicleVinMappingProcess", this.vehicleType.vin);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(getBaseContext(), SettingsVehicleSelectDetailActivity.class);
            intent.putExtra("chosenVehicleVin", this.vehicleType.vin);
            startActivity(intent);
            finish();
        }
    }

    private void openPolicyUrl() {
        // Does nothing until a URL has been built.
        if (policyUrl != null) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(policyUrl));
            startActivity(i);
        }
    }

    private void startVinLookup() {
    	// The flag is set even when no vehicle is present; onDestroy clears it.
    	PreferencesStore.setVehicleMappingRunning(getBaseContext(), true);
    	
    	if(vehicleType != null) {
    		mappingLogic.fetchVehicleData(vehicleType.vin, new LicencePlateVehicleInfoCallback(this));
    	}
    }

    void buildPolicyUrl(String vin) {
        // Needs both market and language, otherwise policyUrl stays null. Example: vin "V1",
        // market "M" and language "L" give the base URL + "/api/policy/v1/V1/PDF/M/L".
        if(market != null && language != null)
        {
        	policyUrl = EnvironmentConfig.getEnvironment(getBaseContext()).getBaseUrl() + "/api/policy/v1/" + vin + "/PDF/" + market.getMarket() + "/" + language.getLanguage();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        PreferencesStore.setVehicleMappingRunning(getBaseContext(), false);

        LoginStateMachine loginStateMachine = LoginStateMachine.getInstance(getBaseContext());
        // Leaving while still in the vehicle-mapping login state calls goBack on the machine.
        if (LoginStateMachine.LoginState.VehicleMapping.equals(loginStateMachine.getState()))
        {
            LoginStateMachine.getInstance(this).goBack();
        }

        // Stops the add button from receiving checkbox updates after destruction.
        this.sendPoiReceiver.unsubscribe();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            boolean result;

            switch (item.getItemId())
            {
                    case android.R.id.home:
                            // The home button acts like back.
                            this.onBackPressed();
                    result = true;
                    break;
                default:
                    result = super.onOptionsItemSelected(item);
            }

            return result;
    }
    
}
