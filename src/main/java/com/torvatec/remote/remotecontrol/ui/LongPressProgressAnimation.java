/*
 * Reveals one bitmap from left to right in proportion to a percentage from 0 to 100, as the
 * progress of a long press. startAnimation drives the percentage from 0 to 100 over two seconds
 * with an ObjectAnimator, and each change redraws the view with a wider clip. The bitmap is
 * decoded lazily, sized to itself, recycled on detach and decoded again when next needed.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import us.bmw.remote.R;

public class LongPressProgressAnimation extends ImageView
{

    private int currentPercentage;
    private Bitmap bitmap;
    private final Context context;
    private final Paint paint;
    private ObjectAnimator animator;

    public LongPressProgressAnimation(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        this.paint = new Paint();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        loadBitmap();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        recycleBitmap();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // The measure specs are ignored: the view takes the bitmap size, or 480 by 200 when
        // decoding gave no bitmap.
        loadBitmap();
        if(bitmap != null)
        {
            setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
        }
        else
        {
            setMeasuredDimension(480, 200);
        }

        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
        int width = 0;
        int height = 0;
        if(hasBitmap())
        {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }

        // Multiplying before dividing keeps integer precision: a 480 pixel wide bitmap at 1
        // percent clips to 4 pixels, and at 50 percent to 240.
        canvas.clipRect(0, 0, (width * currentPercentage) / 100, height);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        super.onDraw(canvas);
    }

    public void startAnimation()
    {
        if(animator != null && animator.isRunning())
        {
            animator.cancel();
        }

        // With only an end value the animator takes its start from getCurrentPercentage, so
        // resetting to 0 first makes every run start from empty.
        setCurrentPercentage(0);
        // the property name is looked up by the animator
        animator = ObjectAnimator.ofInt(this, "currentPercentage", 100);
        animator.setDuration(2000L);
        animator.start();
    }

    public void stopAnimation()
    {
        if(animator != null && animator.isRunning())
        {
            animator.cancel();
        }
        // Resetting to 0 collapses the clip so no part of the bitmap stays visible.
        setCurrentPercentage(0);
    }

    private void loadBitmap()
    {
        if(!hasBitmap())
        {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.longpress_sequence_099);
        }
    }

    private void recycleBitmap()
    {
        if(hasBitmap())
        {
            bitmap.recycle();
            bitmap = null;
        }
    }

    private boolean hasBitmap()
    {
        // A recycled bitmap counts as absent, so loadBitmap decodes a fresh one after the view is
        // attached again.
        return bitmap != null && !bitmap.isRecycled();
    }

    public int getCurrentPercentage()
    {
        return currentPercentage;
    }

    public void setCurrentPercentage(final int currentPercentage)
    {
        this.currentPercentage = currentPercentage;
        invalidate();
    }

}
