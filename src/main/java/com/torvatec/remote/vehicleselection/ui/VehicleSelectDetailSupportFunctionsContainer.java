/*
 * Lists the remote functions a vehicle supports, split into an active section and an inactive
 * section. initViews inflates the layout, and createItems builds one text item per function, once.
 * showFunctions then clears both sections and puts each item into the active section, the inactive
 * section or neither, based on the vehicle's activation value. The same item views are reused on
 * every call, and a view can have only one parent, so both sections are emptied before the items
 * are added again.
 */
package com.torvatec.remote.vehicleselection.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseFrameLayout;

import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.remote.logic.models.VehicleMBR;

import us.bmw.remote.R;

public class VehicleSelectDetailSupportFunctionsContainer extends BaseFrameLayout {

    /**
     * The two function layouts hold the items; the two container layouts wrap them and are what
     * gets shown or hidden.
     */
    private LinearLayout activeFunctions;
    private LinearLayout inactiveFunctions;
    private LinearLayout activeContainer;
    private LinearLayout inactiveContainer;
    private TextView chargingControlItem;
    private TextView climateControlItem;
    private TextView climateNowItem;
    private TextView sendPoiItem;
    private TextView vehicleFinderItem;
    private TextView lastDestinationsItem;
    private TextView doorLockItem;
    private TextView doorUnlockItem;
    private TextView lightFlashItem;
    private TextView hornBlowItem;
    private TextView onlineSearchItem;

    public VehicleSelectDetailSupportFunctionsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        LayoutInflater localInflater = LayoutInflater.from(context);
        final View detailLayout = localInflater.inflate(R.layout.select_vehicle_detail_fragment_support_functions, null);

        activeFunctions = (LinearLayout) detailLayout.findViewById(R.id.supportFunctionsActive);
        inactiveFunctions = (LinearLayout) detailLayout.findViewById(R.id.supportFunctionsInactive);
        activeContainer = (LinearLayout) detailLayout.findViewById(R.id.supportFunctionsActiveContainer);
        inactiveContainer = (LinearLayout) detailLayout.findViewById(R.id.supportFunctionsInactiveContainer);

        // The inactive section starts hidden unless the inflated layout already gives it children.
        updateContainerVisibility();

        // The items are only created here; none is visible until showFunctions adds it to a
        // section.
        createItems();

        addView(detailLayout);
    }

    /**
     * Each item is inflated from the same item layout without a parent and given a left icon and a
     * title. Two items share the timer icon and two share the map icon.
     */
    private void createItems() {
        LayoutInflater localInflater = LayoutInflater.from(context);

        chargingControlItem = (TextView) localInflater.inflate(R.layout.select_vehicle_detail_fragment_support_functions_item, null);
        chargingControlItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settingscardetail_timer, 0, 0, 0);
        chargingControlItem.setText(R.string.SID_CE_BCD_DEPARTURETIME_HEADLINE_TIMER);

        climateControlItem = (TextView) localInflater.inflate(R.layout.select_vehicle_detail_fragment_support_functions_item, null);
        climateControlItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settingscardetail_timer, 0, 0, 0);
        climateControlItem.setText(R.string.SID_CE_BCD_GLOBAL_REMOTE_CTRL_CLIMATIZE_TIMER);

        climateNowItem = (TextView) localInflater.inflate(R.layout.select_vehicle_detail_fragment_support_functions_item, null);
        climateNowItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settingscardetail_clima, 0, 0, 0);
        climateNowItem.setText(R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_RS_CLIMATENOW);

        sendPoiItem = (TextView) localInflater.inflate(R.layout.select_vehicle_detail_fragment_support_functions_item, null);
        sendPoiItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settingscardetail_sendtocar, 0, 0, 0);
        sendPoiItem.setText(R.string.SID_CE_BCD_VEHICLE_FUNCTION_SEND_TO_CAR);

        vehicleFinderItem = (TextView) localInflater.inflate(R.layout.select_vehicle_detail_fragment_support_functions_item, null);
        vehicleFinderItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settingscardetail_carlocater, 0, 0, 0);
        vehicleFinderItem.setText(R.string.SID_CE_BCD_VEHICLE_FUNCTION_VEHICLE_FINDER);

        lastDestinationsItem = (TextView) localInflater.inflate(R.layout.select_vehicle_detail_fragment_support_functions_item, null);
        lastDestinationsItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settingscardetail_map, 0, 0, 0);
        lastDestinationsItem.setText(R.string.SID_CE_COMMON_MOBILITY_POSITION_VEHICLE);

        doorLockItem = (TextView) localInflater.inflate(R.layout.select_vehicle_detail_fragment_support_functions_item, null);
        doorLockItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settingscardetail_lock, 0, 0, 0);
        doorLockItem.setText(R.string.SID_CE_BCD_VEHICLE_FUNCTION_REMOTE_DOORS_LOCK);

        doorUnlockItem = (TextView) localInflater.inflate(R.layout.select_vehicle_detail_fragment_support_functions_item, null);
        doorUnlockItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settingscardetail_unlock, 0, 0, 0);
        doorUnlockItem.setText(R.string.SID_CE_BCD_VEHICLE_FUNCTION_REMOTE_DOORS_UNLOCK);

        lightFlashItem = (TextView) localInflater.inflate(R.layout.select_vehicle_detail_fragment_support_functions_item, null);
        lightFlashItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settingscardetail_flashlight, 0, 0, 0);
        lightFlashItem.setText(R.string.SID_CE_BCD_VEHICLE_FUNCTION_FLASH_LIGHT);

        hornBlowItem = (TextView) localInflater.inflate(R.layout.select_vehicle_detail_fragment_support_functions_item, null);
        hornBlowItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settingscardetail_horn, 0, 0, 0);
        hornBlowItem.setText(R.string.SID_CE_BCD_VEHICLE_FUNCTION_REMOTE_HORN);

        onlineSearchItem = (TextView) localInflater.inflate(R.layout.select_vehicle_detail_fragment_support_functions_item, null);
        onlineSearchItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_settingscardetail_map, 0, 0, 0);
        onlineSearchItem.setText(R.string.SID_CE_PHEV_VEHICLE_FUNCTION_ONLINE_SEARCH);
    }

    public void showFunctions(VehicleMBR vehicle) {
        activeFunctions.removeAllViews();
        inactiveFunctions.removeAllViews();

        // A null vehicle leaves both sections empty and returns before any container visibility is
        // changed.
        if (vehicle == null) {
            return;
        }
        // The order of these calls sets the order of the items within each section.
        addActivationItem(vehicle.getChargingControl(), chargingControlItem);
        addActivationItem(vehicle.getClimateControl(), climateControlItem);
        addActivationItem(vehicle.getClimateNow(), climateNowItem);
        addActivationItem(vehicle.getSendPoi(), sendPoiItem);
        addActivationItem(vehicle.getVehicleFinder(), vehicleFinderItem);
        addActivationItem(vehicle.getSupportLastDestinations(), lastDestinationsItem);
        addActivationItem(vehicle.getDoorLock(), doorLockItem);
        addDoorItem(vehicle, doorUnlockItem);
        addActivationItem(vehicle.getLightFlash(), lightFlashItem);
        addActivationItem(vehicle.getHornBlow(), hornBlowItem);
        addSearchItem(vehicle.getOnlineSearchMode(), onlineSearchItem);

        // The active container is hidden when no function ended up active.
        activeContainer.setVisibility(activeFunctions.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        inactiveContainer.setVisibility(hasInactiveItems() ? View.VISIBLE : View.GONE);

        updateContainerVisibility();
    }

    private boolean hasInactiveItems() {
        // Guards against a null layout, since updateContainerVisibility also runs from initViews.
        return inactiveFunctions != null && inactiveFunctions.getChildCount() != 0;
    }

    // For the US hub the unlock item follows the door lock activation
    private void addDoorItem(VehicleMBR vehicle, final TextView doorUnlockItem) {
        if (vehicle.getHub() == VehicleList.Vehicle.Hub.HUB_US) {
            addActivationItem(vehicle.getDoorLock(), doorUnlockItem);
        } else {
            addActivationItem(vehicle.getDoorUnlock(), doorUnlockItem);
        }
    }

    private void addSearchItem(final VehicleList.Vehicle.OnlineSearchMode onlineSearchMode, final TextView onlineSearchItem) {
        // Online search never goes to the inactive section. Any mode other than NOT_SUPPORTED
        // shows it as active, and a null mode leaves it out.
        if (onlineSearchItem != null
                && onlineSearchMode != null
                && !onlineSearchMode.equals(VehicleList.Vehicle.OnlineSearchMode.NOT_SUPPORTED)) {
            activeFunctions.addView(onlineSearchItem);
        }
    }

    private void addActivationItem(VehicleList.Vehicle.Activation activation, TextView item) {
        // Null or NOT_SUPPORTED leaves the item out, NOT_ACTIVATED puts it under inactive, and any
        // other value puts it under active. For example, doorLock NOT_ACTIVATED with hornBlow set
        // to another value shows the horn as active and the door lock as inactive. On the US hub
        // it also puts door unlock under inactive.
        if (item != null && activation != null && !activation.equals(VehicleList.Vehicle.Activation.NOT_SUPPORTED)) {
            if (activation.equals(VehicleList.Vehicle.Activation.NOT_ACTIVATED)) {
                inactiveFunctions.addView(item);
            } else {
                activeFunctions.addView(item);
            }
        }
    }

    /**
     * Shows the inactive container only when at least one item was placed in it.
     */
    private void updateContainerVisibility() {
        if (hasInactiveItems()) {
            inactiveContainer.setVisibility(View.VISIBLE);
        } else {
            inactiveContainer.setVisibility(View.GONE);
        }
    }
}
