package com.torvatec.remote.base.ui.commonwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout that keeps its context and builds its content once, through the first of
 * {@link #init}, {@link #initView} or {@link #initViews} that a subclass overrides.
 */
public class BaseFrameLayout extends FrameLayout {

    protected Context context;
    /**
     * The same context, under the name the status views use.
     */
    protected Context clusterManager;

    public BaseFrameLayout(Context context) {
        // Delegates with null attributes, so the init chain also sees null.
        this(context, null);
    }

    public BaseFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.clusterManager = context;
        // This runs inside the constructor, before the field initializers of any subclass.
        // Overrides must not rely on their own fields being set.
        init(attrs);
    }

    protected void init(AttributeSet attrs) {
        initView(attrs);
    }

    protected void initView(AttributeSet attrs) {
        initViews(attrs);
    }

    protected void initViews(AttributeSet attrs) {
    }
}
