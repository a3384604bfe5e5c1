// Stand-in for Google Play services' LocationServices (com.google.android.gms.location): the API
// name for GoogleApiClient.Builder.addApi and the fused location API.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
