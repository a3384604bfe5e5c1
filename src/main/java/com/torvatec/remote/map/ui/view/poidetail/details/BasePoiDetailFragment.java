package com.torvatec.remote.map.ui.view.poidetail.details;

import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.view.View;

import com.torvatec.remote.base.ui.commonwidgets.BaseFragment;
import com.velmeto.api.services.GeoCoder;
import com.velmeto.api.services.OnGeoCoderListener;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.communicate.common.AddressUtils;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.VehicleList;

/**
 * Class which shows the detail view of a POI.
 * 
 */
public abstract class BasePoiDetailFragment extends BaseFragment implements OnGeoCoderListener {

    /**
     * Activation state for sending a POI to the car, read from the selected vehicle once the view
     * exists; null until then, so isActivated() is false before onViewCreated.
     */
    private VehicleList.Vehicle.Activation sendPoi;

    /**
     * Set only by onFailure and cleared by geocode() or by consumeGeocodeFailure(), so each
     * failure is reported at most once.
     */
    private boolean geocodeFailed = false;

    /**
     * The context in which the fragment is executing.
     */
    protected Context context = null;

    /**
     * The displayed POI.
     */
    protected Poi poi = null;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sendPoi =
            VehicleServiceProxy.getInstance().getSelectedVehicle().getSendPoi();
    }

    /**
     * Determine if send-to-car is enabled.
     * @return if send-to-car is enabled
     */
    protected boolean isActivated() {
        return (sendPoi == VehicleList.Vehicle.Activation.ACTIVATED);
    }

    /**
     * This method returns <code>true</code> if a previous geo-coding
     * operation failed and the view should show the correct error. After
     * this method has been called it will return <code>false</code> again
     * to avoid updating multiple times.
     * 
     * @return <code>true</code> to indicate that a geo-coding request has
     *         recently failed
     */
    protected boolean consumeGeocodeFailure() {
        // A failure counts only while the POI still has no street and no city; if an address
        // arrived anyway, the flag stays set and false is returned.
        final boolean failed = geocodeFailed && hasEmptyAddress();
        if (failed) {
            geocodeFailed = false;
        }

        return failed;
    }

    /**
     * Set the POI whose details should be displayed.
     * 
     * @param poi The POI whose details should be displayed.
     */
    public void setPoi(Poi poi) {
        this.poi = poi;
        // Geocoding starts here, so context must be assigned before this call or no request is
        // made.
        geocodeIfNeeded();
    }

    /**
     * Build address of a POI.
     * @return the address of a POI
     */
    private String buildAddressString() {
        if (poi == null) {
            return "";
        }

        // Joined as "country,city,street" with no spaces, for example "Germany,Munich,Main St"; a
        // missing country leaves a leading comma, as in ",Munich".
        final StringBuffer sb = new StringBuffer();
        final String country = poi.getCountry();
        final String city = poi.getCity();
        final String street = poi.getStreet();

        if (country != null && country.length() > 0) {
            sb.append(country);
        }

        if (city != null && city.length() > 0) {
            sb.append(",");
            sb.append(city);
        }

        if (street != null && street.length() > 0) {
            sb.append(",");
            sb.append(street);
        }

        return sb.toString();
    }

    /**
     * Geocode POI if necessary.
     */
    private void geocodeIfNeeded() {
        if (needsGeocoding()) {
            geocode();
        }
    }

    /**
     * Trigger geocoding if necessary.
     */
    private void geocode() {
        // Without a context no GeoCoder is created and the POI stays as it is, with no success or
        // failure callback.
        if (context != null) {
            geocodeFailed = false;
            GeoCoder geoCoder = new GeoCoder(context);
            geoCoder.setOnGeoCoderListener(this);
            // Reverse lookup when coordinates are usable but the address is empty; forward lookup
            // when the address is usable but the coordinates are not. If both or neither are
            // missing, nothing is requested.
            if (hasEmptyAddress() && !hasInvalidCoordinates()) {
                geoCoder.getFromLocationAsyn(poi.getLatitude(), poi.getLongitude());
                L.c("poidetail", "Executing Async Server Call for: (" + poi.getLatitude() + ", "
                    + poi.getLongitude() + ")");
            } else if (hasInvalidCoordinates() && !hasEmptyAddress()) {
                String locationName = buildAddressString();
                // The location name is built only from country, city and street; postal code is
                // ignored. At most one result is asked for.
                geoCoder.getFromLocationNameAsyn(locationName, 1);
                L.c("poidetail", "Executing Async Server Call for: " + locationName);
            }
        }
    }

    /**
     * Check if a POI needs to be geocoded.
     * @return <code>true</code> if POI needs to be geocoded
     */
    private boolean needsGeocoding() {
        return hasInvalidCoordinates() || hasEmptyAddress();
    }

    /**
     * Check if a POI has invalid coordinates.
     * @return <code>true</code> if a POI has invalid coordinates
     */
    protected boolean hasInvalidCoordinates() {
        // A coordinate of -1 on either axis, or 0,0 together, marks a missing location. A real
        // point on the equator at longitude 0 would be treated as invalid.
        return poi.getLatitude() == -1.0d || poi.getLongitude() == -1.0d
            || poi.getLatitude() == 0.0d && poi.getLongitude() == 0.0d;
    }

    /**
     * Check if a POI has an empty address.
     * @return <code>true</code> if a POI has an empty address
     */
    protected boolean hasEmptyAddress() {
        // Empty only if both street and city are null or empty; country and postal code are not
        // checked. Throws if poi is null.
        return (poi.getStreet() == null || poi.getStreet().isEmpty())
            && (poi.getCity() == null || poi.getCity().isEmpty());
    }

    @Override
    public void onGeocodeSearched(Address address) {
        // Nothing to do here.
    }

    @Override
    public void onAddressEncoded(Address address) {
        // Results arriving after the fragment is detached are dropped, so onAddressResolved never
        // runs without an activity.
        if (isAdded()) {
            if (address != null) {
                // A zero latitude or longitude from the geocoder is not taken over, so an invalid
                // location is never replaced with another zero value.
                if (hasInvalidCoordinates() && address.getLatitude() != 0.0d && address.getLongitude() != 0.0d) {
                    poi.setLocation(address.getLatitude(), address.getLongitude());
                    L.c("poidetail", "Address Encoded from GEO coder, location is (" + address.getLatitude()
                        + ", " + address.getLongitude() + ")");
                }
                // Existing address fields are never overwritten; all four fields are replaced
                // together only when street and city are both empty.
                if (hasEmptyAddress()) {
                    poi.setCity(address.getLocality());
                    poi.setCountry(address.getCountryName());
                    poi.setPostalCode(address.getPostalCode());
                    String street =
                        AddressUtils.getConcatenatedAddressWithoutComma(address.getThoroughfare(),
                            address.getSubThoroughfare());
                    poi.setStreet(street);
                    L.c("poidetail", "Address Encoded from GEO coder, street name is " + street);
                }
            }
            // Called even for a null address, so subclasses can show an unknown or error state.
            onAddressResolved(address);
        }
    }

    /**
     * Called from {@link #onAddressEncoded(Address)} after the POI has been
     * updated with the geo-coding result.
     * 
     * @param address the encoded address, may be <code>null</code>
     */
    abstract protected void onAddressResolved(Address address);

    @Override
    public void onFailure(Exception e) {
        // Failures after the fragment is detached are ignored and never raise the flag.
        if (isAdded()) {
            // Remember the failure so the detail view can show an error.
            L.e("error", e.toString());
            geocodeFailed = true;
        }
    }

}
