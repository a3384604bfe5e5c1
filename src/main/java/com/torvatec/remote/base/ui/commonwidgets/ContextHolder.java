package com.torvatec.remote.base.ui.commonwidgets;

import android.content.Context;

/**
 * Base of a presenter that lives between attach and release of its screen and uses the screen's
 * context meanwhile.
 */
public abstract class ContextHolder
{
    public Context clusterManager;

    public void attach(Context context)
    {
        this.clusterManager = context;
    }

    public void release()
    {
        this.clusterManager = null;
    }
}
