package com.torvatec.remote.update;

import us.bmw.remote.R;

/**
 * This is a wrapper class of the R.style class providing access to the style ids.
 */
public final class StyleIds {

    /**
     * Must keep the name the resource has in R.style.
     */
    public static final int Theme_AppCompat = R.style.Theme_AppCompat;
}
