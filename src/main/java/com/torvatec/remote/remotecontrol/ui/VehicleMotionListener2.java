/*
 * Data listener that copies the vehicle's motion state into the fragment and refreshes its
 * buttons, so each motion change reaches all three remote buttons.
 */
package com.torvatec.remote.remotecontrol.ui;

class VehicleMotionListener2 implements com.torvatec.remote.base.logic.DataListener {

  final RemoteControlFragment fragment;

  VehicleMotionListener2(RemoteControlFragment remoteControlFragment) {
    this.fragment = remoteControlFragment;
  }

  @Override
  public void onMotionChanged(boolean vehicleMoving) {
    fragment.vehicleInMotion = vehicleMoving;
    fragment.updateButtonStates();
  }
}
