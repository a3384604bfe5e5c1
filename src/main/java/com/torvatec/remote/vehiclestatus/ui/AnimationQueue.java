package com.torvatec.remote.vehiclestatus.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import de.torvatec.android.common.util.L;

import java.util.ArrayList;

/**
 * A queue of object animators that are played one after another.
 */
public class AnimationQueue extends ArrayList<ObjectAnimator> {

    private static final long serialVersionUID = 7418961686126955273L;

    /** Listener attached to each animator when it is started. */
    private final Animator.AnimatorListener mAnimationListener = new AnimationQueueListener(this);

    /** Flag whether the queue restarts after the last animation. */
    private boolean            mInfinite;

    /** Current position in queue. */
    private int                mPosition = -1;

    /** Keep track of last animator so that each animation is cancelled individually. **/
    private ObjectAnimator mLastAnimator;

    /**
     * Constructor.
     */
    public AnimationQueue() {
        super();

        L.debug("AnimationQueue", "Constructor()");
    }

    /**
     * Starts the animation queue.
     */
    public void start() {
        if (!isEmpty()) {

            animateNext();
        }
    }

    /**
     * Cancels all animations in the queue.
     */
    public void cancel() {
        // Listeners are removed so a cancelled animator's end callback does not advance the queue.
        for (int i = 0; i < this.size(); i++) {
            final ObjectAnimator animator = this.get(i);
            animator.removeAllListeners();
            animator.cancel();
        }

        this.mPosition = -1;
    }

    /**
     * Run the animations as an endless loop.
     *
     * @param infinite
     *            Infinite state flag
     */
    public void setInfiniteLoop(boolean infinite) {
        mInfinite = infinite;
    }

    /**
     * Returns the next ObjectAnimator to play.
     *
     *
     * @return ObjectAnimator or null if that was the last.
     */
    private ObjectAnimator pop() {
        mPosition++;

        // With the infinite flag, passing the last index wraps to 0, so the queue loops until
        // cancelled.
        if (mPosition == size()) {
            if (mInfinite) {
                mPosition = 0;// restart
            } else {
                return null;// queue is finished, nothing more to animate
            }
        }

        return get(mPosition);
    }

    /**
     * Starts the next Animation.
     */
    final void animateNext() {
        // Only one animator runs at a time; the previous one is stopped and detached before the
        // next starts.
        if (mLastAnimator != null) {
                        
            // An animator whose target is gone stops the chain here without starting the next
            // animation.
            if(mLastAnimator.getTarget() == null) return;

            mLastAnimator.cancel();
            mLastAnimator.removeAllListeners();
            mLastAnimator = null;
        }

        // On an empty queue nothing starts, so a status without an animation leaves the icon
        // static.
        if (!isEmpty()) {

            mLastAnimator = pop();
            if (mLastAnimator != null) {
                mLastAnimator.addListener(mAnimationListener);
                // now start the animation
                mLastAnimator.start();
            }
        }
    }
}
