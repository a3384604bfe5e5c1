/*
 * Receives range spider results; fromCache marks the copy stored on the vehicle, and smoothed
 * marks spline-sampled polylines.
 */
package de.torvatec.android.remote.communication.rangespider;

import de.torvatec.android.remote.communication.common.ErrorListener;
import de.torvatec.android.remote.model.dto.RangeSpiderData.RangeSpider;

public interface SessionListener extends ErrorListener {

	void onRangeSpiderReceived(RangeSpider rangemap, boolean fromCache, boolean smoothed);

}
