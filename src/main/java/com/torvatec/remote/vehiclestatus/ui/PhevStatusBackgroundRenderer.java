/*
 * Chooses the status background drawable from the vehicle's charging level and from whether the
 * connection and charging status count as charging. updateStatus reduces a VehicleStatus to a
 * level from 0 to 10 plus a charging flag. Only when either value changes does it release the
 * bitmap and invalidate. getBackgroundResId maps the pair to one of two eleven-entry drawable
 * tables, and no overlay is drawn.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;

import com.torvatec.remote.base.ui.backgroundrenderer.AbstractBackgroundRenderer;

import de.torvatec.android.remote.model.dto.VehicleStatus;

import us.bmw.remote.R;

public class PhevStatusBackgroundRenderer extends AbstractBackgroundRenderer {

  /**
   * Eleven entries, one per level from 0 to 10, so any level used as an index must stay within
   * 0..10.
   */
  private static final int[] notChargingIcons = { R.drawable.streamline_status_notcharging_0,
      R.drawable.streamline_status_notcharging_10, R.drawable.streamline_status_notcharging_20,
      R.drawable.streamline_status_notcharging_30, R.drawable.streamline_status_notcharging_40,
      R.drawable.streamline_status_notcharging_50, R.drawable.streamline_status_notcharging_60,
      R.drawable.streamline_status_notcharging_70, R.drawable.streamline_status_notcharging_80,
      R.drawable.streamline_status_notcharging_90, R.drawable.streamline_status_notcharging_100 };

  private static final int[] chargingIcons = { R.drawable.streamline_status_charging_0, R.drawable.streamline_status_charging_10,
      R.drawable.streamline_status_charging_20, R.drawable.streamline_status_charging_30, R.drawable.streamline_status_charging_40,
      R.drawable.streamline_status_charging_50, R.drawable.streamline_status_charging_60, R.drawable.streamline_status_charging_70,
      R.drawable.streamline_status_charging_80, R.drawable.streamline_status_charging_90, R.drawable.streamline_status_charging_100 };

  /**
   * This field is always written from updateStatus's clamped value, which keeps the array index in
   * range.
   */
  private int level = 0;
  private boolean charging = false;

  public PhevStatusBackgroundRenderer(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected int getBackgroundResId() {
    return charging ? chargingIcons[level] : notChargingIcons[level];
  }

  @Override
  protected void drawOverlay(Canvas canvas, Matrix matrix) {
    // no overlay needed
  }

  public void updateStatus(VehicleStatus pVehicleStatus, boolean pChanged) {
    // These defaults apply when the status, its connection status or its charging status is null:
    // level 0 and not charging.
    int newLevel = 0;
    int currentLevel = level;
    boolean currentCharging = charging;

    boolean newCharging = false;

    if (pVehicleStatus != null && pVehicleStatus.getConnectionStatus() != null && pVehicleStatus.getChargingStatus() != null) {
      newCharging = isChargingState(pVehicleStatus.getConnectionStatus(), pVehicleStatus.getChargingStatus());
      // levels outside 0..10 fall back to zero
      int chargingLevel = pVehicleStatus.getChargingLevelHv() / 10;
      // Java integer division truncates toward zero, so a raw level of 57 gives 5 and 100 gives
      // 10. A raw 110 gives 11 and -15 gives -1, and this check turns both into 0.
      if (chargingLevel > 10 || chargingLevel < 0) {
        newLevel = 0;
      } else {
        newLevel = chargingLevel;
      }
    }

    // Only a real change drops the cached bitmap and requests a redraw, so repeated identical
    // updates do no drawing work.
    if (newLevel != currentLevel || newCharging != currentCharging) {
      level = newLevel;
      charging = newCharging;
      releaseBitmap();
      invalidate();
    }
  }

  /**
   * CONNECTED together with one of the listed charging statuses counts as charging, and so does a
   * connection ERROR. DISCONNECTED, any other connection status, or CONNECTED with an unlisted
   * charging status does not count. Example: CONNECTED with FINISHED_NOT_FULL returns true, which
   * selects the charging icon table. updateStatus checks both arguments for null before calling.
   */
  private boolean isChargingState(VehicleStatus.ConnectionStatus pConnectionStatus, VehicleStatus.ChargingStatus pChargingState) {
    switch (pConnectionStatus) {
      case CONNECTED:
        switch (pChargingState) {
          case CHARGING:
          case ERROR:
          case FINISHED_FULLY_CHARGED:
          case FINISHED_NOT_FULL:
          case NOT_CHARGING:
          case WAITING_FOR_CHARGING:
            return true;
          default:
            return false;
        }
      case ERROR:
        return true;
      case DISCONNECTED:
      default:
        return false;
    }
  }

}
