/*
 * Callback for POI results; fromLocalStorage tells stored data from data returned after a search.
 */
package de.torvatec.android.remote.communication.poi;

import de.torvatec.android.remote.communication.common.ErrorListener;
import de.torvatec.android.remote.model.dto.Poi;

import java.util.List;

public interface PoiListener extends ErrorListener {

	void onPoisChanged(List<Poi> list, boolean fromLocalStorage);

}
