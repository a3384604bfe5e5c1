/*
 * Provides a FrameLayout card that the user can drag sideways and either dismiss or let spring
 * back. onInterceptTouchEvent takes over the gesture once horizontal movement passes the touch
 * slop. onTouchEvent then moves and fades the card, and on release picks dismissal or snap-back
 * from fling speed or swipe distance. The optional dismiss callback can veto dismissal, and
 * subclasses supply duplicate detection and, optionally, a persistable state object.
 */
package com.torvatec.remote.cards.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.io.Serializable;

import de.torvatec.android.commons.ui.ViewAnimations;

import us.bmw.remote.R;

/**
 * Base class for the swipeable, dismissable status cards.
 */
public abstract class StatusCard extends FrameLayout implements Serializable {

    /**
     * Fraction of the card's width past which a released swipe dismisses the card.
     */
    private static final float DISMISS_THRESHOLD = 0.5f;

    private static final int animationMillis = 500;

    private final int touchSlop;
    private final int maximumVelocity;
    private final int minimumVelocity;
    /**
     * Current drag offset in pixels; its sign sets the dismiss direction, and it is reset to 0
     * after each up or cancel.
     */
    private float mTranslationX;
    private float downX;
    private boolean horizontalScrolling;
    private VelocityTracker velocityTracker;
    private boolean deletable = false;

    CardDismissCallback dismissListener;


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores full opacity, for example after a dismiss animation has faded the card to 0.
        setAlpha(1);
    }

    public boolean isDeletable() {
        return deletable;
    }

    public void setDeletable(boolean deletable) {
        this.deletable = deletable;
    }

    public void setDismissListener(CardDismissCallback dismissListener) {
        this.dismissListener = dismissListener;
    }

    public StatusCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundResource(R.drawable.card_background);

        // Slop and fling limits come from the platform's scaled values for this display.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        maximumVelocity = ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity();
        minimumVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        velocityTracker = VelocityTracker.obtain();
        // Padding is 20 dp horizontally and 10 dp vertically.
        setPadding(ViewAnimations.dpToPx(context, 20), ViewAnimations.dpToPx(context, 10),
                ViewAnimations.dpToPx(context, 20), ViewAnimations.dpToPx(context, 10));
    }

    public StatusCard(Context context) {
        this(context, null);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running snap or dismiss animation so a new touch starts from the
                // card's current position.
                animate().cancel();
                velocityTracker.clear();
                velocityTracker.addMovement(event);
                // Raw screen coordinates are stored, and the MOVE check below compares them with
                // raw getRawX as well.
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance is cut to an int before the comparison; with a slop of 8, a move of
                // 8.9 px does not start a swipe.
                if ((int) Math.abs(event.getRawX() - downX) > touchSlop) {
                    horizontalScrolling = true;
                    requestDisallowInterceptTouchEvent(true);
                    velocityTracker.addMovement(event);
                    // Returning true steals the rest of the gesture from child views such as the
                    // map or button.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalScrolling = false;
                velocityTracker.clear();
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        velocityTracker.addMovement(event);
        event.offsetLocation(mTranslationX, 0);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming the down event ensures this view receives the following move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (velocityTracker != null) {
                    float deltaX = event.getRawX() - downX;
                    if (!horizontalScrolling && Math.abs(deltaX) > touchSlop) {
                        horizontalScrolling = true;
                        requestDisallowInterceptTouchEvent(true);
                    }
                    // When dismissal is vetoed, dragging to half the width or more snaps back; for
                    // example, 500 px on a 1000 px card gives 0.5.
                    if (horizontalScrolling && !canDismiss() && getPercentSwiped() >= DISMISS_THRESHOLD) {
                        performAction(Action.SNAP_BACK);
                        break;
                    }
                    if (horizontalScrolling) {
                        // The card follows the raw finger distance since the down event.
                        mTranslationX = deltaX;
                        setTranslationX(deltaX);
                        adjustTransparency();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                horizontalScrolling = false;
                // Velocity is in pixels per second, capped at the maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
                // A fling needs more than five times the minimum fling velocity; with a minimum of
                // 50, the speed must exceed 250 px/s.
                if (Math.abs((int) velocityTracker.getXVelocity()) > minimumVelocity * 5 && canDismiss()) {
                    performAction(Action.DISMISS);
                } else {
                    snapToDestination();
                }
                mTranslationX = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                horizontalScrolling = false;
                snapToDestination();
                mTranslationX = 0;
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Add {@link Serializable} state object to a Card to enable persisting and restoring it.
     *
     * @return <i>null</i> if card cannot be persisted, {@link StatusCardStateObject} otherwise
     */
    protected StatusCardStateObject getPersistentStateObject() {
        return null;
    }

    private void performAction(Action action) {
        if (action == Action.DISMISS) {
            // Slides off by one full width in the drag direction; a zero offset goes to the left.
            animate().
                    translationX(mTranslationX > 0
                            ? getWidth()
                            : -getWidth()).
                    alpha(0)
                    .setDuration(animationMillis)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new CardDismissAnimatorListener(this));
        } else if (action == Action.SNAP_BACK) {
            // Clearing the listener keeps a listener set by an earlier dismiss call from running
            // when the snap-back ends.
            animate().
                    translationX(0).
                    alpha(1).
                    setDuration(animationMillis)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(null);
        }

    }

    private void snapToDestination() {
        // Uses a strict comparison, so exactly half the width snaps back on release.
        if (getPercentSwiped() > DISMISS_THRESHOLD && canDismiss()) {
            performAction(Action.DISMISS);
        } else {
            performAction(Action.SNAP_BACK);
        }
    }

    private float getPercentSwiped() {
        return Math.abs(getTranslationX()) / getWidth();
    }

    private void adjustTransparency() {
        // Reaches full transparency at 80% of the width; for example, a 40% swipe gives alpha 0.5.
        setAlpha(1 - Math.min(getPercentSwiped() / 0.8f, 1));
    }

    private boolean canDismiss() {
        // Without a dismiss callback, every swipe may dismiss the card.
        return dismissListener == null || dismissListener.canDismiss(this);
    }

    public abstract boolean isDuplicate(StatusCard card);

    /**
     * Actions performed once a card has been swiped.
     */
    enum Action {
        SNAP_BACK,
        DISMISS
    }

    public interface StatusCardStateObject extends Serializable {
        /**
         * Builds a new card from the saved values; the card that produced the state is not reused.
         */
        StatusCard restoreStatusCard(Context context);
    }
}
