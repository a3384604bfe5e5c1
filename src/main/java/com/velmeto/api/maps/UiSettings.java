/*
 * Switches map UI controls and gestures by calling the same-named boolean setters on the wrapped
 * SDK UiSettings. Every call goes through invokeMethodByName, so a setter the SDK lacks only
 * prints a stack trace and is otherwise ignored.
 */
package com.velmeto.api.maps;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Wraps the SDK map's UiSettings (see setInstance); each switch is handed on to it.
 */
public class UiSettings extends AbstractMapAPIReflect {

	public void setAllGesturesEnabled(boolean enabled) {
		// The lookup must use the primitive boolean.class; enabled is boxed for invoke and unboxed
		// again for the SDK call.
		invokeMethodByName("setAllGesturesEnabled", boolean.class, enabled);
	}

	public void setCompassEnabled(boolean enabled) {
		invokeMethodByName("setCompassEnabled", boolean.class, enabled);
	}

	public void setIndoorLevelPickerEnabled(boolean enabled) {
		invokeMethodByName("setIndoorLevelPickerEnabled", boolean.class, enabled);
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		invokeMethodByName("setMyLocationButtonEnabled", boolean.class, enabled);
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		invokeMethodByName("setRotateGesturesEnabled", boolean.class, enabled);
	}

	public void setTiltGesturesEnabled(boolean enabled) {
		invokeMethodByName("setTiltGesturesEnabled", boolean.class, enabled);
	}

	public void setZoomControlsEnabled(boolean enabled) {
		invokeMethodByName("setZoomControlsEnabled", boolean.class, enabled);
	}
}
