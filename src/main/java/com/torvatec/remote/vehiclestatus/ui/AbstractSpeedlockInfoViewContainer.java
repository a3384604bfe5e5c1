package com.torvatec.remote.vehiclestatus.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.torvatec.remote.base.ui.commonwidgets.BaseFrameLayout;

/**
 * Base class for the speedlock info view.
 */
public abstract class AbstractSpeedlockInfoViewContainer extends BaseFrameLayout {

    /**
     * Constructor.
     *
     * @param context
     *            The context
     * @param attrs
     *            The attributes of the XML tag
     */
    public AbstractSpeedlockInfoViewContainer(Context context, AttributeSet attrs) {
        // Only forwards to BaseFrameLayout so subclasses can be inflated from XML.
        super(context, attrs);
    }

}
