// Stand-in for AutoNavi's 3D map LocationSource (com.amap.api.maps): feeds the map's
// my-location layer.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
