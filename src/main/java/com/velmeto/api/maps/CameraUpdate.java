package com.velmeto.api.maps;

import com.velmeto.api.AbstractMapAPIReflect;

/**
 * Wraps a camera move the SDK's CameraUpdateFactory made; see CameraUpdateFactory.
 */
public class CameraUpdate extends AbstractMapAPIReflect {

	/**
	 * Only this package makes these; a null update leaves mClass null.
	 */
	CameraUpdate(Object update) {
		setInstance(update);
	}
}
