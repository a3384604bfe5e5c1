/*
 * Loading spinner view. It draws one of two shared bitmaps, rotating it over time. The bitmap's
 * opacity fades in or out through an animator that drives the Paint's alpha. Drawing repeats
 * itself through delayed invalidations for as long as the spinner runs or is still partly visible.
 */
package com.torvatec.remote.base.ui.commonwidgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import us.bmw.remote.R;

public class ProgressSpinner extends View {

    /**
     * Both bitmaps are static, so they are shared by every instance and decoded only once, by the
     * first spinner built.
     */
    private static Bitmap combustionSpinnerBitmap;
    private static Bitmap spinnerBitmap;

    /**
     * Starts false, so a new spinner shows the combustion bitmap until setIsPhev(true) is called.
     */
    private boolean isPhev = false;
    private Paint paint;
    private Bitmap currentBitmap;
    private boolean progressRunning;
    private ObjectAnimator animator;

    public ProgressSpinner(Context context) {
        super(context);
        paint = new Paint();
        progressRunning = false;
        paint.setAntiAlias(true);
        // Alpha 0 keeps the spinner invisible until setProgressAnimationRunning(true) fades it in.
        paint.setAlpha(0);

        // Only spinnerBitmap is checked, because both bitmaps are always decoded together.
        if (spinnerBitmap == null) {
            spinnerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.visual_loading_spinner_small);
            combustionSpinnerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.visual_loading_spinner_small_combustion);
        }

        updateBitmap();
    }

    public ProgressSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        progressRunning = false;
        paint.setAntiAlias(true);
        paint.setAlpha(0);

        if (spinnerBitmap == null) {
            spinnerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.visual_loading_spinner_small);
            combustionSpinnerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.visual_loading_spinner_small_combustion);
        }

        updateBitmap();
    }

    public ProgressSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
        progressRunning = false;
        paint.setAntiAlias(true);
        paint.setAlpha(0);

        if (spinnerBitmap == null) {
            spinnerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.visual_loading_spinner_small);
            combustionSpinnerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.visual_loading_spinner_small_combustion);
        }

        updateBitmap();
    }

    private void updateBitmap() {
        if (isPhev) {
            currentBitmap = spinnerBitmap;
        } else {
            currentBitmap = combustionSpinnerBitmap;
        }
    }

    public void setIsPhev(boolean isPhev) {
        this.isPhev = isPhev;
        updateBitmap();
    }

    /**
     * Any animator still running is cancelled first, so two fades never compete over the same
     * Paint.
     */
    public void setProgressAnimationRunning(boolean run) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        animator = new ObjectAnimator();
        animator.setTarget(paint);
        // ObjectAnimator sets this property through Paint.setAlpha, moving it from its current
        // value to the target.
        animator.setPropertyName("alpha");

        progressRunning = run;
        if (!progressRunning) {
            // A fade-out runs from the current alpha to 0 over 500 ms; onDraw keeps drawing until
            // alpha reaches 0.
            animator.setIntValues(0);
            animator.setDuration(500);
        } else {
            animator.setIntValues(255);
            animator.setDuration(500);
        }

        animator.start();

        // Starts the onDraw loop, which then reschedules itself.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        long time = System.currentTimeMillis();

        super.onDraw(canvas);
        // Drawing continues while a fade-out is still in progress (alpha above 0), even though
        // progressRunning is false.
        if (paint.getAlpha() != 0 || progressRunning) {
            final Rect clipBounds = canvas.getClipBounds();
            canvas.save();
            // The two translations make the rotation pivot at (-deltaX, -deltaY). For a
            // 48-pixel-square bitmap with clip origin (0, 0), deltaX = deltaY = -24, so the bitmap
            // turns about its centre (24, 24).
            final int deltaX = clipBounds.left - (currentBitmap.getWidth() / 2);
            final int deltaY = clipBounds.top - (currentBitmap.getHeight() / 2);
            canvas.translate(-deltaX, -deltaY);
            // One degree per 3 ms gives one full turn every 1080 ms; for example, a clock value of
            // 3600 ms yields 1200 % 360 = 120 degrees.
            canvas.rotate((System.currentTimeMillis() / 3) % 360);
            canvas.translate(deltaX, deltaY);
            canvas.drawBitmap(currentBitmap, 0, 0, paint);
            canvas.restore();
            // redraw roughly every 30 ms, minus the time spent drawing this frame
            postInvalidateDelayed(Math.max(0L, 30L - (System.currentTimeMillis() - time)));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes the view to the current bitmap, whatever the parent's measure specs allow.
        setMeasuredDimension(currentBitmap.getWidth(), currentBitmap.getHeight());
    }

}
