package com.torvatec.remote.map.manager;

import android.content.Context;

/*
 * A helper class to make the services more accessible
 */
public class ServiceLocator {

    private final LocationHelper locationHelper;
    private final PoiList             poiList;    
    
    private static ServiceLocator       instance;

    private ServiceLocator(final Context context) {
        // Created with the first caller's context; later contexts are ignored, so an application
        // context avoids holding an activity.
        locationHelper = new LocationHelper(context);
        poiList = new PoiList();
    }

    /**
     * @return the shared service locator
     */
    public static synchronized ServiceLocator getInstance(final Context context) {
        // Synchronized so concurrent first calls build only one instance.
        if (instance == null) {
           instance = new ServiceLocator(context);
        }
        return instance;
    }
    
    /**
     * @return the location helper
     */
    public LocationHelper getLocationHelper() {
        return locationHelper;
    }
    
    /**
     * @return the pois
     */
    public PoiList getPoiList() {
        return poiList;
    }
}
