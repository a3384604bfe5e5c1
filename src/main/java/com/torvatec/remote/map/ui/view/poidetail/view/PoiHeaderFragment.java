/*
 * Runs the header of a POI detail screen: the name, either charging availability or a rating, and
 * buttons to navigate to the POI or send it to the vehicle. onViewCreated binds the views and
 * draws them, and refreshView redraws them whenever a poi is set or its address resolves. onStart
 * registers this fragment for vehicle status callbacks and a PoiHeaderReceiver for send-to-car
 * broadcasts, and onStop removes both. A send click shows a progress dialog and calls
 * VehicleServiceProxy; the outcome comes back through the receiver or onError to onSendSuccess or
 * onSendFailure, which close the dialog.
 */
package com.torvatec.remote.map.ui.view.poidetail.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.location.Address;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commondialogs.LoadingDialogFragment;
import com.torvatec.remote.map.ui.PoiStarContainer;
import com.torvatec.remote.map.ui.view.poidetail.details.PoiDetailsFragment;
import com.torvatec.remote.util.NavigationUtils;
import com.torvatec.remote.util.PoiDisplayUtils;
import com.torvatec.remote.util.VehicleStatusHelper;
import com.velmeto.api.maps.model.LatLng;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.vehiclestatus.VehicleStatusListener;
import de.torvatec.android.remote.model.dto.GeoAddress;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.Poi.PoiType;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import us.bmw.remote.R;

public class PoiHeaderFragment extends PoiDetailsFragment implements View.OnClickListener, VehicleStatusListener
{
   private TextView nameText;
   private TextView availabilityText;
   private TextView scoreLabel;
   private PoiStarContainer starsContainer;
   private LinearLayout scoreContainer;
   private Button navigateButton;
   private Button sendToCarButton;
   private View rootView;
   /**
    * Created anew on each send click and null until the first one; the result handlers dismiss it.
    */
   private LoadingDialogFragment progressDialog;
   private BroadcastReceiver vehicleReceiver;
   /**
    * Limits the failure dialog to one per send attempt; onClick clears it before each send.
    */
   private boolean errorShown = false;

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // The receiver is built once here, so the same instance is registered in onStart and
      // unregistered in onStop.
      vehicleReceiver = createReceiver();
   }

   private BroadcastReceiver createReceiver()
   {
      return new PoiHeaderReceiver(this);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      return inflater.inflate(R.layout.subhero_poi_header_item, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState)
   {
      super.onViewCreated(view, savedInstanceState);
      rootView = view;
      bindViews(rootView);
      refreshView();
   }

   private void bindViews(View view)
   {
      nameText = (TextView) view.findViewById(R.id.poi_name);
      availabilityText = (TextView) view.findViewById(R.id.poi_availability);
      scoreLabel = (TextView) view.findViewById(R.id.poi_score_lbl);
      starsContainer = (PoiStarContainer) view.findViewById(R.id.poi_starts_container);
      scoreContainer = (LinearLayout) view.findViewById(R.id.poi_score_container);
      navigateButton = (Button) view.findViewById(R.id.btn_navigate_here);
      sendToCarButton = (Button) view.findViewById(R.id.btn_send_to_car);

      navigateButton.setOnClickListener(this);
      sendToCarButton.setOnClickListener(this);
   }

   @Override
   public void onStart()
   {
      super.onStart();
      // In the fragment lifecycle this runs after onViewCreated, so starsContainer is already
      // bound. The star style follows whether the selected vehicle is conventional.
      starsContainer.setIsPHEV(!VehicleStatusHelper.isSelectedVehicleConventional());
      registerVehicleListener();
      RemoteBroadcaster.registerReceiver(getActivity(), vehicleReceiver, new IntentFilter("com.torvatec.remote.common.Send_Poi_To_Car"));
   }

   @Override
   public void onStop()
   {
      super.onStop();
      unregisterVehicleListener();
      RemoteBroadcaster.unregisterReceiver(getActivity(), vehicleReceiver);
   }

   private void registerVehicleListener()
   {
      VehicleServiceProxy.getInstance().registerVehicleStatusListener(this);
   }

   private void unregisterVehicleListener()
   {
      VehicleServiceProxy.getInstance().unregisterVehicleStatusListener(this);
   }

   private GeoAddress buildGeoAddress()
   {
      GeoAddress address = null;
      if (poi != null) {
         LatLng latLng = null;

         // Direct coordinates are used only when both are non-zero; e.g. latitude 0 with longitude
         // 13.4 falls back to getLocation(). If neither source is available the result is null and
         // navigation is skipped.
         if (poi.getLatitude() != 0 && poi.getLongitude() != 0)
            latLng = new LatLng(poi.getLatitude(), poi.getLongitude());
         else if (poi.getLocation() != null)
            latLng = new LatLng(poi.getLocation().getLatitude(), poi.getLocation().getLongitude());

         if (latLng != null)
            address = new GeoAddress(latLng.latitude, latLng.longitude);
      }
      return address;
   }

   private void ensurePoiName()
   {
      // Only a null or empty name is replaced. A charging station gets the localized title, an
      // imported POI gets "Favorites", and any other typed POI gets an empty string. An untyped
      // POI takes its street when that is non-empty.
      if (poi.getName() == null || poi.getName().isEmpty())
      {
         if (poi.getType() != null)
         {
            String name = "";
            if (poi.getType() == PoiType.CHARGING_STATION)
               name = getActivity().getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATIONS_TITLE);
            else if (poi.getType() == PoiType.IMPORTED)
               name = "Favorites";

            poi.setName(name);
         }
         else if (poi.getStreet() != null && !poi.getStreet().isEmpty())
            poi.setName(poi.getStreet());
      }
   }

   private void sendPoiToCar()
   {
      if (poi != null)
      {
         // The name is filled in before sending, so the sent poi carries one wherever
         // ensurePoiName can supply it.
         ensurePoiName();
         VehicleServiceProxy.getInstance().sendPoiToCar(poi);
      }
   }

   @Override
   protected void onAddressResolved(Address addr)
   {
      refreshView();
   }

   @Override
   public void setPoi(Poi poi)
   {
      // activity is taken from getActivity() when it is not yet set, before the base class
      // receives the poi. refreshView does nothing until the view exists.
      if (activity == null)
         activity = getActivity();
      super.setPoi(poi);
      refreshView();
   }

   public void refreshView()
   {
      if (rootView != null && poi != null) {
         // Clearing first keeps values from a previously shown poi from remaining when the new one
         // lacks them.
         resetViews();

         String name = poi.getName();
         // A null name falls back to the street. With neither, the name stays empty and the send
         // button stays hidden from resetViews.
         if (name == null)
            name = poi.getStreet();

         if (name != null)
         {
            setNameText(name);
            if (poi.getType() == PoiType.VEHICLE_POSITION) {
               hideSendButton();
            } else {
               showSendButton();
            }
         }

         // This check runs after the button was shown above, so it overrides the type-based
         // choice.
         if (!isSendAllowed() || isSendBlocked())
            hideSendButton();

         // After resetViews the availability text is visible but empty. showScoreContainer hides
         // it again, while for vehicle positions and dropped pins it stays as an empty visible
         // view.
         if (poi.getType() == PoiType.CHARGING_STATION)
            showAvailability(poi);
         else if (poi.getType() == PoiType.VEHICLE_POSITION || poi.getType() == PoiType.DROPPED_PIN)
            ; // neither availability nor score for these types
         else
            showScoreContainer();
         // The rating is applied for every type; setScore hides the label and stars when the
         // rating is zero or less.
         setScore((float)poi.getRating());
      }
   }

   private void setNameText(String text)
   {
      nameText.setText(text);
   }

   private void showAvailability(Poi poi)
   {
      availabilityText.setVisibility(View.VISIBLE);
      PoiDisplayUtils.applyPoiAvailability(availabilityText, poi);
   }

   private void setAvailabilityText(String text)
   {
      availabilityText.setVisibility(View.VISIBLE);
      availabilityText.setText(text);
   }

   private void setScore(float poiScore)
   {
      if (poiScore > 0f)
      {
         scoreLabel.setVisibility(View.VISIBLE);
         starsContainer.setVisibility(View.VISIBLE);
         // The label uses the default locale's one-decimal format, while the star count truncates,
         // e.g. 3.7 shows "3.7" and 3 stars.
         scoreLabel.setText(String.format("%.1f", poiScore));
         starsContainer.setStarsNum((int) poiScore);
      }
      else
      {
         scoreLabel.setVisibility(View.GONE);
         starsContainer.setVisibility(View.GONE);
      }
   }

   private void showSendButton()
   {
      // Re-enabling the button and resetting its label undo what onSendSuccess did for an earlier
      // send.
      ViewAnimations.enable(new View[] { sendToCarButton });
      sendToCarButton.setText(R.string.SID_CE_COMMON_MOBILITY_SEND_TO_CAR_BTN_SEND);
      sendToCarButton.setVisibility(View.VISIBLE);
   }

   private void hideSendButton()
   {
      sendToCarButton.setVisibility(View.GONE);
   }

   private void showScoreContainer()
   {
      availabilityText.setVisibility(View.GONE);
      scoreContainer.setVisibility(View.VISIBLE);
   }

   private void hideScoreContainer()
   {
      scoreContainer.setVisibility(View.GONE);
   }

   private void resetViews()
   {
      setNameText("");
      setAvailabilityText("");
      setScore(0f);
      hideSendButton();
      hideScoreContainer();
   }

   private void showSendingDialog()
   {
      FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
      progressDialog = new LoadingDialogFragment();
      progressDialog.setMessage(getActivity().getResources().getString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_TRANSFERRING));
      progressDialog.setTitle(getActivity().getString(R.string.SID_CE_BCD_VEHICLE_FUNCTION_SEND_TO_CAR));
      // Not cancelable, so the dialog stays until a result handler dismisses it.
      progressDialog.setCancelable(false);
      progressDialog.show(fragmentManager, "FRAGMENT_TAG");
   }

   private void showSendError()
   {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(R.string.SID_CE_COMMON_STATUS_REMOTECONTROL_EXEC_ERROR_CONNECTION_VEHICLE)
      .setPositiveButton(R.string.SID_CE_GLOBAL_OK, new ErrorDialogListener(this))
      .setTitle(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_FAILURE);
      AlertDialog dialog = builder.create();
      dialog.show();
   }

   @Override
   public void onClick(View v)
   {
      switch (v.getId())
      {
         case R.id.btn_navigate_here:
            final GeoAddress geoAddress = buildGeoAddress();
            if (geoAddress != null) {
               // geoAddress is non-null only when poi is set, so poi.getName() here never sees a
               // null poi.
               NavigationUtils.startNavigation(getActivity(), geoAddress, poi.getName());
            }
            break;
         case R.id.btn_send_to_car:
            // A BadTokenException while showing the dialog is logged, and the send still goes
            // ahead.
            try
            {
               showSendingDialog();
            }
            catch (WindowManager.BadTokenException t)
            {
               L.logException(t);
            }
            errorShown = false;
            sendPoiToCar();
            break;
      }
   }

   public void onCommunicationError(CommunicationError communicationError)
   {
      L.e("error", "CommunicationError: " + communicationError.toString());
      // Any vehicle status error received between onStart and onStop also lands here, but
      // onSendFailure acts only while the sending dialog is visible.
      onSendFailure();
   }

   @Override
   public void onStatusUpdated(VehicleStatus vehicleStatus, boolean gpsOnly) {}

   @Override
   public void onError(CommunicationError communicationError)
   {
      onCommunicationError(communicationError);
   }

   public void onSendSuccess()
   {
      sendToCarButton.setText(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_SUCCESS);
      // The button stays disabled after a success until showSendButton runs again on a later
      // refresh.
      ViewAnimations.disable(new View[] { sendToCarButton });

      try
      {
         if (progressDialog != null)
            progressDialog.dismiss();
      }
      catch (WindowManager.BadTokenException t)
      {
         L.logException(t);
      }
   }

   public void onSendFailure()
   {
      try
      {
         // Failures with no visible sending dialog are ignored. errorShown limits each send
         // attempt to a single error dialog, even when both the broadcast and the error callback
         // report a failure.
         if (progressDialog != null && progressDialog.isVisible())
         {
            progressDialog.dismiss();
            if (!errorShown)
            {
               errorShown = true;
               showSendError();
            }
         }
      }
      catch (WindowManager.BadTokenException t)
      {
         L.logException(t);
      }
   }
}
