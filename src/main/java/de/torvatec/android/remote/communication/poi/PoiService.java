/*
 * Operations clients use for POIs; PoiCommunication implements them and delivers results
 * asynchronously to registered PoiListener instances.
 */
package de.torvatec.android.remote.communication.poi;

import de.torvatec.android.remote.model.dto.GeoAddress;
import de.torvatec.android.remote.model.dto.Poi;

public interface PoiService {

	void addListener(PoiListener listener);

	void searchPois(GeoAddress address, double searchRadius, String lastQuery);

	void createOrUpdatePoi(Poi poi);

	void removeListener(PoiListener listener);
	
	void refresh();

}
