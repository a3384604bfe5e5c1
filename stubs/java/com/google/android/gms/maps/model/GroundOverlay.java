// Plain stand-in for Google's map model (com.google.android.gms.maps.model), which can't be had
// here (see GoogleMap): a groundoverlay on the map, kept with the options it was made from.
package com.google.android.gms.maps.model;

public final class GroundOverlay {

    final GroundOverlayOptions options;

    /** Made by GoogleMap.addGroundOverlay. */
    public GroundOverlay(GroundOverlayOptions options) {
        this.options = options;
    }
}
