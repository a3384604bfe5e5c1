// Plain stand-in for AutoNavi's 3D map model (com.amap.api.maps.model), which can't be had
// here (see AMap): a marker image, kept as the resource id or bitmap it was made from.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
