/*
 * Shows a non-deletable map card from the vehicle's position to its final destination. The start
 * marker uses a car icon rotated to the vehicle's current heading. While the card is attached, a
 * location callback and a broadcast receiver for the final-destination action are registered, and
 * both are released on detach. refreshFinalDestination pulls the destination from the vehicle
 * service proxy and redraws its marker.
 */
package com.torvatec.remote.cards.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.torvatec.remote.map.manager.LocationCallback;
import com.torvatec.remote.map.manager.LocationHelper;
import com.torvatec.remote.map.manager.ServiceLocator;
import com.torvatec.remote.util.VehicleStatusHelper;
import com.velmeto.api.maps.model.BitmapDescriptor;
import com.velmeto.api.maps.model.BitmapDescriptorFactory;
import com.velmeto.api.maps.model.LatLng;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.remote.model.dto.GeoPosition;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import us.bmw.remote.R;

public class LastMileStatusCard extends MapStatusCard {

    LocationHelper locationManager;
    private LocationCallback locationManagerListener;

    private BroadcastReceiver finalDestinationBroadcastReceiver;

    public LastMileStatusCard(Context context) {
        super(context);
        // This card cannot be marked deletable, unlike the default last-mile card.
        this.setDeletable(false);

        title.setText(R.string.SID_CE_BCD_CARD_LAST_MILE_HEADLINE);
        this.locationManager = ServiceLocator.getInstance(getContext()).getLocationHelper();
        this.locationManagerListener = new LastMileStatusCardLocationListener(this);
        this.finalDestinationBroadcastReceiver = new FinalDestinationReceiver(this);

        // Title shown on the start marker and used as the start name in navigation intents.
        setStartString(getContext().getString(R.string.SID_CE_COMMON_MOBILITY_POSITION_VEHICLE));
        // Any non-zero id makes the start marker use getStartIcon
        setStartMarkerIcon(-1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.locationManager.addCallback(locationManagerListener);

        // The receiver listens only for the final-destination action and is unregistered in
        // onDetachedFromWindow.
        RemoteBroadcaster.registerReceiver(getContext(), this.finalDestinationBroadcastReceiver, new IntentFilter("com.torvatec.remote.navigation.Final_Destination"));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Tear-down runs in the reverse order of registration, before the base class detaches.
        RemoteBroadcaster.unregisterReceiver(getContext(), this.finalDestinationBroadcastReceiver);
        this.locationManager.removeCallback(locationManagerListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean isDuplicate(StatusCard card) {
        // Duplicates are decided by exact class only.
        return this.getClass().equals(card.getClass());
    }

    // Override getStartIcon to get the latest car icon every time a marker is updated/added
    @Override
    protected BitmapDescriptor getStartIcon(int id) {
        VehicleStatus vs = VehicleServiceProxy.getInstance().getCurrentVehicleStatus();
        // Heading stays 0 unless a vehicle status exists with a position whose status is OK. The
        // id argument is ignored, so each marker rebuild reads the latest heading.
        int heading = 0;
        if (vs != null && vs.getPosition() != null && vs.getPosition().getPositionStatus() == VehicleStatus.Position.PositionStatus.OK)
            heading = vs.getPosition().getHeading();

        return BitmapDescriptorFactory.fromBitmap(VehicleStatusHelper.createRotatedCarIcon(getContext(), heading));
    }

    protected void refreshFinalDestination() {
        // A null destination leaves the current destination and its marker unchanged.
        GeoPosition geoPosition = VehicleServiceProxy.getInstance().getFinalDestination();
        if (geoPosition != null) {
            this.setDestinationLocation(new LatLng(geoPosition.getLatitude(), geoPosition.getLongitude()));
            // The marker is redrawn right away, because setDestinationLocation(LatLng) only stores
            // the position.
            this.updateDestinationMarker();
        }
    }
}
