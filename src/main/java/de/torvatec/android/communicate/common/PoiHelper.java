/*
 * Converts points of interest between the database records and the Poi transfer object, and keeps
 * dealer POIs in the database with coordinates filled in by asynchronous geocoding. The toPoi
 * overloads map general, charging-station and combined records to a Poi; the combined one
 * dispatches on the stored type. toPoiRecord goes the other way without saving.
 * checkDealerExistOrCreate finds or inserts a dealer row and, when its latitude is 0, hands it to
 * getLocationFromAddress, whose PoiGeoCoderListener later writes and saves the result.
 * attachAddress copies an Android Address into a Poi or record, and PoiUsage supplies the negative
 * localSearchId markers used in these queries.
 */
package de.torvatec.android.communicate.common;

import android.content.Context;
import android.location.Address;
import android.text.TextUtils;

import com.velmeto.api.services.GeoCoder;
import com.robotoworks.mechanoid.db.SQuery;

import de.torvatec.android.communicate.rest.DealerNet;
import de.torvatec.android.communicate.sqlite.AllPoiRecord;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.ChargingstationRecord;
import de.torvatec.android.communicate.sqlite.PoiPhoneNumberRecord;
import de.torvatec.android.communicate.sqlite.PoiRecord;
import de.torvatec.android.remote.model.dto.Poi;
import de.torvatec.android.remote.model.dto.Poi.Access;
import de.torvatec.android.remote.model.dto.Poi.Availability;
import de.torvatec.android.remote.model.dto.Poi.LocationType;
import de.torvatec.android.remote.model.dto.Poi.PhoneNumber;
import de.torvatec.android.remote.model.dto.Poi.PoiType;
import de.torvatec.android.remote.model.dto.Poi.Reachability;
import de.torvatec.android.remote.model.dto.Poi.ServiceType;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle.DealerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class PoiHelper {
	
	public static Poi toPoi(PoiRecord poiRecord){
		// A null type maps to UNDEFINED. A non-null name that is not a PoiType constant throws
		// IllegalArgumentException.
		PoiType type = (poiRecord.getType() != null) ? Poi.PoiType.valueOf(poiRecord.getType()) : PoiType.UNDEFINED;
		Poi poi = new Poi(type);
        poi.setName(poiRecord.getName());
        poi.setStreet(poiRecord.getStreet());
        poi.setCity(poiRecord.getCity());
        poi.setPostalCode(poiRecord.getPostalCode());
        poi.setWeb(poiRecord.getWebsite());
        poi.setLatitude(poiRecord.getLat());
        poi.setLongitude(poiRecord.getLon());
        poi.setUseAsDestination(true);
        poi.setFavorite(poiRecord.getFavorite());
        // Phone numbers live in their own table, linked by poiId. The first row found also becomes
        // the single phone field, and all rows fill the phone number list, which stays empty when
        // there are none.
        List<PoiPhoneNumberRecord> poiReturnList = SQuery.newQuery().expr("poiId", " = ", poiRecord.getId()).select(CDCommContract.PoiPhoneNumber.CONTENT_URI);
        if (poiReturnList.size() > 0)
        	poi.setPhone(poiReturnList.get(0).getNumber());
        List<Poi.PhoneNumber> phoneNumberList = new ArrayList<Poi.PhoneNumber>();
        for (PoiPhoneNumberRecord number : poiReturnList)
        	phoneNumberList.add(new Poi.PhoneNumber(number.getNumber(),number.getType()));
        poi.setPhoneNumbers(phoneNumberList);
		return poi;
	}

	public static Poi toPoi(ChargingstationRecord chargingstationRecord) {
		Poi poi = new Poi(Poi.PoiType.CHARGING_STATION);
		poi.setServerId(chargingstationRecord.getCharginstationId());
		poi.setName(chargingstationRecord.getName());
		poi.setStreet(chargingstationRecord.getStreet());
		poi.setStreetNumber(chargingstationRecord.getStreetNumber());
		poi.setCity(chargingstationRecord.getCity());
		poi.setPostalCode(chargingstationRecord.getPostalCode());
		poi.setLocation(chargingstationRecord.getLat(), chargingstationRecord.getLon());
		poi.setCounty(chargingstationRecord.getCounty());
		poi.setCountry(chargingstationRecord.getCountry());
		// A non-empty phone becomes a one-element list with an empty type; otherwise the phone
		// numbers are left unset.
		if (chargingstationRecord.getPhone() != null && chargingstationRecord.getPhone().length()> 0)
			poi.setPhoneNumbers(Arrays.asList(new PhoneNumber(chargingstationRecord.getPhone(),"")));
		poi.setEmail(chargingstationRecord.getEmail());
		poi.setWeb(chargingstationRecord.getWebsite());
		// Enum fields go through hasValue: a null or empty column gives null, while non-empty text
		// that is not a constant of the enum throws IllegalArgumentException.
		poi.setAvailability(hasValue(chargingstationRecord.getAvailability())
				? Availability.valueOf(chargingstationRecord.getAvailability()) : null);
		poi.setOperator(chargingstationRecord.getOperator());
		poi.setProvider(chargingstationRecord.getProvider());
		poi.setOpeningTimes(chargingstationRecord.getOpeningHours());
		// The long column is narrowed to int, as are slice and level below; values outside the int
		// range wrap around.
		poi.setTotalConnectors((int) chargingstationRecord.getTotalConnectors());
		poi.setAccess(hasValue(chargingstationRecord.getAccess())
				? Access.valueOf(chargingstationRecord.getAccess()) : null);
		poi.setAdditionalInfo(chargingstationRecord.getAdditionalInfo());
		poi.setPreferedPartner(chargingstationRecord.getPreferredPartner());
		poi.setPreferredPartnerUrl(chargingstationRecord.getPreferredPartnerUrl());
		poi.setLocationType(hasValue(chargingstationRecord.getLocation())
				? LocationType.valueOf(chargingstationRecord.getLocation()) : null);
		poi.setFreeCharge(chargingstationRecord.getFreeCharge());
		poi.setOpen24h(chargingstationRecord.getOpen24h());
		poi.setPaymentTypes(fromStringToArray(chargingstationRecord.getPaymentMethods()));
		poi.setGreenEnergy(chargingstationRecord.getGreenEnergy());
		poi.setServiceType(hasValue(chargingstationRecord.getServiceType())
				? ServiceType.valueOf(chargingstationRecord.getServiceType()) : null);
		poi.setFavorite(chargingstationRecord.getFavorite());
		poi.setSlice((int) chargingstationRecord.getSlice());
		poi.setLevel((int) chargingstationRecord.getLevel());
		poi.setReachability(hasValue(chargingstationRecord.getReachability())
				? Reachability.valueOf(chargingstationRecord.getReachability()) : null);
		return poi;
	}

	public static Poi toPoi(AllPoiRecord allPoiRecord){
		// origID points into the table named by the type. CHARGING_STATION rows are loaded as
		// charging stations and any other type as a general POI record. A null type throws
		// NullPointerException on equals.
		long id = allPoiRecord.getOrigID();
		if (allPoiRecord.getType().equals(Poi.PoiType.CHARGING_STATION.name())) {
			ChargingstationRecord chargingStation = ChargingstationRecord.get(id);
			return toPoi(chargingStation);
		}
		else {
			PoiRecord poi = PoiRecord.get(id);
			return toPoi(poi);
		}
	}

	/**
	 * Parses the stored list text: "[CASH, CARD]" becomes {"CASH", "CARD"}, and "[]" becomes a
	 * single empty string, since splitting an empty string yields one element. Null stays null.
	 */
	private static String[] fromStringToArray(String paymentMethods) {
		return paymentMethods != null ? paymentMethods.replace("[", "").replace("]", "").split(", ") : null;
	}
	
	/**
	 * Treats both null and the empty string as no value.
	 */
	private static boolean hasValue(String value) {
		return value != null && value.length() > 0;
	}
	
	public static PoiRecord toPoiRecord(Poi poi){
		// No id is set here and nothing is saved; the caller decides when to store the record.
		PoiRecord poiRecord = new PoiRecord();
		poiRecord.setName(poi.getName());
		PoiType type = poi.getType();
		// A null type is stored as the UNDEFINED name, which toPoi(PoiRecord) reads back as
		// UNDEFINED.
		String typeString = (type != null) ? type.name() : Poi.PoiType.UNDEFINED.name();
		poiRecord.setType(typeString);
		poiRecord.setStreet(poi.getStreet());
		poiRecord.setStreetNumber(poi.getStreetNumber());
		poiRecord.setCity(poi.getCity());
		poiRecord.setPostalCode(poi.getPostalCode());
		poiRecord.setWebsite(poi.getWeb());
		poiRecord.setLat(poi.getLatitude());
		poiRecord.setLon(poi.getLongitude());
		poiRecord.setFavorite(poi.isFavorite());
		if (poi.getReachability() != null){
			poiRecord.setReachability(poi.getReachability().name());
		}
		poiRecord.setRating(poi.getRating());
	    return poiRecord;
	}

	/**
	 * Check if we have a dealer in the database. Return the id 
	 * of the dealer, create the dealer if required.
	 * 
	 * @param context needed for geocoding
	 * @param dealerNet dealer data
	 * @param doSave update gui of current listeners on data change
	 * @return the id of the local dealer
	 */
	public static long checkDealerExistOrCreate(final Context context, DealerNet dealerNet, final boolean doSave) {
		// A dealer is identified by the DEALER marker in localSearchId plus an exact match on name
		// and city. Two dealers with the same name in one city therefore map to one row.
		PoiRecord poi = (PoiRecord) SQuery.newQuery().expr("localSearchId", " = ", PoiUsage.DEALER.getValue())
							.expr("name", " = ",dealerNet.getName())
							.expr("city", " = ", dealerNet.getCity())
							.selectFirst(CDCommContract.Poi.CONTENT_URI);
		
		long ret = -1;
		if (poi == null) {
			PoiRecord poiRecord = new PoiRecord();
			poiRecord.setName(dealerNet.getName());
			poiRecord.setStreet(dealerNet.getStreet());
			poiRecord.setStreetNumber(dealerNet.getStreetNumber());
			poiRecord.setPostalCode(dealerNet.getPostalCode());
			poiRecord.setCity(dealerNet.getCity());
			poiRecord.setCountry(dealerNet.getCountry());
			poiRecord.setLat(dealerNet.getLat());
			poiRecord.setLon(dealerNet.getLon());
			poiRecord.setType(Poi.PoiType.PLACEHOLDER.name());
			poiRecord.setLocalSearchId(PoiUsage.DEALER.getValue());
			// Listeners are notified now only when doSave is set and coordinates are known.
			// Without coordinates, the PoiGeoCoderListener created in getLocationFromAddress saves
			// again with doSave once the geocoder returns an address.
			poiRecord.save(doSave && poiRecord.getLat() != 0);
			// No coordinates available, so we will ask the BMW_MAP service
			if (poiRecord.getLat() == 0) {
				getLocationFromAddress(context, poiRecord, doSave);
			}
			// The record is saved before this point because the phone row takes its poiId from
			// poiRecord.getId().
			if (dealerNet.getPhone() != null && !dealerNet.getPhone().equals("")) {
				PoiPhoneNumberRecord phone = new PoiPhoneNumberRecord();
				phone.setPoiId(poiRecord.getId());
				phone.setNumber(dealerNet.getPhone());
				phone.setType("");
				phone.save(doSave);
			}
			
			// The id is returned at once; coordinates may still be filled in later by the
			// asynchronous geocoding.
			ret = poiRecord.getId();
		} else {
			// An existing dealer without coordinates is geocoded again on every call until a
			// latitude is stored.
			if (poi.getLat() == 0) {
				getLocationFromAddress(context, poi, doSave);
			}
			ret = poi.getId();
		}
		return ret;
	}

	/**
	 * Check if we have a dealer in the database. Return the id
	 * of the dealer, create the dealer if required.
	 * 
	 * @param context needed for geocoding
	 * @param dealerInfo dealer info from car profile
	 * @param doSave update gui of current listeners on data change
	 * @return the id of the local dealer
	 */
	@Deprecated
	public static long checkDealerExistOrCreate(final Context context, DealerInfo dealerInfo, final boolean doSave) {
		// Same lookup as the DealerNet variant, but no street number or coordinates are copied, so
		// the latitude check below depends on the new record's default.
		PoiRecord poi = (PoiRecord) SQuery.newQuery().expr("localSearchId", " = ", PoiUsage.DEALER.getValue()).expr("name", " = ",dealerInfo.getName()).expr("city", " = ", dealerInfo.getCity()).selectFirst(CDCommContract.Poi.CONTENT_URI);
		long ret = -1;
		if (poi == null) {
			PoiRecord poiRecord = new PoiRecord();
			poiRecord.setName(dealerInfo.getName());
			poiRecord.setStreet(dealerInfo.getStreet());
			poiRecord.setPostalCode(dealerInfo.getPostalCode());
			poiRecord.setCity(dealerInfo.getCity());
			poiRecord.setCountry(dealerInfo.getCountry());
			poiRecord.setType(Poi.PoiType.PLACEHOLDER.name());
			poiRecord.setLocalSearchId(PoiUsage.DEALER.getValue());
			poiRecord.save(doSave && poiRecord.getLat() != 0);
			// We don't have the coordinates in car profile object
			// so we will ask the BMW_MAP service
			if (poiRecord.getLat() == 0) {
				getLocationFromAddress(context, poiRecord, doSave);
			}
			if (dealerInfo.getPhone() != null && !dealerInfo.getPhone().equals("")) {
				PoiPhoneNumberRecord phone = new PoiPhoneNumberRecord();
				phone.setPoiId(poiRecord.getId());
				phone.setNumber(dealerInfo.getPhone());
				phone.setType("");
				phone.save(doSave);
			}

			ret = poiRecord.getId();
		} else {
			if (poi.getLat() == 0) {
				getLocationFromAddress(context, poi, doSave);
			}
			ret = poi.getId();
		}
		return ret;
	}

	public static void getLocationFromAddress(final Context context, final PoiRecord poiRecord, final boolean doSave) {
		// Without a finished listener the result is only stored and failures are only logged.
		getLocationFromAddress(context, poiRecord, doSave, null);
	}

	public static void getLocationFromAddress(final Context context, final PoiRecord poiRecord, final boolean doSave, PoiGeoCoderListener.PoiGeoCoderFinishedListener poiGeoCoderFinishedListener) {
		GeoCoder geoCoder = new GeoCoder(context);
		//set address to geocoder for finding poi coordinates
		geoCoder.setOnGeoCoderListener(new PoiGeoCoderListener(context,poiRecord, doSave, poiGeoCoderFinishedListener));
		// Builds a one-line query, and null parts that appear as "null" are removed. For street
		// "Main St", number null and city "Berlin", "Main St null Berlin" becomes "Main St
		// Berlin" and then "Main St Berlin".
		String street = poiRecord.getStreet() + " " + poiRecord.getStreetNumber() + " " +  poiRecord.getCity();
		street = street.replaceAll("null", "");
		street = street.replaceAll("  ", " ");
		street = street.trim();
		// Asks for at most one match; the result arrives later through the PoiGeoCoderListener,
		// not as a return value.
		geoCoder.getFromLocationNameAsyn(street, 1);
	}

	public static void getAddressFromLocation(final Context context, final PoiRecord poiRecord, final boolean doSave) {
		GeoCoder geoCoder = new GeoCoder(context);
		//set coordinates to geocoder for finding poi address
		geoCoder.setOnGeoCoderListener(new PoiGeoCoderListener(context ,poiRecord, doSave));
		// Reverse lookup from the stored coordinates. The listener overwrites the address fields
		// but keeps the coordinates unless the latitude is 0.
		geoCoder.getFromLocationAsyn(poiRecord.getLat(), poiRecord.getLon());
	}
	
	public static void attachAddress(Poi poi,Address address){
		// Android returns -1 from getMaxAddressLineIndex when the address has no lines, so such an
		// address leaves the Poi unchanged.
		if (address != null && address.getMaxAddressLineIndex() >=0 ) {
			poi.setStreet(getStreet(address));
			poi.setStreetNumber(address.getSubThoroughfare());
			poi.setCity(address.getLocality());
			poi.setCounty(address.getAdminArea());
			poi.setWeb(address.getUrl());
			poi.setPostalCode(address.getPostalCode());
		    poi.setCountry(address.getCountryName());
		}
	}
	@Deprecated
	public static void attachAddress(PoiRecord poi,Address address){
		if (address != null && address.getMaxAddressLineIndex() >=0 ) {
			poi.setStreet(getStreet(address));
			poi.setCity(address.getLocality());
			poi.setWebsite(address.getUrl());
			poi.setPostalCode(address.getPostalCode());
		    poi.setCountry(address.getCountryName());
		}
	}
	
	private static String getStreet(Address address) {
		String result = null;
		if (address != null) {
			ArrayList<String> street = new ArrayList<String>();
			// For Japanese addresses the sub-locality goes before the thoroughfare; a null country
			// code counts as not Japanese.
			if (Locale.JAPAN.getCountry().equals(address.getCountryCode())) {
				if (address.getSubLocality() != null) {
					street.add(address.getSubLocality());
				}
			}
			if (address.getThoroughfare() != null) {
				street.add(address.getThoroughfare());
			}
			// Joins the parts with one space. With no sub-locality or thoroughfare the result is
			// an empty string, not null. For example, a Japanese address with sub-locality "A" and
			// thoroughfare "B" gives "A B".
			result = TextUtils.join(" ", street.toArray(new String[street.size()]));
		}
		return result;
	}

	/**
	 * Constants defining the various usages of Poi in the app
	 *
	 */
	public enum PoiUsage {
		/**
		 *  Poi currently not linked to any search.
		 */
		UNLINKED_FROM_SEARCH (-1),
		
		/**
		 *  Poi was last destination used.
		 */
		LAST_DESTINATION (-2),
		
		/**
		 *  Poi defines a dealer.
		 */
		DEALER (-3),
		
		/**
		 *  Poi was used in a pre-search.
		 */
		PRE_SEARCH(-4),
		
		/**
		 *  Poi was used as a contact location.
		 */
		CONTACT(-5),
		
		/**
		 *  Poi is one of my destinations.
		 */
		MY_DESTINATIONS(-6);
		
		
		/**
		 * Stored in the localSearchId column; checkDealerExistOrCreate filters on DEALER's -3.
		 */
		private final int id;

		private PoiUsage(int id){
			this.id = id;
		}
		
	    public int getValue(){
	    	return id;
	    }

	}
}
