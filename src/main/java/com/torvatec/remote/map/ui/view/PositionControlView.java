package com.torvatec.remote.map.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Overlay shown over the map centre while the car position is being placed; the position saved
 * is the camera target under it.
 */
public class PositionControlView extends FrameLayout {

    /**
     * Only the layout XML gives it content; it adds nothing to FrameLayout but its type.
     */
    public PositionControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
