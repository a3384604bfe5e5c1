// Stand-in for AutoNavi's old location SDK (com.amap.api.location 1.x), whose AMapLocationListener
// no registry serves in that form: Android's LocationListener plus the AMapLocation callback.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
