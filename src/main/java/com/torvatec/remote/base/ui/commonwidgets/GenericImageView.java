package com.torvatec.remote.base.ui.commonwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view in the conventional or the PHEV look; a PHEV image may carry the eDrive mark.
 */
public class GenericImageView extends ImageView implements CommonWidget {

    protected boolean edriveCapable;

    public GenericImageView(Context context) {
        super(context);
    }

    public GenericImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setIsPHEV(boolean enabled) {
        // The flag follows the PHEV state, so setIsPHEV(false) clears it again.
        edriveCapable = enabled;
        setActivated(enabled);
    }
}
