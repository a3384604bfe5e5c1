/*
 * Draws the combustion-vehicle background and, when the last vehicle status reports a positive
 * fuel range, overlays part of a range bitmap, a highlight and a marker. updateScale turns the
 * range into a width in bitmap pixels. The fill and the markers both start at x = 1080 - width,
 * and every rectangle goes through the background matrix. setVehicleStatus stores the status and
 * invalidates, and drawOverlay then runs with the new range. The overlay bitmaps are decoded when
 * the view is attached to a window.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.torvatec.remote.base.ui.backgroundrenderer.AbstractBackgroundRenderer;

import de.torvatec.android.remote.model.dto.VehicleStatus;

import us.bmw.remote.R;

/**
 * Special hero screen background renderer that shows the remaining range of a combustion vehicle.
 */
public class CombStatusBackgroundRenderer extends AbstractBackgroundRenderer {
    
    private final Paint paint = new Paint();
    private Bitmap rangeBitmap;
    private Bitmap markerBitmap;
    private Bitmap highlightBitmap;
    private VehicleStatus vehicleStatus;

    /**
     * Constructor.
     *
     * @param context
     *            The context
     * @param attrs
     *            XML attributes
     */
    public CombStatusBackgroundRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // drawOverlay uses these three bitmaps, so they must be decoded before any fill is drawn.
        rangeBitmap   = decodeBackground(R.drawable.background_app_streamline_status_combustion_range);
        highlightBitmap=decodeBackground(R.drawable.efx_streamline_highlightscale);
        markerBitmap  = decodeBackground(R.drawable.visual_markerrange_combustion);
    }

    @Override
    protected int getBackgroundResId() {
        return R.drawable.background_app_streamline_status_combustion;
    }

    @Override
    protected void drawOverlay(Canvas canvas, Matrix backgroundMatrix) {
        // A null status or a range of zero or less draws only the plain background; this also
        // keeps updateScale from running on a null status.
        final int remainingRangeFuel = vehicleStatus != null ? vehicleStatus.getRemainingRangeFuel() : 0;
        if (remainingRangeFuel > 0) {
            drawRangeFill(canvas, backgroundMatrix); 
        }
    }

    private void drawRangeFill(Canvas canvas, Matrix backgroundMatrix) {
                
        int width = updateScale();        
        drawRangeBitmap(canvas, backgroundMatrix, width);        
        drawMarkers(canvas, backgroundMatrix, width);
    }    

    private void drawMarkers(Canvas canvas, Matrix backgroundMatrix, int width) {
        
        int xpos = 1080 - width;//add x offset
        // This reduces to 458 + 20 * xpos / 1080. For width 540, xpos is 540 and ypos is 468. The
        // highlight is centred on that point, and the marker's bottom edge sits 20 px above it.
        float ypos = 458 + 20*(1 - (1080-xpos)/(float)1080);// add some y offset / 1080 - decreasing ratio for y position
        
        // highlight
        drawScaledBitmap(canvas, backgroundMatrix, highlightBitmap, xpos - highlightBitmap.getWidth()/2, ypos-highlightBitmap.getHeight()/2);
        // marker
        drawScaledBitmap(canvas, backgroundMatrix, markerBitmap, xpos - markerBitmap.getWidth()/2, ypos-20-markerBitmap.getHeight());
    }

    private void drawRangeBitmap(Canvas canvas, Matrix backgroundMatrix, int width) {
        
        int xpos = 1080 - width;//add x offset
        
        // The fill copies the bitmap's columns from xpos to its right edge and draws them 411 px
        // lower before mapping them to the screen, so a wider fill shows more of the strip.
        Rect src = new Rect(xpos, 0, this.rangeBitmap.getWidth(), this.rangeBitmap.getHeight());
        RectF dst = new RectF(xpos, 411, this.rangeBitmap.getWidth(), this.rangeBitmap.getHeight() + 411);

        backgroundMatrix.mapRect(dst);
        canvas.drawBitmap(rangeBitmap, src, dst, paint);        
    }

    private int updateScale() {

        // width = 790 - 574 * 2.5^(-0.002 * range), truncated to an int. A range of 0 gives 216,
        // 500 gives 560, and larger ranges approach 790.
        return  (int) (790 - 574 * Math.pow(2.5, (float) vehicleStatus.getRemainingRangeFuel() * -0.002));
    }

    public void setVehicleStatus(VehicleStatus vehicleStatus, boolean locationRequestInProgress) {
        this.vehicleStatus = vehicleStatus;
        // Invalidating triggers a redraw, so drawOverlay picks up the new range;
        // locationRequestInProgress is not read.
        invalidate();

    }
}
