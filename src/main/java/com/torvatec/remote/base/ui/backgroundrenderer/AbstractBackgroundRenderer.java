/*
 * Draws a drawable resource as a bitmap scaled to the full screen width, then lets a subclass draw
 * an overlay in the same scaled coordinates. The bitmap is decoded lazily from the subclass's
 * resource id on attach, measure and draw, and recycled on detach. Measure and draw both recompute
 * the scale first, so the view's height keeps the bitmap's aspect ratio. Subclasses supply
 * getBackgroundResId and drawOverlay, and can use drawScaledBitmap to place extra bitmaps.
 */
package com.torvatec.remote.base.ui.backgroundrenderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import de.torvatec.android.commons.ui.ViewAnimations;

public abstract class AbstractBackgroundRenderer  extends ImageView {

	protected Bitmap bitmap;

	private final Matrix matrix = new Matrix();

	protected final Paint paint = new Paint();

	protected final Context context;

	public AbstractBackgroundRenderer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	protected float scale;

	/**
	 * Scale is screen width divided by bitmap width: a 1080 px screen and a 540 px bitmap give 2.
	 * Without a bitmap it falls back to 1.
	 */
	private void updateScale() {
		scale = 1f;
		if (bitmap != null) {
			scale = (float) ViewAnimations.getScreenWidth(context)
					/ bitmap.getWidth();
		}
		matrix.setScale(scale, scale);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		loadBitmap();
		updateScale();

		// Width is the screen width and height is the bitmap height times the scale, so 540x300 at
		// scale 2 measures 1080x600. This reads the bitmap directly and relies on loadBitmap
		// having decoded one.
		int w = (int) (float) ViewAnimations.getScreenWidth(context);
		int h = (int) (bitmap.getHeight() * scale);
		setMeasuredDimension(w, h);

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		loadBitmap();
		updateScale();

		// The background and overlay are drawn before super.onDraw, so the ImageView's own
		// drawable appears above them.
		drawContent(canvas);

		super.onDraw(canvas);
	}

	private void drawContent(Canvas canvas) {
		canvas.drawBitmap(bitmap, matrix, paint);

		drawOverlay(canvas, matrix);
	}

	abstract protected void drawOverlay(Canvas canvas, Matrix matrix);

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		loadBitmap();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		releaseBitmap();
	}

	/**
	 * Decodes only while no bitmap is held, so the repeated calls from measure and draw reuse one
	 * bitmap; after releaseBitmap the next call decodes again.
	 */
	protected void loadBitmap() {
		if (bitmap == null) {
			int backgroundResId = getBackgroundResId();
			bitmap = decodeBackground(backgroundResId);
		}
	}

	abstract protected int getBackgroundResId();

	protected Bitmap decodeBackground(int resource) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Mutable, unscaled decoding keeps the bitmap's pixel width independent of screen density,
		// which updateScale depends on.
		options.inMutable = true;
		options.inScaled = false;
		return BitmapFactory.decodeResource(getResources(), resource, options);
	}

	protected void releaseBitmap() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}

	/**
	 * Maps the bitmap's rectangle from background coordinates through the matrix. For example,
	 * left 10, top 20 and a 50x30 bitmap at scale 2 give the rectangle 20,40 to 120,100.
	 */
	protected void drawScaledBitmap(Canvas canvas, Matrix matrix,
			Bitmap bitmap, float left, float top) {
		RectF f = new RectF(left, top, left + bitmap.getWidth(), top
				+ bitmap.getHeight());
		matrix.mapRect(f);
		canvas.drawBitmap(bitmap, null, f, paint);
	}
}
