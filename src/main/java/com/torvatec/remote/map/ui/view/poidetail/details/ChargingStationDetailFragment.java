/*
 * Shows the details of a charging station POI. A database loader fetches the station by its server
 * id and hands it back through setPoi; the base classes then clear the lists, redraw the address
 * and call fillDetails. fillDetails turns each present POI field into a detail row. Contact fields
 * go into the standard list with tap intents, and station attributes go into the additional list
 * as label-and-value rows. Fields that are null, empty or "n/a" are skipped, and the additional
 * section is hidden when it ends up empty.
 */
package com.torvatec.remote.map.ui.view.poidetail.details;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.view.View;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.Poi.Access;
import de.torvatec.android.remote.model.dto.Poi.AuthenticationMethod;
import de.torvatec.android.remote.model.dto.Poi.Connector;
import de.torvatec.android.remote.model.dto.Poi.ConnectorTypes;
import de.torvatec.android.remote.model.dto.Poi.LocationType;
import de.torvatec.android.remote.model.dto.Poi.ServiceType;

import java.util.List;

import us.bmw.remote.R;

/**
 * This class contains all the functionality needed to display details about a
 * POI of type CHARGING_STATION.
 * 
 */
public class ChargingStationDetailFragment extends PoiDetailFragment {


    /**
     * Created with the fragment itself, so the callbacks can read its arguments and push the
     * loaded POI back to it.
     */
    private LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new ChargingStationLoaderCallbacks(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Id 0 is the only id the callbacks handle. This runs after super.onViewCreated has
        // already shown the argument POI, and the loaded record later replaces it. The bundle
        // passed here is not read by onCreateLoader, which takes the POI from the fragment
        // arguments.
        getLoaderManager().initLoader(0, savedInstanceState, loaderCallbacks);
    }
    
    @Override
    public void onStop() {
        // Destroying loader 0 before stopping releases its cursor and prevents a later
        // onLoadFinished from calling setPoi on a stopped fragment.
        getLoaderManager().destroyLoader(0);
        super.onStop();
    }
    
    /**
     * Format the connectors of a charging station PoiDetail dialog.
     * 
     * @param connectors The list of connectors.
     * @return a string listing the connectors for display.
     */
    private String formatConnectors(List<Connector> connectors) {

        // Builds one line per connector. A null list gives an empty string, which hasValue treats
        // as no connectors.
        String result = "";

        // Add all supported connectors.
        if (connectors != null) {
            for (int ite = 0; ite < connectors.size(); ite++) {

                Connector connector = connectors.get(ite);

                // Each known type maps to one localized label. A type not listed here adds no text
                // but still gets a line separator, which leaves a blank line.
                if (connector.getType() == ConnectorTypes.HOME_PLUG) {
                    result += getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_CONNECTOR_HOME);
                }
                else if (connector.getType() == ConnectorTypes.CHADEMO) {
                    result += getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_CONNECTOR_CHADEMO);
                }
                else if (connector.getType() == ConnectorTypes.TYPE_1) {
                    result += getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPE1);
                }
                else if (connector.getType() == ConnectorTypes.TYPE_2) {
                    result += getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPE2);
                }
                else if (connector.getType() == ConnectorTypes.COMBO_1) {
                    result += getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_CONNECTOR_COMBO1);
                }
                else if (connector.getType() == ConnectorTypes.COMBO_2) {
                    result += getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_CONNECTOR_COMBO2);
                }
                else if (connector.getType() == ConnectorTypes.TYPE_CN) {
                    result += getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_CONNECTOR_ACTYPECN);
                }

                // The separator goes only between entries. For example, [TYPE_2, CHADEMO] yields
                // the TYPE_2 label, a newline, then the CHADEMO label, with no trailing newline.
                if (ite != connectors.size() - 1) {
                    result = result + "\n";
                }
            }
        }

        return result;
    }

    /**
     * Join the given values for display.
     * 
     * @param values The array of values to join.
     * @return a string listing the values for display.
     */
    private String joinValues(String[] values) {

        String result = "";
        int ite = 0;

        // Add all values
        if (values != null) {
            for (String value : values) {

                // A single value is returned as is. With several values, each gets a trailing
                // space and all but the last get a newline, so ["Cash", "Card"] becomes "Cash
                // \nCard ". Null or empty arrays give "", and callers skip that through hasValue.
                result += value + (values.length == 1 ? "" : " ");

                if (ite != values.length - 1) {
                    result = result + "\n";
                }

                ite++;
            }
        }

        return result;
    }

    /**
     * PoiDetailFragment.setPoi calls this after clearing both lists, so every call rebuilds all
     * rows from scratch.
     */
    @Override
    protected void fillDetails() {
        addDetails();
    }
    
    /**
     * Fill the items of the details view.
     */
    private void addDetails() {
        // Shared by the phone and web rows; the mail row uses ACTION_SENDTO instead.
        final String action = Intent.ACTION_VIEW;

        L.c("debug", "phone");
        // Add the phone number, if available.
        if (hasValue(poi.getPhone())) {
            // A tel: URI with ACTION_VIEW opens the dialer with the number filled in, while the
            // row shows the raw number.
            String url = "tel:" + poi.getPhone();
            addDetail("STANDARD_DETAIL", poi.getPhone(), null, action, url, context.getResources().getDrawable(
                R.drawable.ic_map_call));
        }

        L.c("debug", "email");
        // Add the mail address, if available.
        if (hasValue(poi.getEmail())) {
            // A mailto: URI with ACTION_SENDTO opens a mail app addressed to this POI.
            String email = "mailto:" + poi.getEmail();
            addDetail("STANDARD_DETAIL", poi.getEmail(), null, Intent.ACTION_SENDTO, email, context
                .getResources().getDrawable(R.drawable.icon_map_poi_details_messages));
        }

        L.c("debug", "url");
        String website = null;
        // Add the web address.
        if (hasValue(poi.getWeb())) {
            website = poi.getWeb();

            // The row shows the address as stored, but the intent gets a scheme added when one is
            // missing, so the VIEW intent can resolve to a browser.
            addDetail("STANDARD_DETAIL", website, null, action, withHttpPrefix(website), context.getResources()
                .getDrawable(R.drawable.icon_map_poi_details_online));
        }

        L.c("debug", "opening times");
        String openingTimes = null;
        // Add the opening times.
        if (hasValue(poi.getOpeningTimes())) {
            // Entries separated by a comma and a space are split onto separate lines. The row has
            // no action, so it is not clickable.
            openingTimes = poi.getOpeningTimes().replaceAll(" ", " ").replace(", ", "\n");
        
            addDetail("STANDARD_DETAIL", openingTimes, null, null, null, context.getResources().getDrawable(
                R.drawable.icon_map_poi_details_openingtimes));
        }

        L.c("debug", "operator");
        // Add the operator
        if (hasValue(poi.getOperator())) {
        
            addDetail("STANDARD_DETAIL", poi.getOperator(), null, null, null, context
                .getResources().getDrawable(R.drawable.icon_map_poi_details_address));
        }

        // Add the connectors and number of connectors
        final String connectors = formatConnectors(poi.getConnectors());
        // A count of -1 means unknown, so a count of 0 is still shown. The outer check only groups
        // the rows; each of the three rows below is added on its own condition.
        if (hasValue(connectors) || poi.getTotalConnectors() > -1 || poi.getAvailableConnectors() > -1) {
            // The three-argument addDetail makes the label the headline and the value the subline,
            // with no click handler. Every station attribute row below follows this pattern.
            if (hasValue(connectors)) {
                // The heading is added together with the formatted connector text.
                addDetail("ADDITIONAL_DETAIL", getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_CONNECTOR), connectors);
            }

            if (poi.getTotalConnectors() > -1) {
                addDetail("ADDITIONAL_DETAIL",
                    getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_CONNECTOR_COUNT),
                    Integer.toString(poi.getTotalConnectors()));
            }

            if (poi.getAvailableConnectors() > -1) {
                addDetail("ADDITIONAL_DETAIL",
                    getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_CONNECTOR_COUNT_FREE),
                    Integer.toString(poi.getAvailableConnectors()));
            }
        }

        L.c("debug", "is open 24h");
        // Add the 24 h support
        if (poi.isOpen24h()) {
            // Inside this if the flag is already true, so the row always reads the YES string; a
            // false flag adds no row at all.
            String support = poi.isOpen24h() ? getString(R.string.SID_CE_COMMON_YES) : getString(R.string.SID_CE_COMMON_SETTINGS_POPUP_RESET_BTN_CANCEL);
            addDetail("ADDITIONAL_DETAIL",
                getString(R.string.SID_CE_COMMON_MOBILITY_FILTER_STATE_247), support);
        }

        L.c("debug", "is free charge");
        // Add the free charging info
        if (poi.isFreeCharge()) {
            // Same pattern as the 24h row: the row appears only when free charging is true.
            String support = poi.isFreeCharge() ? getString(R.string.SID_CE_COMMON_YES) : getString(R.string.SID_CE_COMMON_SETTINGS_POPUP_RESET_BTN_CANCEL);
            addDetail("ADDITIONAL_DETAIL",
                getString(R.string.SID_CE_COMMON_MOBILITY_FILTER_FREE_CHARGING), support);
        }

        L.c("debug", "is green energy");
        // Add the green energy information
        if (poi.isGreenEnergy()) {
            // Same pattern again: the row appears only when the station reports green energy.
            String support = poi.isGreenEnergy() ? getString(R.string.SID_CE_COMMON_YES) : getString(R.string.SID_CE_COMMON_SETTINGS_POPUP_RESET_BTN_CANCEL);
            addDetail("ADDITIONAL_DETAIL",
                getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_ELECTRICITY), support);
        }

        L.c("debug", "access");
        // Add the access restriction
        String access = "";
        // Any access value other than PUBLIC or RESTRICTED, including null, leaves the string
        // empty, and the row is skipped.
        if (poi.getAccess() == Access.PUBLIC) {
            access = getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_ACCESS_PUBLIC);
        } else if (poi.getAccess() == Access.RESTRICTED) {
            access = getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_ACCESS_PRIVATE);
        }
        if (hasValue(access)) {
            addDetail("ADDITIONAL_DETAIL",
                getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_ACCESS), access);
        }

        L.c("debug", "location type");
        // Add the location type
        String location = "";
        // Location types other than INDOOR and OUTDOOR leave the string empty, so no row is added.
        if (poi.getLocationType() == LocationType.INDOOR) {
            location = getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_LOCATION_INDOOR);
        } else if (poi.getLocationType() == LocationType.OUTDOOR) {
            location = getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_LOCATION_OUTDOOR);
        }
        if (hasValue(location)) {
            addDetail("ADDITIONAL_DETAIL",
                getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_LOCATION), location);
        }

        L.c("debug", "charging station service");
        // Add the service type
        String service = "";
        // Service types other than SELF_SERVICE and VALET leave the string empty, so no row is
        // added.
        if (poi.getServiceType() == ServiceType.SELF_SERVICE) {
            service = getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_SERVICE_SELFSERVICE);
        } else if (poi.getServiceType() == ServiceType.VALET) {
            service = getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_SERVICE_CHARGING);
        }
        if (hasValue(service)) {
            addDetail("ADDITIONAL_DETAIL",
                getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_SERVICE), service);
        }

        L.c("debug", "payment types");
        // Add the payment types
        final String paymentTypes = joinValues(poi.getPaymentTypes());
        if (hasValue(paymentTypes)) {
            addDetail("ADDITIONAL_DETAIL",
                getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_PAYMENTS), paymentTypes);
        }

        List<AuthenticationMethod> authenticationMethods = poi.getAuthenticationMethods();
        String authenticationMethodString = "";
        if (authenticationMethods != null) {
            for (AuthenticationMethod method : authenticationMethods) {
                // Method ids are joined on a single line, each followed by a space when there is
                // more than one. For example, ids x and y give "x y ".
                authenticationMethodString +=
                    method.getmId() + (authenticationMethods.size() == 1 ? "" : " ");
            }
        }

        // Add the authentication methods
        if (hasValue(authenticationMethodString)) {
            // The four-argument overload passes the joined ids as the action with no scheme. The
            // row therefore gets an AdditionalInfoClickListener that opens the additional info
            // screen with that text, under the label headline and with no subline.
            addDetail("ADDITIONAL_DETAIL",
                getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_AUTHENTICATION),
                null,
                authenticationMethodString);
        }

        L.c("debug", "data provider");
        // Add the data provider
        if (hasValue(poi.getProvider())) {
            // The provider name becomes the subline under the data provider label.
            addDetail("ADDITIONAL_DETAIL",
                getString(R.string.SID_CE_COMMON_MOBILITY_CHARGINGSTATION_DATA_PROVIDER), poi.getProvider());
        }

        L.c("debug", "additional info");
        if (hasValue(poi.getAdditionalInfo())) {
        }

        // This must follow all additional rows. The headline and additional list are hidden when
        // no row was added; for example, a station with only a phone number shows just the
        // standard list.
        updateVisibility();
    }

}
