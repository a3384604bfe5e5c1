package com.torvatec.remote.base.ui.commonwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the remote and timer screens.
 */
public class GenericTextView extends TextView {

    public GenericTextView(Context context) {
        super(context);
    }

    public GenericTextView(Context context, AttributeSet attrs) {
        // This is the constructor used when the view is inflated from XML.
        super(context, attrs);
    }
}
