package com.torvatec.remote.base.ui.vehicleimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torvatec.remote.DoubleLineStyleable;
import com.torvatec.remote.base.ui.commonwidgets.GenericImageView;

import de.torvatec.android.VehicleServiceProxy;
import de.torvatec.android.commons.ui.ViewAnimations;
import de.torvatec.android.common.util.L;
import de.torvatec.android.remote.communication.vehicleimage.VehicleImageCallback;
import de.torvatec.android.remote.communication.vehicleimage.VehicleImageCommunication;

import java.util.HashSet;
import java.util.Set;

import us.bmw.remote.R;

/**
 * ImageView for displaying vehicle images. The class manages a processing indicator to let the user know about loading times.
 * Errors are tracked and error placeholder is shown in case an image cannot be displayed.
 */
public class VehicleImageView extends GenericImageView {

	private static final String TAG = "VehicleImageView";

	/**
	 * The vin for which the current image is downloaded
	 */
	String vin = null;

	/**
	 * Used to load resources and convert sizes
	 */
	private final Context context;

	/**
	 * Set to true if the view is in download mode
	 */
	boolean downloading;

	/**
	 * Bitmap that is currently displayed
	 */
	Bitmap currentBitmap = null;

	/**
	 * Type of view to load and display.
	 */
	VehicleImageCommunication.VehicleImageView viewType;

	/**
	 * Defines the angle of the image.
	 */
	int angle;

	/**
	 * Image shown when no vehicle image is available
	 */
	private int placeholderResId;

	/**
	 * Id of resource for loading spinner
	 */
	private int loadingSpinnerResId;

	/**
	 * Animation to use for the progress spinner
	 */
	private RotateAnimation spinnerAnimation;

	/**
	 * To allow turning the progress animation on or off if not necessary
	 */
	private boolean progressIndicatorEnabled = true;

	/**
	 * This handler is called with the following outcomes: either ok (vehicle image was loaded) or failed (vehicle image could not be loaded
	 * or only placeholder could be used). This handler is optional.
	 */
	protected OnVehicleImageAvailableHandler onImageAvailableHandler;

	/**
	 * True if the e-drive logo should be shown.
	 */
	private boolean edriveLogoEnabled;

	/**
	 * To cache for which vins we do not have any image available. This prevents from repeatedly downloading image even that server does not
	 * provide any.
	 */
	private static final Set<String> unavailableVins = new HashSet<>();

	/**
	 * Time until which the unavailable vins are cached. Static for the entire application.
	 */
	private static Long unavailableUntil = 0L;

	/**
	 * Listener for the vehicle image download.
	 */
	private VehicleImageCallback vehicleImageListener = new VehicleImageCallback() {
		@Override
		public void onStarted() {
			L.b(TAG, "start downloading vehicle image  ----> %s, %s", VehicleImageView.this.toString(), vin);
			downloading = true;
			showLoadingSpinner();
		}

		@Override
		public void onSucceeded() {
			L.b(TAG, "Downloading vehicle image finished. ----> %s, %s", VehicleImageView.this.toString(), vin);
			downloading = false;
			resetVisuals();
			// The handler is told whether a bitmap was found after the download.
			// The download has finished, so the cache is read again; a null result means the
			// server had no image for this vin.
			Bitmap bm = VehicleServiceProxy.getInstance().getVehicleImage(vin, viewType, angle);
			VehicleImageView.this.notifyAvailableHandler(bm != null);
			if (bm == null) {
				// no image available, show the placeholder and remember it
				showPlaceholder();
				markImageUnavailable();
			} else {
				VehicleImageView.this.setImageBitmap(bm, true);
			}
			VehicleImageView.this.setVisibility(VISIBLE);
		}

		@Override
		public void onFailed() {
			// Image downloading failed
			resetVisuals();
			VehicleImageView.this.notifyAvailableHandler(false);
			showPlaceholder();
			VehicleImageView.this.markImageUnavailable();
			downloading = false;

			VehicleImageView.this.setVisibility(VISIBLE);
		}
	};

	/**
	 * Create a new VehicleImageView from layout attributes. Use {@link #loadVehicleImage(String)} to load an image.
	 *
	 * @param context to define resources and use android service
	 */
	public VehicleImageView(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		spinnerAnimation = (RotateAnimation) AnimationUtils.loadAnimation(context, R.anim.progress_rotate_animation);

		TypedArray typeArray = context.getTheme().obtainStyledAttributes(attr, DoubleLineStyleable.VehicleImageView, 0, 0);
		try {
			// view must be present always.
			int viewOrdinal = typeArray.getInteger(R.styleable.VehicleImageView_vehicleView, VehicleImageCommunication.VehicleImageView.FRONTSIDE.ordinal());

			// An ordinal of -1 leaves viewType null, and toString then reports the angle instead
			// of a view name.
			if (viewOrdinal == -1) {
				viewType = null;
			} else {
				// The attribute value indexes the enum directly, so it has to stay within the
				// range of VehicleImageCommunication.VehicleImageView values.
				viewType = (VehicleImageCommunication.VehicleImageView.values())[viewOrdinal];
			}

			// A missing size attribute disables the progress indicator, but the size check below
			// still overwrites the spinner id with the small drawable.
			if (typeArray.getInteger(R.styleable.VehicleImageView_progressSize, -1) == -1) {
				progressIndicatorEnabled = false; // no progress indicator for none
				loadingSpinnerResId = -1;
			}

			// Different progress animation size, larger or smaller.
			if (typeArray.getInteger(R.styleable.VehicleImageView_progressSize, -1) == 1) {
				loadingSpinnerResId = R.drawable.generic_loading_spinner_big;
			} else {
				loadingSpinnerResId = R.drawable.generic_loading_spinner_small;
			}
			angle = typeArray.getInt(R.styleable.VehicleImageView_vehicleAngle, 0);

		} finally {
			typeArray.recycle();
		}

		// read default image resource
		placeholderResId = attr.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", -1);

		// set standard dummy image from resources
		if (placeholderResId == -1) {
			placeholderResId = R.drawable.car_image_dummy_cosy;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();

		// free bitmap on detach
		if (currentBitmap != null) {
			recycleBitmap();
		}
	}

	/**
	 * Recycles the current bitmap and clears the reference to it. WARNING: this method does not stop any animations and media handling
	 * active for the bitmap. Use with care.
	 */
	final synchronized void recycleBitmap() {
		// The field is cleared before recycle, so a later call on this view never sees a recycled
		// bitmap; the caller must ensure currentBitmap is not null.
		final Bitmap bmp = currentBitmap;
		currentBitmap = null;
		bmp.recycle();
	}

	private boolean hasVin() {
		return vin != null && !vin.isEmpty();
	}

	/**
	 * Load a new vehicle image for the given vin into this view. The image will be fetched locally if available or downloaded. If no image
	 * is available, the placeholder is shown instead.
	 *
	 * @param vin of the vehicle to load.
	 */
	public void loadVehicleImage(String vin) {
		this.vin = vin;
		// A null or empty vin hides the view and starts no download.
		if (!hasVin()) {
			resetVisuals();
			setVisibility(INVISIBLE);
		} else {

			setVisibility(VISIBLE);
			Bitmap localImage = VehicleServiceProxy.getInstance().getVehicleImage(this.vin, viewType, angle);
			if (localImage != null) {
				// We found the bitmap in cache. Show it.
				resetVisuals();
				this.notifyAvailableHandler(true);
				setImageBitmap(localImage, false);
				setVisibility(VISIBLE);
			} else if (isRecentlyUnavailable()) {
				// The image was not available for this vin. Do not download again, show placeholder.
				resetVisuals();
				this.notifyAvailableHandler(false);
				showPlaceholder();
				setVisibility(VISIBLE);
			} else {
				// no image cached or known to be unavailable for this vin. Download it.
				if (!downloading) {
					// Downloads are limited to 300 dp on each side, converted to pixels for the
					// device density.
					int maxWidth = ViewAnimations.dpToPx(context, 300);
					int maxHeight = ViewAnimations.dpToPx(context, 300);

					VehicleServiceProxy.getInstance().downloadVehicleImage(this.vin, maxWidth, maxHeight, viewType, angle,
							getVehicleImageListener());
				}
			}
		}
	}

	protected VehicleImageCallback getVehicleImageListener() {
		return vehicleImageListener;
	}

	/**
	 * Set a bitmap into the image view. Default method that animates from a potential previous image.
	 */
	@Override
	public void setImageBitmap(final Bitmap bmp) {
		setImageBitmap(bmp, true);
	}

	/**
	 * As the bitmap may be displayed multiple times at one time, we need to take care about recycling it correctly. This method is synchronized
	 * to make it save to recycle the bitmap within the UI thread.
	 *
	 * @param bmp the bitmap to display
	 */
	public synchronized void setImageBitmap(final Bitmap bmp, boolean animate) {
		if (!animate) {
			super.setImageBitmap(bmp);
			currentBitmap = bmp;
		} else {

			// With this runnable the alpha/next bitmap can be replaced after the old bitmap has been hidden
			final Runnable setNext = new Runnable() {
				@Override
				public void run() {
					// must only run when the old bitmap has been hidden already so that it may safely be recycled
					VehicleImageView.super.setImageBitmap(bmp);
					VehicleImageView.this.animate().alpha(1f).start();

					if (currentBitmap != null) {
						// recycle the old bitmap
						recycleBitmap();
					}
					currentBitmap = bmp;
				}
			};

			// Start the hiding animation and when finished, replace the old bitmap by the second and set it to visible again.
			if (currentBitmap == null) {
				// no animation to do
				setAlpha(0f);
				setNext.run();
			} else {
				animate().alpha(0f).withEndAction(setNext).start();
			}
		}
	}

	/**
	 * The handler is posted to the view's queue, so it runs on the UI thread after the current
	 * work, even when called from a download callback.
	 */
	final void notifyAvailableHandler(final boolean isImageAvailable) {
		post(new Runnable() {
			@Override
			public void run() {
				if (onImageAvailableHandler != null) {
					onImageAvailableHandler.onVehicleImageAvailable(VehicleImageView.this, isImageAvailable);
				}
			}
		});
	}

	/**
	 * May be called when the image is not available for some reason (or as preparation to loading it).
	 */
	protected void showPlaceholder() {
		setImageResource(placeholderResId);
	}

	final void showLoadingSpinner() {
		if (progressIndicatorEnabled) {
			// A vin recently marked unavailable skips the spinner, so the placeholder stays
			// visible.
			if (!isRecentlyUnavailable()) {
				setEdriveLogoVisibility(GONE);
				setImageResource(loadingSpinnerResId);
				startAnimation(spinnerAnimation);
			}
		}
	}

	final void resetVisuals() {
		clearAnimation();
		updateEdriveLogo();
	}

	private void updateEdriveLogo() {
		// The logo is shown only with a vin, an e-drive capable vehicle and the option enabled;
		// otherwise it stays INVISIBLE and keeps its layout space.
		if (hasVin() && edriveCapable && edriveLogoEnabled) {
			setEdriveLogoVisibility(VISIBLE);
		} else {
			setEdriveLogoVisibility(INVISIBLE);
		}
	}

	private void setEdriveLogoVisibility(int visibility) {
		// The e-drive logo is looked up as a sibling in the parent FrameLayout; in any other
		// parent the call does nothing.
		ViewParent parent = getParent();
		if (parent instanceof FrameLayout) {
			FrameLayout frame = (FrameLayout) parent;
			ImageView logo = (ImageView) frame.findViewById(R.id.logoEdrive);
			if (logo != null) {
				logo.setVisibility(visibility);
			}
		}
	}

	/**
	 * The unavailable-vin set is shared by all instances and cleared as a whole every five
	 * minutes. The first check after expiry always returns false and starts a new window of 5 * 60
	 * * 1000 = 300000 ms.
	 */
	private boolean isRecentlyUnavailable() {
		if (System.currentTimeMillis() > unavailableUntil) {
			// clear the cache, timeout is elapsed
			unavailableVins.clear();
			unavailableUntil = System.currentTimeMillis() + (5 * 60 * 1000);
			// a new try for the vin we want
			return false;
		} else {
			// double check that we want to download an image that we know is not on the server.
			return unavailableVins.contains(vin);
		}
	}

	/**
	 * Call to cache the fact that no image is available for this vin.
	 */
	final void markImageUnavailable() {
		// The vin is stored as it is, so a null vin can be cached too.
		unavailableVins.add(vin);
	}

	public void setOnVehicleImageAvailableHandler(OnVehicleImageAvailableHandler onVehicleImageAvailableHandler) {
		this.onImageAvailableHandler = onVehicleImageAvailableHandler;
	}

	public void setProgressIndicatorEnabled(boolean progressIndicator) {
		this.progressIndicatorEnabled = progressIndicator;
	}

	/**
	 * Determines whether the e-drive logo should be shown.
	 */
	public void setEdriveLogoEnabled(boolean edriveLogoEnabled) {
		if (edriveLogoEnabled != this.edriveLogoEnabled) {
			this.edriveLogoEnabled = edriveLogoEnabled;
			updateEdriveLogo();
		}
	}

	@Override
	public String toString() {
		return "VehicleImageView:" + (viewType == null ? "angle=" + angle : viewType.name());
	}
}
