// Plain stand-in for Google's map model (com.google.android.gms.maps.model), which can't be had
// here (see GoogleMap): a polyline on the map, kept with the options it was made from.
package com.google.android.gms.maps.model;

public final class Polyline {

    final PolylineOptions options;

    /** Made by GoogleMap.addPolyline. */
    public Polyline(PolylineOptions options) {
        this.options = options;
    }
}
