/*
 * Shows an account's vehicles for selection: a panel for the activated vehicle, a list of the
 * other selectable vehicles, an empty-list message and a loading spinner. onAttach keeps the
 * application context, onCreateView inflates and binds the views, and setVehicleList and
 * refreshActivatedVehicle then set visibility and rebuild the list. setLoading switches between
 * the spinner and the panels. Whether a vehicle is selectable depends on its brand, and two brands
 * also depend on an environment flag. Subclasses supply the display mode and the selection,
 * list-change and loading hooks.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.base.ui.commonwidgets.ProgressSpinner;

import de.torvatec.android.remote.communication.config.EnvironmentConfig;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.remote.logic.models.AccountData;
import de.torvatec.remote.logic.models.VehicleMBR;

import us.bmw.remote.R;

public abstract class AbstractVehicleSelectFragment extends BaseFragment {

    protected LinearLayout availableVehicleList;
    protected VehicleSelectListItem activatedVehicleSelectList;
    protected TextView emptyVehicleListText;
    protected View activatedVehicleLayout;
    protected View availableVehicleLayout;
    protected ProgressSpinner progressSpinner;
    protected LinearLayout progressSpinnerTextLayout;

    protected AccountData vehicleList;
    public VehicleMBR activatedVehicle;
    /**
     * The application context is saved in onAttach and used both for inflation and for each list
     * row, so onAttach has to run before onCreateView.
     */
    private Context context;

    @Override
    public void onStart() {
        super.onStart();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the saved application context rather than through the inflater that is
        // passed in.
        LayoutInflater localInflater = LayoutInflater.from(context);
        final View selectView = localInflater.inflate(R.layout.select_vehicle_fragment, container, false);

        emptyVehicleListText = (TextView) selectView.findViewById(R.id.selectVehicleFragmentEmptyVehicleListText);
        activatedVehicleLayout = selectView.findViewById(R.id.activatedVehicleLayout);
        availableVehicleLayout = selectView.findViewById(R.id.availableVehicleLayout);
        progressSpinner = (ProgressSpinner) selectView.findViewById(R.id.selectVehicleFragmentProgressSpinner);
        progressSpinnerTextLayout = (LinearLayout) selectView.findViewById(R.id.selectVehicleFragmentProgressSpinnerTextLayout);

        activatedVehicleSelectList = (VehicleSelectListItem) selectView.findViewById(R.id.activatedVehicleSelectList);
        activatedVehicleSelectList.setOnClickListener(new FragmentButtonClickListener(this));
        availableVehicleList = (LinearLayout) selectView.findViewById(R.id.availableVehicleList);
        // Builds rows from whatever vehicleList holds at this point; if it is still null, the list
        // is only cleared.
        refreshAvailableList();

        return selectView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The add-vehicle action is added only when the environment flag is on, and its clicks go
        // to a MenuItemClickListener built with this fragment.
        if (EnvironmentConfig.getEnvironment(getContext()).isBmwiEnabled()) {
            final MenuItem addVehicleMenuItem = menu.add(getString(R.string.SID_CE_COMMON_MAPPING_ADD_VEHICLE));
            addVehicleMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            addVehicleMenuItem.setIcon(R.drawable.ic_add_white_24dp);

            addVehicleMenuItem.setOnMenuItemClickListener(new MenuItemClickListener(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        context = activity.getApplicationContext();
    }

    /**
     * The available list leaves out the activated vehicle, so it is rebuilt whenever the activated
     * vehicle is shown or hidden.
     */
    public void refreshActivatedVehicle() {
        if (activatedVehicle != null) {
            activatedVehicleLayout.setVisibility(View.VISIBLE);
            activatedVehicleSelectList.showVehicle(activatedVehicle);
        } else {
            activatedVehicleLayout.setVisibility(View.GONE);
        }
        refreshAvailableList();
    }

    public void setVehicleList(AccountData vehicleList) {
        this.vehicleList = vehicleList;

        // A null list shows the empty text, and the rebuild then removes all rows.
        if (this.vehicleList == null) {
            availableVehicleLayout.setVisibility(View.GONE);
            emptyVehicleListText.setVisibility(View.VISIBLE);
            refreshAvailableList();
        } else {
            // Zero selectable vehicles shows only the empty text. Exactly one shows the list only
            // in DISPLAY_AVAILABLE_VEHICLE_ONLY mode and otherwise hides both the list and the
            // text. Two or more show the list. The count includes the activated vehicle, so with
            // two selectable vehicles, one of them activated, the list is visible but holds a
            // single row.
            int selectableCount = countSelectable(this.vehicleList);
            if (selectableCount == 0) {
                availableVehicleLayout.setVisibility(View.GONE);
                emptyVehicleListText.setVisibility(View.VISIBLE);
            } else if (selectableCount == 1) {
                if (VehicleSelectDisplayMode.DISPLAY_AVAILABLE_VEHICLE_ONLY == getDisplayMode()) {
                    availableVehicleLayout.setVisibility(View.VISIBLE);
                    emptyVehicleListText.setVisibility(View.GONE);
                } else {
                    availableVehicleLayout.setVisibility(View.GONE);
                    emptyVehicleListText.setVisibility(View.GONE);
                }
            } else {
                availableVehicleLayout.setVisibility(View.VISIBLE);
                emptyVehicleListText.setVisibility(View.GONE);
            }
            refreshAvailableList();
        }
    }

    /**
     * Each row's listener stores the vehicle's index in the full getVehicles list, not its
     * position among the shown rows. For example, if the vehicle at index 0 is the activated one,
     * the first row carries index 1.
     */
    private void refreshAvailableList() {
        availableVehicleList.removeAllViews();
        if (vehicleList != null) {
            for (int index = 0; index < vehicleList.getVehicles().size(); index++) {
                VehicleMBR vehicle = vehicleList.getVehicles().get(index);
                if (!vehicle.equals(activatedVehicle) && isSelectable(vehicle)) {
                    VehicleSelectListItem lineView = new VehicleSelectListItem(context);
                    lineView.setOnClickListener(new IndexClickListener(this, index));
                    availableVehicleList.addView(lineView);

                    lineView.showVehicle(vehicle);
                }
            }
        }
    }

    /**
     * One brand is always selectable, and two others only when the environment flag is on. Any
     * other brand, or a null brand, is never selectable, because the equals checks are made on the
     * constants.
     */
    private boolean isSelectable(VehicleMBR vehicle) {
        if (VehicleList.Vehicle.Brand.BMW.equals(vehicle.getBrand())) {
            return true;
        } else if (VehicleList.Vehicle.Brand.BMWi.equals(vehicle.getBrand())
                || VehicleList.Vehicle.Brand.BMW_I.equals(vehicle.getBrand())) {
            return EnvironmentConfig.getEnvironment(getContext()).isBmwiEnabled();
        } else {
            return false;
        }
    }

    private int countSelectable(final AccountData vehicleList) {
        int selectableCount = 0;
        for (final VehicleMBR vehicle : vehicleList.getVehicles()) {
            if (isSelectable(vehicle)) {
                selectableCount++;
            }
        }
        return selectableCount;
    }

    /**
     * Loading hides both panels and starts the spinner. Ending it shows only the available list;
     * the activated panel stays hidden until refreshActivatedVehicle sets it again.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            availableVehicleLayout.setVisibility(View.GONE);
            activatedVehicleLayout.setVisibility(View.GONE);
            progressSpinner.setProgressAnimationRunning(true);
            progressSpinnerTextLayout.setVisibility(View.VISIBLE);
        } else {
            progressSpinner.setProgressAnimationRunning(false);
            progressSpinnerTextLayout.setVisibility(View.GONE);
            availableVehicleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Read only by setVehicleList, and only when exactly one vehicle is selectable.
     */
    protected abstract VehicleSelectDisplayMode getDisplayMode();

    protected abstract void onVehicleSelected(int index);

    protected abstract void onVehicleListChanged();

    protected abstract void onLoadingStarted();

    public enum VehicleSelectDisplayMode {

        DISPLAY_ACTIVATED_AND_AVAILABLE_VEHICLE, DISPLAY_AVAILABLE_VEHICLE_ONLY

    }

}
