package com.torvatec.remote.cards.ui;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of status cards that wires a swipe-dismiss and undo flow into every StatusCard
 * added to it.
 */
public class StatusCardContainer extends LinearLayout {

  private final int touchSlop;

  private float lastTouchX;

  public StatusCardContainer(Context context) {
    super(context);
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  public StatusCardContainer(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  public StatusCardContainer(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
  }

  // The following overloaded addView() methods all route through
  // addView(View, int, LayoutParams), so every StatusCard that is added gets a dismiss listener.
  @Override
  public void addView(View child) {
    addView(child, -1);
  }

  @Override
  public void addView(View child, int index) {
    ViewGroup.LayoutParams params = child.getLayoutParams();
    if (params == null) {
      params = generateDefaultLayoutParams();
      if (params == null) {
        throw new IllegalArgumentException("generateDefaultLayoutParams() cannot return null");
      }
    }
    addView(child, index, params);
  }

  @Override
  public void addView(View child, int width, int height) {
    final LinearLayout.LayoutParams params = generateDefaultLayoutParams();
    params.width = width;
    params.height = height;
    addView(child, -1, params);
  }

  @Override
  public void addView(View child, ViewGroup.LayoutParams params) {
    addView(child, -1, params);
  }

  @Override
  public void addView(View child, int index, ViewGroup.LayoutParams params) {
    // Each card gets its own handler with a 4000 ms undo window, so re-adding a card replaces its
    // listener.
    if (child instanceof StatusCard) {
      ((StatusCard) child).setDismissListener(new StatusCardDismissHandler(this, 4000L,
          (StatusCard) child));
    }
    super.addView(child, index, params);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchX = event.getX();
        return true;
      case MotionEvent.ACTION_MOVE:
        // Only a horizontal move past the touch slop claims the gesture from ancestors; smaller
        // moves fall through to the default handling.
        if ((int) Math.abs(event.getX() - lastTouchX) > touchSlop) {
          requestDisallowInterceptTouchEvent(true);
          return true;
        }
      default:
        return super.onTouchEvent(event);
    }
  }

  /**
   * Iterates over the list of {@link StatusCard} child Views and saves their states individually if
   * they return a {@link StatusCard.StatusCardStateObject}.
   * 
   * @param bundle The bundle in which to store the card states.
   */
  public void saveCardStates(Bundle bundle) {
    List<StatusCard.StatusCardStateObject> states = new ArrayList<StatusCard.StatusCardStateObject>();
    StatusCard.StatusCardStateObject state;
    int numChildren = getChildCount();
    View child;
    for (int i = 0; i < numChildren; i++) {
      child = getChildAt(i);
      if (child instanceof StatusCard) {
        state = ((StatusCard) child).getPersistentStateObject();
        if (state != null) {
          states.add(state);
        }
      }
    }
    if (!states.isEmpty()) {
      // The count is written only when at least one card returned a state, so restoring reads 0
      // and adds nothing otherwise.
      bundle.putInt("NUMBER OF CARDS", states.size());
      for (int i = 0; i < states.size(); i++) {
        // Keys are numbered from 0 with no gaps, because cards without a state were already
        // skipped.
        bundle.putSerializable("CARD OBJECT " + i, states.get(i));
      }
    }
  }

  /**
   * Re-adds the cards whose states were stored by {@link #saveCardStates(Bundle)}.
   * 
   * @param bundle the bundle holding the saved card states
   */
  public void restoreCardStates(Bundle bundle) {
    int cardCount = bundle.getInt("NUMBER OF CARDS", 0);
    if (cardCount > 0) {
      Serializable obj;
      for (int i = 0; i < cardCount; i++) {
        obj = bundle.getSerializable("CARD OBJECT " + i);
        if (obj instanceof StatusCard.StatusCardStateObject) {
          // Restored cards go through addView, so they receive fresh dismiss handlers; entries of
          // another type are skipped.
          addView(((StatusCard.StatusCardStateObject) obj).restoreStatusCard(getContext()));
        }
      }
    }
  }

  /**
   * Fades the specified view from an initial alpha to a specified alpha. Used externally by
   * {@link StatusCardDismissHandler}.
   * 
   * @param v the View to fade
   * @param initial the initial alpha
   * @param finalA the final alpha
   */
  final void fadeView(View v, float initial, float finalA) {
    ObjectAnimator anim = ObjectAnimator.ofFloat(v, "alpha", initial, finalA);
    anim.setDuration(500);
    anim.start();
  }

  /**
   * Animates a view's height down to 1 pixel and gives it an invisible visibility, then sets a
   * specified listener on the animation to be notified when the animation is completed.
   * 
   * @param v the View to collapse
   * @param listener the listener to call
   */
  final void collapseView(View v, AnimatorListenerAdapter listener) {
    // The view is hidden before it shrinks, so its content is never drawn squeezed.
    v.setVisibility(View.INVISIBLE);
    ViewGroup.LayoutParams params = v.getLayoutParams();
    // The height stops at 1 rather than 0; the listener is expected to remove the view once it
    // ends.
    ValueAnimator anim = ValueAnimator.ofInt(v.getHeight(), 1);
    anim.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
    anim.addListener(listener);
    anim.addUpdateListener(new CardResizeUpdateListener(this, params, v));
    anim.start();
  }

  // Calls LinearLayout's addView(View, int) directly, skipping this class's override.
  void superAddView(View view, int index) {
    super.addView(view, index);
  }
}
