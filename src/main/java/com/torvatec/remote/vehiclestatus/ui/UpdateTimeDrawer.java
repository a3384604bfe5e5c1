/*
 * A drawer that shows the last update time of the vehicle status in a content panel and slides
 * that panel up out of sight, leaving a handle. setState works as a state machine. startUpdating
 * shows a spinning reload icon with downloading text, and setStatus moves from UPDATING_DATE to
 * SHOW_CONTENT_SHORT once a status arrives. Taps and flings on the handle and on the content
 * switch between SHOW_CONTENT_LONG and HIDE_CONTENT through the gesture listener classes. Slides
 * and handle fades run as animators, and their listener classes read and write the package-private
 * state, animating, contentView and contentHeight fields.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseFrameLayout;
import com.torvatec.remote.util.TimeFormatUtils;

import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import us.bmw.remote.R;

public class UpdateTimeDrawer extends BaseFrameLayout {

	/**
	 * UPDATING_DATE shows the spinner, SHOW_CONTENT_SHORT and SHOW_CONTENT_LONG show the time for
	 * 3 and 6 seconds before sliding up, and HIDE_CONTENT slides the content away. setState's
	 * switch has no case for ANIMATING.
	 */
	public static enum DrawerState {
		UPDATING_DATE, SHOW_CONTENT_SHORT, SHOW_CONTENT_LONG, HIDE_CONTENT, ANIMATING
	}


    private RotateAnimation rotateAnimation;
	private ImageView reloadIcon;
	private TextView timeTextView;

	/**
	 * This field is null until the first setState. The gesture listeners read it to decide whether
	 * a tap or fling applies, and HideContentAnimListener writes it directly.
	 */
	DrawerState state;
	/**
	 * fadeInHandle and HandleFadeOutListener set this flag, and while it is true setState returns
	 * without changing anything.
	 */
	boolean animating = false;
	View contentView;
	View handleView;
    private View contentLayout;

    private int contentWidth;
	/**
	 * This is the measured content height, 0 before the first layout. SlideOutRunnable moves the
	 * layout up by exactly this much.
	 */
	int contentHeight;

    private VehicleStatus vehicleStatus;

	private ShowGestureListener showListener;
	private ShowGestureTouchListener showTouchListener;
	/**
	 * The detectors are package-private so the touch listeners can feed them. The show detector
	 * watches the handle, and the hide detector watches the content.
	 */
	GestureDetector showDetector;

	private HideGestureListener hideListener;
	private HideGestureTouchListener hideTouchListener;
	GestureDetector hideDetector;

    public UpdateTimeDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
		// Both init methods set touch listeners on handleView and contentView, so initView must
		// already have assigned those views before these calls.
		initShowGesture();
		initHideGesture();
	}
    
    @Override
    protected void initView(AttributeSet attrs) {
        // The animators move this whole layout, and handleView and contentView are looked up
        // inside it.
        contentLayout = LayoutInflater.from(clusterManager).inflate(R.layout.hero_status_fragment_update_time_drawer, null);

		handleView = contentLayout.findViewById(R.id.drawerHandle);
		contentView = contentLayout.findViewById(R.id.drawerContent);

        reloadIcon = (ImageView) contentLayout.findViewById(R.id.reloadIcon);
        timeTextView = (TextView) contentLayout.findViewById(R.id.updateTime);

        // Loaded once here and restarted on the reload icon whenever the spinner is shown again.
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(clusterManager, R.anim.progress_rotate_animation);

        addView(contentLayout);
    }

	private void initHideGesture() {
		hideListener = new HideGestureListener(this);
		hideDetector = new GestureDetector(clusterManager, hideListener);
		hideDetector.setIsLongpressEnabled(false);

		hideTouchListener = new HideGestureTouchListener(this);
		contentView.setOnTouchListener(hideTouchListener);
        // The touch listener returns false, so without clickable the view would not consume the
        // down event and would get no later moves or up for the detector to turn into taps and
        // flings.
        contentView.setClickable(true);
	}

	private void initShowGesture() {
		showListener = new ShowGestureListener(this);
		showDetector = new GestureDetector(clusterManager, showListener);
		showDetector.setIsLongpressEnabled(false);

		showTouchListener = new ShowGestureTouchListener(this);
		// handle always has to be clickable
		handleView.setOnTouchListener(showTouchListener);
		handleView.setClickable(true);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Read after super.onLayout so the values reflect this pass, and refreshed on every
		// layout.
		contentWidth = contentView.getMeasuredWidth();
		contentHeight = contentView.getMeasuredHeight();
	}

	public void startUpdating() {
		setState(DrawerState.UPDATING_DATE);
		L.b("UpdateTimeDrawer", "Update Draw start updating animation");
	}

	private void hideUpdatingIndicator() {
		reloadIcon.clearAnimation();
		reloadIcon.setVisibility(View.GONE);
		L.b("UpdateTimeDrawer", "Update Draw stop updating animation");
	}

	/**
	 * Fades the handle from opaque to transparent over 150 ms and notifies hideAnimListener. This
	 * method changes only alpha, not visibility.
	 */
	final void fadeOutHandle() {
		ObjectAnimator anim = ObjectAnimator.ofFloat(handleView, ALPHA, 1f, 0f);
		anim.addListener(hideAnimListener);
		anim.setDuration(150);
		anim.start();
	}

	/**
	 * animating is set first, so setState is blocked from this point on. The handle is made
	 * visible at alpha 0 so the 300 ms fade, which begins after a 300 ms delay, always starts from
	 * transparent.
	 */
	final void fadeInHandle() {
		animating = true;
		handleView.setVisibility(View.VISIBLE);
		handleView.setAlpha(0f);

		ObjectAnimator anim = ObjectAnimator.ofFloat(handleView, ALPHA, 0f, 1f);
		anim.addListener(showAnimListener);
		anim.setStartDelay(300);
		anim.setDuration(300);
		anim.start();
	}

	/**
	 * Posts the slide to this view's message queue, so it runs on the UI thread after delay
	 * milliseconds. Even a delay of 0 runs only after the current call has returned.
	 */
	private void slideContent(int delay, AnimatorListenerAdapter lAdapter) {
		Runnable runnable = new SlideOutRunnable(this, lAdapter);
		this.postDelayed(runnable, delay);
	}

	private void slideContentNow(AnimatorListenerAdapter lAdapter) {
		animateContentY(0, lAdapter); // slide back to y = 0 right away
	}

	private final Animator.AnimatorListener hideAnimListener = new UpdateTimeHideListener2(this);

	private final Animator.AnimatorListener showAnimListener = new UpdateTimeAnimationListener(this);

	/**
	 * Animates the layout's y from its current value to the given absolute position in 300 ms with
	 * ease-in-out. Here 0 means fully shown and -contentHeight fully slid up. A null listener is
	 * allowed and simply not attached.
	 */
	void animateContentY(int y, Animator.AnimatorListener lAdapter) {

		ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(contentLayout, "y", y);
		slideAnimator.setDuration(300);
		Interpolator interpolator = new AccelerateDecelerateInterpolator();
		slideAnimator.setInterpolator(interpolator);
		if (lAdapter != null) {
			slideAnimator.addListener(lAdapter);
		}
		AnimatorSet animSet = new AnimatorSet();
		animSet.play(slideAnimator);
		animSet.start();
	}

	/**
	 * The status is stored even when no state change follows. Only a drawer in UPDATING_DATE with
	 * a non-null status stops the spinner and shows the time for 3 seconds, so a null status
	 * leaves the drawer updating.
	 */
	public void setStatus(VehicleStatus pStatus, boolean pChanged) {
		vehicleStatus = pStatus;
		if (state == DrawerState.UPDATING_DATE && vehicleStatus != null) {
			hideUpdatingIndicator();
			setState(DrawerState.SHOW_CONTENT_SHORT);
		}
	}

	void setState(DrawerState newState) {
		// While animating is true, requests are dropped rather than queued, including those coming
		// from gestures.
		if (animating)
			return;

		state = newState;
		switch (state) {
		case UPDATING_DATE:
			showUpdatingState();
			break;
		case SHOW_CONTENT_SHORT:
			// Example: SHOW_CONTENT_SHORT fills in the time text and posts a slide-up 3000 ms
			// later. SHOW_CONTENT_LONG first slides the layout back to y = 0 with a handle
			// fade-out, then posts a slide-up after 6000 ms.
			showUpdateTime(3);
			break;
		case SHOW_CONTENT_LONG:
			showFullUpdateTime();
			showUpdateTime(6);
			break;
		case HIDE_CONTENT:
			hideContent();
			break;
		}
	}

	/**
	 * Removes the handle from layout with GONE, starts the spinner with the downloading text, and
	 * jumps the layout to y = 0 without animating.
	 */
	private void showUpdatingState() {
		L.b("UpdateTimeDrawer", "Update Draw show Updating Data");
		handleView.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		reloadIcon.startAnimation(rotateAnimation);
		reloadIcon.setVisibility(View.VISIBLE);
		timeTextView.setText(R.string.SID_CE_BCD_STATUS_INFO_DOWNLOADING);
		timeTextView.setVisibility(View.VISIBLE);
		contentLayout.setY(0);
	}

	private void showUpdateTime(int time) {
		L.b("UpdateTimeDrawer", "Update Drawer show Update time for %d Seconds", time);
		buildUpdateTimeText();
		slideContent(time * 1000, new HideContentAnimListener(this));
	}

	private void showFullUpdateTime() {
		L.b("UpdateTimeDrawer", "Update Draw show Update time");
		buildUpdateTimeText();
		slideContentNow(new HandleFadeOutListener(this));
	}

	private void buildUpdateTimeText() {
		final String timeString = formatUpdateTime(vehicleStatus);
		// An empty result from formatUpdateTime brings back the spinner and downloading text
		// instead of a time. Otherwise the spinner is stopped and hidden, and the formatted time
		// is shown.
		if (timeString.equals("")) {
			// no timestamp known yet
            contentView.setVisibility(View.VISIBLE);
            reloadIcon.startAnimation(rotateAnimation);
            reloadIcon.setVisibility(View.VISIBLE);
            timeTextView.setText(R.string.SID_CE_BCD_STATUS_INFO_DOWNLOADING);
            timeTextView.setVisibility(View.VISIBLE);
        } else {
            // update already finished
            hideUpdatingIndicator();

            contentView.setVisibility(View.VISIBLE);
            timeTextView.setVisibility(View.VISIBLE);
            timeTextView.setText(timeString);
		}
	}

	/**
	 * Slides up at once with a delay of 0. UpdateTimeHideListener then fades the handle in at the
	 * start and hides the content at the end.
	 */
	private void hideContent() {
		L.b("UpdateTimeDrawer", "Update Drawer hide Update time");
		slideContent(0, new UpdateTimeHideListener(this));
	}

	/**
	 * The parsed time is substituted into the SID_CE_BCD_STATUS_INFO_LASTCONNECTION string with
	 * String.format. The result stays empty when the status is null or TimeFormatUtils returns
	 * null or an empty string.
	 */
	private String formatUpdateTime(VehicleStatus pStatus) {
		String timeString = "";
		if (pStatus != null) {
			// format update time display string
			final String updateTime = pStatus.getUpdateTime();
			final String parsedTime = TimeFormatUtils.formatDateTime(clusterManager, updateTime);
			if (parsedTime != null && !parsedTime.equals("")) {
				timeString = String.format(clusterManager.getString(R.string.SID_CE_BCD_STATUS_INFO_LASTCONNECTION), parsedTime);
				L.c("UpdateTimeDrawer", "Update time: %s, parsed time: %s", updateTime, timeString);
			}
		}
		return timeString;
	}




}
