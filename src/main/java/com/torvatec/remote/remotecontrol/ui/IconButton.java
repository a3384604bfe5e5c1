/*
 * Keeps a button's compound icon and its text together as one group placed around the middle of
 * the button width. Setting compound drawables records the icon's intrinsic width and whether it
 * sits on the left or the right. Each layout pass then measures the text and turns the leftover
 * width into side padding and a compensating drawable padding.
 */
package com.torvatec.remote.remotecontrol.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.torvatec.remote.DoubleLineStyleable;
import com.torvatec.remote.base.ui.commonwidgets.GenericButton;

import us.bmw.remote.R;

public class IconButton extends GenericButton
{
    protected int iconWidth;
    protected DrawablePositions drawablePosition;
    protected int iconPadding;
    Rect textBounds = new Rect();

    public IconButton(Context context)
    {
        super(context);
    }

    public IconButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(attrs);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    protected void readAttributes(AttributeSet attrs)
    {
        if (textBounds == null)
        {
            textBounds = new Rect();
        }

        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, DoubleLineStyleable.IconButton);
        setIconPadding(typedArray.getDimensionPixelSize(R.styleable.IconButton_iconPadding, 0));
        typedArray.recycle();

    }

    public void setIconPadding(int iconPadding)
    {
        this.iconPadding = iconPadding;
        // requestLayout makes onLayout recompute the padding with the new gap.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        super.onLayout(changed, left, top, right, bottom);

        final Paint paint = getPaint();
        final String text = getText().toString();
        // Uses the bounds of the rendered glyphs rather than the view's measured width, so the
        // group width reflects the actual text extent.
        paint.getTextBounds(text, 0, text.length(), textBounds);

        int textWidth = textBounds.width();

        // Example: width 300, text 100, icon 24 and iconPadding 8 give totalWidth 132 and
        // paddingHorizontal 150 - 66 = 84, so the drawable padding becomes -76 and the icon side
        // gets 84 pixels of padding.
        int totalWidth = textWidth + (iconWidth + iconPadding);
        int paddingHorizontal = (int) ((getWidth() / 2.0) - (totalWidth / 2.0));


        setCompoundDrawablePadding(-paddingHorizontal + iconPadding);

        switch (drawablePosition)
        {
            case LEFT:
                setPadding(paddingHorizontal, 0, 0, 0);
                break;
            case RIGHT:
                setPadding(0, 0, paddingHorizontal, 0);
                break;
            default:
                setPadding(0,0,0,0);
                break;
        }

    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom)
    {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        if(left != null)
        {
            iconWidth = left.getIntrinsicWidth();
            drawablePosition = DrawablePositions.LEFT;
        }
        else if(right != null)
        {
            iconWidth = right.getIntrinsicWidth();
            drawablePosition = DrawablePositions.RIGHT;
        }
        else
        {
            // With no side drawable iconWidth keeps its last value, but onLayout then clears all
            // padding.
            drawablePosition = DrawablePositions.NONE;
        }
        requestLayout();
    }

    /**
     * Enum containing the icon positions on buttons
     */
    enum DrawablePositions
    {
        NONE, LEFT, RIGHT
    }

}
