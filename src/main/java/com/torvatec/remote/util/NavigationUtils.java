package com.torvatec.remote.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.net.Uri;

import de.torvatec.android.common.util.Logger;
import de.torvatec.android.communicate.common.AddressUtils;
import de.torvatec.android.remote.model.dto.GeoAddress;

import java.util.List;

public class NavigationUtils {

    /**
     * Checks if positioning is enabled on the device.
     * 
     * @param context
     *            Context to check the location services
     * @return true if the location services are available and can provide positions otherwise false
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean on = false;
        try {
            on = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
        catch (Exception ignore) {
            // a failing provider check counts as disabled
        }
        return on;
    }

    /**
     * Starts a navigation to the given location.
     * 
     * @param context
     *            Context to use services and functions of the system
     * @param address
     *            Destination
     * @param name
     *            Name of the destination
     */
    public static void startNavigation(Context context, GeoAddress address, String name) {
        Intent intent = buildNavigationIntent(context, address, name);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Creates an intent for a routing scenario towards the given geo location.
     * 
     * @param context
     *            Context to use services and functions of the system
     * @param address
     *            Destination
     * @param name
     *            Name of the destination
     * @return Intent that can navigate towards the given destination location
     */
    private static Intent buildNavigationIntent(Context context, GeoAddress address, String name) {
        String label = "";
        if (name != null) {
            label = "(" + name + ")";
        }

        // Without an address, 0,0 is sent as the position.
        String posString = "0.0,0.0";
        if (address != null) {
            posString = address.getLatitude() + "," + address.getLongitude();
        }
        String addressTxt = address != null ? formatFullAddress(address) : "";
        String geoPosString = posString;

        // with an address text the directions URL gets the position as map center
        if (addressTxt != null && addressTxt.length() > 0) {
            posString = "&center=" + posString;
        }

        StringBuilder uri = new StringBuilder();
        // With location on, a directions URL with dirflg=r is built. Without it, a geo: query
        // shows the point only.
        if (isLocationEnabled(context)) {
            uri.append("http://maps.google.com/maps?");
            uri.append("daddr=");
            uri.append(addressTxt);
            uri.append(posString);
            uri.append(label);
            uri.append("&dirflg=r");
        }
        else {
            uri.append("geo:");
            uri.append("0,0?q=");
            uri.append(geoPosString);
            uri.append(label);
        }

        Logger.debug("Route URI", uri.toString());
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(uri.toString()))
                .setClassName("com.google.android.apps.maps",
                        "com.google.android.maps.MapsActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        if (list.size() <= 0) {
            // fall back to any activity able to view the URI
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
            list = packageManager.queryIntentActivities(intent, 0);
            if (list.size() <= 0) {
                intent = null;
            }
        }
        return intent;
    }

    /**
     * Formats the full address as one line.
     * 
     * @param address
     *            Address to format
     * @return A full address
     */
    public static String formatFullAddress(GeoAddress address) {
        // The street and city parts carry their own separators from AddressUtils. A country that
        // is empty or the literal "null" is left out.
        String addressText = String.format("%1$s%2$s%3$s",
                AddressUtils.getConcatenatedAddress(address.getStreet(), address.getStreetNumber()),
                AddressUtils.getConcatenatedAddress(address.getPostalCode(), address.getCity()),
                address.getCountry() != null && !address.getCountry().equals("")
                        && !address.getCountry().equals("null") ?
                        address.getCountry() : "");
        return addressText;
    }

    /**
     * Formats a shortened version of a given address in one line.
     * 
     * @param address
     *            Address to format
     * @return A shortened version of the address
     */
    public static String formatShortAddress(GeoAddress address) {
        String addressText = String.format("%1$s%2$s",
                AddressUtils.getConcatenatedAddress(address.getStreet(), address.getStreetNumber()),
                AddressUtils.getConcatenatedAddress(address.getPostalCode(), address.getCity()));
        // Drops the last two characters, which are taken to be the trailing separator from the
        // second part.
        if (addressText.length() > 2) {
            addressText = addressText.substring(0, addressText.length() - 2);
        }
        return addressText;
    }
}
