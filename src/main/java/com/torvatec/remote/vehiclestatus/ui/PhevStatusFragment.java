/*
 * Shows a vehicle's status card: electric and total range, the next charging timer's departure
 * time, a charging icon, a background, and in-motion or stationary content. onStart registers
 * three sources and onStop removes them again. Vehicle status updates reach refreshViews through
 * VehicleStatusUpdateListener, and charging profile changes reach updateDepartureTime through
 * ChargingProfileUpdateListener. Remote command state messages reach RemoteStateHandler, which
 * enables or disables the departure time tap. All views are looked up in onCreateView, and the
 * update methods rely on that having run before onStart.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvatec.remote.base.logic.ListenerRegistry;
import com.torvatec.remote.base.logic.ServiceRegistry;
import com.torvatec.remote.base.ui.commonwidgets.CommonWidget;
import com.torvatec.remote.base.ui.commonwidgets.CommonWidgetEvent;
import com.torvatec.remote.base.ui.vehicleimage.VehicleViewContainer;
import com.torvatec.remote.cards.ui.StatusCardContainer;
import com.torvatec.remote.remotecontrol.logic.ChargingProfileService;
import com.torvatec.remote.remotecontrol.logic.ProfileListener;
import com.torvatec.remote.remotecontrol.logic.RemoteServiceController;
import com.torvatec.remote.util.TimeAndSuffix;
import com.torvatec.remote.util.TimeFormatUtils;
import com.torvatec.remote.util.UnitUtils;
import com.torvatec.remote.vehiclestatus.logic.ChargingTimerSelector;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusListener;
import de.torvatec.android.remote.model.dto.ChargingProfileData.ChargingProfile;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import us.bmw.remote.R;

public class PhevStatusFragment extends StatusCardFragment implements StatusListener {
   /**
    * The four helpers are created once per fragment, so the same instances registered in onStart
    * can be removed in onStop and on service unbind.
    */
   private final Handler refreshHandler = new RemoteStateHandler (this);
   private final VehicleStatusListener vehicleStatusListener = new VehicleStatusUpdateListener (this);
   private final ProfileListener chargingProfileListener = new ChargingProfileUpdateListener (this);
   private final View.OnClickListener departureTimeClickListener = new DepartureTimeClickListener (this);
   private PhevStatusBackgroundRenderer statusBackground;
   private View rootView;
   private UpdateTimeDrawer updateTimeDrawer;
   private VehicleViewContainer vehicleViewContainer;
   private ChargingIconView chargingIconView;
   private RelativeLayout departureTimeContainer;
   private TextView departureTimeView;
   private TextView departureTimeAmPmLabel;
   private TextView electricRangeView;
   private TextView totalRangeView;
   private TextView electricRangeUnitLabel;
   private TextView totalRangeUnitLabel;
   private View vehicleInMotionContainer;
   private View vehicleNotInMotionContainer;
   private StatusCardContainer statusCardContainer;
   /**
    * Assigned in onStart and read by onStop and updateDepartureTime, so both depend on onStart
    * having run first.
    */
   private ServiceRegistry chargingProfileServiceHandle;

   public void onCreate (final Bundle savedInstanceState) {
      super.onCreate (savedInstanceState);
      // Without this flag the fragment does not receive onCreateOptionsMenu.
      this.setHasOptionsMenu (true);
   }

   public View onCreateView (final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
      // attachToRoot is false because the returned view is attached by the fragment host, not
      // here.
      this.rootView = inflater.inflate (R.layout.hero_status_fragment_phev, container, false);
      this.statusBackground = (PhevStatusBackgroundRenderer) this.rootView.findViewById (R.id.statusBg);
      this.updateTimeDrawer = (UpdateTimeDrawer) this.rootView.findViewById (R.id.updateTimeDrawer);
      this.vehicleViewContainer = (VehicleViewContainer) this.rootView.findViewById (R.id.vehicleViewContainer);
      this.chargingIconView = (ChargingIconView) this.rootView.findViewById (R.id.chargingIconView);
      // The fragment itself is passed as the charging icon's popup listener.
      this.chargingIconView.setChargingStatusPopupListener (this);
      this.departureTimeContainer = (RelativeLayout) this.rootView.findViewById (R.id.departureTimeStatusInfoContainer);
      // Taps are handled by DepartureTimeClickListener, which RemoteStateHandler can switch off
      // through disableDepartureTimeClick.
      this.departureTimeContainer.setOnClickListener (this.departureTimeClickListener);
      this.departureTimeView = (TextView) this.rootView.findViewById (R.id.departureTime);
      this.departureTimeAmPmLabel = (TextView) this.rootView.findViewById (R.id.departureTimeLblAmPm);
      this.electricRangeView = (TextView) this.rootView.findViewById (R.id.phevStatusElectricRange);
      this.totalRangeView = (TextView) this.rootView.findViewById (R.id.phevStatusTotalRange);
      this.electricRangeUnitLabel = (TextView) this.rootView.findViewById (R.id.phevStatusElectricRangeUnitLabel);
      this.totalRangeUnitLabel = (TextView) this.rootView.findViewById (R.id.phevStatusTotalRangeUnitLabel);
      this.vehicleInMotionContainer = this.rootView.findViewById (R.id.statusVehicleInMotionUiContainer);
      this.vehicleNotInMotionContainer = this.rootView.findViewById (R.id.statusVehicleNotInMotionUiContainer);
      this.statusCardContainer = (StatusCardContainer) this.rootView.findViewById (R.id.status_cards_view);
      return this.rootView;
   }

   public void onCreateOptionsMenu (final Menu menu, final MenuInflater inflater) {
      inflater.inflate (R.menu.menu_settings_status, menu);
      super.onCreateOptionsMenu (menu, inflater);
   }

   public void onStart () {
      L.debug ("phev", "Status Fragment onStart");
      super.onStart ();
      VehicleServiceProxy.getInstance ().registerVehicleStatusListener (this.vehicleStatusListener);
      // The returned handle is kept so onStop can unbind it and updateDepartureTime can check
      // isBound before using the service.
      this.chargingProfileServiceHandle = ServiceRegistry.forService (this.getContext (), ChargingProfileService.class).bind (this::onServiceBound, this::onServiceUnbound);
      RemoteServiceController.getInstance ().addHandlers (this.refreshHandler);
      this.updateTimeDrawer.startUpdating ();
      // Draws the current cached status at once. Its departure time step does nothing until the
      // service is bound, which is why onServiceBound calls updateDepartureTime again.
      this.refreshViews ();
   }

   /**
    * Subscribes to profile changes first, then shows the departure time for the profile already
    * held by the service.
    */
   final void onServiceBound (final ServiceRegistry serviceRegistry) {
      serviceRegistry.getService (ChargingProfileService.class).addListener (this.chargingProfileListener);
      this.updateDepartureTime ();
   }

   private void onServiceUnbound (final ServiceRegistry serviceRegistry) {
      final ChargingProfileService chargingProfileService = serviceRegistry.getService (ChargingProfileService.class);
      // The service may already be gone at this point, so the listener is removed only when one is
      // returned.
      if (chargingProfileService != null) {
         chargingProfileService.removeListener (this.chargingProfileListener);
      }
   }

   /**
    * Redraws every part of the card from the current status. It runs on each status update and on
    * start.
    */
   final void refreshViews () {
      this.updateUpdateTime ();
      this.updateSelectedVehicle ();
      this.updateStatusBackground ();
      this.updateRangeDisplay ();
      this.updateDepartureTime ();
      this.updateMotionUi ();
   }

   private void updateSelectedVehicle () {
      final VehicleList.Vehicle vehicle = VehicleServiceProxy.getInstance ().getSelectedVehicle ();
      this.vehicleViewContainer.setVehicle (vehicle);
   }

   /**
    * Undoes the three registrations made in onStart, so no callback reaches this fragment while it
    * is stopped.
    */
   public void onStop () {
      super.onStop ();
      this.chargingProfileServiceHandle.unbind ();
      RemoteServiceController.getInstance ().removeHandlers (this.refreshHandler);
      VehicleServiceProxy.getInstance ().unregisterVehicleStatusListener (this.vehicleStatusListener);
   }

   public void onResume () {
      super.onResume ();
      // Asks for a fresh charging profile each time the fragment resumes.
      VehicleServiceProxy.getInstance ().requestChargingProfile ();
   }

   private void updateUpdateTime () {
      final VehicleStatus status = VehicleServiceProxy.getInstance ().getCurrentVehicleStatus ();
      this.updateTimeDrawer.setStatus (status, true);
   }

   private void updateStatusBackground () {
      final VehicleStatus status = VehicleServiceProxy.getInstance ().getCurrentVehicleStatus ();
      // Guards against the view not being inflated yet.
      if (this.rootView != null) {
         this.statusBackground.updateStatus (status, true);
         this.chargingIconView.updateStatus (status, true);
      }
   }

   @Override
   protected StatusCardContainer getCardContainer () {
      return this.statusCardContainer;
   }

   /**
    * Status callbacks are ignored here; this card redraws through its own vehicle status listener
    * instead.
    */
   @Override
   public void onStatusChanged () {
   }

   @Override
   public void onStatusCleared () {
   }

   @Override
   protected CommonWidget getCommonWidget () {
      return null;
   }

   @Override
   public boolean hasCommonWidget () {
      return false;
   }

   @Override
   public void onCommonWidgetEvent (CommonWidgetEvent event) {
   }

   /**
    * Leaves the previous text in place when the service is unbound, the view is missing or no
    * profile has arrived. When there is no upcoming timer it shows "--:--" with an empty suffix.
    * Otherwise it formats the next timer and splits the text between the time view and the AM/PM
    * label.
    */
   final void updateDepartureTime () {
      if (this.chargingProfileServiceHandle.isBound ()) {
         if (departureTimeView != null) {
            final ChargingProfile profile = this.chargingProfileServiceHandle.getService (ChargingProfileService.class).getProfile ();
            if (profile != null) {
               final ChargingProfile.Timer nextTimer = ChargingTimerSelector.findNextChargingTimer (profile);
               if (nextTimer == null) {
                  departureTimeView.setText ("--:--");
                  departureTimeAmPmLabel.setText ("");
               }
               else {
                  final String rawDepartureTimeString = TimeFormatUtils.formatDepartureTime (getActivity (), nextTimer);
                  // The value goes to the large time view and the suffix to the separate AM/PM
                  // label.
                  final TimeAndSuffix split = TimeFormatUtils.splitTimeAndSuffix (rawDepartureTimeString);
                  departureTimeView.setText (split.value);
                  departureTimeAmPmLabel.setText (split.suffix);
               }
            }
         }
      }
   }

   /**
    * Does nothing until a status exists. Both ranges follow the unit setting, and negatives are
    * clamped to 0. A value of 0 shows "--", a single digit gets a leading zero (7 shows as "07"),
    * and 123 shows as "123". One unit string is chosen and applied to both labels.
    */
   private void updateRangeDisplay () {
      final VehicleStatus status = VehicleServiceProxy.getInstance ().getCurrentVehicleStatus ();
      if (status != null) {
         // get range, in miles if the imperial system is used
         final int phevStatusElectricRange = this.clampToZero (UnitUtils.isImperialUnit (this.getActivity ()) ? status.getRemainingRangeElectricMiles () : status
               .getRemainingRangeElectric ());
         final int phevStatusTotalRange = this.clampToZero (UnitUtils.isImperialUnit (this.getActivity ()) ? status.getRemainingRangeFuelMiles () : status
               .getRemainingRangeFuel ());
         // The kilometre or mile string id is picked by unit system as a boxed Integer and then
         // unboxed.
         final int unitDistanceStringId =
               UnitUtils.pickForUnit (
                     this.getActivity (),
                     Integer.valueOf (R.string.SID_CE_COMMON_UNIT_DISTANCE_KILOMETER),
                     Integer.valueOf (R.string.SID_CE_COMMON_UNIT_DISTANCE_MILE))
                     .intValue ();
         // Pads one-digit ranges to two characters. It is never applied to 0, which shows "--"
         // instead.
         final String zeroPrefixElectric = phevStatusElectricRange < 10 ? "0" : "";
         final String zeroPrefixTotal = phevStatusTotalRange < 10 ? "0" : "";
         // set range values
         if (phevStatusElectricRange == 0) {
            this.electricRangeView.setText ("--");
         }
         else {
            this.electricRangeView.setText (zeroPrefixElectric + phevStatusElectricRange);
         }
         if (phevStatusTotalRange == 0) {
            this.totalRangeView.setText ("--");
         }
         else {
            this.totalRangeView.setText (zeroPrefixTotal + phevStatusTotalRange);
         }
         // set unit label
         this.electricRangeUnitLabel.setText (unitDistanceStringId);
         this.totalRangeUnitLabel.setText (unitDistanceStringId);
      }
   }

   /**
    * Maps negative ranges to 0: -5 becomes 0, which then displays as "--".
    */
   private final int clampToZero (final int value) {
      return value < 0 ? 0 : value;
   }

   private void updateMotionUi () {
      final ListenerRegistry registry = ListenerRegistry.getInstance ();
      final boolean vehicleInMotion = registry.isVehicleInMotion ();
      // Shows either the in-motion or the stationary container, depending on the listener
      // registry's motion flag, with 250 passed to the cross-fade.
      ViewAnimations.crossFade (this.vehicleInMotionContainer, this.vehicleNotInMotionContainer, vehicleInMotion, 250);
   }

   /**
    * Called by RemoteStateHandler when no remote command is running. It restores both the look and
    * the clickability of the departure time area.
    */
   final void enableDepartureTimeClick () {
      ViewAnimations.enable (new View[] {departureTimeContainer});
      departureTimeContainer.setClickable (true);
   }

   /**
    * Called while a remote command is running, so the timer setup screen cannot be opened until
    * the command ends.
    */
   final void disableDepartureTimeClick () {
      ViewAnimations.disable (new View[] {departureTimeContainer});
      departureTimeContainer.setClickable (false);
   }
}
