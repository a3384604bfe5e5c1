/*
 * Animates the efficiency background from level 0 up to a target level taken from the last trip.
 * setLastTrip fixes the target, start runs a fresh ValueAnimator, and each frame passes the
 * current integer to the renderer's setLevel.
 */
package com.torvatec.remote.efficiency.ui;

import android.animation.ValueAnimator;
import android.content.Context;

import de.torvatec.android.remote.model.dto.LastTripContainer;

/**
 * Fills the efficiency background from empty up to the last trip's efficiency level.
 */
public class EfficiencyAnimator implements ValueAnimator.AnimatorUpdateListener {

    private static final long DURATION_MILLIS = 1500;

    private final PhevEfficiencyBackgroundRenderer renderer;

    private ValueAnimator animator;

    /**
     * Target level 0..10; an efficiency of -1 (no value) leaves the background empty.
     */
    private int targetLevel = 0;

    public EfficiencyAnimator(Context context, PhevEfficiencyBackgroundRenderer renderer) {
        this.renderer = renderer;
    }

    public void setLastTrip(LastTripContainer.StatisticsDataLastTrip data) {
        double efficiency = data != null ? data.getEfficiencyValue() : -1;
        // For example, 0.64 gives round(6.4) = 6 and 0.85 gives round(8.5) = 9; an efficiency
        // above 1.0 gives more than 10, which setLevel clamps.
        targetLevel = efficiency < 0 ? 0 : (int) Math.round(efficiency * 10);
    }

    public void start() {
        // Cancels any running animation first, so two animators never drive the renderer at once.
        stop();
        animator = ValueAnimator.ofInt(0, targetLevel);
        animator.setDuration(DURATION_MILLIS);
        animator.addUpdateListener(this);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // ofInt produces Integer animated values, hence the cast.
        renderer.setLevel((Integer) animation.getAnimatedValue());
    }
}
