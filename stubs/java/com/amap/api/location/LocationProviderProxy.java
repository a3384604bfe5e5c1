// Stand-in for AutoNavi's old location SDK (com.amap.api.location 1.x), whose LocationProviderProxy
// no registry serves: the provider names LocationManagerProxy takes.
package com.amap.api.location;

public class LocationProviderProxy {

    /** AutoNavi's network positioning; LocationManagerProxy answers it from Android's network provider. */
    public static final String AMapNetwork = "lbs";
}
