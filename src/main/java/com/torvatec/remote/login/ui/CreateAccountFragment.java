/*
 * Runs an account sign-up form: it binds the form views, fills the salutation, country and
 * language spinners, and fetches the sign-up policy for the chosen market. Each input is checked
 * as it changes, and the combined result enables or disables the submit button. On submit it
 * builds a Customer from the fields and passes it, with the chosen language and country, to
 * BusinessLogic. The markets list is loaded in onCreate, and policyId is stored when a policy
 * arrives so the policy PDF link can be built from it. onCreateView must call bindViews before
 * setupInitialState and bindValidation, because both of those read the bound view fields.
 */
package com.torvatec.remote.login.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.torvatec.experimental.account.PolicyService;
import com.torvatec.experimental.model.pojos.gcdm.Customer;
import com.torvatec.experimental.model.pojos.gcdm.CustomerCredentials;
import com.torvatec.experimental.model.pojos.gcdm.CustomerName;
import com.torvatec.experimental.model.pojos.gcdm.PolicyReference;
import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.base.ui.commonwidgets.ProgressSpinner;
import com.torvatec.remote.login.logic.CountrySelectionCallback;
import com.torvatec.remote.login.logic.MarketListProvider;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.model.dto.MarketList;
import de.torvatec.android.commons.ui.PasswordValidation;
import de.torvatec.android.commons.ui.PasswordValidationResult;
import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.remote.logic.main.BusinessLogic;

import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import us.bmw.remote.R;

public class CreateAccountFragment extends BaseFragment {
    private static final String TAG = "CreateAccountFragment";
    private static final String STRING_HTML_LINK_TAG_OPEN = "<u>";
    private static final String STRING_HTML_LINK_TAG_CLOSE = "</u>";
    /**
     * Callbacks registered through addListener; notifyListeners posts one LoginRunnable per entry
     * to the UI thread.
     */
    private final ArrayList<CountrySelectionCallback> listeners = new ArrayList();
    /**
     * Set to true when submitRegistration starts.
     */
    private boolean registering = false;
    /**
     * Replaced by a new PolicyService on every loadPolicy call.
     */
    private PolicyService policyLoader;
    /**
     * Read once, when the fragment is constructed, from the default locale; setupInitialState uses
     * it to preselect the country spinner.
     */
    private final String localeCountry = Locale.getDefault().getCountry();
    /**
     * Stays null until a policy reference arrives; openPolicyDocument does nothing while it is
     * null or empty, and buildPolicyUrl embeds it in the document path.
     */
    private String policyId = null;
    /**
     * Spinner positions index straight into this list, so it must keep the same order as the list
     * given to the country adapter.
     */
    ArrayList<MarketList.Market> markets;

    private String getPassword() {
        return passwordEdit.getText().toString();
    }

    final String getEmail() {
        return emailEdit.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Markets are loaded here, before onCreateView, because setupInitialState hands them to
        // the country adapter and the selection handlers index into them.
        marketProvider = new MarketListProvider(getContext());
        markets = marketProvider.getMarkets();
    }

    /**
     * Refreshes the language choices for the new country, then requests the policy for that
     * market's first listed language, whatever the language spinner shows.
     */
    final void onCountrySelected() {
        updateLanguages();
        // Assumes country spinner position N matches markets.get(N), which holds because the
        // country adapter is built over this same list.
        MarketList.Market market = markets.get(countrySpinner.getSelectedItemPosition());
        // Example: for a market whose language list is [de, en], the policy is loaded for "de" and
        // the market's own country code.
        loadPolicy(market.getLanguageList().get(0), market.getCountry());
    }

    /**
     * Clears the adapter before adding names so only the current market's languages show; later
     * code reads market.getLanguageList() by this spinner's position, so display names must stay
     * in the same order as that list.
     */
    private void updateLanguages() {
        languageAdapter.clear();
        MarketList.Market market = markets.get(countrySpinner.getSelectedItemPosition());
        languageAdapter.addAll(market.getLanguageListDisplayNames());
    }

    void loadPolicy(String language, String country) {
        Context context = getContext();
        // A new service is built on each call, using the server URL of the current environment
        // configuration.
        policyLoader = new PolicyService(getContext(), EnvironmentConfig.getEnvironment(context).getServerUrl(), null);
        policyLoader.getCurrentPolicy(language, country, "AGB_REGISTER")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AccountResultAction.create(this), ErrorAction.create(this));
    }

    /**
     * Stores the reference id for buildPolicyUrl, then calls setPolicyLoading(true), which hides
     * the policy progress bar, enables the terms checkbox and makes the policy link clickable.
     */
    void onPolicyLoaded (PolicyReference policy) {
        policyId = policy.getPolicyReferenceId();
        L.info(TAG, "Policy Information found: %s", policyId);
        setPolicyLoading(true);
    }

    /**
     * Shows a short toast and calls setPolicyLoading(false), which keeps the checkbox disabled and
     * the progress bar visible; any earlier policyId is kept.
     */
    void onPolicyError(Throwable throwable) {
        Context context = getContext();
        Toast.makeText(context, "Error when attempting to fetch policy information", Toast.LENGTH_SHORT).show();
        L.info(TAG, "Error when attempting to fetch Policy Information: %s", throwable.getMessage());
        setPolicyLoading(false);
        L.logException(throwable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedData) {
        // attachToRoot is false, so the fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.login_create_account, container, false);

        bindViews();
        setupInitialState();
        bindValidation();

        return rootView;
    }

    /**
     * Each call adds a new text watcher to the view, so calling it twice for one field registers
     * two watchers.
     */
    public static Observable<String> textChanges(TextView inputText) {
        TextViewObservable observable = new TextViewObservable();
        inputText.addTextChangedListener(observable);
        return Observable.create(TextViewBinding.create(observable, inputText));
    }

    /**
     * Registers the subscriber for later changes and immediately pushes the field's current text,
     * so a new subscriber starts with a value.
     */
    static void emitText(TextViewObservable observable, TextView inputText, rx.Subscriber subscriber) {
        observable.subscribers.add(subscriber);
        subscriber.onNext(inputText.getText().toString());
    }

    /**
     * Reuses a SpinnerObservable already installed as the item-selected listener, so repeated
     * calls share one listener; otherwise it installs a new one, replacing any other listener the
     * spinner had.
     */
    public static Observable<Integer> selectionChanges(Spinner spinner) {
        SpinnerObservable observable;
        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        if (listener != null && listener instanceof SpinnerObservable) {
            observable = (SpinnerObservable) listener;
        } else {
            observable = new SpinnerObservable();
            spinner.setOnItemSelectedListener(observable);
        }
        return Observable.create(SpinnerBinding.create(observable, spinner));
    }

    /**
     * Registers the subscriber and immediately emits the spinner's current position.
     */
    static void emitSelection(SpinnerObservable observable, Spinner spinner, rx.Subscriber subscriber) {
        observable.subscribers.add(subscriber);
        subscriber.onNext(spinner.getSelectedItemPosition());
    }

    /**
     * Because a CheckBox holds a single checked-change listener, this replaces any listener set
     * before it.
     */
    public static Observable<Boolean> checkedChanges(CheckBox checkBox) {
        CheckBoxObservable observable = new CheckBoxObservable();
        checkBox.setOnCheckedChangeListener(observable);
        return Observable.create(CheckBoxBinding.create(observable, checkBox));
    }

    /**
     * Registers the subscriber and immediately emits the current checked state.
     */
    static void emitChecked(CheckBoxObservable observable, CheckBox checkBox, rx.Subscriber subscriber) {
        observable.subscribers.add(subscriber);
        subscriber.onNext(checkBox.isChecked());
    }

    /**
     * Duplicates are not filtered, so adding the same callback twice notifies it twice.
     */
    public void addListener(CountrySelectionCallback listener) {
        listeners.add(listener);
    }

    /**
     * combineLatest emits only after every source has produced a value, so the submit button keeps
     * the disabled state from setupInitialState until each skipped stream has seen a further
     * change; after that, every change re-runs FormValidityCombiner over the latest seven results.
     */
    private void bindValidation() {
        // email, password, password repeat, salutation
        // first name, last name, policy accepted, combine the validations, update submit button
        Observable<String> emailChanges = textChanges(emailEdit).skip(1);
        // Subscribed twice: once with skip(1) for the rule check, and once unskipped and paired
        // with the repeat field, so the match is rechecked when either password field changes.
        Observable<String> passwordChanges = textChanges(passwordEdit);
        Observable.combineLatest(
                emailChanges.map(EmailMapper.create(this)),
                passwordChanges.skip(1).map(PinMapper.create(this)),
                Observable.combineLatest(
                        passwordChanges,
                        textChanges(passwordRepeatEdit).skip(1),
                        ConfirmMatcher.create(this)
                ),
                selectionChanges(salutationSpinner).skip(1).map(SalutationMapper.create(this)),
                textChanges(firstNameEdit).skip(1).map(FirstNameMapper.create(this)),
                textChanges(lastNameEdit).skip(1).map(PhoneMapper.create(this)),
                checkedChanges(tncCheckbox),
                FormValidityCombiner.get()
        )
                .subscribe(BooleanAction.create(this));

        tncInfoText.setOnClickListener(SecondClickListener.create(this));
        createAccountButton.setOnClickListener(FirstClickListener.create(this));
    }

    final Boolean emailChanged(String text) {
        return validateEmail(text);
    }

    final Boolean passwordChanged(String text) {
        return validatePassword(text);
    }

    final Boolean passwordRepeatChanged(String p1, String p2) {
        L.debug("Lambda", "Password repeat changed");
        return validateRepeat(p1, p2);
    }

    Boolean salutationChanged(Integer position) {
        return validateSalutation(position);
    }

    final Boolean firstNameChanged(String text) {
        return validateFirstName(text);
    }

    final Boolean lastNameChanged(String text) {
        return validateLastName(text);
    }

    /**
     * Returns true only when all seven flags are true; for example, a form that is complete except
     * for the unticked terms box gives false.
     */
    static Boolean allValid(Boolean p1, Boolean p2, Boolean p3, Boolean p4, Boolean p5, Boolean p6, Boolean p7) {
        L.debug("Lambda", "P1: %s, P2: %s, P3: %s, P4: %s, P5: %s, P6: %s", p1.toString(),
                p2.toString(), p3.toString(), p4.toString(), p5.toString(), p6.toString());
        return p1 && p2 && p3 && p4 && p5 && p6 && p7;
    }

    /**
     * A false value leaves the button dimmed to half opacity.
     */
    void updateSubmitButton(Boolean canSubmit) {
        if (canSubmit) {
            ViewAnimations.enable(createAccountButton);
        } else {
            ViewAnimations.disableWithAlpha(0.5f, createAccountButton);
        }
    }

    void onPolicyClick(View view) {
        openPolicyDocument();
    }

    void onSubmitClick(View view) {
        submitRegistration();
    }

    /**
     * Every view field is null until this runs; the email message text is looked up inside its own
     * container rather than the root.
     */
    private void bindViews() {
        emailEdit = (EditText) rootView.findViewById(R.id.email_edit);
        emailValidationIcon = (ImageView) rootView.findViewById(R.id.email_edit_validation_icon);
        emailValidationContainer = rootView.findViewById(R.id.email_validation_container);
        emailValidationText = (TextView) emailValidationContainer.findViewById(R.id.email_validation_text);

        passwordEdit = (EditText) rootView.findViewById(R.id.password_edit);
        passwordValidationIcon = (ImageView)
                rootView.findViewById(R.id.password_edit_validation_icon);
        passwordValidationContainer
                = rootView.findViewById(R.id.password_validation_container);
        passwordLengthText = (TextView) rootView
                .findViewById(R.id.password_validation_length);
        passwordLengthIcon = (ImageView) rootView
                .findViewById(R.id.password_validation_length_image);
        characterTypesText = (TextView) rootView
                .findViewById(R.id.password_validation_character_types);
        characterTypesIcon = (ImageView) rootView
                .findViewById(R.id.password_validation_character_types_image);
        lettersIcon = (ImageView) rootView.findViewById(R.id.password_validation_letters_image);
        numbersIcon = (ImageView) rootView
                .findViewById(R.id.password_validation_numbers_image);
        specialIcon = (ImageView) rootView.findViewById(R.id.password_validation_special_image);
        unallowedText = (TextView) rootView.findViewById(R.id.password_validation_unallowed);

        passwordRepeatEdit = (EditText) rootView.findViewById(R.id.password_repeat_edit);
        passwordRepeatIcon = (ImageView)
                rootView.findViewById(R.id.password_repeat_edit_validation_icon);
        passwordRepeatValidationContainer
                = rootView.findViewById(R.id.password_repeat_validation_container);

        specialText = (TextView) rootView.findViewById(R.id.password_validation_special);
        // Appends the list of accepted special characters after the label text from the layout.
        specialText.append(" (.,-/'_;&@#*+:\")");

        createAccountButton = (Button) rootView.findViewById(R.id.create_account_btn);

        progressSpinner = (ProgressSpinner)rootView.findViewById(R.id.createAccountProgressSpinner);

        salutationSpinner = (Spinner) rootView.findViewById(R.id.salutation_spinner);
        salutationValidationIcon = (ImageView) rootView.findViewById(R.id.salutation_spinner_validation_icon);

        firstNameEdit = (EditText) rootView.findViewById(R.id.first_name_edit);
        firstNameValidationIcon = (ImageView) rootView.findViewById(R.id.first_name_edit_validation_icon);
        lastNameEdit = (EditText) rootView.findViewById(R.id.last_name_edit);
        lastNameValidationIcon = (ImageView) rootView.findViewById(R.id.last_name_edit_validation_icon);

        languageSpinner = (Spinner) rootView.findViewById(R.id.language_spinner);
        countrySpinner = (Spinner) rootView.findViewById(R.id.country_spinner);

        tncCheckbox = (CheckBox) rootView.findViewById(R.id.tnc_checkbox);
        tncInfoText = (TextView) rootView.findViewById(R.id.tnc_info_text);
        // Wraps the link label in underline tags and parses it with Html.fromHtml so it renders
        // underlined like a link.
        String text = STRING_HTML_LINK_TAG_OPEN +
                getResources().getString(R.string.SID_CE_COMMON_SIGNUP_TAC_OPEN_LINK) +
                STRING_HTML_LINK_TAG_CLOSE;
        tncInfoText.setText(Html.fromHtml(text));
        // setupInitialState sets this back to not clickable until a policy has loaded.
        tncInfoText.setClickable(true);
        tncProgress = (ProgressBar) rootView.findViewById(R.id.tnc_progress_spinner);
    }

    /**
     * Each listener is invoked on the UI thread through its own LoginRunnable, carrying the email
     * of the new account.
     */
    void notifyListeners(final String accountEmail) {
        for (final CountrySelectionCallback listener : listeners) {
            getActivity().runOnUiThread(new LoginRunnable(this, listener, accountEmail));
        }
    }

    /**
     * Inputs are disabled first so the fields cannot change while the Customer is being built; the
     * outcome is delivered to an AccountCreationCallback bound to this fragment.
     */
    private void submitRegistration() {
        registering = true;
        disableInputs();

        BusinessLogic logic = BusinessLogic.getInstance(getContext());

        Customer customer = new Customer();
        CustomerName name = new CustomerName();
        name.setFirstName(firstNameEdit.getText().toString());
        name.setLastName(lastNameEdit.getText().toString());
        // position 0 of the salutation spinner is the hint entry
        name.setHonorific(Customer.Honorific.values()[salutationSpinner.getSelectedItemPosition() - 1]);
        CustomerCredentials credentials = new CustomerCredentials();
        credentials.setMail(getEmail());
        credentials.setPassword(getPassword());
        customer.setSalutation(name);
        customer.setAccount(credentials);

        // countryAdapter wraps the same markets list, so this yields the same entry as markets.get
        // for that position.
        MarketList.Market market = countryAdapter.getItem(countrySpinner.getSelectedItemPosition());
        final String country = market.getCountry();
        // The language code is taken from the market's language list at the language spinner's
        // position, the same way buildPolicyUrl selects it.
        final String language = market.getLanguageList().get(languageSpinner.getSelectedItemPosition());
        logic.updateLocaleAndCustomer(language, country, customer, new AccountCreationCallback(this));
    }

    /**
     * Validate the format of the user input email, and advise the user if they're doing it wrong
     *
     * @param input The input to validate, as an email address
     * @return valid Whether or not the email is valid
     */
    private boolean validateEmail(String input) {
        // Patterns.EMAIL_ADDRESS checks format only; it does not check whether the address is
        // already registered.
        final boolean valid = Patterns.EMAIL_ADDRESS.matcher(input).matches();

        if (valid) {
            setValidationIcon(emailValidationIcon, R.drawable.icon_login_correct_big, true);
            hideEmailError();
            emailInvalid = false;
        }
        else {
            setValidationIcon(emailValidationIcon, R.drawable.icon_login_incorrect, true);
            showEmailError(UsernameAssertion.INVALID);
            emailInvalid = true;
        }
        // This empty-input branch runs last, so it overrides the invalid state: "" hides both the
        // icon and the message but still returns false.
        if (input.isEmpty()) {
            setValidationIcon(emailValidationIcon, R.drawable.icon_login_incorrect, false);
            hideEmailError();
            emailInvalid = false;
        }

        return valid;
    }

    private boolean validatePassword(String input) {
        // keepVisible is false, so the rules panel is hidden once the password is fully valid.
        return checkPasswordRules(input, false);
    }

    private boolean checkPasswordRules(final String input, boolean keepVisible) {
        // One PasswordValidationResult drives the overall icon and each rule icon; every rule is
        // marked on its own, so the user sees which rules still fail.
        PasswordValidationResult result = PasswordValidation.validate(input);

        if (result.isValid()) {
            setValidationIcon(passwordValidationIcon, R.drawable.icon_login_correct_big, true);
            hidePasswordRules();
        }
        else {
            setValidationIcon(passwordValidationIcon, R.drawable.icon_login_incorrect, true);
            showPasswordRules();
        }

        if (result.hasValidLength) {
            passwordLengthIcon.setImageResource(R.drawable.icon_login_correct_small);
        } else {
            passwordLengthIcon.setImageResource(R.drawable.icon_login_incorrect_small);
        }

        if (result.hasCharacterTypes) {
            characterTypesIcon.setImageResource(R.drawable.icon_login_correct_small);
        } else {
            characterTypesIcon.setImageResource(R.drawable.icon_login_incorrect_small);
        }

        if (result.hasLetters) {
            lettersIcon.setImageResource(R.drawable.icon_login_correct_small);
        } else {
            lettersIcon.setImageResource(R.drawable.icon_login_incorrect_small);
        }

        if (result.hasNumbers) {
            numbersIcon.setImageResource(R.drawable.icon_login_correct_small);
        } else {
            numbersIcon.setImageResource(R.drawable.icon_login_incorrect_small);
        }

        // Disallowed characters take precedence: the special-character rule is marked wrong even
        // if allowed special characters are also present.
        if (result.hasUnallowedCharacters) {
            specialIcon.setImageResource(R.drawable.icon_login_incorrect_small);
            unallowedText.setVisibility(View.VISIBLE);
        } else {
            unallowedText.setVisibility(View.INVISIBLE);
            if (result.hasSpecialCharacters) {
                specialIcon.setImageResource(R.drawable.icon_login_correct_small);
            } else {
                specialIcon.setImageResource(R.drawable.icon_login_incorrect_small);
            }
        }

        // This final step decides panel visibility and overrides the earlier hide or show: with
        // keepVisible true the rules stay shown even for a valid password.
        if (!keepVisible && result.isValid()) {
            hidePasswordRules();
        }
        else {
            showPasswordRules();
        }

        return result.isValid();
    }

    /**
     * Compares the exact strings, so the check is case-sensitive and does not trim whitespace.
     */
    private boolean validateRepeat(String passwordFirst, String passwordSecond) {
        final boolean match = passwordFirst.equals(passwordSecond);

        if (match) {
            setValidationIcon(passwordRepeatIcon, R.drawable.icon_login_correct_big, true);
            hideRepeatError();
        }
        else {
            setValidationIcon(passwordRepeatIcon, R.drawable.icon_login_incorrect, true);
            showRepeatError();
        }

        // When both fields are empty the icon and message are hidden, yet the result is still
        // true, because "" equals "".
        if (passwordSecond.isEmpty() && passwordFirst.isEmpty()) {
            setValidationIcon(passwordRepeatIcon, R.drawable.icon_login_correct_big, false);
            hideRepeatError();
        }

        return match;
    }

    private boolean validateSalutation(int position) {
        // Position 0 is the hint entry added in setupInitialState, so only positions 1 and 2, a
        // real salutation, pass.
        boolean valid = position == 1 || position == 2;
        setValidationIcon(salutationValidationIcon, valid ? R.drawable.icon_login_correct_big : R.drawable.icon_login_incorrect, true);

        return valid;
    }

    private boolean validateFirstName(final String input) {
        // Only emptiness is checked, so a name made of spaces is accepted.
        final boolean length = !input.isEmpty();
        setValidationIcon(firstNameValidationIcon, length ? R.drawable.icon_login_correct_big : R.drawable.icon_login_incorrect, true);

        return length;
    }

    private boolean validateLastName(final String input) {
        // Same rule as the first name: any non-empty text passes, including spaces only.
        final boolean length = !input.isEmpty();
        setValidationIcon(lastNameValidationIcon, length ? R.drawable.icon_login_correct_big : R.drawable.icon_login_incorrect, true);

        return length;
    }

    /**
     * Every validation icon starts with the correct image but hidden, and the submit button starts
     * dimmed and disabled until the validation stream enables it.
     */
    private void setupInitialState() {
        setValidationIcon(emailValidationIcon, R.drawable.icon_login_correct_big, false);
        setValidationIcon(passwordValidationIcon, R.drawable.icon_login_correct_big, false);
        setValidationIcon(passwordRepeatIcon, R.drawable.icon_login_correct_big, false);
        setValidationIcon(salutationValidationIcon, R.drawable.icon_login_correct_big, false);
        setValidationIcon(firstNameValidationIcon, R.drawable.icon_login_correct_big, false);
        setValidationIcon(lastNameValidationIcon, R.drawable.icon_login_correct_big, false);
        ViewAnimations.disableWithAlpha(0.5f, createAccountButton);

        // The rule headlines are resource format strings filled with the fixed values "8" and "2".
        passwordLengthText.setText(String.format(getResources().
                getString(R.string.SID_CE_BCD_FORM_FIELD_PASSWORD_INFO_HEADLINE), "8"));
        characterTypesText.setText(String.format(getResources().
                getString(R.string.SID_CE_BCD_FORM_FIELD_PASSWORD_INFO_NOTE1), "2"));

        // Each container is set invisible and then hidden again by the following hide call, which
        // leaves it GONE so it takes no layout space.
        emailValidationContainer.setVisibility(View.INVISIBLE);
        hideEmailError();
        unallowedText.setVisibility(View.INVISIBLE);
        passwordValidationContainer.setVisibility(View.INVISIBLE);
        hidePasswordRules();
        passwordRepeatValidationContainer.setVisibility(View.INVISIBLE);
        hideRepeatError();

        // The entry order fixes the positions that validateSalutation accepts and that
        // submitRegistration turns into an Honorific index.
        String[] dataSource = {
                getResources().getString(R.string.SID_CE_COMMON_SIGNUP_SALUTATION_HINT),
                getResources().getString(R.string.SID_CE_COMMON_SIGNUP_SALUTATION_MR),
                getResources().getString(R.string.SID_CE_COMMON_SIGNUP_SALUTATION_MS)
        };
        ArrayAdapter<String> salutationAdapter = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_spinner_item,
                dataSource
        );
        salutationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        salutationSpinner.setAdapter(salutationAdapter);

        // Built over the same markets list, so spinner positions line up with markets indices.
        countryAdapter = new MarketListAdapter(this, getContext(), markets);
        countrySpinner.setAdapter(countryAdapter);
        countrySpinner.setOnItemSelectedListener(new CreateAccountSelectionListener(this));

        // -1 means the locale's country matches no market, and the spinner keeps its default first
        // entry.
        int preselected = marketProvider.getCountryIndex(localeCountry);
        if (preselected != -1) {
            countrySpinner.setSelection(preselected);
        }

        // Starts empty and is filled by updateLanguages once a country is selected.
        languageAdapter = new ArrayAdapter<>(getContext(), R.layout.simple_spinner_dropdown_item_right, new ArrayList<String>());
        languageAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item_right);
        languageSpinner.setAdapter(languageAdapter);
        languageSpinner.setOnItemSelectedListener(new MarketLanguageSelectionListener(this));

        // The policy link and terms checkbox stay inactive until onPolicyLoaded runs.
        tncInfoText.setClickable(false);
        ViewAnimations.disableWithAlpha(0.5f, tncCheckbox);
    }

    /**
     * true hides the progress bar and enables the checkbox and link; false shows the progress bar
     * and disables the checkbox without dimming it.
     */
    private void setPolicyLoading(boolean loaded) {
        tncInfoText.setClickable(loaded);
        if (loaded) {
            tncProgress.setVisibility(View.INVISIBLE);
            ViewAnimations.enable(tncCheckbox);
        } else {
            tncProgress.setVisibility(View.VISIBLE);
            ViewAnimations.disable(tncCheckbox);
        }
    }

    /**
     * Only the personal-data fields and the button are locked; the country and language spinners
     * and the terms checkbox stay as they are.
     */
    private void disableInputs() {
        emailEdit.setEnabled(false);
        passwordEdit.setEnabled(false);
        passwordRepeatEdit.setEnabled(false);
        salutationSpinner.setEnabled(false);
        firstNameEdit.setEnabled(false);
        lastNameEdit.setEnabled(false);
        ViewAnimations.disableWithAlpha(0.5f, createAccountButton);
        progressSpinner.setProgressAnimationRunning(true);
    }

    /**
     * Enables the submit button directly, without checking the current validation result.
     */
    final void enableInputs() {
        emailEdit.setEnabled(true);
        passwordEdit.setEnabled(true);
        passwordRepeatEdit.setEnabled(true);
        salutationSpinner.setEnabled(true);
        firstNameEdit.setEnabled(true);
        lastNameEdit.setEnabled(true);
        ViewAnimations.enable(createAccountButton);
        progressSpinner.setProgressAnimationRunning(false);
    }

    /**
     * Shows the container and picks the message that matches the assertion type; both enum values
     * have a case.
     */
    private void showEmailError(UsernameAssertion type) {
        emailValidationContainer.setVisibility(View.VISIBLE);

        switch (type) {
            case INVALID:
                emailValidationText.setText(R.string.SID_CE_BCD_FORM_FIELD_NOTE_EMAIL_ADDRESS);
                break;
            case ALREADY_EXISTS:
                emailValidationText.setText(R.string.SID_CE_COMMON_SIGNUP_ASSERTION_EMAIL_ALREADY_EXISTS);
                break;
        }
    }

    private void showPasswordRules() {
        passwordValidationContainer.setVisibility(View.VISIBLE);
    }

    private void showRepeatError() {
        passwordRepeatValidationContainer.setVisibility(View.VISIBLE);
    }

    /**
     * GONE collapses the space the message takes, whereas validation icons use INVISIBLE and keep
     * theirs.
     */
    private void hideEmailError() {
        emailValidationContainer.setVisibility(View.GONE);
    }

    private void hidePasswordRules() {
        passwordValidationContainer.setVisibility(View.GONE);
    }

    private void hideRepeatError() {
        passwordRepeatValidationContainer.setVisibility(View.GONE);
    }

    /**
     * When not visible the icon is INVISIBLE rather than GONE, so the row layout does not shift
     * when the icon later appears.
     */
    private void setValidationIcon(ImageView view, int icon, boolean visible) {
        view.setImageResource(icon);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Opens the policy document in whatever app handles ACTION_VIEW for that URL; until a policy
     * id is known the tap is ignored.
     */
    private void openPolicyDocument() {
        if (policyId != null && !policyId.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri url = Uri.parse(buildPolicyUrl());
            intent.setData(url);
            startActivity(intent);
        }
    }

    /**
     * Example: with server URL S, language "en", country "GB" and policy id "42", this returns
     * S/gcdm/public/cdp/en_GB/policies/policyReferenceId/42/documents/PDF/languages/EN.
     */
    private String buildPolicyUrl() {
        MarketList.Market market = countryAdapter.getItem(countrySpinner.getSelectedItemPosition());
        String language = market.getLanguageList().get(languageSpinner.getSelectedItemPosition());
        Context context = getContext();
        return EnvironmentConfig.getEnvironment(context).getServerUrl() + "/gcdm/public/cdp/"
                + language + "_" + market.getCountry() + "/policies/policyReferenceId/" + policyId
                + "/documents/PDF/languages/" + language.toUpperCase();
    }

    /**
     * The view fields below are assigned in bindViews and stay null until onCreateView has run.
     */
    private View rootView;
    private EditText emailEdit;
    private View emailValidationContainer;
    private TextView emailValidationText;
    private ImageView emailValidationIcon;
    private EditText passwordEdit;
    private View passwordValidationContainer;
    private TextView passwordLengthText;
    private ImageView passwordLengthIcon;
    private TextView characterTypesText;
    private ImageView characterTypesIcon;
    private ImageView lettersIcon;
    private ImageView numbersIcon;
    private ImageView specialIcon;
    private TextView unallowedText;
    private TextView specialText;
    private ImageView passwordValidationIcon;
    private EditText passwordRepeatEdit;
    private View passwordRepeatValidationContainer;
    private ImageView passwordRepeatIcon;
    private Button createAccountButton;
    private ProgressSpinner progressSpinner;
    private Spinner salutationSpinner;
    private ImageView salutationValidationIcon;
    private EditText firstNameEdit;
    private ImageView firstNameValidationIcon;
    private EditText lastNameEdit;
    private ImageView lastNameValidationIcon;
    private ArrayAdapter<String> languageAdapter;
    /**
     * Typed by market so submitRegistration and buildPolicyUrl can read the selected Market
     * straight from the adapter.
     */
    private ArrayAdapter<MarketList.Market> countryAdapter;
    Spinner languageSpinner;
    Spinner countrySpinner;
    private MarketListProvider marketProvider;
    private CheckBox tncCheckbox;
    private TextView tncInfoText;
    private ProgressBar tncProgress;

    /**
     * Set by validateEmail: true after a format failure, and reset to false for valid or empty
     * input.
     */
    private boolean emailInvalid = false;


}
