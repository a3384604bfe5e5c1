/*
 * Lets the user choose market and language during vehicle mapping. It reads the vehicle type and
 * any preset market and language from intent extras and falls back to the device locale for
 * missing codes. It fills the country spinner from MarketListProvider and preselects matching
 * entries. Choosing a country refills the language spinner through MarketItemSelectedListener.
 * Continuing saves the choice and checks missing attributes, and MarketLanguageCustomerCallback
 * then opens profile completion with all values forwarded.
 */
package com.torvatec.remote.vehiclemapping.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;
import com.torvatec.experimental.model.pojos.gcdm.Language;
import com.torvatec.experimental.model.pojos.gcdm.Market;
import com.torvatec.experimental.model.pojos.webapi.VehicleType;
import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.base.ui.commonwidgets.ProgressSpinner;
import com.torvatec.remote.base.ui.vehicleimage.VehicleViewContainer;
import com.torvatec.remote.login.logic.MarketListProvider;
import com.torvatec.remote.vehiclemapping.ui.ProfileCompletion.VehicleMappingProfileCompletionActivity;

import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.android.remote.model.dto.MarketList;
import de.torvatec.remote.logic.main.BusinessLogic;

import java.util.ArrayList;
import java.util.Locale;

import us.bmw.remote.R;

public class VehicleMappingMarketLanguageActivity extends BaseActivity {

    /**
     * initViews reads the fields of this value, so the vehicleTypeMappingProcess extra must be
     * present.
     */
    private VehicleType vehicleType;

    // Panel Vehicle
    private TextView vehicleTypeView;
    private TextView vinView;

    // Panel Select language and market
    Spinner countrySpinner;
    /**
     * Both spinners are read by MarketLanguageContinueClickListener through their selected
     * positions.
     */
    Spinner languageSpinner;

    /**
     * It is built from marketList, so a country spinner position is also an index into marketList.
     */
    ArrayAdapter<MarketList.Market> countryAdapter;
    private ArrayAdapter<String> languageAdapter;

    // Progress Spinner
    private ProgressSpinner progressSpinner;

    // Buttons
    private Button continueButton;

    /**
     * These start as the values from the intent, if any, and the continue listener replaces them
     * with the user's choice before they are forwarded to profile completion.
     */
    Market market;
    Language language;

    // Market List
    private ArrayList<MarketList.Market> marketList;

    /**
     * These are the preferred codes used for preselection, taken from the extras when non-empty
     * and otherwise from the device locale.
     */
    private String marketCode;
    private String languageCode;

    private MarketListProvider marketLanguageLookup;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.vehicle_mapping_language_market_activity);

        setActionBarTitle(R.string.SID_CE_COMMON_MAPPING_ADD_VEHICLE);

        if (getIntent().hasExtra("vehicleTypeMappingProcess")) {
            vehicleType = (VehicleType) getIntent().getSerializableExtra("vehicleTypeMappingProcess");
        }

        if (getIntent().hasExtra("marketMappingProcess")) {
            market = (Market) getIntent().getSerializableExtra("marketMappingProcess");
            if (market != null && !TextUtils.isEmpty(market.getMarket())) {
                marketCode = market.getMarket();
            }
        }

        if (getIntent().hasExtra("languageMappingProcess")) {
            language = (Language) getIntent().getSerializableExtra("languageMappingProcess");
            if (language != null && !TextUtils.isEmpty(language.getLanguage())) {
                languageCode = language.getLanguage();
            }
        }

        if (marketCode == null) {
            // For example, on a device with locale en_US this yields "US" here and "en" below.
            marketCode = Locale.getDefault().getCountry();
        }

        if (languageCode == null) {
            languageCode = Locale.getDefault().getLanguage();
        }

        // The views must exist before setupSpinners attaches adapters to them.
        initViews();

        marketLanguageLookup =  new MarketListProvider(getBaseContext());
        // The list must be loaded before setupSpinners builds the country adapter from it.
        marketList = marketLanguageLookup.getMarkets();

        setupSpinners();

    }

    private void initViews() {
        ((VehicleViewContainer) findViewById(R.id.vehicleViewContainerMappingLayout)).setVehicleImage(vehicleType);

        vehicleTypeView = (TextView) findViewById(R.id.vehicle_mapping_vehicle_type_value);
        vehicleTypeView.setText(vehicleType.bodyType + " " + vehicleType.modelName);

        vinView = (TextView) findViewById(R.id.vehicle_mapping_vehicle_id_value);
        vinView.setText(vehicleType.vin);
        languageSpinner = (Spinner) findViewById(R.id.language_spinner);
        countrySpinner = (Spinner) findViewById(R.id.country_spinner);

        progressSpinner = (ProgressSpinner) findViewById(R.id.vehicle_mapping_language_market_progress_spinner);
        progressSpinner.setProgressAnimationRunning(false);

        continueButton = (Button) findViewById(R.id.vehicle_mapping_language_market_continue_btn);

        continueButton.setOnClickListener(new MarketLanguageContinueClickListener(this));
    }

    final void submitMarketLanguage(String language, String country) {
        // MarketLanguageCustomerCallback receives the result and stops the progress display on
        // either outcome.
        BusinessLogic.getInstance(getBaseContext()).checkMissingAttributes(language, country, new MarketLanguageCustomerCallback(this));
    }

    /**
     * Dims and disables the continue button while the spinner runs, and restores both when show is
     * false.
     */
    void showProgress(boolean show) {
        if (show) {
            ViewAnimations.disableWithAlpha(0.5F, new View[]{continueButton});
            progressSpinner.setProgressAnimationRunning(true);
        } else {
            ViewAnimations.enable(new View[]{continueButton});
            progressSpinner.setProgressAnimationRunning(false);
        }
    }


    private void setupSpinners() {
        // setup country Spinner
        countryAdapter = new MarketListAdapter(this, getBaseContext(), marketList);
        countrySpinner.setAdapter(countryAdapter);
        // The listener is attached before setSelection so the preselected country also fills the
        // language spinner. Selection callbacks arrive during a later layout pass, and by then
        // languageAdapter below has been created.
        countrySpinner.setOnItemSelectedListener(new MarketItemSelectedListener(this));
        if (languageCode != null) {
        }
        // A value of -1 means marketCode is not in the list, and the spinner then keeps its
        // default first entry.
        int defaultCountry = marketLanguageLookup.getCountryIndex(marketCode);
        if (defaultCountry != -1) {
            countrySpinner.setSelection(defaultCountry);
        }

        languageAdapter = new ArrayAdapter<String>(getBaseContext(),
                R.layout.simple_spinner_dropdown_item_right, new ArrayList<String>());
        languageAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_right);
        languageSpinner.setAdapter(languageAdapter);
        // The language adapter is still empty at this point, so updateLanguages repeats this
        // preselection once the selected country's languages are filled in.
        if (languageCode != null) {
            int defaultLanguage = marketLanguageLookup.getLanguageIndex(defaultCountry, languageCode);
            if (defaultLanguage != -1) {
                languageSpinner.setSelection(defaultLanguage);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean handled;
        final int itemId = item.getItemId();
        // The action bar's up button behaves like back.
        if (itemId == android.R.id.home) {
            onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * Forwards the vehicle type and the chosen market and language together with the attributes.
     * It then finishes, so back does not return to this screen.
     */
    void startProfileCompletion(CustomerWithMissingAttributes attributes) {
        final Intent intent = new Intent(getBaseContext(), VehicleMappingProfileCompletionActivity.class);
        intent.putExtra("customerAttributesMappingProcess", attributes);
        intent.putExtra("vehicleTypeMappingProcess", vehicleType);
        intent.putExtra("languageMappingProcess", language);
        intent.putExtra("marketMappingProcess", market);
        startActivity(intent);
        finish();
    }

    /**
     * Runs for each country selection. It replaces the language entries with the display names of
     * the market at that position. It then selects the index getLanguageIndex reports for
     * languageCode in that market, unless that index is -1.
     */
    void updateLanguages(int position) {
        languageAdapter.clear();
        MarketList.Market market = marketList.get(position);
        //noinspection unchecked
        languageAdapter.addAll(market.getLanguageListDisplayNames());
        if (languageCode != null) {
            int defaultLanguage = marketLanguageLookup.getLanguageIndex(position, languageCode);
            if (defaultLanguage != -1) {
                languageSpinner.setSelection(defaultLanguage);
            }
        }
    }

}
