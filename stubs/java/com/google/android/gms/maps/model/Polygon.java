// Plain stand-in for Google's map model (com.google.android.gms.maps.model), which can't be had
// here (see GoogleMap): a polygon on the map, kept with the options it was made from.
package com.google.android.gms.maps.model;

public final class Polygon {

    final PolygonOptions options;

    /** Made by GoogleMap.addPolygon. */
    public Polygon(PolygonOptions options) {
        this.options = options;
    }
}
