/*
 * Shows the remote screen's climate and timer sections for the selected vehicle and keeps the
 * timer list in step with a charging profile service. onCreateView builds the views and sets their
 * text and visibility from the vehicle. onStart then connects the service, whose connect callback
 * registers a profile listener and loads timers, and also registers for remote-state and vehicle
 * data updates, which onStop removes again. Remote-state messages lock or unlock timer editing and
 * mark the buttons busy, while vehicle motion toggles the buttons and the host's edit menu.
 * Tapping the timer area or the departure button opens the setup activity, and the profile it
 * returns updates the timers directly.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatec.remote.base.logic.DataListener;
import com.torvatec.remote.base.logic.ListenerRegistry;
import com.torvatec.remote.base.logic.ServiceCallback;
import com.torvatec.remote.base.logic.ServiceRegistry;
import com.torvatec.remote.base.ui.commondialogs.MessageDialog;
import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.base.ui.commonwidgets.FragmentConfig;
import com.torvatec.remote.base.ui.commonwidgets.GenericButton;
import com.torvatec.remote.base.ui.commonwidgets.GenericTextView;
import com.torvatec.remote.base.ui.vehicleimage.VehicleViewContainer;
import com.torvatec.remote.remotecontrol.logic.ChargingProfileService;
import com.torvatec.remote.remotecontrol.logic.ChargingWindowUtils;
import com.torvatec.remote.remotecontrol.logic.ProfileListener;
import com.torvatec.remote.remotecontrol.logic.RemoteServiceController;
import com.torvatec.remote.util.ChargingControlAvailability;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile.Timer;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

import java.util.List;

import us.bmw.remote.R;

/**
 * Timer screen
 */
public class PhevTimerFragment extends BaseFragment implements DataListener {

    /**
     * Host activity, taken from getActivity in both onCreateView and onStart; used to start the
     * setup activity and to show dialogs.
     */
    private Context context;

    /**
     * Null until onCreateView runs; updateView and updateVehicleInfo check it, so they do nothing
     * before the layout exists.
     */
    private View rootView;

    // climate components
    private VehicleViewContainer vehicleViewContainer;
    private GenericTextView licensePlateText;
    private LinearLayout climateNowWrapper;
    private TextView activateNowText;
    private RemoteServiceInfoView remoteServiceInfoView;
    private LongPressProgressHintView longPressHint;
    private IconButton activateNowButton;
    /**
     * Shared by the climate-now button's touch listener to drive the info view and the long-press
     * hint.
     */
    private RemoteServiceInfoPresenter hintController;
    private LinearLayout deactivateDepartureTimeWrapper;
    private LinearLayout remoteButtonsWrapper;

    // timer components
    private LinearLayout timerWrapper;
    private GenericTextView timerTitleText;
    private TextView timerDetailText;
    private GenericButton departureTimeButton;
    private TimerViewContainer timerViewContainer;

    private PhevRemoteServicesFragment remoteServicesFragment;
    /**
     * Created and connected in onStart and disconnected in onStop; loadTimers reads the profile
     * through it only while it reports a connection.
     */
    private ServiceRegistry serviceHolder;

    /**
     * Stays null when the host activity does not implement TimerEditMenuListener, and then
     * notifyEditMenu does nothing.
     */
    private TimerEditMenuListener editMenuListener;
    /**
     * Registered with RemoteServiceController between onStart and onStop; the no-argument Handler
     * constructor ties it to the Looper of the thread that builds the fragment.
     */
    private final Handler stateHandler = new RemoteStateHandler(this);
    /**
     * Added to the service on connect and removed on disconnect; each profile change reloads the
     * timers.
     */
    private final ProfileListener profileServiceListener = new ChargingProfileUpdateListener(this);

    /**
     * Forwards the motion flag to both action buttons, which exist only after onCreateView has
     * run.
     */
    public void setVehicleInMotion(boolean vehicleInMotion) {
        activateNowButton.setVehicleInMotion(vehicleInMotion);
        departureTimeButton.setVehicleInMotion(vehicleInMotion);
    }

    /**
     * RemoteStateHandler passes true for initiated or active states and false for finished, failed
     * or idle ones.
     */
    public void setRemoteServiceInProgress(boolean active) {
        activateNowButton.setRemoteServiceInProgress(active);
        departureTimeButton.setRemoteServiceInProgress(active);
    }

    @Override
    protected FragmentConfig createFragmentConfig() {
        return null;
    }

    @Override
    public void onFragmentChanged(BaseFragment fragment) {
        // DO nothing
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called to add the timer settings menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        L.b("phev", "Timer Fragment onStart");
        super.onStart();
        this.context = getActivity();
        // The first callback runs on connect and the second on disconnect; timers are loaded from
        // the connect callback because loadTimers skips its work while not connected.
        serviceHolder = ServiceRegistry.create(context, ChargingProfileService.class).connect(new ServiceCallback() {
            @Override
            public void call(ServiceRegistry registry) {
                bindChargingProfileService(registry);
            }
        }, new ServiceCallback() {
            @Override
            public void call(ServiceRegistry registry) {
                unbindChargingProfileService(registry);
            }
        });
        RemoteServiceController.getInstance().addHandlers(stateHandler);
        ListenerRegistry.getInstance().addListener(this);
        // Edit menu changes reach the host only if it implements TimerEditMenuListener; otherwise
        // L.e is called with the activity's name and the listener stays null.
        if (getActivity() instanceof TimerEditMenuListener) {
            editMenuListener = (TimerEditMenuListener) getActivity();
        } else {
            L.e("phev", "%s must implements interface OnUpdateTimerEditMenuListener", getActivity().toString());
        }
    }

    /**
     * Subscribes before the first load, so any profile change after that load also reaches
     * loadTimers.
     */
    private void bindChargingProfileService(ServiceRegistry registry) {
        registry.getService(ChargingProfileService.class).addListener(profileServiceListener);
        loadTimers();
    }

    /**
     * A null service is tolerated here, and removal is then skipped.
     */
    private void unbindChargingProfileService(ServiceRegistry registry) {
        ChargingProfileService chargingProfileService = registry.getService(ChargingProfileService.class);
        if (chargingProfileService != null) {
            chargingProfileService.removeListener(profileServiceListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        L.b("phev", "PhevTimerFragment onCreateView instance is %s", this.toString());

        this.context = getActivity();
        // Inflated without attaching; the fragment framework adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.remote_screen_layout, container, false);

        vehicleViewContainer = (VehicleViewContainer) rootView.findViewById(R.id.vehicleViewContainer);
        licensePlateText = (GenericTextView) rootView.findViewById(R.id.vehicleLicensePlateText);
        climateNowWrapper = (LinearLayout) rootView.findViewById(R.id.climateNow);
        activateNowText = (TextView) rootView.findViewById(R.id.sendActivateNowText);
        remoteServiceInfoView = (RemoteServiceInfoView) rootView.findViewById(R.id.remoteServiceInfoView);
        remoteServiceInfoView.setVisibility(View.VISIBLE);
        longPressHint = (LongPressProgressHintView) rootView.findViewById(R.id.longPressHintClimatizeNow);

        activateNowButton = (IconButton) rootView.findViewById(R.id.sendActivateNow);
        hintController = new RemoteServiceInfoPresenter(remoteServiceInfoView, longPressHint);
        // Climate now reacts to touches through RemoteButtonTouchListener and the shared hint
        // presenter rather than a click listener.
        activateNowButton.setOnTouchListener(new RemoteButtonTouchListener(hintController, activateNowButton));
        activateNowButton.setContext(context);
        activateNowButton.setTag(0);

        timerWrapper = (LinearLayout) rootView.findViewById(R.id.timerWrapper);
        timerTitleText = (GenericTextView) rootView.findViewById(R.id.timerWrapperTitle);
        timerDetailText = (TextView) rootView.findViewById(R.id.timerWrapperDetailText);
        departureTimeButton = (GenericButton) rootView.findViewById(R.id.sendDepartureTime);
        departureTimeButton.setContext(context);
        // The departure button and the timer list both lead to openTimerSetup.
        departureTimeButton.setOnClickListener(new DepartureTimeClickListener(this));
        timerViewContainer = (TimerViewContainer) rootView.findViewById(R.id.timerViewContainer);
        timerViewContainer.setOnClickListener(new TimerViewClickListener(this));
        deactivateDepartureTimeWrapper = (LinearLayout) rootView.findViewById(R.id.deactivateDepartureTimeWrapper);
        // The deactivate departure time section starts hidden, and nothing in this class shows it
        // again.
        deactivateDepartureTimeWrapper.setVisibility(View.GONE);

        remoteButtonsWrapper = (LinearLayout) rootView.findViewById(R.id.remoteButtonsWrapper);
        remoteServicesFragment = (PhevRemoteServicesFragment) rootView.findViewById(R.id.remoteServicesFragment);
        // Gives the remote services fragment the same info view used for the climate-now hint.
        remoteServicesFragment.setServiceInfoView(remoteServiceInfoView);

        // Fills the sections at once from the vehicle selected in VehicleServiceProxy; rootView is
        // already set, so updateView does its work.
        updateView(VehicleServiceProxy.getInstance().getSelectedVehicle());

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes each registration made in onStart, so the service connection, state handler and
        // data listener are dropped while the fragment is stopped.
        serviceHolder.disconnect();
        RemoteServiceController.getInstance().removeHandlers(stateHandler);
        ListenerRegistry.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests a fresh charging profile on every resume.
        VehicleServiceProxy.getInstance().requestChargingProfile();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_settings_timer, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Menu editing is allowed only while the vehicle is stationary: motion passes false to
     * notifyEditMenu and stopping passes true.
     */
    @Override
    public void onVehicleMotionChanged(boolean vehicleInMotion) {
        setVehicleInMotion(vehicleInMotion);
        notifyEditMenu(!vehicleInMotion);
    }

    /**
     * Sets the climate-now text from the climate function and the button state from the
     * climate-now activation.
     */
    private void updateClimateControls(Vehicle vehicle) {

        // CLIMATE NOW
        switch (vehicle.getClimateFunction()) {
            case NOT_SUPPORTED:
                // hide if climate now is not supported
                climateNowWrapper.setVisibility(View.GONE);
                break;
            case VENTILATION:
                activateNowText.setText(R.string.SID_CE_BCD_CLIMATE_LABEL_ACTIVATE_NOW_TEXT_VENTILATION);
                break;
            case PARK_HEATING:
                activateNowText.setText(R.string.SID_CE_BCD_CLIMATE_LABEL_ACTIVATE_NOW_TEXT_HEATING);
                break;
            case AIRCONDITIONING:
                activateNowText.setText(R.string.SID_CE_COMMONS_STATUS_CLIMATIZE_NOTE);
                break;
            default:
                break;
        }

        // Only ACTIVATED and NOT_ACTIVATED keep the section; any other activation value hides it,
        // even if the switch above already set a text.
        if (vehicle.getClimateNow().equals(Vehicle.Activation.ACTIVATED)) {
            activateNowButton.setButtonActivated(true);
        } else if (vehicle.getClimateNow().equals(Vehicle.Activation.NOT_ACTIVATED)) {
            activateNowButton.setButtonActivated(false);
        } else {
            climateNowWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the title, detail text and button label of the timer section. Charging control
     * TWO_TIMES_TIMER or WEEKLY_PLANNER wins over climate control: for example, WEEKLY_PLANNER
     * with DEPARTURE_TIMER shows the timer headline and setup button and never reaches the climate
     * branch.
     */
    private void updateTimerControls(Vehicle vehicle) {

        if (vehicle.getChargingControl().equals(Vehicle.Activation.TWO_TIMES_TIMER) ||
                vehicle.getChargingControl().equals(Vehicle.Activation.WEEKLY_PLANNER)) {
            timerTitleText.setText(R.string.SID_CE_BCD_DEPARTURETIME_HEADLINE_TIMER);
            timerDetailText.setText(R.string.SID_CE_BCD_TIMER_NOTIMER_NOTE_BENEFIT);
            departureTimeButton.setText(R.string.SID_CE_BCD_TIMER_NOTIMER_NOTE_SETUP);
        } else {
            // Without a charging timer, START_TIMER and DEPARTURE_TIMER differ only in their
            // texts, and PARK_HEATING shares the heating wording with AIRCONDITIONING.
            if (vehicle.getClimateControl().equals(Vehicle.Activation.START_TIMER)) {
                if (vehicle.getClimateFunction().equals(Vehicle.ClimateFunction.PARK_HEATING) ||
                        vehicle.getClimateFunction().equals(Vehicle.ClimateFunction.AIRCONDITIONING)) {
                    timerTitleText.setText(R.string.SID_CE_BCD_SET_TIME_TITLE);
                    timerDetailText.setText(R.string.SID_CE_BCD_CLIMATE_LABEL_START_TEXT_HEATING);
                    departureTimeButton.setText(R.string.SID_CE_BCD_CLIMATE_BTN_SEND_START_TIME);
                } else if (vehicle.getClimateFunction().equals(Vehicle.ClimateFunction.VENTILATION)) {
                    timerTitleText.setText(R.string.SID_CE_BCD_SET_TIME_TITLE);
                    timerDetailText.setText(R.string.SID_CE_BCD_CLIMATE_LABEL_START_TEXT_VENTILATION);
                    departureTimeButton.setText(R.string.SID_CE_BCD_CLIMATE_BTN_SEND_START_TIME);
                } else {
                    timerWrapper.setVisibility(View.GONE);
                }
            } else if (vehicle.getClimateControl().equals(Vehicle.Activation.DEPARTURE_TIMER)) {
                if (vehicle.getClimateFunction().equals(Vehicle.ClimateFunction.PARK_HEATING) ||
                        vehicle.getClimateFunction().equals(Vehicle.ClimateFunction.AIRCONDITIONING)) {
                    timerTitleText.setText(R.string.SID_CE_BCD_DEPARTURETIME_HEADLINE_TIMER);
                    timerDetailText.setText(R.string.SID_CE_BCD_CLIMATE_LABEL_DEPARTURE_TEXT_HEATING);
                    departureTimeButton.setText(R.string.SID_CE_BCD_CLIMATE_BTN_SET_DEPATURE_TIME);
                } else if (vehicle.getClimateFunction().equals(Vehicle.ClimateFunction.VENTILATION)) {
                    timerTitleText.setText(R.string.SID_CE_BCD_DEPARTURETIME_HEADLINE_TIMER);
                    timerDetailText.setText(R.string.SID_CE_BCD_CLIMATE_LABEL_DEPARTURE_TEXT_VENTILATION);
                    departureTimeButton.setText(R.string.SID_CE_BCD_CLIMATE_BTN_SET_DEPATURE_TIME);
                }
            } else {
                // Hide if both not available
                timerWrapper.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the remote buttons wrapper when the remote services fragment reports zero buttons; a
     * nonzero count leaves the wrapper as it was.
     */
    private void hideRemoteButtonsIfEmpty() {
        boolean shouldHide = remoteServicesFragment.getRemoteButtonsView().getButtonCount() == 0;

        if (shouldHide) {
            remoteButtonsWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * These updates only ever hide sections and never show them again, so visibility depends on
     * the layout defaults of a freshly inflated view.
     */
    private void updateView(Vehicle vehicle) {
        if (rootView != null) {
            updateClimateControls(vehicle);
            updateTimerControls(vehicle);
            hideRemoteButtonsIfEmpty();
            updateVehicleInfo(vehicle);
        }
    }

    /**
     * The plate is trimmed before display: for example "  AB 123 " shows as "AB 123", while a null
     * or blank plate leaves the earlier text in place.
     */
    private void updateVehicleInfo(Vehicle vehicle) {
        if (rootView != null) {
            vehicleViewContainer.setVehicleImage(vehicle);
            String licensePlate = vehicle.getLicensePlate();
            if (licensePlate != null && licensePlate.trim().length() > 0) {
                licensePlateText.setText(licensePlate.trim());
            }
        }
    }

    /**
     * Starts the setup activity for a result, with request code 300, only when charging control is
     * activated; otherwise it shows the service-deactivated message dialog.
     */
    public void openTimerSetup() {
        if (ChargingControlAvailability.isChargingControlActivated()) {
            startActivityForResult(new Intent(context, PhevTimerSetupActivity.class), 300);
        } else {
            new MessageDialog(context, R.string.SID_CE_COMMON_PUP_SERVICE_DEACTIVATED_HEADLINE,
                    R.string.SID_CE_COMMON_PUP_SERVICE_DEACTIVATED_NOTE).show();
        }
    }

    /**
     * Package-private so ChargingProfileUpdateListener can call it. It does nothing until the
     * service connection is up; after that, it turns the service's current profile into the list
     * shown by the timer container.
     */
    final void loadTimers() {
        if (serviceHolder.isConnected()) {
            ChargingProfile chargingProfile = serviceHolder.getService(ChargingProfileService.class).getProfile();
            List<Timer> timers = ChargingWindowUtils.getTimers(chargingProfile);
            timerViewContainer.setTimers(timers);
            ChargingWindowUtils.isClimatizationEnabled(chargingProfile);
            ChargingWindowUtils.isChargingWindowEnabled(chargingProfile);
        }
    }

    /**
     * Called by RemoteStateHandler once no remote service is running; it enables the timer list
     * through ViewAnimations, makes it clickable again and enables the host's edit menu.
     */
    final void enableTimerEditing() {
        ViewAnimations.enable(new View[]{timerViewContainer});
        timerViewContainer.setClickable(true);
        notifyEditMenu(true);
    }

    /**
     * Used while a remote service is running, so timer setup cannot be opened from the list then.
     */
    final void disableTimerEditing() {
        ViewAnimations.disable(new View[]{timerViewContainer});
        timerViewContainer.setClickable(false);
        notifyEditMenu(false);
    }

    private void notifyEditMenu(boolean enabled) {
        if (editMenuListener != null) {
            editMenuListener.setEditMenuEnabled(enabled);
        }
    }

    /**
     * Any result whose intent carries extra_charging_profile replaces the shown timers with that
     * profile's list, whatever the request or result code, without waiting for the service.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null && data.hasExtra("extra_charging_profile")) {
            final ChargingProfile chargingProfile =
                    (ChargingProfile) data.getSerializableExtra("extra_charging_profile");
            List<Timer> timers = chargingProfile.getTimers();
            timerViewContainer.setTimers(timers);
        }
    }
}
