/*
 * Builds the remote control screen for the selected vehicle: a climate-now section, a climate or
 * charging timer section, the remote service buttons and a vehicle header, each shown, relabelled
 * or hidden according to the vehicle's capabilities. Three flags (vehicle in motion, service in
 * progress, climate not activated) are written by listeners and the state handler, then pushed to
 * the buttons through updateButtonStates. onAttach must store the context before onCreateView
 * hands it to the buttons. onStart registers the handler, listener and receivers that react to
 * vehicle motion, remote service states and long-press deactivation.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatec.remote.base.logic.DataListener;
import com.torvatec.remote.base.logic.ListenerRegistry;
import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.torvatec.remote.base.ui.commonwidgets.FragmentController;
import com.torvatec.remote.base.ui.commonwidgets.GenericButton;
import com.torvatec.remote.base.ui.commonwidgets.GenericTextView;
import com.torvatec.remote.base.ui.vehicleimage.VehicleViewContainer;
import com.torvatec.remote.remotecontrol.logic.RemoteServiceController;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.android.communicate.VehicleEnums.Activation;
import de.torvatec.android.communicate.VehicleEnums.ClimateFunction;

import us.bmw.remote.R;

public class RemoteControlFragment extends BaseFragment {

  /**
   * DeactivateTimerReceiver matches this local broadcast action and requires this extra key before
   * it calls deactivateTimer; onStart registers the receiver for the action.
   */
  public static String LONG_PRESS_ACTION = "deactivateTimer.LongPress";
  public static String DEACTIVATE_FLAG_EXTRA = "deactivateTimer.Flag";

  /**
   * Package-private so VehicleMotionListener2 can set it; updateButtonStates passes it to all
   * three buttons.
   */
  boolean vehicleInMotion = false;
  /**
   * RemoteStateHandler4 sets this true while a remote service is initiated or active, and false on
   * idle, done, error or unknown states.
   */
  boolean remoteServiceInProgress = false;

  /**
   * True when the vehicle reports climate now as not activated; updateButtonStates passes its
   * negation as the activated state of the climate-now button.
   */
  private boolean climateNotActivated = false;

  // ----- remote service handling
  private final RemoteStateHandler4 stateHandler;
  private RemoteServiceInfoView remoteServiceInfoView;
  /**
   * Both presenters share the same info view, but each is paired with its own long-press hint, one
   * per long-press button.
   */
  private RemoteServiceInfoPresenter climateNowController;
  private RemoteServiceInfoPresenter deactivateTimerController;

  // ----- vehicle header
  private VehicleViewContainer vehicleViewContainer;
  private GenericTextView licensePlateText;

  // ----- climate now
  private LinearLayout climateNowWrapper;

  private TextView sendActivateNowText;
  private LongPressProgressHintView climateNowHint;
  private IconButton sendActivateNowButton;

  // ----- timer wrapper
  private LinearLayout timerWrapper;
  private GenericTextView timerWrapperTitle;
  private TextView timerWrapperDetailText;
  private GenericButton sendDepartureTimeButton;
  private TimerViewContainer timerViewContainer;
  private LongPressProgressHintView deactivateTimerHint;
  private IconButton deactivateTimerButton;

  // ----- remote services
  private LinearLayout remoteButtonsWrapper;
  /**
   * Looked up with findViewById and cast, so the layout must hold this type under that id; its
   * button count decides whether the buttons wrapper is hidden.
   */
  private PhevRemoteServicesFragment remoteServicesFragment;

  private View rootView;
  private Context context;
  /**
   * A single receiver instance serves both the global vehicle-list registration and the local
   * long-press registration made in onStart.
   */
  private BroadcastReceiver deactivateTimerReceiver;

  /**
   * Created by the field initialiser, so it exists before onStart registers it with the listener
   * registry.
   */
  private final DataListener vehicleMotionListener = new VehicleMotionListener2(this);

  /**
   * The handler and receiver are created here, before any lifecycle call, because onStart and
   * onStop register and remove these same instances.
   */
  public RemoteControlFragment() {
    stateHandler = new RemoteStateHandler4(this);
    deactivateTimerReceiver = new DeactivateTimerReceiver(this);
  }

  @Override
  protected FragmentController getController() {
    return null;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated without attaching; the fragment manager adds the returned view to the container.
    rootView = inflater.inflate(R.layout.remote_screen_layout, container, false);
    rootView.setBackgroundResource(R.drawable.background_list_bglight_combustion_masked);

    // Init the header
    vehicleViewContainer = (VehicleViewContainer) rootView.findViewById(R.id.vehicleViewContainer);
    licensePlateText = (GenericTextView) rootView.findViewById(R.id.vehicleLicensePlateText);

    climateNowWrapper = (LinearLayout) rootView.findViewById(R.id.climateNow);
    sendActivateNowText = (TextView) rootView.findViewById(R.id.sendActivateNowText);
    climateNowHint = (LongPressProgressHintView) rootView.findViewById(R.id.longPressHintClimatizeNow);
    sendActivateNowButton = (IconButton) rootView.findViewById(R.id.sendActivateNow);
    remoteServiceInfoView = (RemoteServiceInfoView) rootView.findViewById(R.id.remoteServiceInfoView);
    remoteServiceInfoView.setVisibility(View.VISIBLE);
    // The touch listener receives the presenter that pairs the shared info view with this
    // section's long-press hint.
    climateNowController = new RemoteServiceInfoPresenter(remoteServiceInfoView, climateNowHint);
    sendActivateNowButton.setOnTouchListener(new RemoteButtonTouchListener(climateNowController, sendActivateNowButton));
    // context is the activity stored by onAttach, which runs before onCreateView, so the buttons
    // receive a non-null context here.
    sendActivateNowButton.setContext(context);
    sendActivateNowButton.setTag(Integer.valueOf(0));

    timerWrapper = (LinearLayout) rootView.findViewById(R.id.timerWrapper);
    timerWrapperTitle = (GenericTextView) rootView.findViewById(R.id.timerWrapperTitle);
    timerWrapperDetailText = (TextView) rootView.findViewById(R.id.timerWrapperDetailText);
    timerViewContainer = (TimerViewContainer) rootView.findViewById(R.id.timerViewContainer);
    // The timer view container starts hidden, and nothing in this class shows it again.
    timerViewContainer.setVisibility(View.GONE);

    sendDepartureTimeButton = (GenericButton) rootView.findViewById(R.id.sendDepartureTime);
    sendDepartureTimeButton.setContext(context);
    // A click opens the time picker through showTimerDialog.
    sendDepartureTimeButton.setOnClickListener(new TimerButtonClickListener(this));

    deactivateTimerHint = (LongPressProgressHintView) rootView.findViewById(R.id.longPressHintDeactivateTimer);
    deactivateTimerController = new RemoteServiceInfoPresenter(remoteServiceInfoView, deactivateTimerHint);
    deactivateTimerButton = (IconButton) rootView.findViewById(R.id.deactivateDepartureTimeButton);
    deactivateTimerButton.setOnTouchListener(new RemoteButtonTouchListener(deactivateTimerController, deactivateTimerButton));
    deactivateTimerButton.setContext(context);
    deactivateTimerButton.setTag(Integer.valueOf(6));

    remoteButtonsWrapper = (LinearLayout) rootView.findViewById(R.id.remoteButtonsWrapper);

    // Bind remote service information view to the service fragment.
    remoteServicesFragment = (PhevRemoteServicesFragment) rootView.findViewById(R.id.remoteServicesFragment);
    remoteServicesFragment.setServiceInfoView(remoteServiceInfoView);

    // update UI
    updateViews(VehicleServiceProxy.getInstance().getSelectedVehicle());

    return rootView;
  }

  /**
   * Sends a timer deactivation without showing a dialog. The listener is called directly with a
   * null picker and with hour and minute of -1; TimeSetListener reads an hour of -1 as a request
   * to switch the timer off.
   */
  final void deactivateTimer() {
    final android.app.TimePickerDialog.OnTimeSetListener timeListener = TimePickerHelper.createTimeSetListener(context);
    timeListener.onTimeSet(null, -1, -1);
  }

  /**
   * Uses the activity rather than the stored context, so it must run while the fragment is
   * attached; the chosen time goes to the listener built by TimePickerHelper.
   */
  final void showTimerDialog() {
    TimePickerHelper.show(TimePickerHelper.createTimeSetListener(getActivity()), getFragmentManager());
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed so that onCreateOptionsMenu is called and the timer settings menu is inflated.
    setHasOptionsMenu(true);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    // Stored for the buttons in onCreateView and for the local broadcast registration in onStart.
    context = activity;
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void onStart() {
    super.onStart();
    // While the fragment is started, the handler feeds remoteServiceInProgress and the motion
    // listener feeds vehicleInMotion.
    RemoteServiceController.getInstance().addHandlers(stateHandler);
    ListenerRegistry.getInstance().addListener(vehicleMotionListener);

    VehicleServiceProxy.getInstance().getSelectedVehicle();
    // The same receiver is registered twice: globally for the vehicle-list action and locally for
    // the long-press action. In both cases it acts only when the action equals LONG_PRESS_ACTION.
    RemoteBroadcaster.registerReceiver(getActivity(), deactivateTimerReceiver,
        new IntentFilter("com.torvatec.remote.AllVehicles"));
    LocalBroadcastManager.getInstance(context).registerReceiver(deactivateTimerReceiver, new IntentFilter(LONG_PRESS_ACTION));
  }

  @Override
  public void onStop() {
    RemoteBroadcaster.unregisterReceiver(getActivity(), deactivateTimerReceiver);

    ListenerRegistry.getInstance().removeListener(vehicleMotionListener);
    RemoteServiceController.getInstance().removeHandlers(stateHandler);
    super.onStop();
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    inflater.inflate(R.menu.menu_settings_timer, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean handleBackPressed() {
    // Nothing to do
    return false;
  }

  @Override
  public void setControllingFragment(BaseFragment controlledBy) {
    // Nothing to do
  }

  /**
   * NOT_SUPPORTED hides the whole section, while the other three functions only change the label.
   * The activation state then sets climateNotActivated; any value other than ACTIVATED or
   * NOT_ACTIVATED also hides the section and leaves the flag unchanged. Nothing here shows the
   * section again.
   */
  private void updateClimateNow(Vehicle vehicle) {
    switch (vehicle.getClimateFunction()) {
      case NOT_SUPPORTED:
        climateNowWrapper.setVisibility(View.GONE);
        break;
      case VENTILATION:
        sendActivateNowText.setText(R.string.SID_CE_BCD_CLIMATE_LABEL_ACTIVATE_NOW_TEXT_VENTILATION);
        break;
      case PARK_HEATING:
        sendActivateNowText.setText(R.string.SID_CE_BCD_CLIMATE_LABEL_ACTIVATE_NOW_TEXT_HEATING);
        break;
      case AIRCONDITIONING:
        sendActivateNowText.setText(R.string.SID_CE_COMMONS_STATUS_CLIMATIZE_NOTE);
        break;
    }
    if (vehicle.getClimateNow().equals(Activation.ACTIVATED)) {
      climateNotActivated = false;
    } else if (vehicle.getClimateNow().equals(Activation.NOT_ACTIVATED)) {
      climateNotActivated = true;
    } else {
      climateNowWrapper.setVisibility(View.GONE);
    }
    // Refreshes every button so the new activation flag reaches the climate-now button at once.
    updateButtonStates();
  }

  private void updateTimerWrapper(Vehicle vehicle) {
    // Charging-timer modes take precedence: a vehicle with a two-times timer or a weekly planner
    // gets the timer labels whatever its climate control is.
    if (vehicle.getChargingControl().equals(Activation.TWO_TIMES_TIMER) || vehicle.getChargingControl().equals(Activation.WEEKLY_PLANNER)) {
      timerWrapperTitle.setText(R.string.SID_CE_BCD_GLOBAL_REMOTE_CTRL_TIMER);
      timerWrapperDetailText.setText(R.string.SID_CE_BCD_TIMER_NOTIMER_NOTE_BENEFIT);
      sendDepartureTimeButton.setText(R.string.SID_CE_BCD_TIMER_NOTIMER_NOTE_SETUP);
    } else if (vehicle.getClimateControl().equals(Activation.START_TIMER)) {

      // Start timer: heating and air conditioning share one detail text, ventilation has its own,
      // and any other climate function hides the section.
      if (vehicle.getClimateFunction().equals(ClimateFunction.PARK_HEATING)
          || vehicle.getClimateFunction().equals(ClimateFunction.AIRCONDITIONING)) {
        timerWrapperTitle.setText(R.string.SID_CE_BCD_SET_TIME_TITLE);
        timerWrapperDetailText.setText(R.string.SID_CE_BCD_CLIMATE_LABEL_START_TEXT_HEATING);
        sendDepartureTimeButton.setText(R.string.SID_CE_BCD_CLIMATE_BTN_SEND_START_TIME);

      } else if (vehicle.getClimateFunction().equals(ClimateFunction.VENTILATION)) {
        timerWrapperTitle.setText(R.string.SID_CE_BCD_SET_TIME_TITLE);
        timerWrapperDetailText.setText(R.string.SID_CE_BCD_CLIMATE_LABEL_START_TEXT_VENTILATION);
        sendDepartureTimeButton.setText(R.string.SID_CE_BCD_CLIMATE_BTN_SEND_START_TIME);

      } else {
        timerWrapper.setVisibility(View.GONE);
      }
    } else if (vehicle.getClimateControl().equals(Activation.DEPARTURE_TIMER)) {
      // Departure timer: same split as the start timer, but any other climate function keeps the
      // layout's default texts instead of hiding the section.
      if (vehicle.getClimateFunction().equals(ClimateFunction.PARK_HEATING)
          || vehicle.getClimateFunction().equals(ClimateFunction.AIRCONDITIONING)) {
        timerWrapperTitle.setText(R.string.SID_CE_BCD_TIMER_TITLE);
        timerWrapperDetailText.setText(R.string.SID_CE_BCD_CLIMATE_LABEL_DEPARTURE_TEXT_HEATING);
        sendDepartureTimeButton.setText(R.string.SID_CE_BCD_CLIMATE_BTN_SET_DEPATURE_TIME);
      } else if (vehicle.getClimateFunction().equals(ClimateFunction.VENTILATION)) {
        timerWrapperTitle.setText(R.string.SID_CE_BCD_TIMER_TITLE);
        timerWrapperDetailText.setText(R.string.SID_CE_BCD_CLIMATE_LABEL_DEPARTURE_TEXT_VENTILATION);
        sendDepartureTimeButton.setText(R.string.SID_CE_BCD_CLIMATE_BTN_SET_DEPATURE_TIME);
      }
    } else {
      // Reached when there is neither a charging timer mode nor a climate timer, so the section is
      // hidden.
      timerWrapper.setVisibility(View.GONE);
    }
  }

  private void updateRemoteButtons() {
    // Hides the wrapper only when the service fragment holds no buttons; with one or more buttons,
    // its visibility is left as it is.
    if (remoteServicesFragment.getRemoteButtonsView().getButtonCount() == 0) {
      remoteButtonsWrapper.setVisibility(View.GONE);
    }
  }

  /**
   * Does nothing until onCreateView has set rootView. The climate section is updated first, and
   * that step also refreshes the button states.
   */
  private void updateViews(Vehicle vehicle) {
    if (rootView != null) {
      updateClimateNow(vehicle);
      updateTimerWrapper(vehicle);
      updateRemoteButtons();
      updateVehicleHeader(vehicle);
    }
  }

  private void updateVehicleHeader(Vehicle vehicle) {
    if (rootView != null) {
      vehicleViewContainer.setVehicleImage(vehicle);

      // A null or blank plate keeps the layout text; for example, "  AB 123 " is shown as "AB
      // 123".
      final String licensePlate = vehicle.getLicensePlate();
      if (licensePlate != null && licensePlate.trim().length() > 0)
        licensePlateText.setText(licensePlate.trim());
    }
  }

  /**
   * Pushes the flags to the buttons: all three get the motion and progress flags, but only the
   * climate-now button gets an activated state. It is called from the motion listener, the state
   * handler and updateClimateNow, and relies on the buttons found in onCreateView.
   */
  final void updateButtonStates() {
    sendActivateNowButton.setVehicleInMotion(vehicleInMotion);
    sendActivateNowButton.setRemoteServiceInProgress(remoteServiceInProgress);
    sendActivateNowButton.setButtonActivated(!climateNotActivated);

    sendDepartureTimeButton.setVehicleInMotion(vehicleInMotion);
    sendDepartureTimeButton.setRemoteServiceInProgress(remoteServiceInProgress);

    deactivateTimerButton.setVehicleInMotion(vehicleInMotion);
    deactivateTimerButton.setRemoteServiceInProgress(remoteServiceInProgress);
  }
}
