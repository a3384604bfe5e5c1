/*
 * Clears the drawer's animating flag when an animation finishes, so UpdateTimeDrawer knows no
 * animation is running.
 */
package com.torvatec.remote.vehiclestatus.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class UpdateTimeAnimationListener extends AnimatorListenerAdapter {
   final UpdateTimeDrawer drawer;

   UpdateTimeAnimationListener (UpdateTimeDrawer drawer) {
      this.drawer = drawer;
   }

   @Override
   public void onAnimationEnd (final Animator animation) {
      drawer.animating = false;
   }
}
