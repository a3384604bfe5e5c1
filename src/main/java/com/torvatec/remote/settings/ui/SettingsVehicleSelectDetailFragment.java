package com.torvatec.remote.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torvatec.remote.base.ui.commonwidgets.PhevHeroActivity;
import com.torvatec.remote.vehicleselection.ui.VehicleSelectDetailFragment;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.remote.logic.main.BusinessLogic;

import us.bmw.remote.R;

/**
 * Vehicle details in the settings: a warning shows while this vehicle is not the selected one;
 * selecting it makes it the app's vehicle and returns to the main screen.
 */
public class SettingsVehicleSelectDetailFragment extends VehicleSelectDetailFragment {

    boolean isChosenVehicle;
    View warningView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        warningView = view.findViewById(R.id.vehicleNotSelectedWarning);
        // warningView is found before the load starts.
        BusinessLogic.getInstance(getContext()).loadVehicle(new VehicleDetailCallback(this));
        return view;
    }

    @Override
    protected void selectVehicle() {
        // Stored first, then handed to the proxy, so both hold this vehicle before the hub starts
        // again.
        BusinessLogic.getInstance(getContext()).saveVehicle(vehicle);
        VehicleServiceProxy.getInstance().setSelectedVehicle(vehicle.getVehicle());
        isChosenVehicle = true;
        warningView.setVisibility(View.GONE);

        // a new hub: the running one built its pages and menu for the old vehicle
        Intent intent = new Intent(getActivity(), PhevHeroActivity.class);
        // CLEAR_TASK works only together with NEW_TASK; together they end every activity of the
        // task, the settings screens included.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    protected void showSupportFunctions() {
        // Shows the select button whether or not this vehicle is the selected one.
        selectVehicleButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onVehicleRemoved() {
        if (isChosenVehicle) {
            // the removed vehicle is no longer the selected one
            BusinessLogic.getInstance(getContext()).saveVehicle(null);
        }
        // back to the vehicle list, which loads again when it resumes
        getActivity().finish();
    }
}
