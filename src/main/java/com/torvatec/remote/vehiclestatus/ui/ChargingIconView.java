/*
 * Shows a charging icon with a highlight overlay, and a popup with charging details. updateStatus
 * turns a VehicleStatus into an icon state through ChargingIconStatusHelper and compares it with
 * the last applied state, so repeated updates do no work. On a change it cancels the running
 * animation, hides the popup, then sets the popup text, the icon, the highlight and, for pulsing
 * blue, an endless alpha AnimationQueue on the highlight view. A click on the icon goes to a
 * toggle listener. showPopup opens the popup beside the icon and schedules a delayed reset
 * runnable. Detaching from the window cancels any running animation.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseFrameLayout;
import com.torvatec.remote.vehiclestatus.logic.ChargingIconStatusHelper;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.model.dto.ChargingProfileData;
import de.torvatec.android.remote.model.dto.VehicleStatus;

import us.bmw.remote.R;

/**
 * Charging icon that is displayed on the vehicle status screen of phev vehicles.
 */
public class ChargingIconView extends BaseFrameLayout {

    /**
     * Notified in showPopup before the popup opens; it may be null, and then nobody is notified.
     */
    StatusListener                                      chargingStatusPopupListener;
    private ImageView                                   chargingIconView;
    private ImageView                                   chargingIconHighlightView;
    /**
     * Last icon state applied by updateStatus. initView sets it to DISCONNECTED, so the first
     * update with any other state always counts as a change.
     */
    private ChargingIconStatusHelper.ChargingIconStatus chargingStatus;
    private RotateAnimation                             rotateAnimation;
    private PopupWindow                                 popupWindow;
    private TextView                                    detailInfoView;

    /**
     * Non-null only while a queue has been created and not yet cancelled. startPulsing creates a
     * queue only when this is null, so cancelAnimations must clear it first.
     */
    private AnimationQueue animationQueue;

    /**
     * Constructor. Called by the LayoutInflater.
     *
     * @param context
     *            The Context the view is running in, through which it can
     *            access the current theme, resources, etc.
     * @param attrs
     *            The attributes of the XML tag that is inflating the view.
     */
    public ChargingIconView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling stops the endless alpha loop, which would otherwise keep restarting itself
        // after the view has left the window.
        cancelAnimations();
    }

    public void setChargingStatusPopupListener(StatusListener chargingStatusPopupListener) {
        this.chargingStatusPopupListener = chargingStatusPopupListener;
    }

    @Override
    protected void initView(AttributeSet attrs) {
        // Inflated with a null root and attached with addView below, so the layout's root layout
        // params are not applied against this view.
        View contentView = LayoutInflater.from(clusterManager).inflate(R.layout.hero_status_fragment_charging_icon, null);
        chargingIconView = (ImageView) contentView.findViewById(R.id.chargingIcon);
        chargingIconHighlightView = (ImageView) contentView.findViewById(R.id.chargingIconHighlight);
        this.rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(clusterManager, R.anim.progress_rotate_animation);

        // Built here so that hidePopup and the first showPopup find a ready window; showPopup also
        // rebuilds it if it is null.
        createPopup();

        chargingIconView.setOnClickListener(new ChargingIconToggleListener(this));

        addView(contentView);
        chargingStatus = ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_DISCONNECTED;
    }

    /**
     * Incomplete input hides the view and the popup but leaves chargingStatus unchanged. A later
     * update with that same state therefore only makes the view visible again and keeps the
     * existing animation. The animate flag is not read.
     */
    public synchronized void updateStatus(VehicleStatus vehicleStatus, boolean animate) {
        if ((vehicleStatus == null) || (vehicleStatus.getConnectionStatus() == null) || (vehicleStatus.getChargingStatus() == null)) {
            this.setVisibility(View.INVISIBLE);
            hidePopup();

            return;
        }

        final ChargingIconStatusHelper.ChargingIconStatus newStatus = ChargingIconStatusHelper.getChargingIconStatus(vehicleStatus);

        // With an unchanged state, for example pulsing blue twice in a row, the view is only made
        // visible again; the animation, icon and popup text are left as they are.
        if (chargingStatus == newStatus) {
            if (newStatus != ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_DISCONNECTED) {
                this.setVisibility(View.VISIBLE);
            }
            return;
        }

        // Runs before startPulsing so that its null check lets it build a fresh queue for the new
        // state.
        cancelAnimations();

        hidePopup();

        // A disconnected state is recorded but leaves the icon and highlight images untouched,
        // because the view is hidden anyway.
        if (newStatus == ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_DISCONNECTED) {
            this.setVisibility(View.INVISIBLE);
            chargingStatus = newStatus;
            return;
        }

        this.setVisibility(View.VISIBLE);
        // The popup text is refreshed before the icons so that a popup opened later shows text for
        // the same state.
        updatePopupContent(vehicleStatus);
        updateIcon(newStatus);
        updateHighlight(newStatus);
        startPulsing(newStatus);

        chargingStatus = newStatus;
    }

    /**
     * Both blue states keep the neutral drawable; only the highlight overlay tells them apart. An
     * unexpected state is logged and the current image is kept.
     */
    private void updateIcon(ChargingIconStatusHelper.ChargingIconStatus newStatus) {
        int iconId = R.drawable.visual_charge_neutral;
        switch (newStatus) {
        case CHARGING_ICON_STATUS_PULSING_BLUE:
        case CHARGING_ICON_STATUS_STEADY_BLUE:
            break;
        case CHARGING_ICON_STATUS_FLASHING_RED:
            iconId = R.drawable.visual_charge_error;
            break;
        case CHARGING_ICON_STATUS_STEADY_GREEN:
            iconId = R.drawable.visual_charge_full;
            break;
        case CHARGING_ICON_STATUS_STEADY_WHITE:
            iconId = R.drawable.visual_charge_inactive;
            break;
        default:
            L.e(this.getClass().getSimpleName(), "Unexpected ChargingIconStatus: " + newStatus + ".");
            return;
        }
        chargingIconView.setImageResource(iconId);
    }

    /**
     * Zero marks that there is no highlight; only pulsing blue shows the overlay, and every other
     * state hides it.
     */
    private void updateHighlight(ChargingIconStatusHelper.ChargingIconStatus newStatus) {
        int highlightDrawableResourceId = 0;
        switch (newStatus) {
        case CHARGING_ICON_STATUS_PULSING_BLUE:
            highlightDrawableResourceId = R.drawable.visual_charge_charging;
            break;
        }
        if (highlightDrawableResourceId != 0) {
            chargingIconHighlightView.setImageResource(highlightDrawableResourceId);
            chargingIconHighlightView.setVisibility(View.VISIBLE);
        } else {
            chargingIconHighlightView.setVisibility(View.INVISIBLE);
        }

    }

    private void startPulsing(ChargingIconStatusHelper.ChargingIconStatus newStatus) {
        // Only pulsing blue starts a queue here, and only when no queue exists yet.
        if ((animationQueue == null) && (newStatus == ChargingIconStatusHelper.ChargingIconStatus.CHARGING_ICON_STATUS_PULSING_BLUE)) {
            animationQueue = createAnimationQueue(chargingIconHighlightView, newStatus);
            animationQueue.start();
        }
    }

    private void cancelAnimations() {
        if (animationQueue != null) {
            animationQueue.cancel();
            animationQueue = null;
        }
    }

    /**
     * Creates a animations for the corresponding charging status.
     *
     * @param imageView
     *            The view to animate
     * @param newStatus
     *            The charging icon status
     * @return The queue of animations, empty if the status has no animation
     */
    private AnimationQueue createAnimationQueue(ImageView imageView, ChargingIconStatusHelper.ChargingIconStatus newStatus) {
        final AnimationQueue animationQueue = new AnimationQueue();
        switch (newStatus) {
        // One loop lasts 250 ms fade-in, 550 ms hold, 250 ms fade-out and 350 ms pause, which is
        // 1400 ms, and it repeats without end.
        case CHARGING_ICON_STATUS_PULSING_BLUE:
                        
            final ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 1.0f).setDuration(250);
            fadeInAnimation.setInterpolator(new AccelerateInterpolator());
            
            // Animating alpha from 1 to 1 changes nothing and only acts as a timed delay inside
            // the queue. The 0 to 0 pause works the same way.
            final ObjectAnimator pulseHigh = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 1.0f).setDuration(550);
            final ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f).setDuration(250);
            fadeOutAnimation.setInterpolator(new DecelerateInterpolator());
            
            final ObjectAnimator pauseAnimationA = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 0.0f).setDuration(350);
            
            animationQueue.setInfiniteLoop(true);
            animationQueue.add(fadeInAnimation);
            animationQueue.add(pulseHigh);
            animationQueue.add(fadeOutAnimation);
            animationQueue.add(pauseAnimationA);   
            break;
        // Three quick flashes and then a long pause. The same animator objects are added more than
        // once, and the queue plays them by position. One cycle lasts 402 + 402 + 1002 = 1806 ms.
        case CHARGING_ICON_STATUS_FLASHING_RED:
            final ObjectAnimator flashInAnimation = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 1.0f).setDuration(1);
            final ObjectAnimator flashOutAnimation = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f).setDuration(1);
            final ObjectAnimator pauseHigh = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 1.0f).setDuration(200);
            final ObjectAnimator pauseLow = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 0.0f).setDuration(200);
            final ObjectAnimator pauseAnimationB = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 0.0f).setDuration(800);
            animationQueue.setInfiniteLoop(true);
            animationQueue.add(flashInAnimation);
            animationQueue.add(pauseHigh);
            animationQueue.add(flashOutAnimation);
            animationQueue.add(pauseLow);
            
            animationQueue.add(flashInAnimation);
            animationQueue.add(pauseHigh);
            animationQueue.add(flashOutAnimation);
            animationQueue.add(pauseLow);
            
            animationQueue.add(flashInAnimation);
            animationQueue.add(pauseHigh);
            animationQueue.add(flashOutAnimation);
            animationQueue.add(pauseAnimationB);
            
            break;
        case CHARGING_ICON_STATUS_STEADY_BLUE:
        case CHARGING_ICON_STATUS_STEADY_GREEN:
        case CHARGING_ICON_STATUS_STEADY_WHITE:
        // The steady states return an empty queue, and AnimationQueue.start does nothing when the
        // queue is empty.
        default:
            break;
        }
        return animationQueue;
    }

    private void createPopup() {
        LayoutInflater inflater = (LayoutInflater) clusterManager.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.hero_status_popup_chargingstatus, null, false);
        view.setOnClickListener(new ChargingIconResetListener(this));
        detailInfoView = (TextView) view.findViewById(R.id.detailInfo);

        // Focusable, with the content wrapped to size. The click listener on the content view and
        // the dismiss listener below both get this view as their argument.
        popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PhevChargingStatusPopupAnim);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new ChargingIconDismissListener(this));
    }

    private void updatePopupContent(VehicleStatus vehicleStatus) {

        // The charging profile comes from the VehicleServiceProxy singleton, while the vehicle
        // status is passed in by the caller.
        final ChargingProfileData.ChargingProfile chargingProfile = VehicleServiceProxy.getInstance().getCurrentChargingProfile();

        ChargingStatusText.updateChargingStatusText(clusterManager, detailInfoView, vehicleStatus, chargingProfile);
    }

    /**
     * The popup text is rebuilt from the proxy's current vehicle status, not from the status last
     * passed to updateStatus. The popup's top-left corner goes to the icon's right edge: an icon
     * at screen (100, 300) with width 80 gives (180, 300).
     */
    final void showPopup() {
        if (chargingStatusPopupListener != null) {
            chargingStatusPopupListener.onStatusChanged();
        }

        if (popupWindow == null) {
            createPopup();
        }

        final VehicleStatus vehicleStatus = VehicleServiceProxy.getInstance().getCurrentVehicleStatus();
        updatePopupContent(vehicleStatus);

        final int[] location = new int[2];
        chargingIconView.getLocationOnScreen(location);

        popupWindow.showAtLocation(chargingIconView, Gravity.NO_GRAVITY, location[0] + chargingIconView.getWidth(), location[1]);

        // schedule automatic dismiss
        scheduleAutoDismiss();
    }

    /**
     * Dismisses only a window that is currently showing, so calling this when no popup is open has
     * no effect.
     */
    final void hidePopup() {
        if ((popupWindow != null) && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each call posts a new reset runnable 20000 ms later on a Handler bound to the calling
     * thread's Looper. Earlier posts are not removed, so several can be pending at once.
     */
    private void scheduleAutoDismiss() {
        final int delayInMillis = 20000;
        new Handler().postDelayed(new ChargingIconDelayedResetRunnable(this), delayInMillis);
    }
}
