/*
 * Base card that hosts a map with optional start and destination markers, a title and a navigate
 * button. It can hand a route to an external navigation app through a view intent. The constructor
 * inflates the layout and wires the button, and on first attach a map fragment is added whose
 * ready listener leads to onMapCreated. That method stores the map, installs the map click
 * listener and registers a global layout listener that zoomMapToMarkers later removes. Every
 * marker method calls map.addMarker, so it needs onMapCreated to have run.
 */
package com.torvatec.remote.cards.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velmeto.api.maps.VelmeTo;
import com.velmeto.api.maps.CameraUpdateFactory;
import com.velmeto.api.maps.model.BitmapDescriptor;
import com.velmeto.api.maps.model.BitmapDescriptorFactory;
import com.velmeto.api.maps.model.LatLng;
import com.velmeto.api.maps.model.LatLngBounds;
import com.velmeto.api.maps.model.Marker;
import com.velmeto.api.maps.model.MarkerOptions;

import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.android.remote.communication.config.EnvironmentConfig;

import us.bmw.remote.R;

public class MapStatusCard extends StatusCard {

    private String startString;
    private String destinationString;
    protected LatLng startPosition;
    /**
     * 0 means no custom icon; any other value routes the icon through getStartIcon.
     */
    protected int startMarkerIconId;
    private Marker startMarker;
    protected LatLng destinationPosition;
    protected int destinationMarkerIcon;
    private Marker destinationMarker;
    protected TextView title;
    protected Button button;
    protected VelmeTo map;
    protected View mapView;

    private MapStatusCardLayoutListener layoutListener;
    private View.OnClickListener buttonOnClickListener;
    private VelmeTo.OnMapClickListener mapOnClickListener;

    /**
     * Read once from the environment configuration at construction time.
     */
    protected final boolean isChinaHub;
    private MapStatusFragment mapFragment;

    public MapStatusCard(Context context) {
        // The public constructor inflates the last mile layout.
        this(context, R.layout.hero_status_fragment_last_mile_card);
    }

    protected MapStatusCard(Context context, int layout) {
        super(context);

        isChinaHub = EnvironmentConfig.getEnvironment(context).isChinaHub();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this card makes the layout's views its children, so the findViewById calls
        // below can find them.
        inflater.inflate(layout, this, true);

        title = (TextView) this.findViewById(R.id.title);
        button = (Button) this.findViewById(R.id.btn_navigate_with);
        if (buttonOnClickListener == null)
            buttonOnClickListener = new MapStatusCardClickListener(this);
        button.setOnClickListener(buttonOnClickListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        //attach MapFragment once; a card attached again keeps it
        if (mapFragment == null) {
            // Added only once per card instance, tagged with this card's toString. The context
            // must be a FragmentActivity for the cast to work.
            mapFragment = MapStatusFragment.newInstance(new MapStatusCardMapReadyListener(this));
            ((FragmentActivity) getContext())
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.mapPlaceholder, mapFragment, this.toString())
                    .commit();
        }
    }

    @Override
    public boolean isDuplicate(StatusCard card) {
        // The base card never treats another card as a duplicate.
        return false;
    }

    /**
     * Stores position and icon, then redraws the marker at once, so the map must already exist.
     */
    public void setStartLocation(LatLng startPosition, int markerIcon) {
        this.setStartLocation(startPosition);
        this.setStartMarkerIcon(markerIcon);
        updateStartMarker();
    }

    public void setStartLocation(LatLng startPosition, boolean addMarker) {
        this.setStartLocation(startPosition);
        if (addMarker) {
            updateStartMarker();
        } else {
            hideStartMarker();
        }
    }

    /**
     * Only stores the position; call updateStartMarker or showStartMarker to draw it.
     */
    public void setStartLocation(LatLng startPosition) {
        this.startPosition = startPosition;
    }

    public void setStartString(String startString) {
        this.startString = startString;
    }

    public void setStartMarkerIcon(int markerResourceId) {
        this.startMarkerIconId = markerResourceId;
    }

    /**
     * Add a marker with the already given/set position
     *
     * @return Marker that can be further manipulated
     * @throws IllegalStateException Not all constants for the creation set
     */
    public Marker showStartMarker() throws IllegalStateException {
        // A visible marker is returned as is; a hidden one is removed and a new one built from the
        // current options.
        if (startMarker != null) {
            if (startMarker.isVisible()) {
                return startMarker;
            } else {
                startMarker.remove();
            }
        }

        // Without a start position no marker can be built, so the caller gets an
        // IllegalStateException.
        if (this.startPosition == null) {
            throw new IllegalStateException("Marker cannot be set; no destination position is given!");
        }

        MarkerOptions markerOptions = getStartMarkerOptions();
        startMarker = map.addMarker(markerOptions);
        return startMarker;
    }

    public Marker updateStartMarker() {
        // Hiding first clears startMarker, so showStartMarker always builds a fresh marker with
        // the current position, title and icon.
        hideStartMarker();

        if (startPosition != null)
            return showStartMarker();
        else
            return null;
    }

    public void hideStartMarker() {
        if (startMarker != null) {
            startMarker.setVisible(false);
            startMarker.remove();
            // Clearing the reference makes the next showStartMarker build a new marker instead of
            // reusing this one.
            startMarker = null;
        }
    }

    public void setDestinationLocation(LatLng destinationPosition, int markerIcon) {
        this.setDestinationLocation(destinationPosition);
        this.setDestinationMarkerIcon(markerIcon);
        updateDestinationMarker();
    }

    public void setDestinationLocation(LatLng destinationPosition, boolean addMarker) {
        this.setDestinationLocation(destinationPosition);
        if (addMarker) {
            updateDestinationMarker();
        } else {
            hideDestinationMarker();
        }
    }

    public void setDestinationLocation(LatLng destinationPosition) {
        this.destinationPosition = destinationPosition;
    }

    public void setDestinationString(String destinationString) {
        this.destinationString = destinationString;
    }

    public void setDestinationMarkerIcon(int destinationResourceId) {
        this.destinationMarkerIcon = destinationResourceId;
    }

    /**
     * Add a marker with the already given/set position
     *
     * @return Marker that can be further manipulated
     * @throws IllegalStateException Not all constants for the creation set
     */
    public Marker showDestinationMarker() throws IllegalStateException {
        // hideDestinationMarker keeps the old reference but makes it invisible, so this check
        // still builds a new marker after a hide.
        if (this.destinationMarker == null || !this.destinationMarker.isVisible()) {
            if (this.destinationPosition == null) {
                throw new IllegalStateException("Marker cannot be set; no destination position is given!");
            }

            MarkerOptions markerOptions = getDestinationMarkerOptions();
            this.destinationMarker = map.addMarker(markerOptions);
        }
        return this.destinationMarker;
    }

    public Marker updateDestinationMarker() {
        // For example, hide sets the old marker invisible and removes it, then show sees it as not
        // visible and adds a new one.
        this.hideDestinationMarker();
        if (this.destinationPosition != null)
            return showDestinationMarker();
        else
            return null;
    }

    public void hideDestinationMarker() {
        // Unlike hideStartMarker, the reference is kept; showDestinationMarker relies on its
        // visibility flag instead.
        if (this.destinationMarker != null) {
            this.destinationMarker.setVisible(false);
            this.destinationMarker.remove();
        }
    }

    public void setButtonOnClickListener(View.OnClickListener onClickListener) {
        this.buttonOnClickListener = onClickListener;
        // Replaces the default listener installed by the constructor.
        button.setOnClickListener(buttonOnClickListener);
    }

    public void setMapOnClickListener(VelmeTo.OnMapClickListener onClickListener) {
        this.mapOnClickListener = onClickListener;
        // Requires the map, so it can only be called after onMapCreated.
        this.map.setOnMapClickListener(mapOnClickListener);
    }

    protected void zoomMapToMarkers() {
        if (this.map != null) {
            // The bounds include whichever of the start and destination positions are set.
            LatLngBounds.Builder builder = new LatLngBounds.Builder();

            if (this.startPosition != null) {
                builder.include(this.startPosition);
            }

            if (this.destinationPosition != null) {
                builder.include(this.destinationPosition);
            }

            LatLngBounds latLngBounds = builder.build();

            if (latLngBounds != null) {
                // Moves the camera without animation, with 30 dp of padding converted to pixels.
                this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, ViewAnimations.dpToPx(getContext(), 30)));
                // Detaches the layout listener registered in onMapCreated.
                this.mapView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    protected MarkerOptions getStartMarkerOptions() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(this.startPosition);
        markerOptions.title(startString);
        // For example, LastMileStatusCard sets the id to -1 so that its getStartIcon override is
        // used; with 0 the marker keeps the library's default icon.
        if (this.startMarkerIconId != 0)
            markerOptions.icon(getStartIcon(this.startMarkerIconId));
        // Centers the icon on the position and lays it flat on the map.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.flat(true);
        return markerOptions;
    }

    /**
     * Override this method to modify the start icon of the marker.
     */
    protected BitmapDescriptor getStartIcon(int iconId) {
        return BitmapDescriptorFactory.fromResource(iconId);
    }


    protected MarkerOptions getDestinationMarkerOptions() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(destinationPosition);
        markerOptions.title(destinationString);
        if (destinationMarkerIcon != 0)
            markerOptions.icon(getDestinationIcon(destinationMarkerIcon));
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.flat(true);
        return markerOptions;
    }

    /**
     * Override this method to modify the destination icon of the marker.
     */
    protected BitmapDescriptor getDestinationIcon(int iconId) {
        return BitmapDescriptorFactory.fromResource(iconId);
    }


    final boolean isGoogleMapsInstalled() {
        try {
            // The lookup throws NameNotFoundException when the package is not installed, which is
            // reported as false.
            getContext().getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    final boolean startGoogleMapsApp() {
        // Shows a toast and returns false when there is no destination, so the caller knows no app
        // was started.
        if (destinationPosition == null) {
            Toast.makeText(getContext(), "Cannot start navigation; destination position is unavailable", Toast.LENGTH_SHORT).show();
            return false;
        }

        StringBuilder uri = new StringBuilder();
        uri.append("http://maps.google.com/maps?");

        if (startPosition != null) {
            uri.append("saddr=").append(startPosition.latitude).append(",").append(startPosition.longitude);
            if (startString != null && !startString.isEmpty()) {
                uri.append("(").append(startString).append(")");
            }
            uri.append("&");
        }
        uri.append("daddr=").append(destinationPosition.latitude).append(",").append(destinationPosition.longitude);
        if (destinationString != null && !destinationString.isEmpty()) {
            uri.append("(").append(destinationString).append(")");
        }

        // No package is set, so the system picks whichever app handles this URL.
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        getContext().startActivity(intent);
        return true;
    }

    final boolean isAutonaviInstalled() {
        try {
            getContext().getPackageManager().getApplicationInfo("com.autonavi.minimap", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    final boolean startAutonaviApp() {
        if (destinationPosition == null) {
            Toast.makeText(getContext(), "Cannot start navigation; destination position is unavailable", Toast.LENGTH_SHORT).show();
            return false;
        }

        StringBuilder uri = new StringBuilder();
        // Start and destination are added as separate latitude, longitude and name query
        // parameters.
        uri.append("androidamap://route?sourceApplication=softname");

        if (startPosition != null) {
            uri.append("&slat=").append(startPosition.latitude);
            uri.append("&slon=").append(startPosition.longitude);
            if (startString != null && !startString.isEmpty()) {
                uri.append("&sname=").append(startString);
            }
        }
        uri.append("&dlat=").append(destinationPosition.latitude);
        uri.append("&dlon=").append(destinationPosition.longitude);
        if (destinationString != null && !destinationString.isEmpty()) {
            uri.append("&dname=").append(destinationString);
        }
        uri.append("&dev=0&m=0&t=1");

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        // Restricts the intent to that one app, so it fails if isAutonaviInstalled would return
        // false.
        intent.setPackage("com.autonavi.minimap");
        getContext().startActivity(intent);
        return true;
    }


    /**
     * Subclasses call super first so that map is set before they draw markers.
     */
    protected void onMapCreated(final VelmeTo map, final View mapView) {
        this.map = map;

        if (mapOnClickListener == null)
            mapOnClickListener = new MapStatusCardMapClickListener(this);
        map.setOnMapClickListener(mapOnClickListener);

        this.mapView = mapView;
        // The layout listener is only registered while the view tree observer is alive.
        if (mapView.getViewTreeObserver().isAlive()) {
            layoutListener = new MapStatusCardLayoutListener(this);

            mapView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }
}
