/*
 * Wraps a charging-station database record together with a POI type string, and converts between
 * it and the Poi transfer object. A record is built either from a database cursor through
 * fromCursor or from a Poi through the copying constructor. toPoi turns it back into a Poi that
 * carries only address, contact and coordinate fields.
 */
package de.torvatec.android.communicate.common;

import android.database.Cursor;

import de.torvatec.android.communicate.sqlite.ChargingstationRecord;
import de.torvatec.android.remote.model.dto.GeoPosition;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.Poi.PoiType;

public class PoiCD extends ChargingstationRecord {

	/**
	 * Defaults to the CHARGING_STATION name. toPoi parses this string back into a PoiType, so it
	 * must stay a valid constant name.
	 */
	private String type = Poi.PoiType.CHARGING_STATION.name();
	
	public PoiCD () {
		super();
	}
	
	public static PoiCD fromCursor(Cursor c) {
		PoiCD poi = new PoiCD();
		poi.setPropertiesFromCursor(c);
		// Marks the record as not dirty after the columns are copied in, so a freshly loaded row
		// starts out unchanged.
		poi.makeDirty(false);
		return poi;
	}
	
	public PoiCD(Poi poi) {
		super();
		this.setId(poi.getId());
		this.setCharginstationId(poi.getServerId());
		this.setType(Poi.PoiType.CHARGING_STATION.name());
		this.setName(poi.getName());
		this.setStreet(poi.getStreet());
		this.setStreetNumber(poi.getStreetNumber());
		this.setCountry(poi.getCountry());
		this.setPostalCode(poi.getPostalCode());
		this.setCity(poi.getCity());
		this.setLat(poi.getLatitude());
		this.setLon(poi.getLongitude());
		this.setPreferredPartner(poi.isPreferredPartner());
		// The source Poi's service type, access, location type and availability must all be
		// non-null, because name() is called on each of them.
		this.setServiceType(poi.getServiceType().name());
		this.setAccess(poi.getAccess().name());
		this.setLocation(poi.getLocationType().name());
		this.setOpen24h(poi.isOpen24h());
		this.setAvailableConnectors(poi.getAvailableConnectors());
		this.setFreeCharge(poi.isFreeCharge());
		this.setGreenEnergy(poi.isGreenEnergy());
		this.setFavorite(poi.isFavorite());
		this.setAvailability(poi.getAvailability().name());
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public GeoPosition getLocationGeo() {
		// Either coordinate being exactly 0 counts as no position: lat 48.1 with lon 0 returns
		// null.
		if (this.getLat() != 0 && this.getLon() != 0) {
			return new GeoPosition(this.getLat(), this.getLon());
		}
		else {
			return null;
		}
	}
	
	public Poi toPoi(){
		// Throws IllegalArgumentException when the stored type is not the name of a PoiType
		// constant.
		PoiType poiType = PoiType.valueOf(PoiType.class, this.getType()); 
		Poi poi = new Poi(poiType);
        poi.setAdditionalInfo(this.getAdditionalInfo());
        poi.setName(this.getName());
        poi.setStreet(this.getStreet());
        poi.setStreetNumber(this.getStreetNumber());
        poi.setCity(this.getCity());
        poi.setPostalCode(this.getPostalCode());
        poi.setRegion(this.getCounty());
        poi.setWeb(this.getWebsite());
        poi.setEmail(this.getEmail());
        poi.setLatitude(this.getLat());
        poi.setLongitude(this.getLon());
        poi.setUseAsDestination(true);
		return poi;
	}
}
