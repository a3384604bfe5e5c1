/*
 * Static helpers that enable or disable views, move them vertically, fade them in and out,
 * cross-fade two views, and look up cached density and screen width. Fades animate the alpha
 * property, and unless a listener is given they attach one that sets GONE after a fade-out or
 * VISIBLE after a fade-in; a given listener replaces that step.
 */
package de.torvatec.android.commons.ui;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

public class ViewAnimations {

    /**
     * -1 marks a value not yet read; both caches stay fixed after the first read, so later display
     * changes are not picked up.
     */
    private static float cachedDensity = -1;
    private static int cachedScreenWidth = -1;

    /**
     * Enable views using setEnabled and reset alpha
     * @param views views
     */
    public static void enable(View... views) {
        // Null entries are skipped; enabling also restores full opacity, undoing disableWithAlpha.
        for (int i = 0; i < views.length; i++)
        {
            final View view = views[i];
            if (view != null) {
                view.setEnabled(true);
                view.setAlpha(1f);
            }
        }
    }

    /**
     * Disables views using setEnabled and keeps alpha fully opaque,
     * @param views views
     */
    public static void disable(View... views) {
        disableWithAlpha(1f, views);
    }

    /**
     * Disables views using setEnabled and set alpha to variable transparency,
     * @param views views
     */
    public static void disableWithAlpha(float alpha, View... views) {
        for (int i = 0; i < views.length; i++)
        {
            final View view = views[i];
            if (view != null) {
                view.setEnabled(false);
                view.setAlpha(alpha);
            }
        }
    }

    public static void animateYOffset(final Context ctx,
                                      final View view, final float offsetFactor,
                                      final int duration) {
        animateYOffsetWithListener(ctx, view, offsetFactor, duration, null);
    }

    public static void animateYOffsetWithListener(final Context ctx,
                                                  final View view, final float offsetFactor,
                                                  final int duration,
                                                  final AnimatorListener listener) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        final float startValue = view.getY();
        // offsetFactor is in dp and converted to pixels: with density 2, an offset of 50 moves the
        // view from its current y to 100 px lower, and negative values move it up.
        final float endValue = startValue + offsetFactor * scale;
        final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y",
                new float[] { startValue, endValue });
        animator.setInterpolator(AnimationUtils.loadInterpolator(ctx,
                android.R.interpolator.accelerate_decelerate));
        animator.setDuration(duration);
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public static void fadeOut(final View view, long delayInMillis,
                               final AnimatorListener listener) {
        // A single target value animates from the view's current alpha down to 0, over 500 ms
        // after the given delay.
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view,
                "alpha", new float[] { 0f });
        final int fadeOutDuration = 500;
        fadeOut.setDuration(fadeOutDuration);
        fadeOut.setStartDelay(delayInMillis);
        if (listener != null) {
            fadeOut.addListener(listener);
        } else {
            // Hiding happens only with this default listener; a caller's listener must hide the
            // view itself if needed.
            fadeOut.addListener(new HideViewOnEndListener(view));
        }
        fadeOut.start();
    }

    public static void fadeOutTimed(final View view, long delayInMillis, final AnimatorListener listener, int duration) {
		final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view,
				"alpha", new float[] { 0f });
		fadeOut.setDuration(duration);
		fadeOut.setStartDelay(delayInMillis);
		if (listener != null) {
			fadeOut.addListener(listener);
		} else {
			fadeOut.addListener(new HideViewAfterFadeListener(view));
		}
		fadeOut.start();
	}

    public static void fadeOutImmediately(View view) {
        fadeOutDelayed(view, 0L);
    }

    public static void fadeOutDelayed(View view, long delayInMillis) {
        fadeOut(view, delayInMillis, null);
    }

	/**
	 * Convenience function to fade in within given duration.
	 */
	public static void fadeInTimed(final View view,
								   final AnimatorListener listener, final int duration) {
		// Starts from alpha 0 whatever the current alpha, so a half-visible view first jumps to
		// transparent.
		final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(
				view, "alpha", new float[] { 0f, 1f });
		fadeIn.setDuration(duration);
		// Set before start so the fade can be seen at all.
		view.setVisibility(View.VISIBLE);

		if (listener != null) {
			fadeIn.addListener(listener);
		} else {
			fadeIn.addListener(new ShowViewAfterFadeListener(view));
		}
		fadeIn.start();
	}
    
    /**
     * Default fade in animation to be used when no custom listener is required
     */
    public static void fadeInDefault(final View view) {
        fadeInWithListener(view, null);
    }

    public static void fadeInWithListener(final View view, AnimatorListener listener) {
        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(
                view, "alpha", new float[] { 0f, 1f });
        final int fadeInDuration = 500;
        fadeIn.setDuration(fadeInDuration);
        view.setVisibility(View.VISIBLE);

        if (listener != null) {
            fadeIn.addListener(listener);
        } else {
            fadeIn.addListener(new ShowViewOnEndListener(view));
        }
        fadeIn.start();
    }
    
    public static int dpToPx(final Context context, final int dp) {
    	if (cachedDensity == -1f) {
	        cachedDensity = context.getResources()
	        		.getDisplayMetrics().density;
    	}
        // Rounds half away from zero: with density 1.5, 3 dp gives 4.5 + 0.5 = 5 px and -3 dp
        // gives -5 px, where the cast alone would truncate toward zero.
        if (dp < 0) {
            return (int) (dp * cachedDensity - 0.5f);
        } else {
            return (int) (dp * cachedDensity + 0.5f);
        }
    }

    public static int getScreenWidth(final Context context) {
        // Width in pixels from the display metrics of the first context passed.
        if (cachedScreenWidth == -1) {
            cachedScreenWidth = context.getResources()
                    .getDisplayMetrics().widthPixels;
        }
        return cachedScreenWidth;
    }

    public static boolean isAnimating(final Animator animator) {
        // isStarted also covers an animator waiting out its start delay, which isRunning does not
        // report.
        return animator != null && (animator.isRunning() || animator.isStarted());
    }

    /**
     * Make view1 visible and fade out view2
     *
     * @param view1 The view to show
     * @param view2 The view to hide
     * @param order false if view1 and view2 should switch places
     */
    public static void crossFade(final View view1, final View view2, final boolean order, final int crossFadeDuration) {
        final View viewIn;
        final View viewOut;

        // order true fades view1 in and view2 out; false swaps the roles.
        if (!order) {
            viewIn = view2;
            viewOut = view1;
        } else {
            viewIn = view1;
            viewOut = view2;
        }
        // Nothing happens when the incoming view is already VISIBLE, so repeated calls do not
        // restart the fade.
        if (viewIn.getVisibility() != View.VISIBLE) {
            // The incoming fade waits crossFadeDuration and lasts twice as long: with 300 ms the
            // outgoing view fades from 0 to 300 ms and the incoming one from 300 to 900 ms.
            viewIn.setAlpha(0f);
            viewIn.setVisibility(View.VISIBLE);

            // Animate the content view to 100% opacity, and clear any animation
            // listener set on the view.
            viewIn.animate()
                    .alpha(1f)
                    .setStartDelay(crossFadeDuration)
                    .setDuration(2 * crossFadeDuration)
                    .setListener(null)
                    .start();

            // Animate the loading view to 0% opacity. After the animation ends,
            // set its up to be hidden.
            viewOut.setAlpha(1f);
            // The outgoing view is made visible at full opacity first, so it fades out from 1 even
            // if it was hidden.
            viewOut.setVisibility(View.VISIBLE);
            viewOut.animate()
                    .alpha(0f)
                    .setDuration(crossFadeDuration)
                    .setListener(new HideViewAfterCrossFadeListener(viewOut))
                    .start();
        }
    }
}
