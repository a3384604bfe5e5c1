// Plain stand-in for Google's map model (com.google.android.gms.maps.model), which can't be had
// here (see GoogleMap): a circle on the map, kept with the options it was made from.
package com.google.android.gms.maps.model;

public final class Circle {

    final CircleOptions options;

    /** Made by GoogleMap.addCircle. */
    public Circle(CircleOptions options) {
        this.options = options;
    }
}
