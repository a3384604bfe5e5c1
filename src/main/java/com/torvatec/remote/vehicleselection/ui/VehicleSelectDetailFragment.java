/*
 * Shows one vehicle chosen by VIN and drives its remote service toggle, selection and removal.
 * onCreateView reads the VIN from the arguments, binds views and wires the helper listeners, then
 * loadVehicle fetches the vehicle. VehicleLoadCallback stores the result in vehicle and calls
 * updateView, which picks the pending-activation container or the support functions by
 * confirmation status. The helper classes in this package read and call the package-visible
 * members here, and subclasses supply selection, support functions and the reaction to removal.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Switch;

import com.torvatec.experimental.model.pojos.api.RemoteServiceStatus;
import com.torvatec.experimental.model.pojos.webapi.VehicleConformationStatus;
import com.torvatec.remote.base.ui.commondialogs.ErrorDialogFragment;
import com.torvatec.remote.base.ui.commondialogs.TwoButtonDialog;
import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.base.ui.commonwidgets.GenericBaseLinearLayout;
import com.torvatec.remote.base.ui.commonwidgets.ProgressSpinner;
import com.torvatec.remote.base.ui.vehicleimage.VehicleViewContainer;
import com.torvatec.remote.util.ServerEnvironment;
import com.torvatec.remote.util.VehicleStatusHelper;

import de.torvatec.android.common.util.L;
import de.torvatec.remote.logic.main.BusinessLogic;
import de.torvatec.remote.logic.main.ServiceError;
import de.torvatec.remote.logic.models.VehicleMBR;

import us.bmw.remote.R;

public abstract class VehicleSelectDetailFragment extends BaseFragment
{
    /**
     * Argument key under which callers pass the VIN; onCreateView copies it into chosenVin.
     */
    public static final String VEHICLE_BUNDLE_ID = "chosenVehicleVin";
    private static final String TAG = "VehicleSelectDetailFragment";
    public Button selectVehicleButton;
    public String chosenVin;
    protected Button deleteVehicleButton;
    /**
     * Set by VehicleLoadCallback and FragmentVehicleUpdater, and null until one of them runs.
     */
    protected VehicleMBR vehicle;
    private VehicleViewContainer vehicleViewContainer;
    private VehicleSelectDetailBasicInfoContainer basicInfoContainer;
    private VehicleSelectDetailSupportFunctionsContainer supportFunctionsContainer;
    private VehicleSelectDetailActivationPendingContainer pendingContainer;
    private GenericBaseLinearLayout rootLayout;
    /**
     * Holds the dialog from the latest showProgressDialog call, which is the one
     * hideProgressDialog dismisses.
     */
    private ProgressDialog progressDialog;
    /**
     * Package-visible so ActivationCallback can stop this spinner and reset or re-enable the
     * switch.
     */
    ProgressSpinner progressSpinner;
    Switch activationToggle;
    private View activationLayout;

    /**
     * Handed to the pending container in bindViews, so vehicle updates from it reach updateView.
     */
    private VehicleUpdateListener activationPendingListener = new FragmentVehicleUpdater(this);

    private RemoteCallProgressListener remoteCallProgressListener = new RemoteCallProgressHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments chosenVin stays null, and loadVehicle still runs with that null VIN.
        if (getArguments() != null) {
            this.chosenVin = getArguments().getString(VEHICLE_BUNDLE_ID);
        } else {
            L.e(TAG, "Something went wrong: we have no chosen vehicle!");
        }
        View retView = inflater.inflate(R.layout.select_vehicle_detail_fragment, container, false);
        // Views must be bound before loadVehicle, because its callback ends in updateView, which
        // uses them.
        this.bindViews(retView);
        this.loadVehicle();

        return retView;
    }

    /**
     * Opens an indeterminate progress dialog, then requests the vehicle for chosenVin;
     * VehicleLoadCallback closes the dialog and applies the result. ActivationCallback calls this
     * again after a successful toggle.
     */
    final void loadVehicle() {
        this.showProgressDialog(
                getResources().getString(R.string.SID_CE_BCD_SETTINGS_HEADLINE_INFO),
                getResources().getString(R.string.SID_CE_BCD_STATUS_INFO_DOWNLOADING));
        BusinessLogic.getInstance(getContext()).loadVehicleForVin(false, chosenVin,
                new VehicleLoadCallback(this));
    }

    /**
     * Called from VehicleLoadCallback on each successful load; VehicleListSaver writes the
     * account's vehicles to the DataManager list.
     */
    final void refreshVehicleList() {
        BusinessLogic.getInstance(getContext()).loadAccount(false, new VehicleListSaver(this));
    }

    private void bindViews(View container) {
        // The inflated root must itself be a GenericBaseLinearLayout, since updateView calls
        // setIsPHEV on it.
        rootLayout = (GenericBaseLinearLayout) container;
        vehicleViewContainer = (VehicleViewContainer) container.findViewById(R.id.vehicleViewContainer);
        vehicleViewContainer.setVisibility(View.VISIBLE);
        basicInfoContainer = (VehicleSelectDetailBasicInfoContainer) container.findViewById(R.id.basicInfoContainer);
        pendingContainer = (VehicleSelectDetailActivationPendingContainer) container.findViewById(R.id.pendingContainer);
        // The pending container reports vehicle updates, remote-call progress and errors back
        // through these three objects.
        pendingContainer.setActivationPendingListener(activationPendingListener);
        pendingContainer.setRemoteCallInProgressListener(remoteCallProgressListener);
        pendingContainer.setErrorCallback(ErrorCallbackBinder.create(this));
        supportFunctionsContainer = (VehicleSelectDetailSupportFunctionsContainer) container.findViewById(R.id.supportFunctionsContainer);
        selectVehicleButton = (Button) container.findViewById(R.id.selectVehicleBtn);
        selectVehicleButton.setOnClickListener(new SelectVehicleClickListener(this));
        deleteVehicleButton = (Button) container.findViewById(R.id.deleteVehicleBtn);
        deleteVehicleButton.setOnClickListener(new DeleteVehicleClickListener(this));
        activationLayout = container.findViewById(R.id.activate_remote_service_layout);
        progressSpinner = (ProgressSpinner) container.findViewById(R.id.activate_remote_service_spinner);
        progressSpinner.setProgressAnimationRunning(false);
        activationToggle = (Switch) container.findViewById(R.id.activate_remote_service_toggle);
        // A click listener, not a checked-change listener, so the setChecked calls in updateView
        // and ActivationCallback do not start another toggle.
        activationToggle.setOnClickListener(new ActivationToggleListener(this));
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        pendingContainer.clearActivationPendingListener();
    }

    final void updateView() {
        // Only CONFIRMED counts. Any other status, including null, shows the pending container,
        // hides the support functions and the select button, and passes the VIN to the container.
        boolean isConfirmed = VehicleConformationStatus.RelationshipStatus.CONFIRMED.equals(this.vehicle.getConformationStatus());

        rootLayout.setIsPHEV(!VehicleStatusHelper.isConventionalMbr(this.vehicle));
        basicInfoContainer.showBasicInfo(this.vehicle);
        vehicleViewContainer.setVehicleImage(this.vehicle);

        // The activation row is visible only in an ECE environment for a confirmed vehicle; every
        // other case hides it.
        if (ServerEnvironment.isEceEnvironment(getContext())) {
            this.activationLayout.setVisibility(isConfirmed ? View.VISIBLE : View.GONE);
        } else {
            this.activationLayout.setVisibility(View.GONE);
        }

        if (!isConfirmed) {
            supportFunctionsContainer.setVisibility(View.GONE);
            pendingContainer.setVisibility(View.VISIBLE);
            this.pendingContainer.setVin(this.vehicle.getVin());
            this.selectVehicleButton.setVisibility(View.GONE);
        } else {
            supportFunctionsContainer.setVisibility(View.VISIBLE);
            supportFunctionsContainer.showFunctions(this.vehicle);
            pendingContainer.setVisibility(View.GONE);
            showSupportFunctions();
            activationToggle.setChecked(vehicle.hasRemoteServicesActivated());
        }
    }

    final void showRemoveVehicleDialog() {
        // The confirm button gets a RemoveVehicleConfirmListener and the other button gets no
        // listener.
        new TwoButtonDialog(getContext(),
                R.string.SID_CE_BCD_SETTINGS_VEHICLE_LIST_REMOVE_VEHICLE_BTN,
                R.string.SID_CE_COMMON_MAPPING_CONFIRM_REMOVE_VEHICLE_HINT,
                R.string.SID_CE_COMMON_CLEAR,
                R.string.SID_CE_COMMON_SETTINGS_POPUP_RESET_BTN_CANCEL,
                new RemoveVehicleConfirmListener(this), null).show();
    }

    /**
     * The switch stays disabled and the spinner runs until ActivationCallback answers. For
     * example, activate = true sends ACTIVATE for chosenVin, and a false answer sets the switch
     * back to unchecked.
     */
    void toggleRemoteService(boolean activate) {
        activationToggle.setEnabled(false);
        progressSpinner.setProgressAnimationRunning(true);
        RemoteServiceStatus.RemoteServiceOperation op = activate ?
                RemoteServiceStatus.RemoteServiceOperation.ACTIVATE :
                RemoteServiceStatus.RemoteServiceOperation.DEACTIVATE;
        RemoteServiceStatus status = new RemoteServiceStatus(op);
        BusinessLogic.getInstance(getContext()).updateRemoteStatus(chosenVin, status, new ActivationCallback(this, activate));
    }

    protected void showProgressDialog(CharSequence title, CharSequence message) {
        // Indeterminate and not cancelable (the last two arguments), so it stays up until
        // hideProgressDialog dismisses it.
        this.progressDialog = ProgressDialog.show(getContext(), title, message, true, false);
    }

    protected void hideProgressDialog() {
        // Requires a prior showProgressDialog call, since progressDialog is null before one.
        this.progressDialog.dismiss();
    }

    void showErrorDialog(ServiceError serviceError) {
        // ErrorCallbackBinder routes the pending container's errors here.
        ErrorDialogFragment.newInstance("", serviceError.getMessage()).show(getActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * Called by SelectVehicleClickListener once the region check passes.
     */
    protected abstract void selectVehicle();

    /**
     * Called from updateView for a confirmed vehicle after the support functions container is
     * shown and filled.
     */
    protected abstract void showSupportFunctions();

    /**
     * Called by RemoveVehicleCallback when removal returns true.
     */
    protected abstract void onVehicleRemoved();
}
