// Plain stand-in for Google's map model (com.google.android.gms.maps.model), which can't be had
// here (see GoogleMap): the options of a new polyline (the app sets none).
package com.google.android.gms.maps.model;

public final class PolylineOptions {

    public PolylineOptions() {
    }
}
