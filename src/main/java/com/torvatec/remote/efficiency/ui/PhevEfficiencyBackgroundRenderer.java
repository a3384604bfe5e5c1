/*
 * Chooses one of eleven streamline drawables by a level from 0 to 10 and lets the base renderer
 * draw it. setLevel is the only place the level changes, and each real change releases the bitmap
 * and requests a redraw.
 */
package com.torvatec.remote.efficiency.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.torvatec.remote.base.ui.backgroundrenderer.AbstractBackgroundRenderer;

import us.bmw.remote.R;

/**
 * Background of the efficiency page: the streamline filled up to the efficiency level, in tens of
 * percent.
 */
public class PhevEfficiencyBackgroundRenderer extends AbstractBackgroundRenderer {

    /**
     * Index i stands for level i, from 0 up to 10, so the array must keep exactly eleven entries
     * in ascending order.
     */
    private static final int[] levelIcons = { R.drawable.streamline_status_notcharging_0,
        R.drawable.streamline_status_notcharging_10, R.drawable.streamline_status_notcharging_20,
        R.drawable.streamline_status_notcharging_30, R.drawable.streamline_status_notcharging_40,
        R.drawable.streamline_status_notcharging_50, R.drawable.streamline_status_notcharging_60,
        R.drawable.streamline_status_notcharging_70, R.drawable.streamline_status_notcharging_80,
        R.drawable.streamline_status_notcharging_90, R.drawable.streamline_status_notcharging_100 };

    private int level = 0;

    public PhevEfficiencyBackgroundRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getBackgroundResId() {
        // Always a valid index, because level starts at 0 and setLevel clamps before storing.
        return levelIcons[level];
    }

    @Override
    protected void drawOverlay(Canvas canvas, Matrix matrix) {
        // no overlay needed
    }

    /**
     * Levels outside 0..10 are clamped; only a change redraws.
     */
    void setLevel(int newLevel) {
        // For example, 12 becomes 10 and -3 becomes 0.
        newLevel = Math.max(0, Math.min(10, newLevel));
        // Equal levels return early, so animation frames that repeat a value cause no release and
        // no redraw.
        if (newLevel != level) {
            level = newLevel;
            releaseBitmap();
            invalidate();
        }
    }
}
