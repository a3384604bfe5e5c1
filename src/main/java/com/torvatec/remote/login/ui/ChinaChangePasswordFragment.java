/*
 * Runs a password reset in three steps: check that a username exists, request a token for it, then
 * submit the token together with a new password. Each backend call goes through an AccountService
 * from CommunicationFactory, with a listener registered before the request is sent; replies are
 * moved onto the UI thread before views change. A username passed in the arguments is filled in
 * and checked automatically on resume. A successful change clears the form and passes the username
 * and new password to the KeyValueListener. HTTP status codes and response text choose which field
 * shows an error.
 */
package com.torvatec.remote.login.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.base.ui.commonwidgets.ProgressSpinner;

import de.torvatec.android.common.util.L;
import de.torvatec.android.commons.listeners.KeyValueListener;
import de.torvatec.android.commons.ui.PasswordValidation;
import de.torvatec.android.remote.communication.CommunicationFactory;
import de.torvatec.android.remote.communication.d.AccountService;
import de.torvatec.android.remote.communication.d.ResponseListener;
import de.torvatec.android.remote.communication.common.HttpResponse;

import java.util.Locale;

import us.bmw.remote.R;

public class ChinaChangePasswordFragment extends BaseFragment {
    
    private final String        TAG = "ResetPasswordActivity";
    private View                rootView;
    /**
     * Receives the username and new password after a successful change; without it the change is
     * only logged.
     */
    KeyValueListener      callback;
    
    /**
     * True when a username came in through the arguments; while it stays true, every onResume
     * starts a new username check, and onValidationFinished clears it.
     */
    boolean                     usernameValidated = false;
    
    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        
        // Every view getter below searches this root view, so none may be called before this
        // assignment.
        rootView = inflater.inflate(R.layout.change_password_fragment_china, container, false);
        usernameValidated = prefillUsername();
        bindListeners();
        
        return rootView;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        
        if (usernameValidated) {
            onValidateUserClick(getUsernameValidateButton());
        }
    }
    
    private void bindListeners() {
        getUsernameValidateButton().setOnClickListener(validateUserListener);
        getRequestTokenButton().setOnClickListener(requestTokenListener);
        getSetNewPasswordButton().setOnClickListener(submitListener);
        
    }
    
    public void setCallback(KeyValueListener callback) {
        this.callback = callback;
    }
    
    private boolean prefillUsername() {
        // Only a non-empty USERNAME argument counts; a missing, null or empty one leaves the field
        // empty and returns false.
        if (getArguments() != null && getArguments().containsKey("USERNAME")) {
            String username = getArguments().getString("USERNAME");
            
            if (username == null || username.isEmpty()) {
                username = "";
            }
            
            getUsernameEdit().setText(username);
            
            if (!username.equals("")) {
                // A prefilled username is checked without typing, so the soft keyboard stays
                // hidden.
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                return true;
            }
        }
        
        return false;
    }

    public void onSubmitClick(View view) {
        // Fields are locked and the spinner started only after every local check passes.
        if (validateAll()) {
            setFieldsEnabled(false);
            getLoginProgressBar().setProgressAnimationRunning(true);
            submitNewPassword();
        }
    }
    
    public void onRequestTokenClick(View view) {
        // The button stays disabled until onValidationFinished re-enables it.
        getRequestTokenProgressBar().setProgressAnimationRunning(true);
        getRequestTokenButton().setEnabled(false);
        requestToken();
    }
    
    public void onValidateUserClick(View view) {
        // An empty username only gets a field error and sends no request.
        if (validateUsername()) {
            // Username field and check button stay locked during the check; later steps leave them
            // as they are.
            getUsernameEdit().setEnabled(false);
            getUsernameValidateButton().setEnabled(false);
            getValidateProgressBar().setProgressAnimationRunning(true);
            String username = getUsernameEdit().getText().toString();
            AccountService dataCommunication = CommunicationFactory.getAccountCommunication(getActivity());
            // The listener is registered before the request is sent, so the reply cannot arrive
            // before anyone is listening.
            dataCommunication.addListener(new AccountCheckCallback(this, dataCommunication, username));
            dataCommunication.isAccountRegistered(username);
        }
    }
    
    final void onValidateUserResult(boolean result, String message) {
        // Views may only be changed on the UI thread, so the result is applied there by
        // UpdateResetStateRunnable.
        getActivity().runOnUiThread(new UpdateResetStateRunnable(this, result, message));
    }
    
    final boolean handleUsernamePrefix() {
        boolean corrected = false;
        EditText editText = getUsernameEdit();
        String username = editText.getText().toString();
        
        // Only usernames made of digits alone are treated as phone numbers; any other username is
        // left unchanged and false is returned.
        if (username.matches("^[0-9]+$")) {
            // A leading international "00" is stripped, e.g. "008613812345678" becomes
            // "8613812345678"; this test comes first, so "00852…" also just loses its zeros.
            if (username.startsWith("00")) {
                editText.setText(username.subSequence(2, username.length()));
                corrected = true;
            }
            else if (username.length() == 13 && username.startsWith("86")
                || username.length() == 11 && username.startsWith("852")
                || username.length() == 11 && username.startsWith("853")) {
                // A 13-digit "86…" or an 11-digit "852…"/"853…" number already carries a country
                // code, so it stays as it is.
                corrected = false;
            }
            else if (username.length() == 11 || username.length() == 8) {
                // An 11- or 8-digit number without a known prefix opens a choice of region; the
                // method returns false at once because the choice arrives later through the dialog
                // listeners.
                AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
                b.setTitle(R.string.SID_CE_PHEV_CHINA_ACCOUNT_RESET_COUNTRY_CHOICE);
                
                // The choices are in the order that applyCountryCode maps: index 0 China, 1 Hong
                // Kong, 2 Macao, with names in the device language.
                String[] types = {
                    Locale.CHINA.getDisplayCountry(),
                    new Locale("", "HK").getDisplayCountry(),
                    new Locale("", "MO").getDisplayCountry()
                };
                
                // A one-element array lets the dialog listeners share and change the selected
                // index; it starts at 0, matching the preselected first item.
                final int[] checkedItem = {0};
                b.setSingleChoiceItems(types, 0, new ItemSelectListener(this, checkedItem));
                b.setPositiveButton(android.R.string.ok, new ConfirmListener(this, checkedItem));
                b.setNegativeButton(android.R.string.cancel, new CancelListener(this, checkedItem));
                
                b.show();
            }
        }
        
        return corrected;
    }
    
    void applyCountryCode(int checkedItem) {
        EditText mUsernameEdit = getUsernameEdit();
        StringBuilder sb = new StringBuilder();
        
        // Index 0 adds "86", 1 adds "852", 2 adds "853"; any other index leaves the username
        // unchanged and starts no check.
        switch (checkedItem) {
            case 0:
                sb.append("86");
                break;
            case 1:
                sb.append("852");
                break;
            case 2:
                sb.append("853");
                break;
            default:
                return;
        }
        
        // The code goes in front of the typed number, e.g. index 1 and "12345678" give
        // "85212345678", and the username check then runs again.
        mUsernameEdit.setText(sb.append(mUsernameEdit.getText()));
        onValidateUserClick(getUsernameValidateButton());
    }
    
    final void requestToken() {
        String username = getUsernameEdit().getText().toString();
        AccountService dataCommunication = CommunicationFactory.getAccountCommunication(getActivity());
        // As in the username check, the listener is added before the token request is sent.
        dataCommunication.addListener(new TokenRequestCallback(this, dataCommunication));
        dataCommunication.requestTokenFor(username);
    }
    
    void onValidationFinished(final boolean result) {
        // Clearing the flag stops later resumes from starting the username check again.
        usernameValidated = false;
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                getRequestTokenProgressBar().setProgressAnimationRunning(false);
                getRequestTokenButton().setEnabled(true);
                
                // Only a true result switches the form to the password step; either way the token
                // button and its spinner are restored.
                if (result) {
                    showSetPasswordStep();
                }
            }
        });
    }
    
    private void submitNewPassword() {
        final String password = getPasswordEdit().getText().toString();
        final String token = getTokenEdit().getText().toString();
        final AccountService dataCommunication = CommunicationFactory.getAccountCommunication(getActivity());
        
        // The listener handles a single reply and unregisters itself first, so later replies on
        // the same service object do not reach it.
        dataCommunication.addListener(new ResponseListener() {
            public void onResponse(HttpResponse result) {
                L.verbose(TAG, "onRequestPasswordChangeClicked returns with: " + result);
                dataCommunication.removeListener(this);
                // A reply that arrives after the fragment lost its activity is ignored.
                if (getActivity() == null) {
                    return;
                }
                L.warn(TAG, "Password change returned with: " + result.getStatusCode());
                L.warn(TAG, "  response data is: " + result.getData());
                
                switch (result.getStatusCode()) {
                    case 400:
                        // A 400 is split by the response text; PASSWORD_HISTORY is tested first,
                        // so text containing both markers is treated as a history error.
                        if (result.getData().contains("PASSWORD_HISTORY")) {
                            onPasswordHistoryError();
                        }
                        else if (result.getData().contains("PASSWORD_COMPLEXITY")) {
                            onPasswordComplexityError();
                            L.error(TAG, "GCDM return 400 with PASSWORD_COMPLEXITY");
                        }
                        else {
                            onGenericError();
                            L.error(TAG, "GCDM returned 400 but could not read response data!");
                        }
                        
                        break;
                    // 404 means the token was rejected, 204 means the password was changed, and
                    // every other status gets the generic failure.
                    case 404:
                        onTokenInvalid();
                        break;
                    case 204:
                        onPasswordChanged();
                        break;
                    default:
                        onGenericError();
                }
            }
        });
        
        // Tokens of up to six characters use the call that also takes the username, e.g. "123456"
        // goes here; any longer token is sent with the password alone.
        if (token.length() <= 6) {
            String username = getUsernameEdit().getText().toString();
            L.info(TAG, "Token is short, running with short token backend call..");
            dataCommunication.requestPasswordChangeForCustomer(username, password, token);
        }
        else {
            L.info(TAG, "Token is long, running with long token backend call..");
            dataCommunication.requestPasswordChange(password, token);
        }
    }
    
    final void onPasswordChanged() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Username and password are read before clearFields empties them, since the
                // callback needs both values.
                String username = getUsernameEdit().getText().toString();
                String password = getPasswordEdit().getText().toString();
                clearFields();
                
                if (callback != null) {
                    callback.onPreferenceChanged(username, password);
                }
                else {
                    L.error(TAG, "No callback supplied. Can't pass the successful password change anywhere...");
                }
            }
        });
    }
    
    final void clearFields() {
        getUsernameEdit().setText("");
        getPasswordEdit().setText("");
        getPasswordRepeatEdit().setText("");
        getTokenEdit().setText("");
    }
    
    final void onTokenInvalid() {
        // The username is read before posting, and the token error message has its "%%username%%"
        // placeholder replaced with it.
        final String username = getUsernameEdit().getText().toString();
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                setFieldsEnabled(true);
                getLoginProgressBar().setProgressAnimationRunning(false);
                
                getTokenEdit().setError(
                    getResources().getString(R.string.SID_CE_PHEV_PASSWORD_ERROR_TOKEN_IS_REQUIRED).replace("%%username%%", username)
                );
            }
        });
    }
    
    final void onPasswordHistoryError() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                setFieldsEnabled(true);
                getLoginProgressBar().setProgressAnimationRunning(false);
                getPasswordEdit().setError(getResources().getString(R.string.SID_CE_PHEV_PASSWORD_ERROR_PASSWORD_ALREADY_BEEN_USED));
            }
        });
    }
    
    final void onPasswordComplexityError() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                setFieldsEnabled(true);
                getLoginProgressBar().setProgressAnimationRunning(false);
                
                // If the password fails the local policy check, validatePassword has already set
                // this same message; otherwise it is set here so the server's rejection still
                // shows.
                if (validatePassword()) {
                    getPasswordEdit().setError(getResources().getString(R.string.SID_CE_PHEV_PASSWORD_ERROR_NOT_FULFILL_PASSWORD_POLICY));
                }
            }
        });
    }
    
    final void onGenericError() {
        getActivity().runOnUiThread(new PasswordChangeFailedTask(this));
    }
    
    private boolean validateAll() {
        // The checks short-circuit, so only the first failing field gets a new error and later
        // fields keep their previous error state.
        return validateUsername() && validatePassword() && validatePasswordRepeat() && validateToken();
    }
    
    private boolean validateUsername() {
        boolean result = true;
        EditText mUsernameEdit = getUsernameEdit();
        
        if (mUsernameEdit.getText().length() == 0) {
            mUsernameEdit.setError(getResources().getString(R.string.SID_CE_PHEV_PASSWORD_ERROR_EMPTY_USERNAME));
            result = false;
        }
        else {
            mUsernameEdit.setError(null);
        }
        
        return result;
    }
    
    final boolean validatePassword() {
        boolean result = true;
        EditText mPasswordEdit = getPasswordEdit();
        
        if (!PasswordValidation.isValid(mPasswordEdit.getText().toString())) {
            mPasswordEdit.setError(getResources().getString(R.string.SID_CE_PHEV_PASSWORD_ERROR_NOT_FULFILL_PASSWORD_POLICY));
            result = false;
        }
        else {
            mPasswordEdit.setError(null);
        }
        
        return result;
    }
    
    private boolean validatePasswordRepeat() {
        boolean result = true;
        EditText mPasswordRepeatEdit = getPasswordRepeatEdit();
        String passwordRepeat = mPasswordRepeatEdit.getText().toString();
        boolean isPasswordRepeatEmpty = (passwordRepeat == null || passwordRepeat.isEmpty());
        String password = getPasswordEdit().getText().toString();
        
        // An empty repeat fails even when the password is empty too; otherwise the two texts must
        // be equal.
        if (isPasswordRepeatEmpty || !passwordRepeat.equals(password)) {
            mPasswordRepeatEdit.setError(getResources().getString(R.string.SID_CE_PHEV_PASSWORD_ERROR_NOT_EQUAL_OR_EMPTY));
            result = false;
        }
        else {
            mPasswordRepeatEdit.setError(null);
        }
        
        return result;
    }
    
    private boolean validateToken() {
        boolean result = true;
        EditText mTokenEdit = getTokenEdit();
        
        if (mTokenEdit.getText().length() == 0) {
            mTokenEdit.setError(getResources().getString(R.string.SID_CE_PHEV_PASSWORD_ERROR_TOKEN_IS_REQUIRED).replace("%%username%%", getUsernameEdit().getText()));
            result = false;
        }
        else {
            mTokenEdit.setError(null);
        }
        
        return result;
    }
    
    /**
     * The username field and its check button are not touched here, so they stay locked after the
     * username step.
     */
    private void setFieldsEnabled(boolean isEnabled) {
        getPasswordEdit().setEnabled(isEnabled);
        getPasswordRepeatEdit().setEnabled(isEnabled);
        getTokenEdit().setEnabled(isEnabled);
        getSetNewPasswordButton().setEnabled(isEnabled);
        getRequestTokenButton().setEnabled(isEnabled);
    }
    
    /**
     * Swaps the check-username controls for the password, token and submit controls, and relabels
     * the token button for resending.
     */
    final void showSetPasswordStep() {
        getValidateProgressBar().setProgressAnimationRunning(false);
        getUsernameValidateButton().setVisibility(View.GONE);
        getValidateUserFrame().setVisibility(View.GONE);
        getPasswordEdit().setVisibility(View.VISIBLE);
        getPasswordRepeatEdit().setVisibility(View.VISIBLE);
        getRequestTokenButton().setVisibility(View.VISIBLE);
        getTokenEdit().setVisibility(View.VISIBLE);
        getSetNewPasswordFrame().setVisibility(View.VISIBLE);
        getRequestTokenButton().setText(R.string.SID_CE_PHEV_PASSWORD_RESEND_SMS_TOKEN);
        getUsernameInfoText().setVisibility(View.INVISIBLE);
        getPasswordInfoText().setVisibility(View.VISIBLE);
    }
    
    /**
     * Each getter searches the root view again on every call instead of caching the view.
     */
    final EditText getUsernameEdit() {
        return (EditText) rootView.findViewById(R.id.username_edit_text);
    }
    
    final View getValidateUserFrame() {
        return rootView.findViewById(R.id.validate_user_frame);
    }
    
    final Button getUsernameValidateButton() {
        return (Button) rootView.findViewById(R.id.username_validate_btn);
    }
    
    final ProgressSpinner getValidateProgressBar() {
        return (ProgressSpinner) rootView.findViewById(R.id.validate_progress_bar);
    }
    
    final EditText getPasswordEdit() {
        return (EditText) rootView.findViewById(R.id.password_edit_text);
    }
    
    private EditText getPasswordRepeatEdit() {
        return (EditText) rootView.findViewById(R.id.password_repeat_edit_text);
    }
    
    final EditText getTokenEdit() {
        return (EditText) rootView.findViewById(R.id.token_edit_text);
    }
    
    private Button getSetNewPasswordButton() {
        return (Button) rootView.findViewById(R.id.set_new_password_btn);
    }
    
    final Button getRequestTokenButton() {
        return (Button) rootView.findViewById(R.id.request_token_btn);
    }
    
    private View getSetNewPasswordFrame() {
        return rootView.findViewById(R.id.set_new_password_frame);
    }
    
    final ProgressSpinner getLoginProgressBar() {
        return (ProgressSpinner) rootView.findViewById(R.id.login_progress_bar);
    }
    
    final ProgressSpinner getRequestTokenProgressBar() {
        return (ProgressSpinner) rootView.findViewById(R.id.request_token_progress_bar);
    }
    
    private TextView getPasswordInfoText() {
        return (TextView) rootView.findViewById(R.id.password_info_text);
    }
    
    private TextView getUsernameInfoText() {
        return (TextView) rootView.findViewById(R.id.username_info_text);
    }
    
    /**
     * These listeners are created with the fragment and attached to their buttons in
     * bindListeners.
     */
    private final View.OnClickListener validateUserListener  = new View.OnClickListener() {
                                                                 public void onClick(View v) {
                                                                     onValidateUserClick(v);
                                                                 }
                                                             };

    private final android.view.View.OnClickListener requestTokenListener = new ResetButtonClickListener(this);

    private final android.view.View.OnClickListener submitListener = new ConfirmButtonClickListener(this);
                                                                      
}
