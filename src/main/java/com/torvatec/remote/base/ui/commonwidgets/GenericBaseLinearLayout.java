package com.torvatec.remote.base.ui.commonwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Linear layout in the conventional or the PHEV look.
 */
public class GenericBaseLinearLayout extends LinearLayout implements CommonWidget {

    public GenericBaseLinearLayout(Context context) {
        super(context);
    }

    public GenericBaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The PHEV look is the activated state, which reaches the children too.
     */
    @Override
    public void setIsPHEV(boolean enabled) {
        // The look is switched by state lists keyed on state_activated. The view has no setup of
        // its own besides that.
        setActivated(enabled);
    }
}
