/*
 * Animates a marker between two screen points. On each frame of a 500 ms bounce animation it
 * interpolates between the points and converts the result back to a map position through the
 * projection passed to animateTo. animateTo stores the endpoints and projection in fields that
 * onAnimationUpdate then reads, so it must run before any frame arrives.
 */
package com.torvatec.remote.map.ui.view;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.animation.BounceInterpolator;

import com.velmeto.api.maps.Projection;
import com.velmeto.api.maps.model.Marker;

/**
 * Moves a marker between two screen points, frame by frame (the dropped pin falls from the top
 * edge to where it was dropped).
 */
public class MarkerAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    private final Marker marker;
    private Point from;
    private Point to;
    private Projection projection;

    public MarkerAnimationListener(Marker marker) {
        this.marker = marker;
    }

    public void animateTo(Point from, Point to, Projection projection) {
        this.from = from;
        this.to = to;
        this.projection = projection;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.setInterpolator(new BounceInterpolator());
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (marker == null) {
            return;
        }
        float fraction = (Float) animation.getAnimatedValue();
        // The interpolation is linear in screen pixels, rounded to whole pixels. At fraction 0.5,
        // (100,0) to (100,400) gives (100,200). The bounce interpolator makes the fraction reach 1
        // and fall back before settling, so the marker bounces at the target.
        Point point = new Point(Math.round(from.x + (to.x - from.x) * fraction), Math.round(from.y + (to.y - from.y) * fraction));
        marker.setPosition(projection.fromScreenLocation(point));
    }
}
