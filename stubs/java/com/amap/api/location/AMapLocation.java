// Stand-in for AutoNavi's old location SDK (com.amap.api.location 1.x), whose AMapLocation no
// registry serves in that form: a position taken from Android's LocationManager.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }
}
