package com.torvatec.remote.base.ui.commonwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout in the conventional or the PHEV look; it builds its content once, through
 * {@link #initView} or {@link #initViews}, whichever a subclass overrides.
 */
public class GenericBaseFrameLayout extends FrameLayout implements CommonWidget {

    protected Context context;

    public GenericBaseFrameLayout(Context context) {
        // Delegates with null attributes, so initView also gets null.
        this(context, null);
    }

    public GenericBaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // This runs inside the constructor, before the field initializers of any subclass.
        // Overrides must not rely on their own fields being set.
        initView(attrs);
    }

    protected void initView(AttributeSet attrs) {
        initViews(attrs);
    }

    protected void initViews(AttributeSet attrs) {
    }

    /**
     * The PHEV look is the activated state, which reaches the children too.
     */
    @Override
    public void setIsPHEV(boolean enabled) {
        // The look is switched by state lists keyed on state_activated.
        setActivated(enabled);
    }
}
