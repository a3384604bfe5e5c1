/*
 * Trims the transparent margin from a bitmap. Four scans count transparent rows from the top and
 * bottom and transparent columns from the left and right, and the remaining rectangle is copied
 * out with Bitmap.createBitmap. A row or column counts as transparent when every sampled pixel has
 * alpha at or below the threshold.
 */
package de.torvatec.android.remote.communication.vehicleimage;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitmapCropper {
	
	/**
	 * Alpha 51 or more counts as visible; 50 and below counts as transparent.
	 */
	private static int alphaThreshold = 50;   // 0-255 (non transparent if above this value)
    /**
     * Only every tenth pixel is tested, e.g. in a 25-pixel row only x = 0, 10 and 20.
     */
    private static int sampleStep = 10;       // Optimization, jump in steps of pixels
	
	/**
	 * Example: a 200x100 image with 10 clear rows on top, 5 at the bottom, 20 clear columns on the
	 * left and 30 on the right gives a copy at (20,10) of 150x85. If the whole image is
	 * transparent, top and bottom each count every row, the height goes negative and createBitmap
	 * throws.
	 */
	public static Bitmap cropTransparentBorders(Bitmap originalBitmap) {
        int y0 = countTopRows(originalBitmap);
        int y1 = countBottomRows(originalBitmap);
        int x0 = countLeftColumns(originalBitmap);
        int x1 = countRightColumns(originalBitmap);
        int cropWidth = originalBitmap.getWidth() - x0 - x1;
        int cropHeight = originalBitmap.getHeight() - y0 - y1;
        return Bitmap.createBitmap(originalBitmap, x0, y0, cropWidth, cropHeight);
    }
	
	/**
	 * Stops at the first row with a visible sample, so transparent rows inside the image are not
	 * counted.
	 */
	private static int countTopRows(Bitmap bitmap) {
        int n = 0;
        for(int y = 0; y < bitmap.getHeight(); y++) {
            if(!isRowTransparent(bitmap, y)) {
                break;
            }
            n++;
        }
        return n;
    }

    private static int countBottomRows(Bitmap bitmap) {
        int n = 0;
        for(int y = bitmap.getHeight() - 1; y >= 0; y--) {
            if(!isRowTransparent(bitmap, y)) {
                break;
            }
            n++;
        }
        return n;
    }

    private static int countLeftColumns(Bitmap bitmap) {
        int n = 0;
        for(int x = 0; x < bitmap.getWidth(); x++) {
            if(!isColumnTransparent(bitmap, x)) {
                break;
            }
            n++;
        }
        return n;
    }
    
    private static int countRightColumns(Bitmap bitmap) {
        int n = 0;
        for(int x = bitmap.getWidth() - 1; x >= 0; x--) {
            if(!isColumnTransparent(bitmap, x)) {
                break;
            }
            n++;
        }
        return n;
	}

    /**
     * Checks row i at sampled x positions and returns false on the first pixel above the
     * threshold.
     */
    private static boolean isRowTransparent(Bitmap bitmap, int i) {
        for(int x = 0; x < bitmap.getWidth(); x += sampleStep) {
            int color = bitmap.getPixel(x, i);
            int alpha = Color.alpha(color);
            if (alpha > alphaThreshold) return false;
        }
        return true;
    }

    private static boolean isColumnTransparent(Bitmap bitmap, int i) {
        for(int y = 0; y < bitmap.getHeight(); y += sampleStep) {
            int color = bitmap.getPixel(i, y);
            int alpha = Color.alpha(color);
            if (alpha > alphaThreshold) return false;
        }
        return true;
    }

}
