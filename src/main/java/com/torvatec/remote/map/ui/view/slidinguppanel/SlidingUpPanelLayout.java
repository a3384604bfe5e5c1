/*
 * Places the last child as a bottom panel by setting its vertical translation from a state. Each
 * state maps to a translation computed from the panel's height, panelHeight and anchorPoint, and
 * applyState reapplies it after every layout pass and every setter, so a size change keeps the
 * panel in place. A touch listener on the drag view moves the panel while the finger is down, and
 * on release snaps it to the closest of collapsed, anchored or expanded, telling the listener.
 * showPanel, hidePanel and collapsePanel(false) change state without notifying.
 */
package com.torvatec.remote.map.ui.view.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Layout of the map screen: its first child is the main content, its last child the panel,
 * laid out at the bottom. The panel is hidden, collapsed (panelHeight of it showing), anchored
 * (anchorPoint of its slide range showing) or expanded; dragging the drag view slides it, and on
 * release it settles in the nearest of the last three states, which the listener is told.
 */
public class SlidingUpPanelLayout extends FrameLayout {

    private static final int HIDDEN = 0;
    private static final int COLLAPSED = 1;
    private static final int ANCHORED = 2;
    private static final int EXPANDED = 3;

    private int state = HIDDEN;
    private int panelHeight;
    private float anchorPoint = 1.0f;
    private View dragView;
    private View mainContentView;
    private PanelStateListener listener;
    private float downY;
    private float downTranslation;

    private final OnTouchListener dragListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            return onDrag(event);
        }
    };

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyState();
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    private int getSlideRange() {
        View panel = getPanel();
        return panel != null ? Math.max(0, panel.getHeight() - panelHeight) : 0;
    }

    /**
     * Translation is measured downward from the laid-out position. With a panel 800 px high and
     * panelHeight 200, the slide range is 600. Hidden is then 800, collapsed 600, anchored with
     * anchorPoint 0.5 is 300, and expanded 0.
     */
    private float translationFor(int aState) {
        View panel = getPanel();
        switch (aState) {
        case HIDDEN:
            return panel != null ? panel.getHeight() : 0;
        case COLLAPSED:
            return getSlideRange();
        case ANCHORED:
            return getSlideRange() * (1.0f - anchorPoint);
        default:
            return 0;
        }
    }

    private void applyState() {
        View panel = getPanel();
        if (panel != null) {
            panel.setVisibility(state == HIDDEN ? View.INVISIBLE : View.VISIBLE);
            panel.setTranslationY(translationFor(state));
        }
    }

    private void settle(int aState) {
        state = aState;
        applyState();
        if (listener != null) {
            if (aState == EXPANDED) {
                listener.onPanelExpanded();
            } else if (aState == ANCHORED) {
                listener.onPanelAnchored();
            } else if (aState == COLLAPSED) {
                listener.onPanelCollapsed();
            }
        }
    }

    final boolean onDrag(MotionEvent event) {
        View panel = getPanel();
        // With no panel, or a hidden one, the touch is ignored and false is returned, so the drag
        // view does not consume it.
        if (panel == null || state == HIDDEN) {
            return false;
        }
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getRawY();
            downTranslation = panel.getTranslationY();
            return true;
        case MotionEvent.ACTION_MOVE:
            // Moving the finger down by d pixels adds d to the translation held at touch-down,
            // sliding the panel down. The clamp keeps it between expanded and collapsed, so a drag
            // never hides it.
            float moved = downTranslation + event.getRawY() - downY;
            panel.setTranslationY(Math.max(0, Math.min(getSlideRange(), moved)));
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            float at = panel.getTranslationY();
            int nearest = COLLAPSED;
            // A candidate replaces the current choice only when strictly closer, so ties favour
            // collapsed over anchored and anchored over expanded. With the example range, a
            // release at 400 is 200 from collapsed, 100 from anchored and 400 from expanded, so
            // the panel anchors.
            for (int candidate : new int[] { ANCHORED, EXPANDED }) {
                if (Math.abs(translationFor(candidate) - at) < Math.abs(translationFor(nearest) - at)) {
                    nearest = candidate;
                }
            }
            settle(nearest);
            return true;
        default:
            return false;
        }
    }

    public void showPanel() {
        // Only a hidden panel changes, to collapsed, and the listener is not told.
        if (state == HIDDEN) {
            state = COLLAPSED;
            applyState();
        }
    }

    public void hidePanel() {
        state = HIDDEN;
        applyState();
    }

    public void collapsePanel(boolean notify) {
        if (notify) {
            settle(COLLAPSED);
        } else {
            state = COLLAPSED;
            applyState();
        }
    }

    public boolean isPanelHidden() {
        return state == HIDDEN;
    }

    public boolean isPanelExpanded() {
        return state == EXPANDED;
    }

    public boolean isPanelAnchored() {
        return state == ANCHORED;
    }

    public void setAnchorPoint(float anchorPoint) {
        this.anchorPoint = anchorPoint;
        applyState();
    }

    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        applyState();
    }

    public void setDragView(View dragView) {
        // Detaches the drag listener from the previous drag view, so only the current one moves
        // the panel.
        if (this.dragView != null) {
            this.dragView.setOnTouchListener(null);
        }
        this.dragView = dragView;
        if (dragView != null) {
            dragView.setOnTouchListener(dragListener);
        }
    }

    public void setMainContentView(View mainContentView) {
        this.mainContentView = mainContentView;
    }

    public void setPanelEventListener(PanelStateListener listener) {
        this.listener = listener;
    }
}
