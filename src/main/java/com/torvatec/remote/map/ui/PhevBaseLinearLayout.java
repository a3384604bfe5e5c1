/*
 * Base for linear layouts whose subclasses build their children in init and choose an orientation.
 */
package com.torvatec.remote.map.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.torvatec.remote.base.ui.commonwidgets.GenericBaseLinearLayout;

public abstract class PhevBaseLinearLayout extends GenericBaseLinearLayout {
    protected Context context;

    protected abstract int getLayoutOrientation();

    protected abstract void init();

    public PhevBaseLinearLayout(Context context) {
        super(context);
        // context is set before init so subclasses can inflate with it; init runs inside the super
        // constructor chain, before the subclass's own field initializers.
        this.context = context;
        init();
    }

    public PhevBaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        // The orientation is applied after init has built the children.
        int orientation = getLayoutOrientation();
        setOrientation(orientation);
    }
}
