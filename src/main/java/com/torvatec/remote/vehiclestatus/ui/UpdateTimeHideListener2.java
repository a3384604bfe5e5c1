/*
 * When an animation it listens to ends, it sets the drawer's handle view to GONE, taking it out of
 * layout, and clears the drawer's animating flag.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class UpdateTimeHideListener2 extends AnimatorListenerAdapter {
   final UpdateTimeDrawer drawer;

   UpdateTimeHideListener2 (UpdateTimeDrawer drawer) {
      this.drawer = drawer;
   }

   @Override
   public void onAnimationEnd (final Animator animation) {
      drawer.handleView.setVisibility (View.GONE);
      drawer.animating = false;
   }
}
