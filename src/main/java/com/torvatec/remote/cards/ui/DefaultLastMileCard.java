/*
 * Shows a deletable map card with one fixed destination marker, which defaults to the coordinates
 * in the two constants. A location callback is registered on the shared location helper only while
 * the card is attached to a window. The destination is first stored in the constructor and drawn
 * once the map is ready. MyState persists the destination as plain coordinates so the card can be
 * rebuilt later.
 */
package com.torvatec.remote.cards.ui;

import android.content.Context;
import android.view.View;

import com.torvatec.remote.map.manager.LocationCallback;
import com.torvatec.remote.map.manager.LocationHelper;
import com.torvatec.remote.map.manager.ServiceLocator;
import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.model.LatLng;

import us.bmw.remote.R;

public class DefaultLastMileCard extends MapStatusCard {
    /**
     * Default destination, used by the one-argument constructor and by MyState when no destination
     * position is set.
     */
    public static final double destinationLAT = 48.178112;
    public static final double destinationLON = 11.5581099;

    final LocationHelper locationManager;
    private final LocationCallback locationManagerListener;

    public DefaultLastMileCard(Context context) {
        this(context, new LatLng(destinationLAT, destinationLON));
    }

    public DefaultLastMileCard(Context context, LatLng destinationPosition) {
        super(context);
        this.setDeletable(true);

        title.setText(R.string.SID_CE_BCD_CARD_DEFAULT_LAST_MILE_TITLE);

        this.locationManager = ServiceLocator.getInstance(getContext()).getLocationHelper();
        this.locationManagerListener = new DefaultLastMileCardLocationListener(this);

        // Only stores the position: the map does not exist yet, so the marker is drawn later in
        // onMapCreated.
        this.setDestinationLocation(destinationPosition);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the helper holds this callback only
        // while the card is on screen.
        this.locationManager.addCallback(locationManagerListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        this.locationManager.removeCallback(locationManagerListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean isDuplicate(final StatusCard card) {
        // Any two cards of exactly this class count as duplicates, even if their destinations
        // differ.
        return card.getClass().equals(this.getClass());
    }

    @Override
    protected StatusCardStateObject getPersistentStateObject() {
        return new MyState(this);
    }

    @Override
    protected void onMapCreated(final VelmeTo map, final View mapView) {
        super.onMapCreated(map, mapView);

        // The map is now set, so the destination stored by the constructor can finally be drawn.
        this.updateDestinationMarker();
    }

    /**
     * Captures the destination as two doubles; a null destination falls back to the default
     * constants, so a restored card always has a position.
     */
    static final class MyState implements StatusCardStateObject {

        private final double lat;
        private final double lon;

        public MyState(final DefaultLastMileCard card) {
            if (card.destinationPosition != null) {
                lat = card.destinationPosition.latitude;
                lon = card.destinationPosition.longitude;
            } else {
                lat = DefaultLastMileCard.destinationLAT;
                lon = DefaultLastMileCard.destinationLON;
            }
        }

        @Override
        public StatusCard restoreStatusCard(final Context context) {
            // The rebuilt card goes through the normal constructor, so it is deletable again and
            // registers its callback on attach.
            return new DefaultLastMileCard(context, new LatLng(lat, lon));
        }
    }
}
