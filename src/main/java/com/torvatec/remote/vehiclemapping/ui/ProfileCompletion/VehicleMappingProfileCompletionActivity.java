/*
 * Shows a form for the customer attributes the server lists as mandatory but missing, and sends
 * the user's entries as a customer update before the licence plate step. onCreate reads the
 * vehicle type, market, language and missing-attribute list from the intent, and starts loading
 * the customer and the market's codetable. The codetable callback calls buildForm whether or not
 * loading worked. buildForm makes one view per attribute, tags it with its Attribute and lays the
 * views out in AttributeOrder order. Text fields with a minimum length control the continue button
 * through an Rx chain, and submit reads every tagged view back into a name-to-value map.
 */
package com.torvatec.remote.vehiclemapping.ui.ProfileCompletion;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.torvatec.experimental.model.pojos.api.CodeTableItem;
import com.torvatec.experimental.model.pojos.api.Codetable;
import com.torvatec.experimental.model.pojos.api.CustomerUpdate;
import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes;
import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes.MissingAttributes;
import com.torvatec.experimental.model.pojos.api.CustomerWithMissingAttributes.MissingAttributes.Attribute;
import com.torvatec.experimental.model.pojos.api.LanguageCodeTables;
import com.torvatec.experimental.model.pojos.api.NamedCodeTable;
import com.torvatec.experimental.model.pojos.gcdm.Customer;
import com.torvatec.experimental.model.pojos.gcdm.Language;
import com.torvatec.experimental.model.pojos.gcdm.Market;
import com.torvatec.experimental.model.pojos.webapi.VehicleType;
import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;
import com.torvatec.remote.base.ui.commonwidgets.ProgressSpinner;
import com.torvatec.remote.login.ui.CreateAccountFragment;
import com.torvatec.remote.vehiclemapping.ui.VehicleMappingInfoContainer;

import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.remote.logic.main.BusinessLogic;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import rx.Observable;

import us.bmw.remote.R;

/**
 * Vehicle mapping profileCompletion
 */
public class VehicleMappingProfileCompletionActivity extends BaseActivity {

    private LinearLayout formView;
    private Button continueButton;
    private ProgressSpinner progressSpinner;
    /**
     * Holds every form view, sorted by the Attribute in its tag. buildForm fills it, and
     * buildCustomerUpdate, showProgress and hideProgress read it.
     */
    private TreeSet<View> attributeViews;

    /**
     * vehicle detail data
     */
    private VehicleType vehicleType;
    /**
     * Set by CodetableLoadCallback just before buildForm runs. If loading failed it stays null,
     * and enum fields then show their raw values.
     */
    Codetable codetable;
    /**
     * Comes only from the launching intent and is not saved in onSaveInstanceState, so it is read
     * from the intent again after recreation.
     */
    private CustomerWithMissingAttributes missingAttributes;
    Market market;
    Language language;
    /**
     * Set by CustomerLoadCallback and left null if loading fails; prefillField checks for null
     * before using it.
     */
    Customer customer;

    /**
     * {@link VehicleMappingInfoContainer}
     */
    private VehicleMappingInfoContainer infoContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This load starts before the layout exists. Its callback only stores the customer, so
        // prefilled values depend on it being set before buildForm runs.
        BusinessLogic.getInstance(this).getCustomer(new CustomerLoadCallback(this));
        // The TreeSet is to keep the view sorted for the desired order.
        attributeViews = new TreeSet<View>(new AttributeOrder());

        setContentView(R.layout.vehicle_mapping_profile_completion_activity);
        setToolbarTitle(R.string.SID_CE_COMMON_MAPPING_ADD_VEHICLE);
        formView = (LinearLayout) findViewById(R.id.form_view);
        continueButton = (Button) findViewById(R.id.vehicle_mapping_salutation_name_continue_btn);
        continueButton.setOnClickListener(new SubmitClickListener(this));
        progressSpinner = (ProgressSpinner) findViewById(R.id.vehicle_mapping_progress_spinner);
        progressSpinner.setVisibility(View.INVISIBLE);
        infoContainer = (VehicleMappingInfoContainer) findViewById(R.id.vehicleMappingInfoContainer);

        // Restore state information.
        if (savedInstanceState != null) {
            // Saved values are read first and then replaced by any matching intent extras below,
            // so the intent wins when both hold a value.
            vehicleType = (VehicleType) savedInstanceState.getSerializable("vehicleTypeMappingProcess");
            market = (Market) savedInstanceState.getSerializable("marketMappingProcess");
            language = (Language) savedInstanceState.getSerializable("languageMappingProcess");
        }

        if (getIntent().hasExtra("vehicleTypeMappingProcess")) {
            vehicleType = (VehicleType) getIntent().getSerializableExtra("vehicleTypeMappingProcess");
            // The info container is set only from the intent, not from saved state.
            infoContainer.setVehicle(vehicleType);
        }
        if (getIntent().hasExtra("marketMappingProcess")) {
            market = (Market) getIntent().getSerializableExtra("marketMappingProcess");
        }
        if (getIntent().hasExtra("languageMappingProcess")) {
            language = (Language) getIntent().getSerializableExtra("languageMappingProcess");
        }
        if (getIntent().hasExtra("customerAttributesMappingProcess")) {
            missingAttributes = (CustomerWithMissingAttributes) getIntent().getSerializableExtra("customerAttributesMappingProcess");
        }
        // attributeViews is still empty here, so showProgress only starts the spinner. The TreeSet
        // must already exist, or toArray would fail.
        showProgress();
        // Needs market from saved state or the intent. The callback calls buildForm on both
        // success and failure.
        BusinessLogic.getInstance(this).getCodetable(market.getMarket(), new CodetableLoadCallback(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home arrow acts like the back button.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only these three values are kept. missingAttributes comes back from the intent, and
        // customer and codetable are loaded again in onCreate.
        outState.putSerializable("vehicleTypeMappingProcess", vehicleType);
        outState.putSerializable("marketMappingProcess", market);
        outState.putSerializable("languageMappingProcess", language);
    }

    /**
     * Fills one view from loaded data, chosen by the attribute name in its tag. loginEmail,
     * language and country are filled from the account, language and market and hidden with GONE,
     * but they stay in attributeViews, so buildCustomerUpdate still sends them. These three and
     * the name branches cast to EditText, so those attributes must come as non-enum types.
     * Salutation must be an enum so that its view is a ProfileCompletionRow.
     */
    private void prefillField(final View attributeView) {
        Attribute attribute = (Attribute) attributeView.getTag();
        if ("loginEmail".equalsIgnoreCase(attribute.getAttributeName())) {
            if (customer != null && customer.getAccount() != null) {
                ((EditText) attributeView).setText(customer.getAccount().getMail());
            }
            attributeView.setVisibility(View.GONE);
        } else if ("language".equals(attribute.getAttributeName())) {
            ((EditText) attributeView).setText(language.getLanguage());
            attributeView.setVisibility(View.GONE);
        } else if ("country".equals(attribute.getAttributeName())) {
            ((EditText) attributeView).setText(market.getMarket());
            attributeView.setVisibility(View.GONE);
        } else if ("salutation".equals(attribute.getAttributeName())) {
            // Selects by the honorific's enum constant name, which has to match one of the row's
            // values.
            if (customer != null && customer.getSalutation() != null && customer.getSalutation().getHonorific() != null) {
                ((ProfileCompletionRow) attributeView).selectValue(customer.getSalutation().getHonorific().name());
            }
        } else if ("firstName".equals(attribute.getAttributeName())) {
            // A non-null first name on the loaded customer wins. The name from the
            // missing-attributes response is used only otherwise, and only if it is non-empty.
            if (customer != null && customer.getSalutation() != null && customer.getSalutation().getFirstName() != null) {
                ((EditText) attributeView).setText(customer.getSalutation().getFirstName());
            } else if (missingAttributes.getCustomer() != null && !TextUtils.isEmpty(missingAttributes.getCustomer().getFirstName())) {
                ((EditText) attributeView).setText(missingAttributes.getCustomer().getFirstName());
            }
        } else if ("lastName".equals(attribute.getAttributeName())) {
            // Same order as for firstName: the loaded customer's last name first, then a non-empty
            // one from the missing-attributes response.
            if (customer != null && customer.getSalutation() != null && customer.getSalutation().getLastName() != null) {
                ((EditText) attributeView).setText(customer.getSalutation().getLastName());
            } else if (missingAttributes.getCustomer() != null && !TextUtils.isEmpty(missingAttributes.getCustomer().getLastName())) {
                ((EditText) attributeView).setText(missingAttributes.getCustomer().getLastName());
            }
        }
    }

    /**
     * Builds a spinner row whose values are the attribute's enum values and whose labels come from
     * the codetable. The labels come from the first language table for the current language, and
     * within it the first code table named after the attribute's code table. Each item whose key
     * is among the values sets the label at that value's index.
     */
    private TableLayout createEnumField(final Attribute attribute) {
        ProfileCompletionRow attributeView = new ProfileCompletionRow(this, this);
        attributeView.setLabel(hintFor(attribute.getAttributeName()));

        List<String> values = attribute.getEnumValues();
        String[] labels = new String[values.size()];

        // first try to get the labels from the codetables
        if (codetable != null) {
            for (LanguageCodeTables languageTable : codetable.languageTables) {
                if (!languageTable.language.equals(language.getLanguage())) {
                    continue;
                }
                for (NamedCodeTable namedCodeTable : languageTable.codeTables) {
                    if (!namedCodeTable.name.equals(attribute.getCodeTableName())) {
                        continue;
                    }
                    for (CodeTableItem item : namedCodeTable.items) {
                        int index = values.indexOf(item.key);
                        if (index >= 0) {
                            labels[index] = item.value;
                        }
                    }
                    // Stops after the first code table with a matching name.
                    break;
                }
                // Reached only for the first language table that matched, whether or not a code
                // table inside it matched.
                break;
            }
        }

        // add fall back keys if necessary
        List<String> labelList = Arrays.asList(labels);
        for (int i = 0; i < values.size(); i++) {
            if (i == labelList.size()) {
                labelList.add(values.get(i));
            } else if (labelList.get(i) == null || labelList.get(i).isEmpty()) {
                labelList.set(i, values.get(i));
            }
        }

        // The adapter copies both lists, so each value stays paired with the label at the same
        // index.
        ValueSpinnerAdapter adapter = new ValueSpinnerAdapter(values, labelList, getLayoutInflater());
        attributeView.setAdapter(adapter);
        return attributeView;
    }

    /**
     * Inflates a text field without a parent, sets its localised hint and caps input at the
     * attribute's max length. The minimum length is enforced through the continue button in
     * buildForm instead.
     */
    private EditText createTextField(final Attribute attribute) {
        EditText attributeView;
        attributeView = (EditText) getLayoutInflater().inflate(R.layout.vehicle_mapping_profile_completion_edittext, null);
        attributeView.setHint(hintFor(attribute.getAttributeName()));
        attributeView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(attribute.getMaxLength()) });
        return attributeView;
    }

    /**
     * Looks up a string resource named from the attribute, so "birthCity" becomes
     * SID_CE_COMMON_MAPPING_BIRTHCITY. getIdentifier returns 0 when no such resource exists. In
     * that case only firstname, lastname and salutation, matched ignoring case, get fixed signup
     * hints, and every other name shows the literal placeholder text.
     */
    private String hintFor(String attributeName) {
        String requestedString = "SID_CE_COMMON_MAPPING_" + attributeName.toUpperCase();
        int id = getResources().getIdentifier(requestedString, "string", getPackageName());
        String hint;
        if (id == 0) {
            if (attributeName.equalsIgnoreCase("firstname")) {
                hint = getResources().getString(R.string.SID_CE_COMMON_SIGNUP_FIRSTNAME_HINT);
            } else if (attributeName.equalsIgnoreCase("lastname")) {
                hint = getResources().getString(R.string.SID_CE_COMMON_SIGNUP_LASTNAME_HINT);
            } else if (attributeName.equalsIgnoreCase("salutation")) {
                hint = getResources().getString(R.string.SID_CE_COMMON_SIGNUP_SALUTATION_HINT);
            } else {
                hint = "NO_STRING_AVAILABLE";
            }
        } else {
            hint = getResources().getString(id);
        }
        return hint;
    }

    /**
     * Called from SubmitClickListener. It dims the fields and starts the spinner before sending.
     * SubmitCallback then either moves to the next screen or calls hideProgress so the user can
     * edit and retry.
     */
    final void submit() {
        showProgress();
        CustomerUpdate customerUpdate = buildCustomerUpdate();
        BusinessLogic.getInstance(this).updateCustomer(customerUpdate, new SubmitCallback(this));
    }

    /**
     * Reads each form view back into a map from attribute name to value, including the hidden
     * prefilled fields. Enum rows give their selected value, and every other type is read as
     * EditText text. Empty values are left out, and the HashMap does not keep the form order.
     */
    private CustomerUpdate buildCustomerUpdate() {
        HashMap<String, String> result = new HashMap<>(attributeViews.size());

        for (View attributeView : attributeViews) {
            Attribute attribute = (Attribute) attributeView.getTag();
            String currentAttributeName = attribute.getAttributeName();
            String value;
            switch (attribute.getType()) {
                case ENUM:
                    value = ((ProfileCompletionRow) attributeView).getValue();
                    break;
                default:
                    value = ((EditText) attributeView).getText().toString();
                    break;
            }
            if (!value.isEmpty()) {
                result.put(currentAttributeName, value);
            }
        }

        CustomerUpdate customerUpdate = new CustomerUpdate();
        customerUpdate.customer = result;

        return customerUpdate;
    }

    // Package private for access by the load callbacks
    final void buildForm() {
        if (missingAttributes == null) {
            return;
        }
        MissingAttributes missingAttributesCustomer = missingAttributes.getMissingAttributesCustomer();

        if (missingAttributesCustomer == null) {
            return;
        }
        List<Attribute> attributes = missingAttributesCustomer.getMandatoryAttributes();
        if (attributes == null || attributes.isEmpty()) {
            return;
        }
        // Becomes a stream of booleans that is true when every text field with a minimum length
        // above 0 holds at least that many characters. The first such field maps its text changes
        // through MinLengthPredicate, and each later one is joined with combineLatest and ANDed by
        // BooleanAnd. With minimums 2 and 3 and texts "Al" and "Bo", it gives true AND false, so
        // false, and the button is dimmed. Enum fields and fields without a minimum do not affect
        // the button.
        Observable continueEnabler = null;
        for (final Attribute attribute : attributes) {
            final View attributeView;
            switch (attribute.getType()) {
                case ENUM:
                    attributeView = createEnumField(attribute);
                    break;
                default:
                    attributeView = createTextField(attribute);

                    if (attribute.getMinLength() > 0) {
                        int minLength = attribute.getMinLength();

                        if (continueEnabler == null) {
                            continueEnabler = CreateAccountFragment.textChanges((TextView) attributeView).map(MinLengthPredicate.of(minLength));
                        } else {
                            continueEnabler = Observable.combineLatest(continueEnabler, CreateAccountFragment.textChanges((TextView) attributeView).map(MinLengthMatcher.of(minLength)),
                                                          BooleanAnd.getInstance()
                            );
                        }
                    }
                    break;
            }
            // The tag must be set before the view goes into the TreeSet, because AttributeOrder
            // reads the tag to place it.
            attributeView.setTag(attribute);
            attributeViews.add(attributeView);
        }
        // Adding views in the set's order lays out the fields in AttributeOrder order. Each field
        // is prefilled after it is added.
        for (View attributeView : attributeViews) {
            formView.addView(attributeView);
            prefillField(attributeView);
        }
        // Stops the spinner started in onCreate and enables the newly created views.
        hideProgress();
        if (continueEnabler != null) {
            // If no field has a minimum length, nothing subscribes and the button keeps its state
            // from the layout.
            continueEnabler.subscribe(ContinueEnabledAction.of(this));
        }
    }

    /**
     * Used by MinLengthPredicate for the first min-length field; a length equal to the minimum
     * passes.
     */
    static Boolean lengthAtLeast(int minLength, String value) {
        return value.length() >= minLength;
    }

    /**
     * Combiner behind BooleanAnd; both Boolean inputs are unboxed.
     */
    static Boolean bothTrue(Boolean lhs, Boolean rhs) {
        return lhs && rhs;
    }

    /**
     * Used by MinLengthMatcher for the later min-length fields; a length equal to the minimum
     * passes.
     */
    static Boolean lengthAtLeastCheck(int minLength, String value) {
        return value.length() >= minLength;
    }

    /**
     * true enables the continue button, and false dims it to half alpha through ViewAnimations.
     */
    void setContinueEnabled(Boolean continueEnabled) {
        if (continueEnabled) {
            ViewAnimations.enable(continueButton);
        } else {
            ViewAnimations.disableWithAlpha(0.5f, continueButton);
        }
    }

    /**
     * Stops the spinner and enables every view in attributeViews. buildForm and
     * SubmitCallback.onError call it.
     */
    final void hideProgress() {
        progressSpinner.setProgressAnimationRunning(false);
        ViewAnimations.enable(attributeViews.toArray(new View[0]));
    }

    /**
     * Starts the spinner and dims every current form view to half alpha while a request runs.
     */
    private void showProgress() {
        progressSpinner.setProgressAnimationRunning(true);
        ViewAnimations.disableWithAlpha(0.5f, attributeViews.toArray(new View[0]));
    }

}
