/*
 * Base detail screen for a POI. It inflates an address item, a standard list, a headline and an
 * additional list, then passes the "POI" argument to setPoi. setPoi stores the POI, which may
 * start geocoding in the parent class, then clears both lists, redraws the address and calls the
 * subclass's fillDetails, which adds rows through the addDetail overloads. When geocoding
 * finishes, onAddressResolved redraws the address or shows an error or unknown text. initViews
 * must run before setPoi, because the row and visibility code writes to the views it binds.
 */
package com.torvatec.remote.map.ui.view.poidetail.details;

import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torvatec.remote.map.ui.view.poidetail.view.PoiDetailItem;
import com.torvatec.remote.remotecontrol.ui.TimerHeadlineItem;
import com.torvatec.remote.util.VehicleStatusHelper;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.Poi;

import us.bmw.remote.R;

/**
 * Base class for showing the detailed view of a POI.
 * 
 */
public abstract class PoiDetailFragment extends BasePoiDetailFragment {

    /**
     * All four are bound in initViews and stay null until onViewCreated has run.
     */
    private PoiDetailItem addressView;
    private LinearLayout standardDetailList;
    private TimerHeadlineItem headlineView;
    private LinearLayout additionalDetailList;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.subhero_map_poi_detailview, container, false);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The headline switches to PHEV mode for any selected vehicle that is not conventional.
        headlineView.setIsPHEV(VehicleStatusHelper.isSelectedVehicleConventional() ? false : true);
    }    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The parent reads the selected vehicle's send-to-car state here, before the POI is shown.
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound first, because setPoi below writes rows into them.
        initViews(view);

        Poi poi = (Poi)getArguments().getSerializable("POI");

        setPoi(poi);
    }
    
    /**
     * Initialize the UI elements.
     * @param view The current view
     */
    protected void initViews(View view) {
        addressView = (PoiDetailItem) view.findViewById(R.id.address_content);
        standardDetailList = (LinearLayout) view.findViewById(R.id.standard_detail_list);
        headlineView = (TimerHeadlineItem) view.findViewById(R.id.headline_details);
        additionalDetailList = (LinearLayout) view.findViewById(R.id.additional_detail_list);
    }
    
    @Override
    public void setPoi(Poi poi) {

        // The activity is kept as the context on first use; geocoding in the parent runs only when
        // a context is set.
        if (context == null) {
            this.context = getActivity();
        }

        // Stores the POI and, if its address or coordinates are missing, starts an async geocode.
        // The result comes back later through onAddressResolved.
        super.setPoi(poi);

        // Clearing first keeps rows from a previous POI from being duplicated, such as the
        // argument POI's rows before the database record arrives.
        clearDetails();
        updateAddress();
        fillDetails();
    }

    /**
     * @return The street line of the address
     */
    protected String getStreetLine() {
        String result = "";
        if ((poi.getStreet() != null) && (!poi.getStreet().isEmpty())) {
            // Commas are removed, and the number is appended only when a street exists. For
            // example, street "Main St," and number " 12 a" give "Main St 12a".
            result = poi.getStreet().trim().replace(",", "");

            if ((poi.getStreetNumber() != null) && (!poi.getStreetNumber().isEmpty())) {
                result += " " + poi.getStreetNumber().trim().replace(" ", "");
            }
        }
        return result.replace(",", "");
    }

    /**
     * @return The city line of the address
     */
    protected String getCityLine() {
        String postalCode = "";
        String city = "";

        if ((poi.getPostalCode() != null) && (!poi.getPostalCode().isEmpty())) {
            postalCode = poi.getPostalCode();
        }

        if ((poi.getCity() != null) && (!poi.getCity().isEmpty())) {
            city = poi.getCity();
        }

        // Returns the postal code and city joined by a space when both exist, otherwise whichever
        // one exists, otherwise an empty string.
        if (!postalCode.isEmpty() && !city.isEmpty()) {
            return postalCode + " " + city;
        } else {
            if (postalCode.isEmpty()) {
                if (!city.isEmpty()) {
                    return city;
                }
            }
        }
        return postalCode;
    }

    /**
     * @return The country line of the address
     */
    protected String getCountryLine() {
        if (poi.getCountry() != null) {
            return "" + poi.getCountry();
        } else {
            return "";
        }
    }

    /**
     * @param string Any string
     * @return Whether or not the string contains a value
     */
    protected boolean hasValue(String string) {
        // The literal "n/a" counts as no value, as do null and empty strings.
        return (string != null) && (string.length() > 0) && !"n/a".equals(string);
    }

    /**
     * @param url An URL
     * @return the same URL, ensured to contain a valid URL scheme
     */
    protected String withHttpPrefix(final String url) {
        if (!url.contains("://")) {
            return "http://" + url;
        }
        return url;
    }

    /**
     * Updates the address of the POI in the details view.
     */
    protected void updateAddress() {
        if (addressView != null) {
            // A non-null POI is handed to the item whole; the three-line form is used only in the
            // else branch.
            if (poi != null) {
                addressView.setAddress(poi);
            } else {
                addressView.setAddress(getStreetLine(), getCityLine(), getCountryLine());
            }
        }
    }
    
    protected void addDetail(String listType, String headline, String subline) {
        addDetailItem(listType, headline, subline, null, null, null);
    }

    /**
     * With an action but no scheme, the row opens the additional info screen and passes the action
     * string as its text.
     */
    protected void addDetail(String listType, String headline, String subline, String action) {
        addDetailItem(listType, headline, subline, action, null, null);
    }

    protected void addDetail(String listType, String headline, String subline, String action, String scheme,
        Drawable iconDrawable) {
        addDetailItem(listType, headline, subline, action, scheme, iconDrawable);
    }

    private void addDetailItem(String listType, String headline, String subline, String action, String scheme,
        Drawable iconDrawable) {
        PoiDetailItem item = new PoiDetailItem(getActivity());
        item.setHeadline(headline);
        if (subline != null) {
            item.setSubline(subline);
        }
        // Action and scheme together make an intent click handler, an action alone makes the
        // additional info handler, and no action leaves the row not clickable.
        if ((action != null) && (scheme != null)) {
            item.setOnClickListener(new ActionClickListener(this, action, scheme));
        } else if ((action != null) && (scheme == null)) {
            item.setOnClickListener(new AdditionalInfoClickListener(this, action));
        }
        if (iconDrawable != null) {
            item.setImage(iconDrawable);
        }
        // A list type other than these two constants builds the item but adds it nowhere.
        if (listType == "STANDARD_DETAIL") {
            standardDetailList.addView(item);
        } else if (listType == "ADDITIONAL_DETAIL") {
            additionalDetailList.addView(item);
        }
    }

    protected void clearDetails() {
        // The null checks let this run before the views are bound.
        if (standardDetailList != null) {
            standardDetailList.removeAllViews();
        }
        if (additionalDetailList != null) {
            additionalDetailList.removeAllViews();
        }
    }

    protected void updateVisibility() {
        // The headline and additional list are shown or hidden together, depending on how many
        // rows were added.
        if (additionalDetailList.getChildCount() <= 0) {
            headlineView.setVisibility(View.GONE);
            additionalDetailList.setVisibility(View.GONE);
        } else {
            headlineView.setVisibility(View.VISIBLE);
            additionalDetailList.setVisibility(View.VISIBLE);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.torvatec.remote.map.ui.view.poidetail.details.
     * BasePoiDetailFragment#onAddressResolved(android.location.Address)
     */
    @Override
    protected void onAddressResolved(Address address) {
        // A non-null address means the parent has already copied any missing fields into the POI,
        // so a redraw is enough to show them.
        if (address != null) {
            updateAddress();
            L.c("debug", String.format("LOCATION LAT / LONG: %1$s / %2$s",
                Double.toString(address.getLatitude()), Double.toString(address.getLongitude())));
        } else {
            L.d("poidetail", "Encoded Address is null");
            addressView.setAddress(poi.getStreet(), "", "");
            // consumeGeocodeFailure is true only if onFailure recorded an error and the address is
            // still empty. It also clears the flag, so the error text appears once; otherwise the
            // item shows the unknown text.
            if (consumeGeocodeFailure()) {
                // Geo-coding failed: show an error message.
                addressView.setAddress("", "", getString(R.string.SID_CE_BCD_GLOBAL_REMOTE_STATUS_FAILURE));
            } else {
                // Otherwise show that the address is unknown.
                addressView.setAddress("", "", getString(R.string.SID_CE_COMMON_UNKNOWN));
            }
        }

    }

    /**
     * Load details for a POI depending on the POI type.
     */
    abstract protected void fillDetails();

}
