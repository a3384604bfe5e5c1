/*
 * Wraps the long press progress animation and a hint text in one view that starts invisible. The
 * progress calls toggle the visibility of the whole view together with the animation, while the
 * hint can be shown, hidden or faded out after a delay with a callback. A running fade is
 * cancelled before a new fade or an explicit show, so a late fade cannot blank a hint that was
 * just shown.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.torvatec.android.commons.ui.ViewAnimations;

import us.bmw.remote.R;

/**
 * A custom view showing the long press progress and a hint text
 */

public class LongPressProgressHintView extends FrameLayout
{

    private final LayoutInflater         inflater;
    private final Context                context;
    private       LongPressProgressAnimation progressAnimation;
    private TextView         hintText;
    private       ObjectAnimator             fadeAnimator;

    public LongPressProgressHintView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        inflateViews();
    }

    private void inflateViews()
    {
        // Inflated without a parent and then added, so layout parameters on the layout's root
        // element are not applied from XML.
        final View view = inflater.inflate(R.layout.long_press_progress_hint, null);

        progressAnimation = (LongPressProgressAnimation) view.findViewById(R.id.longpressAnim);
        hintText = (TextView) view.findViewById(R.id.longpressText);

        addView(view);
        setVisibility(INVISIBLE);
    }

    public void startProgress()
    {
        if(progressAnimation != null)
        {
            setVisibility(VISIBLE);
            progressAnimation.startAnimation();
        }
    }

    public void stopProgress()
    {
        if(progressAnimation != null)
        {
            // Hiding the whole view also hides the hint text.
            setVisibility(INVISIBLE);
            progressAnimation.stopAnimation();
        }
    }

    public void showHint()
    {
        cancelFade();
        if(hintText != null)
        {
            setVisibility(VISIBLE);
            hintText.setAlpha(1F);
        }
    }

    public void hideHint()
    {
        if(hintText != null)
        {
            setVisibility(INVISIBLE);
            hintText.setAlpha(0F);
        }
    }

    public void fadeOutHint(final LongPressCallback callback)
    {
        cancelFade();
        final LongPressAnimationListener listener = new LongPressAnimationListener(this, callback);
        fadeAnimator = ObjectAnimator.ofFloat(hintText, View.ALPHA, 0F);
        fadeAnimator.setDuration(500L);
        // The hint stays fully visible for three seconds, then fades to transparent over half a
        // second.
        fadeAnimator.setStartDelay(3000L);
        if(listener != null)
        {
            fadeAnimator.addListener(listener);
        }
        fadeAnimator.start();
    }

    private void cancelFade()
    {
        if(isFadeRunning())
        {
            // Listeners are removed first because cancel reports cancel and end to listeners,
            // which would otherwise run the callback for an abandoned fade.
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
        }
    }

    private boolean isFadeRunning()
    {
        return ViewAnimations.isAnimating(fadeAnimator);
    }

}
