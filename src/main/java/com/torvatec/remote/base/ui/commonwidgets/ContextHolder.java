package com.torvatec.remote.base.ui.commonwidgets;

import android.content.Context;

/**
 * Holds the context of the screen it works for, under the name clusterManager, from attach to
 * release.
 */
public abstract class ContextHolder extends ClusterWidgetBase {

    public void attach(Context context) {
        // The context is usable only between attach and release, which sets it back to null.
        setClusterManager(context);
    }

    public void release() {
        clusterManager = null;
    }
}
