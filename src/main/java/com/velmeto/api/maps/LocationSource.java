/*
 * Contract for a source that pushes locations to an OnLocationChangedListener between activate and
 * deactivate.
 */
package com.velmeto.api.maps;

import android.location.Location;

public interface LocationSource {

	public abstract void activate(OnLocationChangedListener listener);

	public abstract void deactivate();

	public interface OnLocationChangedListener {

		public void onLocationChanged(Location location);

	}

}
