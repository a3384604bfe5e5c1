/*
 * Widget base that holds a Context, set by BaseWidgetFragment when the fragment attaches.
 */
package com.torvatec.remote.base.ui.commonwidgets;

import android.content.Context;

abstract public class ClusterWidgetBase {
    public Context clusterManager;

    public void setClusterManager(Context manager) {
        clusterManager = manager;
    }
}
