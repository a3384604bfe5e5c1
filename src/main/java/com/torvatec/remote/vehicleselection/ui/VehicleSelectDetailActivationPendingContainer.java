/*
 * Collects a six-digit activation code for the VIN given to setVin and submits it through
 * BusinessLogic, or deletes the vehicle so that a new code is issued. initViews connects the
 * buttons and the text watcher to helper listener classes that call the package-private methods
 * here. Before each remote call, input is locked and progress is reported to the
 * RemoteCallProgressListener. unlockInput re-enables the fields and works out the confirm button's
 * state again. setVin must be called before either remote call, since both send the stored VIN.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commondialogs.TwoButtonDialog;
import com.torvatec.remote.base.ui.commonwidgets.GenericBaseLinearLayout;
import com.torvatec.remote.base.ui.commonwidgets.ProgressSpinner;

import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.remote.logic.main.BusinessLogic;

import us.bmw.remote.R;

public class VehicleSelectDetailActivationPendingContainer extends GenericBaseLinearLayout {

    private String vin;
    private EditText codeEdit;
    private Button confirmButton;
    private Button newCodeButton;
    ProgressSpinner confirmProgressSpinner;
    private ProgressDialog progressDialog;
    private TextView errorMessage;

    ErrorCallback errorCallback;
    VehicleUpdateListener activationPendingListener;
    /**
     * lockInput skips this listener when it is null, but requestNewCode and unlockInput call it
     * directly, so it must be set before either of them runs.
     */
    private RemoteCallProgressListener remoteCallInProgressListener;

    public void setRemoteCallInProgressListener(RemoteCallProgressListener remoteCallInProgressListener) {
        this.remoteCallInProgressListener = remoteCallInProgressListener;
    }

    public VehicleSelectDetailActivationPendingContainer(Context context) {
        super(context);
        initViews();
    }

    public VehicleSelectDetailActivationPendingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The layout is inflated without a parent and then added as this view's only child at the
        // end of initViews.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.select_vehicle_detail_fragment_activation_pending, null);

        confirmButton = (Button) layout.findViewById(R.id.vehicle_mapping_confirm_button);
        newCodeButton = (Button) layout.findViewById(R.id.vehicle_mapping_new_code_button);
        codeEdit = (EditText) layout.findViewById(R.id.vehicle_mapping_code_edit);
        errorMessage = (TextView) layout.findViewById(R.id.vehicle_mapping_error_message);
        confirmProgressSpinner = (ProgressSpinner) layout.findViewById(R.id.confirmProgressSpinner);

        confirmButton.setOnClickListener(new ActivationPendingRetryListener(this));

        newCodeButton.setOnClickListener(new ActivationPendingRefreshListener(this));

        codeEdit.addTextChangedListener(new CodeInputWatcher(this));

        addView(layout);
    }

    public void setVin(final String vin) {
        this.vin = vin;
        // Clearing the code and checking "" keeps the confirm button disabled until six digits are
        // typed for the new VIN.
        codeEdit.setText("");
        updateConfirmState("");
    }

    public void setActivationPendingListener(final VehicleUpdateListener activationPendingListener) {
        this.activationPendingListener = activationPendingListener;
    }

    public void clearActivationPendingListener() {
        this.activationPendingListener = null;
    }

    final void confirmActivation() {
        // Input is locked and the spinner started before the request; PendingVehicleLoadCallback
        // receives the result for the stored VIN and the typed code.
        lockInput();
        confirmProgressSpinner.setProgressAnimationRunning(true);
        BusinessLogic.getInstance(getContext()).fetchVehicleMbr(vin, codeEdit.getText().toString(), new PendingVehicleLoadCallback(this));
    }

    final void showActivationDialog(final String vin) {
        // Both dialog listeners are given the VIN passed in here, which may differ from the stored
        // field.
        final Context context = getContext();

        final TwoButtonDialog dialog = new TwoButtonDialog(context, R.string.SID_CE_COMMON_MAPPING_RS,
                R.string.SID_CE_COMMON_MAPPING_RS_ALERT_INFO, R.string.SID_CE_COMMON_MAPPING_RS_ALERT_AKTIVATE,
                R.string.SID_CE_COMMON_SETTINGS_POPUP_RESET_BTN_CANCEL, new ActivateRemoteServiceClickListener(this, vin),
                new VinClickListener(this, vin));

        dialog.show();
    }

    final void requestActivationCode(final String vin) {
        // Does nothing when no activation-pending listener is registered, so
        // clearActivationPendingListener stops any further reloads.
        if (this.activationPendingListener != null) {
            BusinessLogic.getInstance(getContext()).loadVehicleForVin(false, vin,
                    new PendingVehicleUpdateCallback(this));
        }
    }

    final void requestNewCode() {
        // Asks for a new code by deleting the vehicle for the stored VIN, and
        // ActivationResultCallback receives the outcome. Progress is reported as true in lockInput
        // and again on the next line.
        lockInput();
        remoteCallInProgressListener.onProgressChanged(true);
        BusinessLogic.getInstance(getContext()).deleteVehicle(vin, new ActivationResultCallback(this));
    }

    final void updateConfirmState(final String code) {
        // Every code change removes the error drawable and the error message before validity is
        // checked.
        codeEdit.setCompoundDrawables(null, null, null, null);
        errorMessage.setVisibility(View.GONE);

        if (isValidCode(code)) {
            ViewAnimations.enable(confirmButton);
        } else {
            ViewAnimations.disableWithAlpha(0.5F, confirmButton);
        }
    }

    private boolean isValidCode(final String code) {
        // Only exactly six ASCII-range digits pass: "123456" is accepted, while "12345" and
        // "12a456" are rejected.
        return code.length() == 6 && code.matches("^\\d{6}$");
    }

    protected void showProgress(final CharSequence title, final CharSequence message) {
        // The dialog is indeterminate and cannot be cancelled by the user. hideProgress relies on
        // this call having run first.
        progressDialog = ProgressDialog.show(getContext(), title, message, true, false);
    }

    protected void hideProgress() {
        progressDialog.dismiss();
    }

    private void lockInput() {
        ViewAnimations.disable(codeEdit);
        ViewAnimations.disableWithAlpha(0.5F, confirmButton, newCodeButton);
        if (remoteCallInProgressListener != null) {
            remoteCallInProgressListener.onProgressChanged(true);
        }
    }

    final void unlockInput() {
        ViewAnimations.enable(codeEdit, newCodeButton);
        // Works the confirm state out from the current text instead of enabling the button
        // directly, so an incomplete code keeps it disabled.
        updateConfirmState(codeEdit.getText().toString());
        remoteCallInProgressListener.onProgressChanged(false);
    }

    public void setErrorCallback(final ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

}
