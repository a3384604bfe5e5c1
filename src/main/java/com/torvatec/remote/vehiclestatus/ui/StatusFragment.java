/*
 * Shows the combustion vehicle status screen: onCreateView inflates the layout and looks up every
 * view once. refreshAll then repaints those views from VehicleServiceProxy's selected vehicle,
 * current status and current charging profile. refreshAll runs at the end of onStart and whenever
 * either callback object fires, so the view fields must be bound before onStart. A selected
 * vehicle whose LSC type equals "LSC_BASIS" shows the range, the update-time drawer and the
 * departure time. Any other vehicle shows licence plate, model and VIN instead. Cards are
 * disabled, and the in-motion containers cross-fade depending on ListenerRegistry.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvatec.remote.base.logic.ListenerRegistry;
import com.torvatec.remote.base.ui.commonwidgets.CardListener;
import com.torvatec.remote.base.ui.commonwidgets.StatusHeader;
import com.torvatec.remote.base.ui.vehicleimage.VehicleViewContainer;
import com.torvatec.remote.cards.ui.StatusCardContainer;
import com.torvatec.remote.util.TimeAndSuffix;
import com.torvatec.remote.util.TimeFormatUtils;
import com.torvatec.remote.util.UnitUtils;
import com.torvatec.remote.vehiclestatus.logic.ChargingTimerSelector;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.android.remote.communication.chargingprofile.ChargingProfileListener;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusListener;
import de.torvatec.android.remote.model.dto.ChargingProfileData;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile.Timer;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import us.bmw.remote.R;

/**
 * Status screen for the combustion layout; both listeners are registered in onStart and removed in
 * onStop.
 */
public class StatusFragment extends StatusCardFragment {

    private CombStatusBackgroundRenderer backgroundRenderer;

    private VehicleViewContainer vehicleViewContainer;

    private TextView rangeText;

    private TextView rangeUnitText;

    private UpdateTimeDrawer updateTimeDrawer;

    private View licencePlateContainer;
    private View rangeContainer;

    private TextView departureTimeText;
    private TextView departureTimeAmPmText;

    private View departureContainer;

    /**
     * Compared against the selected vehicle's LSC type with equals called on this constant, so a
     * null type from the vehicle yields false instead of throwing.
     */
    private String combustionLscType = "LSC_BASIS";

    private View notInMotionContainer;
    private View inMotionContainer;

    private StatusCardContainer statusCardContainer;

    private View rootView;

    private View headlinesView;

    /**
     * Each callback holds this fragment and calls refreshAll on every status or profile update it
     * receives.
     */
    private final VehicleStatusListener vehicleStatusListener = new VehicleStatusCallback(this);
    private final ChargingProfileListener chargingProfileListener = new ChargingProfileCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached to the container when
        // onCreateView returns it.
        this.rootView = inflater.inflate(R.layout.hero_status_fragment_combustion, container, false);

        inMotionContainer = rootView.findViewById(R.id.statusVehicleInMotionUiContainer);
        notInMotionContainer = rootView.findViewById(R.id.statusVehicleNotInMotionUiContainer);

        vehicleViewContainer = (VehicleViewContainer) rootView.findViewById(R.id.vehicleViewContainer);
        vehicleViewContainer.setVisibility(View.VISIBLE);
        this.backgroundRenderer = (CombStatusBackgroundRenderer) rootView.findViewById(R.id.statusBg);
        this.rangeText = (TextView) rootView.findViewById(R.id.statusRange);
        // "---" is the same placeholder updateRangeDisplay uses for a non-positive range, shown
        // until the first refresh.
        this.rangeText.setText("---");
        this.rangeUnitText = (TextView) rootView.findViewById(R.id.statusRangeUnit);
        this.rangeUnitText.setText("");

        this.departureTimeText = (TextView) rootView.findViewById(R.id.departureTime);
        this.departureTimeAmPmText = (TextView) rootView.findViewById(R.id.departureTimeLblAmPm);
        this.departureContainer = rootView.findViewById(R.id.departureTimeContainer);

        this.headlinesView = rootView.findViewById(R.id.statusHeadlines);

        statusCardContainer = (StatusCardContainer) rootView.findViewById(R.id.status_cards_view);

        licencePlateContainer = rootView.findViewById(R.id.CombStatusLicencePlateContainer);
        rangeContainer = rootView.findViewById(R.id.CombStatusRangeContainer);

        updateTimeDrawer = (UpdateTimeDrawer) rootView.findViewById(R.id.updateTimeDrawer);

        return rootView;
    }

    /**
     * Requires a selected vehicle with a non-null licence plate. When the plate is empty, the
     * brand enum name is shown with underscores replaced by spaces, so A_B becomes "A B".
     */
    private void bindVehicleInfo() {
        VehicleList.Vehicle tspVehicle = VehicleServiceProxy.getInstance().getSelectedVehicle();

        TextView vehicleLicensePlateText = (TextView) licencePlateContainer.findViewById(R.id.statusLicencePlate);
        TextView vehicleVinText = (TextView) licencePlateContainer.findViewById(R.id.statusVin);
        TextView vehicleModelText = (TextView) licencePlateContainer.findViewById(R.id.statusModel);

        String brandString = tspVehicle.getBrand().name().replace("_", " ");
        String licensePlateString = tspVehicle.getLicensePlate().isEmpty() ? brandString : tspVehicle.getLicensePlate();
        vehicleLicensePlateText.setText(licensePlateString);
        vehicleModelText.setText(tspVehicle.getModel());

        String vinString = getResources().getString(R.string.SID_CE_BCD_VEHICLE_VIN) + " " + tspVehicle.getVin();
        vehicleVinText.setText(vinString);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_settings_status, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        L.debug("phev", "Combustion status fragment onStart");
        super.onStart();
        // Listeners are registered before the initial refreshAll, so an update arriving during
        // start still repaints; refreshAll then draws from what the proxy already holds.
        VehicleServiceProxy.getInstance().registerVehicleStatusListener(vehicleStatusListener);
        VehicleServiceProxy.getInstance().registerChargingProfileListener(chargingProfileListener);

        // Runs only in onStart, not in refreshAll, so the licence-plate versus range toggle
        // reflects the vehicle selected when the fragment started.
        updateVehicleInfoVisibility();
        updateTimeDrawer.startUpdating();
        refreshAll();
    }

    private void updateVehicleInfoVisibility() {
        if (isLscBasisVehicle()) {
            licencePlateContainer.setVisibility(View.GONE);
            rangeContainer.setVisibility(View.VISIBLE);
        } else {
            bindVehicleInfo();
            licencePlateContainer.setVisibility(View.VISIBLE);
            rangeContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop pairs with registering in onStart, so a pause without a stop
        // keeps the listeners attached.
        VehicleServiceProxy.getInstance().unregisterVehicleStatusListener(vehicleStatusListener);
        VehicleServiceProxy.getInstance().unregisterChargingProfileListener(chargingProfileListener);
    }

    /**
     * Reads the miles or kilometre range according to the unit setting. A range of 0 or less shows
     * "---" with an empty unit. Requires the proxy to hold a current vehicle status.
     */
    private void updateRangeDisplay() {
        VehicleStatus currentVehicleStatus = VehicleServiceProxy.getInstance().getCurrentVehicleStatus();

        int range;
        if (UnitUtils.isImperialUnit(getActivity())) {
            range = currentVehicleStatus.getRemainingRangeFuelMiles();
        } else {
            range = currentVehicleStatus.getRemainingRangeFuel();
        }

        if (range <= 0) {
            rangeText.setText("---");
            rangeUnitText.setText("");
        } else {
            rangeText.setText(String.valueOf(range));
            rangeUnitText.setText(UnitUtils.pickForUnit(getActivity(), R.string.SID_CE_COMMON_UNIT_DISTANCE_KILOMETER, R.string.SID_CE_COMMON_UNIT_DISTANCE_MILE));
        }
    }

    @Override
    protected StatusCardContainer getCardContainer() {
        return statusCardContainer;
    }

    @Override
    protected StatusHeader getHeader() {
        // No header is supplied to the base class.
        return null;
    }

    @Override
    public boolean isCardsEnabled() {
        // Reports cards as disabled, and setCardListener below ignores any listener passed in.
        return false;
    }

    @Override
    public void setCardListener(CardListener cardListener) {
    }

    /**
     * Package-private and final so the callback classes in this package can call it. Each step
     * reads its own data from the proxy, so the steps do not depend on one another's results.
     */
    final void refreshAll() {
        updateUpdateTimeDrawer();
        updateVehicleView();
        updateBackground();
        updateRangeDisplay();
        updateDepartureTime();
        updateAnimatedVisibility();
    }

    private void updateUpdateTimeDrawer() {
        // The update-time drawer is shown only for LSC_BASIS vehicles; for others it is hidden
        // without being given a status.
        if (isLscBasisVehicle()) {
            VehicleStatus currentVehicleStatus = VehicleServiceProxy.getInstance().getCurrentVehicleStatus();
            updateTimeDrawer.setStatus(currentVehicleStatus, true);
            updateTimeDrawer.setVisibility(View.VISIBLE);
        } else {
            updateTimeDrawer.setVisibility(View.GONE);
        }
    }

    private void updateVehicleView() {
        VehicleList.Vehicle selectedVehicle = VehicleServiceProxy.getInstance().getSelectedVehicle();
        vehicleViewContainer.setVehicle(selectedVehicle);
    }

    private void updateBackground() {
        VehicleStatus currentVehicleStatus = VehicleServiceProxy.getInstance().getCurrentVehicleStatus();
        backgroundRenderer.setVehicleStatus(currentVehicleStatus, true);
    }

    private void updateDepartureTime() {
        // Guards a layout without the departure view, in which case the departure section is left
        // alone.
        if (departureTimeText == null) {
            return;
        }

        if (!shouldShowDeparture()) {
            departureContainer.setVisibility(View.GONE);
            return;
        }

        final ChargingProfileData.ChargingProfile chargingProfile = VehicleServiceProxy.getInstance().getCurrentChargingProfile();
        // Without a charging profile the method returns before changing the container's
        // visibility, so it keeps whatever state it had from the previous refresh.
        if (chargingProfile == null) {
            return;
        }
        departureContainer.setVisibility(View.VISIBLE);

        Timer nextTimer = ChargingTimerSelector.findNextChargingTimer(chargingProfile);
        // With no timer from the selector the time shows "--:--" and the suffix view is cleared.
        if (nextTimer == null) {
            departureTimeText.setText("--" + ":" + "--");
            departureTimeAmPmText.setText("");

            return;
        }
        final String departDate = TimeFormatUtils.formatDepartureTime(getActivity(), nextTimer);
        // The formatted departure time is split so the time value and its suffix go to separate
        // views.
        TimeAndSuffix timeAndSuffix = TimeFormatUtils.splitTimeAndSuffix(departDate);

        departureTimeText.setText(timeAndSuffix.value);
        departureTimeAmPmText.setText(timeAndSuffix.suffix);
    }

    private void updateAnimatedVisibility() {
        boolean hasRequests = ListenerRegistry.getInstance().hasListeners();

        int durationMillis = 250;
        // The cross-fade between the two containers depends on whether ListenerRegistry has any
        // registered listeners and takes 250 ms.
        ViewAnimations.crossFade(inMotionContainer, notInMotionContainer, hasRequests, durationMillis);
    }

    private boolean isLscBasisVehicle() {
        // Requires a selected vehicle; the LSC type is read from it on every call rather than
        // cached.
        String lscType = VehicleServiceProxy.getInstance().getSelectedVehicle().getLscType();
        return combustionLscType.equals(lscType);
    }

    private boolean shouldShowDeparture() {
        return isLscBasisVehicle();
    }
}
