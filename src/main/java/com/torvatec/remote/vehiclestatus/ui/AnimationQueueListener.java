package com.torvatec.remote.vehiclestatus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Starts the queue's next animation when the current one ends.
 */
final class AnimationQueueListener extends AnimatorListenerAdapter {

    final AnimationQueue queue;

    AnimationQueueListener(AnimationQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // onAnimationEnd also follows a cancel, so the queue moves on then too.
        queue.animateNext();
    }
}
