/*
 * Declares the content-provider contract for a set of SQLite tables and views. It holds a content
 * authority, and one nested class per table or view with its URI, its MIME types and helpers that
 * delete rows. Each nested class also has a fluent Builder that collects column values for insert
 * or update. The authority is resolved once, by reflection with a built-in fallback, and every
 * nested CONTENT_URI is derived from it through BASE_CONTENT_URI. Each nested class publishes a
 * VIEW_URIS set, and the outer static block gathers these into the read-only REFERENCING_VIEWS
 * map. Deletions and builders take their ContentResolver and Context from the static Mechanoid
 * helper, not from the caller.
 */
package de.torvatec.android.communicate.sqlite;

import android.net.Uri;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import android.provider.BaseColumns;
import com.robotoworks.mechanoid.Mechanoid;
import java.util.HashSet;
import android.content.ContentResolver;
import com.robotoworks.mechanoid.db.AbstractValuesBuilder;

/**
 * Used only through static members: CONTENT_AUTHORITY and BASE_CONTENT_URI are assigned first in
 * textual order, then the static block fills REFERENCING_VIEWS, and the nested classes provide the
 * per-URI constants, deletes and builders.
 */
public class CDCommContract  {
	/**
	 * Fixed once when the class loads; because it is final, it sets the host part of every URI in
	 * this file for the life of the class loader. A ContentResolver routes requests by authority,
	 * so these URIs reach only a provider registered under this same string.
	 */
	public static final String CONTENT_AUTHORITY = initAuthority();
	
	static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
	
	/**
	 * Maps each table or view URI to the set of URIs that its nested class lists in VIEW_URIS. It
	 * is assigned once in the static block below and wrapped so the map itself cannot be changed
	 * through this reference.
	 */
	static Map<Uri, Set<Uri>> REFERENCING_VIEWS;
	
	static {
	
		// Built as a raw Map, so the compiler does not check the types of the puts below; the
		// unmodifiable wrapper at the end is what gets stored under the declared Map<Uri,
		// Set<Uri>> type.
		Map map = new HashMap<Uri, Set<Uri>>();
		
		// Each put reads a nested class's CONTENT_URI and VIEW_URIS, which starts that class's
		// static initialization here if it has not yet run. The 30 path segments are all
		// different, so each put adds its own entry and none overwrites another.
		map.put(CDCommContract.Poi.CONTENT_URI, CDCommContract.Poi.VIEW_URIS);
		map.put(CDCommContract.PoiPhoneNumber.CONTENT_URI, CDCommContract.PoiPhoneNumber.VIEW_URIS);
		map.put(CDCommContract.Wearables.CONTENT_URI, CDCommContract.Wearables.VIEW_URIS);
		map.put(CDCommContract.AuthMethods.CONTENT_URI, CDCommContract.AuthMethods.VIEW_URIS);
		map.put(CDCommContract.Bike.CONTENT_URI, CDCommContract.Bike.VIEW_URIS);
		map.put(CDCommContract.CbsData.CONTENT_URI, CDCommContract.CbsData.VIEW_URIS);
		map.put(CDCommContract.ChargingConnector.CONTENT_URI, CDCommContract.ChargingConnector.VIEW_URIS);
		map.put(CDCommContract.ChargingStationsCalls.CONTENT_URI, CDCommContract.ChargingStationsCalls.VIEW_URIS);
		map.put(CDCommContract.Chargingprofile.CONTENT_URI, CDCommContract.Chargingprofile.VIEW_URIS);
		map.put(CDCommContract.Chargingstation.CONTENT_URI, CDCommContract.Chargingstation.VIEW_URIS);
		map.put(CDCommContract.Chargingtimer.CONTENT_URI, CDCommContract.Chargingtimer.VIEW_URIS);
		map.put(CDCommContract.CheckControlMessages.CONTENT_URI, CDCommContract.CheckControlMessages.VIEW_URIS);
		map.put(CDCommContract.LocalSearchQuery.CONTENT_URI, CDCommContract.LocalSearchQuery.VIEW_URIS);
		map.put(CDCommContract.Login.CONTENT_URI, CDCommContract.Login.VIEW_URIS);
		map.put(CDCommContract.OperationLog.CONTENT_URI, CDCommContract.OperationLog.VIEW_URIS);
		map.put(CDCommContract.PaymentMethods.CONTENT_URI, CDCommContract.PaymentMethods.VIEW_URIS);
		map.put(CDCommContract.Position.CONTENT_URI, CDCommContract.Position.VIEW_URIS);
		map.put(CDCommContract.ReceivePushMsg.CONTENT_URI, CDCommContract.ReceivePushMsg.VIEW_URIS);
		map.put(CDCommContract.Vehicle.CONTENT_URI, CDCommContract.Vehicle.VIEW_URIS);
		map.put(CDCommContract.VehicleStatus.CONTENT_URI, CDCommContract.VehicleStatus.VIEW_URIS);
		map.put(CDCommContract.WebCallLatLng.CONTENT_URI, CDCommContract.WebCallLatLng.VIEW_URIS);
		// This and the next eight entries are the nine URIs that appear inside other classes'
		// VIEW_URIS sets. Their own sets are empty, and deleteAll has no call for any of them.
		map.put(CDCommContract.AllPoi.CONTENT_URI, CDCommContract.AllPoi.VIEW_URIS);
		map.put(CDCommContract.AuthCollect.CONTENT_URI, CDCommContract.AuthCollect.VIEW_URIS);
		map.put(CDCommContract.Bikegroup.CONTENT_URI, CDCommContract.Bikegroup.VIEW_URIS);
		map.put(CDCommContract.ChargingSmall.CONTENT_URI, CDCommContract.ChargingSmall.VIEW_URIS);
		map.put(CDCommContract.OperatorCollect.CONTENT_URI, CDCommContract.OperatorCollect.VIEW_URIS);
		map.put(CDCommContract.PaymentCollect.CONTENT_URI, CDCommContract.PaymentCollect.VIEW_URIS);
		map.put(CDCommContract.PlugCollect.CONTENT_URI, CDCommContract.PlugCollect.VIEW_URIS);
		map.put(CDCommContract.PlugCollectMissing.CONTENT_URI, CDCommContract.PlugCollectMissing.VIEW_URIS);
		map.put(CDCommContract.VehicleExt.CONTENT_URI, CDCommContract.VehicleExt.VIEW_URIS);

		// Wrapping makes the published map read-only. Every value set was already wrapped with
		// unmodifiableSet in its nested class, so neither the map nor its sets can be changed
		// through REFERENCING_VIEWS.
		REFERENCING_VIEWS = Collections.unmodifiableMap(map);
	}

	/**
	 * Loads an optional class by name through this class's loader and reads its static
	 * CONTENT_AUTHORITY field, converting the value with toString. If the class is absent, lacks
	 * the field, or the field cannot be read, the matching exception is caught and the built-in
	 * default is kept.
	 */
	private static String initAuthority() {
		// Default returned whenever the lookup below does not finish; it is overwritten only after
		// the field has been read.
		String authority = "de.torvatec.android.communicate.sqlite.cdcomm";
		try {
			// loadClass only loads the class. Reading the static field below is what initializes
			// it, so its own static setup runs at that point.
			Class<?> clazz = CDCommContract.class.getClassLoader().loadClass("de.torvatec.android.communicate.sqlite.CDCommContentProviderAuthority");
			// getDeclaredField also finds non-public fields. Because accessibility is not changed,
			// a private field then fails in get with IllegalAccessException, and that leaves the
			// default in place.
			Field authField = clazz.getDeclaredField("CONTENT_AUTHORITY");
			// Null is passed as the target because a static field needs no instance.
			authority = authField.get(null).toString();
		} catch (ClassNotFoundException e) {
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
		// Reached after a successful read and after any of the four caught exceptions. In the
		// exception case the authority keeps the default from the start of the method.
		return authority;
	}
	
	/**
	 * Private so the contract cannot be instantiated; all access goes through static members.
	 */
	private CDCommContract() { }
	
	/**
	 * Clears the 21 URIs that are not listed in any other class's VIEW_URIS, calling each
	 * no-argument delete in turn and dropping the returned counts. The nine view URIs that also
	 * key REFERENCING_VIEWS get no call. Each call is a separate ContentResolver.delete with no
	 * shared transaction at this level. If one throws, the later ones do not run and the earlier
	 * deletions stay in effect.
	 */
	public static void deleteAll() {
		CDCommContract.Poi.delete();
		CDCommContract.PoiPhoneNumber.delete();
		CDCommContract.Wearables.delete();
		CDCommContract.AuthMethods.delete();
		CDCommContract.Bike.delete();
		CDCommContract.CbsData.delete();
		CDCommContract.ChargingConnector.delete();
		CDCommContract.ChargingStationsCalls.delete();
		CDCommContract.Chargingprofile.delete();
		CDCommContract.Chargingstation.delete();
		CDCommContract.Chargingtimer.delete();
		CDCommContract.CheckControlMessages.delete();
		CDCommContract.LocalSearchQuery.delete();
		CDCommContract.Login.delete();
		CDCommContract.OperationLog.delete();
		CDCommContract.PaymentMethods.delete();
		CDCommContract.Position.delete();
		CDCommContract.ReceivePushMsg.delete();
		CDCommContract.Vehicle.delete();
		CDCommContract.VehicleStatus.delete();
		CDCommContract.WebCallLatLng.delete();
	}

/**
 * Contract for the allPoi URI. Bike, Chargingstation and Poi each list it in their VIEW_URIS.
 * Implementing BaseColumns gives it the standard _ID and _COUNT column name constants.
 */
public static class AllPoi implements BaseColumns {
	
	/**
	 * MIME type for a result of many rows, in the Android vnd.android.cursor.dir form;
	 * ITEM_CONTENT_TYPE below is the single-row form with the same subtype.
	 */
	public static final String CONTENT_TYPE = 
			"vnd.android.cursor.dir/vnd.cdcomm.allPoi";
	public static final String ITEM_CONTENT_TYPE = 
			"vnd.android.cursor.item/vnd.cdcomm.allPoi";
	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("allPoi").build();
	
	/**
	 * Final and assigned exactly once in the static block below. Here it ends up empty, so the
	 * allPoi entry in REFERENCING_VIEWS maps to an empty read-only set.
	 */
	static final Set<Uri> VIEW_URIS;

	static {
		
		Set<Uri> urisSet = new HashSet<Uri>();
		
		VIEW_URIS = Collections.unmodifiableSet(urisSet);
	}

	
	/**
	 * Builds an {@link #CONTENT_URI} with appended _ID
	 * @param _ID the _ID
	 * @return the uri with the specified _ID appended to the path
	 */
	public static Uri buildUriWithId(long  _ID) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(_ID)).build();
	}
	
	/**
	 * Deletes all allPoi records
	 * @return the number of records deleted
	 */
	public static int delete() {
		// Null selection and null arguments put no filter on the request at this layer, so the
		// whole allPoi URI is passed to the provider.
		return delete(null, null);
	}
	
	/**
	 * Deletes a set of allPoi records
	 * @param where SQL where clause
	 * @param args Arguments referenced in the where clause
	 * @return The number of records deleted
	 */
	public static int delete(String where, String[] args) {
		// Delegates to the ContentResolver from Mechanoid against the collection URI, not an id
		// URI. Each ? in where is bound from args in order, and the count returned by the resolver
		// is returned unchanged.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, args);
	}
	
	/**
	 * Creates a new builder for allPoi
	 * @return a new builder
	 */
	public static CDCommContract.AllPoi.Builder newBuilder() {
		// Returns a new builder on every call. The Builder constructor is package-private, so code
		// outside this package can get one only through this factory.
		return new CDCommContract.AllPoi.Builder();
	}	
	
	

/**
 * Builds insert or update operations.
 */
public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	
	Builder() {
		// Passes the application context from Mechanoid and the allPoi collection URI to the
		// AbstractValuesBuilder superclass. The setters below add column values to the inherited
		// mValues.
		super(Mechanoid.getApplicationContext(), CDCommContract.AllPoi.CONTENT_URI);
	}

	/**
	 * Convenience method for specifying the origID value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setOrigID(long origID) {
		// Each setter writes one column under a fixed key into the inherited mValues and returns
		// this, so calls chain, e.g. newBuilder().setOrigID(7).setName(n). The long is autoboxed
		// to Long.
		mValues.put("origID", origID);
		return this;
	}
	
	/**
	 * Convenience method for specifying the type value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setType(String type) {
		mValues.put("type", type);
		return this;
	}
	
	/**
	 * Convenience method for specifying the name value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setName(String name) {
		mValues.put("name", name);
		return this;
	}
	
	/**
	 * Convenience method for specifying the street value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setStreet(String street) {
		mValues.put("street", street);
		return this;
	}
	
	/**
	 * Convenience method for specifying the streetNumber value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setStreetNumber(String streetNumber) {
		mValues.put("streetNumber", streetNumber);
		return this;
	}
	
	/**
	 * Convenience method for specifying the city value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setCity(String city) {
		mValues.put("city", city);
		return this;
	}
	
	/**
	 * Convenience method for specifying the postalCode value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setPostalCode(String postalCode) {
		mValues.put("postalCode", postalCode);
		return this;
	}
	
	/**
	 * Convenience method for specifying the county value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setCounty(String county) {
		mValues.put("county", county);
		return this;
	}
	
	/**
	 * Convenience method for specifying the country value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setCountry(String country) {
		mValues.put("country", country);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lat value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setLat(double lat) {
		// The double is autoboxed to Double and stored as given; no latitude or longitude range is
		// checked here or in setLon.
		mValues.put("lat", lat);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lon value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setLon(double lon) {
		mValues.put("lon", lon);
		return this;
	}
	
	/**
	 * Convenience method for specifying the rating value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setRating(String rating) {
		// Rating is a String in this builder, while Poi's builder stores a column of the same name
		// as a double. Code that reads rating from both URIs should not assume one Java type.
		mValues.put("rating", rating);
		return this;
	}
	
	/**
	 * Convenience method for specifying the formattedAddress value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setFormattedAddress(String formattedAddress) {
		mValues.put("formattedAddress", formattedAddress);
		return this;
	}
	
	/**
	 * Convenience method for specifying the distance2current value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setDistance2current(long distance2current) {
		// distance2current is stored as a long exactly as passed. ChargingSmall, Chargingstation,
		// Poi, ChargingStationsCalls and WebCallLatLng use the same key with the same type.
		mValues.put("distance2current", distance2current);
		return this;
	}
	
	/**
	 * Convenience method for specifying the preferredPartner value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setPreferredPartner(long preferredPartner) {
		mValues.put("preferredPartner", preferredPartner);
		return this;
	}
	
	/**
	 * Convenience method for specifying the favorite value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setFavorite(long favorite) {
		// favorite is a long here, whereas Bike, ChargingSmall, Chargingstation and Poi use
		// boolean setters for a key of the same name.
		mValues.put("favorite", favorite);
		return this;
	}
	
	/**
	 * Convenience method for specifying the favoriteDate value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setFavoriteDate(String favoriteDate) {
		// favoriteDate is a String here, while Chargingstation and Poi take a long for the same
		// key.
		mValues.put("favoriteDate", favoriteDate);
		return this;
	}
	
	/**
	 * Convenience method for specifying the reachability value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setReachability(String reachability) {
		mValues.put("reachability", reachability);
		return this;
	}
	
	/**
	 * Convenience method for specifying the charginstationId value
	 * @return this builder
	 */
	public CDCommContract.AllPoi.Builder setCharginstationId(long charginstationId) {
		// Key spelled charginstationId, the spelling that AuthMethods, ChargingConnector,
		// ChargingSmall, Chargingstation and PaymentMethods also use. Keeping it identical lets
		// the same name match across those URIs.
		mValues.put("charginstationId", charginstationId);
		return this;
	}
	
}
}

/**
 * Contract for the authCollect URI, which AuthMethods lists as one of its referencing views. Its
 * builder carries only serverId and label.
 */
public static class AuthCollect implements BaseColumns {
	
	public static final String CONTENT_TYPE = 
			"vnd.android.cursor.dir/vnd.cdcomm.authCollect";
	public static final String ITEM_CONTENT_TYPE = 
			"vnd.android.cursor.item/vnd.cdcomm.authCollect";
	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("authCollect").build();
	
	/**
	 * Ends up empty, since no class lists authCollect as a referencing view. This makes it one of
	 * the nine leaf entries in REFERENCING_VIEWS.
	 */
	static final Set<Uri> VIEW_URIS;

	static {
		
		Set<Uri> urisSet = new HashSet<Uri>();
		
		VIEW_URIS = Collections.unmodifiableSet(urisSet);
	}

	
	/**
	 * Builds an {@link #CONTENT_URI} with appended _ID
	 * @param _ID the _ID
	 * @return the uri with the specified _ID appended to the path
	 */
	public static Uri buildUriWithId(long  _ID) {
		// Same id-to-path rule as the other contracts, e.g. 3 gives .../authCollect/3.
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(_ID)).build();
	}
	
	/**
	 * Deletes all authCollect records
	 * @return the number of records deleted
	 */
	public static int delete() {
		// Unfiltered delete through the two-argument overload, so both paths reach the same
		// resolver call.
		return delete(null, null);
	}
	
	/**
	 * Deletes a set of authCollect records
	 * @param where SQL where clause
	 * @param args Arguments referenced in the where clause
	 * @return The number of records deleted
	 */
	public static int delete(String where, String[] args) {
		// Passes where and args to the resolver as given. Its count is the number of rows the
		// provider reports for authCollect.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, args);
	}
	
	/**
	 * Creates a new builder for authCollect
	 * @return a new builder
	 */
	public static CDCommContract.AuthCollect.Builder newBuilder() {
		// Each call yields an independent builder; values set on one do not appear in another.
		return new CDCommContract.AuthCollect.Builder();
	}	
	
	

/**
 * Builds insert or update operations.
 */
public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	
	Builder() {
		// Binds this builder to the authCollect collection URI. The URI is fixed at construction
		// and no setter changes it.
		super(Mechanoid.getApplicationContext(), CDCommContract.AuthCollect.CONTENT_URI);
	}

	/**
	 * Convenience method for specifying the serverId value
	 * @return this builder
	 */
	public CDCommContract.AuthCollect.Builder setServerId(String serverId) {
		// serverId is a String here and in every other builder that has it: AuthMethods,
		// OperatorCollect, PaymentCollect, PaymentMethods, PlugCollect and PlugCollectMissing.
		mValues.put("serverId", serverId);
		return this;
	}
	
	/**
	 * Convenience method for specifying the label value
	 * @return this builder
	 */
	public CDCommContract.AuthCollect.Builder setLabel(String label) {
		mValues.put("label", label);
		return this;
	}
	
}
}

/**
 * Contract for authMethods rows. Its VIEW_URIS names authCollect, so the authMethods entry in
 * REFERENCING_VIEWS maps to a one-element set.
 */
public static class AuthMethods implements BaseColumns {
	
	public static final String CONTENT_TYPE = 
			"vnd.android.cursor.dir/vnd.cdcomm.authMethods";
	public static final String ITEM_CONTENT_TYPE = 
			"vnd.android.cursor.item/vnd.cdcomm.authMethods";
	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("authMethods").build();
	
	static final Set<Uri> VIEW_URIS;

	static {
		
		Set<Uri> urisSet = new HashSet<Uri>();
		// Reading AuthCollect.CONTENT_URI here can start AuthCollect's own initialization. This
		// add is the only link from authMethods to authCollect in REFERENCING_VIEWS.
		urisSet.add(CDCommContract.AuthCollect.CONTENT_URI);
		
		// Wrapped read-only after the add, so the set cannot change after initialization.
		VIEW_URIS = Collections.unmodifiableSet(urisSet);
	}

	
	/**
	 * Builds an {@link #CONTENT_URI} with appended _ID
	 * @param _ID the _ID
	 * @return the uri with the specified _ID appended to the path
	 */
	public static Uri buildUriWithId(long  _ID) {
		// Appends the decimal id to .../authMethods. An id of 0 still yields a segment, giving
		// .../authMethods/0.
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(_ID)).build();
	}
	
	/**
	 * Deletes all authMethods records
	 * @return the number of records deleted
	 */
	public static int delete() {
		// No filter is applied here, and the delete goes through the two-argument overload below.
		return delete(null, null);
	}
	
	/**
	 * Deletes a set of authMethods records
	 * @param where SQL where clause
	 * @param args Arguments referenced in the where clause
	 * @return The number of records deleted
	 */
	public static int delete(String where, String[] args) {
		// Selection and arguments pass through unchanged. A where with two ? marks needs an args
		// array of two strings.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, args);
	}
	
	/**
	 * Creates a new builder for authMethods
	 * @return a new builder
	 */
	public static CDCommContract.AuthMethods.Builder newBuilder() {
		return new CDCommContract.AuthMethods.Builder();
	}	
	
	

/**
 * Builds insert or update operations.
 */
public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	
	Builder() {
		// Ties the builder to the authMethods URI for its lifetime.
		super(Mechanoid.getApplicationContext(), CDCommContract.AuthMethods.CONTENT_URI);
	}

	/**
	 * Convenience method for specifying the charginstationId value
	 * @return this builder
	 */
	public CDCommContract.AuthMethods.Builder setCharginstationId(long charginstationId) {
		// Stores a station id as a long under charginstationId next to serverId and label; this
		// builder does not check that such a station row exists.
		mValues.put("charginstationId", charginstationId);
		return this;
	}
	
	/**
	 * Convenience method for specifying the serverId value
	 * @return this builder
	 */
	public CDCommContract.AuthMethods.Builder setServerId(String serverId) {
		mValues.put("serverId", serverId);
		return this;
	}
	
	/**
	 * Convenience method for specifying the label value
	 * @return this builder
	 */
	public CDCommContract.AuthMethods.Builder setLabel(String label) {
		mValues.put("label", label);
		return this;
	}
	
}
}

/**
 * Contract for bike rows. allPoi and bikegroup are both registered as views over this URI.
 */
public static class Bike implements BaseColumns {
	
	public static final String CONTENT_TYPE = 
			"vnd.android.cursor.dir/vnd.cdcomm.bike";
	public static final String ITEM_CONTENT_TYPE = 
			"vnd.android.cursor.item/vnd.cdcomm.bike";
	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("bike").build();
	
	static final Set<Uri> VIEW_URIS;

	static {
		
		Set<Uri> urisSet = new HashSet<Uri>();
		// Adds allPoi, so bike is one of the three URIs whose VIEW_URIS set contains allPoi.
		urisSet.add(CDCommContract.AllPoi.CONTENT_URI);
		// Adds bikegroup, giving a two-element set. The order of adds does not matter because it
		// is a HashSet.
		urisSet.add(CDCommContract.Bikegroup.CONTENT_URI);
		
		VIEW_URIS = Collections.unmodifiableSet(urisSet);
	}

	
	/**
	 * Builds an {@link #CONTENT_URI} with appended _ID
	 * @param _ID the _ID
	 * @return the uri with the specified _ID appended to the path
	 */
	public static Uri buildUriWithId(long  _ID) {
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(_ID)).build();
	}
	
	/**
	 * Deletes all bike records
	 * @return the number of records deleted
	 */
	public static int delete() {
		// Covers the whole bike URI because both filter arguments are null.
		return delete(null, null);
	}
	
	/**
	 * Deletes a set of bike records
	 * @param where SQL where clause
	 * @param args Arguments referenced in the where clause
	 * @return The number of records deleted
	 */
	public static int delete(String where, String[] args) {
		// The resolver's count is passed back unchanged.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, args);
	}
	
	/**
	 * Creates a new builder for bike
	 * @return a new builder
	 */
	public static CDCommContract.Bike.Builder newBuilder() {
		return new CDCommContract.Bike.Builder();
	}	
	
	

/**
 * Builds insert or update operations.
 */
public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	
	Builder() {
		// Binds the builder to the bike collection URI and the application context.
		super(Mechanoid.getApplicationContext(), CDCommContract.Bike.CONTENT_URI);
	}

	/**
	 * Convenience method for specifying the name value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setName(String name) {
		mValues.put("name", name);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lat value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setLat(double lat) {
		// The double is autoboxed; lat and lon are separate columns set by separate calls.
		mValues.put("lat", lat);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lon value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setLon(double lon) {
		mValues.put("lon", lon);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lat5 value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setLat5(double lat5) {
		// lat5 and lon5 are further double columns next to lat and lon. Each is written only by
		// its own setter, so setting lat does not fill lat5.
		mValues.put("lat5", lat5);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lon5 value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setLon5(double lon5) {
		mValues.put("lon5", lon5);
		return this;
	}
	
	/**
	 * Convenience method for specifying the distance value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setDistance(double distance) {
		// distance is a double here, while Bikegroup's builder takes a long for the same key.
		mValues.put("distance", distance);
		return this;
	}
	
	/**
	 * Convenience method for specifying the number value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setNumber(long number) {
		mValues.put("number", number);
		return this;
	}
	
	/**
	 * Convenience method for specifying the canBeRented value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setCanBeRented(boolean canBeRented) {
		// canBeRented is autoboxed to Boolean here. Bikegroup uses a long setter for the same key,
		// and canBeReturned follows the same split.
		mValues.put("canBeRented", canBeRented);
		return this;
	}
	
	/**
	 * Convenience method for specifying the canBeReturned value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setCanBeReturned(boolean canBeReturned) {
		mValues.put("canBeReturned", canBeReturned);
		return this;
	}
	
	/**
	 * Convenience method for specifying the maxSlots value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setMaxSlots(long maxSlots) {
		// maxSlots and usedSlots are written independently. Nothing here relates them, so any
		// limit between the two rests with the caller.
		mValues.put("maxSlots", maxSlots);
		return this;
	}
	
	/**
	 * Convenience method for specifying the usedSlots value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setUsedSlots(long usedSlots) {
		mValues.put("usedSlots", usedSlots);
		return this;
	}
	
	/**
	 * Convenience method for specifying the providerName value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setProviderName(String providerName) {
		mValues.put("providerName", providerName);
		return this;
	}
	
	/**
	 * Convenience method for specifying the created value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setCreated(long created) {
		// created is taken as a long; this setter neither converts nor validates it.
		mValues.put("created", created);
		return this;
	}
	
	/**
	 * Convenience method for specifying the street value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setStreet(String street) {
		mValues.put("street", street);
		return this;
	}
	
	/**
	 * Convenience method for specifying the city value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setCity(String city) {
		mValues.put("city", city);
		return this;
	}
	
	/**
	 * Convenience method for specifying the postalCode value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setPostalCode(String postalCode) {
		mValues.put("postalCode", postalCode);
		return this;
	}
	
	/**
	 * Convenience method for specifying the country value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setCountry(String country) {
		mValues.put("country", country);
		return this;
	}
	
	/**
	 * Convenience method for specifying the favorite value
	 * @return this builder
	 */
	public CDCommContract.Bike.Builder setFavorite(boolean favorite) {
		// favorite is a boolean here, while Bikegroup's and AllPoi's builders store a long under
		// the same key.
		mValues.put("favorite", favorite);
		return this;
	}
	
}
}

/**
 * Contract for the bikegroup URI, registered as a view of bike.
 */
public static class Bikegroup implements BaseColumns {
	
	public static final String CONTENT_TYPE = 
			"vnd.android.cursor.dir/vnd.cdcomm.bikegroup";
	public static final String ITEM_CONTENT_TYPE = 
			"vnd.android.cursor.item/vnd.cdcomm.bikegroup";
	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("bikegroup").build();
	
	/**
	 * Left empty in the static block below, so no URI is registered as referencing bikegroup.
	 */
	static final Set<Uri> VIEW_URIS;

	static {
		
		Set<Uri> urisSet = new HashSet<Uri>();
		
		VIEW_URIS = Collections.unmodifiableSet(urisSet);
	}

	
	/**
	 * Builds an {@link #CONTENT_URI} with appended _ID
	 * @param _ID the _ID
	 * @return the uri with the specified _ID appended to the path
	 */
	public static Uri buildUriWithId(long  _ID) {
		// Id URIs follow the .../bikegroup/<id> form.
		return CONTENT_URI.buildUpon().appendPath(String.valueOf(_ID)).build();
	}
	
	/**
	 * Deletes all bikegroup records
	 * @return the number of records deleted
	 */
	public static int delete() {
		// Unfiltered delete over the bikegroup URI.
		return delete(null, null);
	}
	
	/**
	 * Deletes a set of bikegroup records
	 * @param where SQL where clause
	 * @param args Arguments referenced in the where clause
	 * @return The number of records deleted
	 */
	public static int delete(String where, String[] args) {
		// Filtered delete; where and args are passed to the resolver without change.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, args);
	}
	
	/**
	 * Creates a new builder for bikegroup
	 * @return a new builder
	 */
	public static CDCommContract.Bikegroup.Builder newBuilder() {
		return new CDCommContract.Bikegroup.Builder();
	}	
	
	

/**
 * Builds insert or update operations.
 */
public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	
	Builder() {
		// Constructs against the bikegroup URI.
		super(Mechanoid.getApplicationContext(), CDCommContract.Bikegroup.CONTENT_URI);
	}

	/**
	 * Convenience method for specifying the name value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setName(String name) {
		mValues.put("name", name);
		return this;
	}
	
	/**
	 * Convenience method for specifying the used value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setUsed(long used) {
		// used is a long column; its meaning is not constrained by this builder.
		mValues.put("used", used);
		return this;
	}
	
	/**
	 * Convenience method for specifying the canBeRented value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setCanBeRented(long canBeRented) {
		// canBeRented is a long here, unlike Bike's boolean, so code reading it from both URIs
		// sees different stored types.
		mValues.put("canBeRented", canBeRented);
		return this;
	}
	
	/**
	 * Convenience method for specifying the canBeReturned value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setCanBeReturned(long canBeReturned) {
		mValues.put("canBeReturned", canBeReturned);
		return this;
	}
	
	/**
	 * Convenience method for specifying the favorite value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setFavorite(long favorite) {
		mValues.put("favorite", favorite);
		return this;
	}
	
	/**
	 * Convenience method for specifying the maxSlots value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setMaxSlots(long maxSlots) {
		mValues.put("maxSlots", maxSlots);
		return this;
	}
	
	/**
	 * Convenience method for specifying the usedSlots value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setUsedSlots(long usedSlots) {
		mValues.put("usedSlots", usedSlots);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lat value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setLat(double lat) {
		mValues.put("lat", lat);
		return this;
	}
	
	/**
	 * Convenience method for specifying the lon value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setLon(double lon) {
		mValues.put("lon", lon);
		return this;
	}
	
	/**
	 * Convenience method for specifying the street value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setStreet(String street) {
		mValues.put("street", street);
		return this;
	}
	
	/**
	 * Convenience method for specifying the city value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setCity(String city) {
		mValues.put("city", city);
		return this;
	}
	
	/**
	 * Convenience method for specifying the postalCode value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setPostalCode(String postalCode) {
		mValues.put("postalCode", postalCode);
		return this;
	}
	
	/**
	 * Convenience method for specifying the country value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setCountry(String country) {
		mValues.put("country", country);
		return this;
	}
	
	/**
	 * Convenience method for specifying the created value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setCreated(long created) {
		mValues.put("created", created);
		return this;
	}
	
	/**
	 * Convenience method for specifying the providerName value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setProviderName(String providerName) {
		mValues.put("providerName", providerName);
		return this;
	}
	
	/**
	 * Convenience method for specifying the number value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setNumber(long number) {
		mValues.put("number", number);
		return this;
	}
	
	/**
	 * Convenience method for specifying the distance value
	 * @return this builder
	 */
	public CDCommContract.Bikegroup.Builder setDistance(long distance) {
		// distance is a long here but a double in Bike's builder, so fractional values have to be
		// converted by the caller before this call.
		mValues.put("distance", distance);
		return this;
	}
	
}
}

/**
 * Contract for cbsData. CONTENT_URI comes before the MIME strings here, and since neither depends
 * on the other, the order has no effect.
 */
public static class CbsData implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("cbsData")
            .build();

    public static final String CONTENT_TYPE =
        "vnd.android.cursor.dir/vnd.cdcomm.cbsData";
    public static final String ITEM_CONTENT_TYPE =
        "vnd.android.cursor.item/vnd.cdcomm.cbsData";

    /**
     * Initialized inline to an empty read-only set, so cbsData has no referencing views.
     */
    static final Set<Uri> VIEW_URIS =
        Collections.unmodifiableSet(
            new HashSet<Uri>());

    public static CDCommContract.CbsData.Builder newBuilder() {
        // New builder per call, as with every other contract.
        return new CDCommContract.CbsData.Builder();
    }

    public static Uri buildUriWithId(long id) {
        // Same id rule: id 5 gives .../cbsData/5.
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    public static int delete() {
        // Calls the resolver directly instead of delegating to the overload below. Both methods
        // reach the same delete with the same URI.
        ContentResolver resolver = Mechanoid.getContentResolver();
        return resolver.delete(CONTENT_URI, null, null);
    }

    public static int delete(String selection, String[] selectionArgs) {
        ContentResolver resolver = Mechanoid.getContentResolver();
        // selectionArgs fill the ? placeholders in selection in order.
        return resolver.delete(CONTENT_URI, selection, selectionArgs);
    }

/**
 * Builds insert or update operations.
 */
public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	
	Builder() {
		// Binds to the cbsData collection URI.
		super(Mechanoid.getApplicationContext(), CDCommContract.CbsData.CONTENT_URI);
	}

	/**
	 * Convenience method for specifying the vin value
	 * @return this builder
	 */
	public CDCommContract.CbsData.Builder setVin(String vin) {
		// vin is a String key. The same key also appears in the Chargingprofile, Chargingtimer,
		// CheckControlMessages, Position, Poi, Vehicle, VehicleExt and VehicleStatus builders.
		mValues.put("vin", vin);
		return this;
	}
	
	/**
	 * Convenience method for specifying the cbsType value
	 * @return this builder
	 */
	public CDCommContract.CbsData.Builder setCbsType(String cbsType) {
		mValues.put("cbsType", cbsType);
		return this;
	}
	
	/**
	 * Convenience method for specifying the cbsState value
	 * @return this builder
	 */
	public CDCommContract.CbsData.Builder setCbsState(String cbsState) {
		mValues.put("cbsState", cbsState);
		return this;
	}
	
	/**
	 * Convenience method for specifying the cbsRemainingMileage value
	 * @return this builder
	 */
	public CDCommContract.CbsData.Builder setCbsRemainingMileage(long cbsRemainingMileage) {
		// cbsRemainingMileage is a whole number, autoboxed to Long.
		mValues.put("cbsRemainingMileage", cbsRemainingMileage);
		return this;
	}
	
	/**
	 * Convenience method for specifying the cbsDueDate value
	 * @return this builder
	 */
	public CDCommContract.CbsData.Builder setCbsDueDate(String cbsDueDate) {
		// cbsDueDate is kept as a String; this builder does not parse it.
		mValues.put("cbsDueDate", cbsDueDate);
		return this;
	}
	
	/**
	 * Convenience method for specifying the cbsDescription value
	 * @return this builder
	 */
	public CDCommContract.CbsData.Builder setCbsDescription(String cbsDescription) {
		mValues.put("cbsDescription", cbsDescription);
		return this;
	}
	
}
}

/**
 * Contract for chargingConnector rows. Three view URIs are registered over it: chargingSmall,
 * plugCollect and plugCollectMissing.
 */
public static class ChargingConnector implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("chargingConnector")
            .build();

    public static final String CONTENT_TYPE =
        "vnd.android.cursor.dir/vnd.cdcomm.chargingConnector";
    public static final String ITEM_CONTENT_TYPE =
        "vnd.android.cursor.item/vnd.cdcomm.chargingConnector";

    static final Set<Uri> VIEW_URIS;

    static {
        // Typed HashSet collecting the three views before it is wrapped read-only.
        HashSet<Uri> set = new HashSet<Uri>();
        set.add(CDCommContract.ChargingSmall.CONTENT_URI);
        set.add(CDCommContract.PlugCollect.CONTENT_URI);
        set.add(CDCommContract.PlugCollectMissing.CONTENT_URI);
        // Published only after all three adds, so readers never see a partly filled set.
        VIEW_URIS = Collections.unmodifiableSet(set);
    }

    public static CDCommContract.ChargingConnector.Builder newBuilder() {
        return new CDCommContract.ChargingConnector.Builder();
    }

    /**
     * e.g. id 9 gives .../chargingConnector/9.
     */
    public static Uri buildUriWithId(long id) {
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    public static int delete() {
        ContentResolver resolver = Mechanoid.getContentResolver();
        // Unfiltered delete over chargingConnector.
        return resolver.delete(CONTENT_URI, null, null);
    }

    public static int delete(String selection, String[] selectionArgs) {
        ContentResolver resolver = Mechanoid.getContentResolver();
        // The filter is applied by the provider; this method only forwards it.
        return resolver.delete(CONTENT_URI, selection, selectionArgs);
    }

/**
 * Same builder pattern as above, without per-setter comments: one fixed key per setter, each
 * returning this.
 */
public static class Builder extends  com.robotoworks.mechanoid.db.AbstractValuesBuilder {

    Builder() {
        // Binds to the chargingConnector URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.ChargingConnector.CONTENT_URI);
    }

    public CDCommContract.ChargingConnector.Builder setCharginstationId(long charginstationId) {
        // Links a connector row to a station id through the shared charginstationId key.
        mValues.put("charginstationId", charginstationId);
        return this;
    }

    public CDCommContract.ChargingConnector.Builder setType(String type) {
        // Lowercase type key, the same as AllPoi, Chargingtimer, Poi and PoiPhoneNumber use.
        mValues.put("type", type);
        return this;
    }

    /**
     * totalCount and availableCount are separate long columns, each written only by its own
     * setter.
     */
    public CDCommContract.ChargingConnector.Builder setTotalCount(long totalCount) {
        mValues.put("totalCount", totalCount);
        return this;
    }

    public CDCommContract.ChargingConnector.Builder setAvailableCount(long availableCount) {
        mValues.put("availableCount", availableCount);
        return this;
    }

    public CDCommContract.ChargingConnector.Builder setLabel(String label) {
        mValues.put("label", label);
        return this;
    }
}
}

/**
 * Contract for chargingSmall, registered as a view of both chargingConnector and chargingstation.
 */
public static class ChargingSmall implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("chargingSmall")
            .build();

    public static final String CONTENT_TYPE =
        "vnd.android.cursor.dir/vnd.cdcomm.chargingSmall";
    public static final String ITEM_CONTENT_TYPE =
        "vnd.android.cursor.item/vnd.cdcomm.chargingSmall";

    /**
     * Empty and read-only, so chargingSmall has no referencing views of its own.
     */
    static final Set<Uri> VIEW_URIS =
        Collections.unmodifiableSet(
            new HashSet<Uri>());

    public static CDCommContract.ChargingSmall.Builder newBuilder() {
        return new CDCommContract.ChargingSmall.Builder();
    }

    public static Uri buildUriWithId(long id) {
        // Produces .../chargingSmall/<id>.
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    public static int delete() {
        ContentResolver resolver = Mechanoid.getContentResolver();
        // Unfiltered delete.
        return resolver.delete(CONTENT_URI, null, null);
    }

    public static int delete(String selection, String[] selectionArgs) {
        ContentResolver resolver = Mechanoid.getContentResolver();
        // Filtered delete, forwarded as given.
        return resolver.delete(CONTENT_URI, selection, selectionArgs);
    }

public static class Builder extends  com.robotoworks.mechanoid.db.AbstractValuesBuilder {

    Builder() {
        // Binds to the chargingSmall URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.ChargingSmall.CONTENT_URI);
    }

    public CDCommContract.ChargingSmall.Builder setType(String Type) {
        // The key is "Type" with a capital T, matching the parameter name. ChargingConnector,
        // AllPoi and Poi store "type" in lowercase, so a lookup by one spelling does not match the
        // other.
        mValues.put("Type", Type);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setCharginstationId(long charginstationId) {
        // Station id under the shared charginstationId key, taken as a long.
        mValues.put("charginstationId", charginstationId);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setName(String name) {
        mValues.put("name", name);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setLat(double lat) {
        mValues.put("lat", lat);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setLon(double lon) {
        mValues.put("lon", lon);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setAvailability(String availability) {
        mValues.put("availability", availability);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setAccess(String access) {
        mValues.put("access", access);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setOpeningHours(String openingHours) {
        mValues.put("openingHours", openingHours);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setLocation(String location) {
        mValues.put("location", location);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setOperator(String operator) {
        mValues.put("operator", operator);
        return this;
    }

    /**
     * preferredPartner is a boolean here and in Chargingstation, but AllPoi's builder stores a
     * long under the same key.
     */
    public CDCommContract.ChargingSmall.Builder setPreferredPartner(boolean preferredPartner) {
        mValues.put("preferredPartner", preferredPartner);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setFreeCharge(boolean freeCharge) {
        mValues.put("freeCharge", freeCharge);
        return this;
    }

    /**
     * paymentMethods and authenticationMethods are single String columns in this builder, separate
     * from the PaymentMethods and AuthMethods URIs.
     */
    public CDCommContract.ChargingSmall.Builder setPaymentMethods(String paymentMethods) {
        mValues.put("paymentMethods", paymentMethods);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setAuthenticationMethods(String authenticationMethods) {
        mValues.put("authenticationMethods", authenticationMethods);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setGreenEnergy(boolean greenEnergy) {
        mValues.put("greenEnergy", greenEnergy);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setFavorite(boolean favorite) {
        mValues.put("favorite", favorite);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setServiceType(String serviceType) {
        mValues.put("serviceType", serviceType);
        return this;
    }

    /**
     * distance2car and distance2current are independent long columns, each set by its own call.
     */
    public CDCommContract.ChargingSmall.Builder setDistance2car(long distance2car) {
        mValues.put("distance2car", distance2car);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setDistance2current(long distance2current) {
        mValues.put("distance2current", distance2current);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setReachability(String reachability) {
        mValues.put("reachability", reachability);
        return this;
    }

    /**
     * updatedDynamic and updatedStatic are separate longs, and this builder does not order or
     * compare them.
     */
    public CDCommContract.ChargingSmall.Builder setUpdatedDynamic(long updatedDynamic) {
        mValues.put("updatedDynamic", updatedDynamic);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setUpdatedStatic(long updatedStatic) {
        mValues.put("updatedStatic", updatedStatic);
        return this;
    }

    public CDCommContract.ChargingSmall.Builder setOpen24h(boolean open24h) {
        mValues.put("open24h", open24h);
        return this;
    }

    /**
     * isChademo is a long, unlike the boolean flags such as open24h and greenEnergy in this
     * builder.
     */
    public CDCommContract.ChargingSmall.Builder setIsChademo(long isChademo) {
        mValues.put("isChademo", isChademo);
        return this;
    }
}
}

/**
 * Contract for chargingStationsCalls. Its builder writes the same five keys with the same types as
 * WebCallLatLng's builder: lat, lon, distance2current, requested and callType.
 */
public static class ChargingStationsCalls implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("chargingStationsCalls")
            .build();

    public static final String CONTENT_TYPE =
        "vnd.android.cursor.dir/vnd.cdcomm.chargingStationsCalls";
    public static final String ITEM_CONTENT_TYPE =
        "vnd.android.cursor.item/vnd.cdcomm.chargingStationsCalls";

    /**
     * Empty read-only set, so no views are registered over this URI.
     */
    static final Set<Uri> VIEW_URIS =
        Collections.unmodifiableSet(
            new HashSet<Uri>());

    public static CDCommContract.ChargingStationsCalls.Builder newBuilder() {
        return new CDCommContract.ChargingStationsCalls.Builder();
    }

    public static Uri buildUriWithId(long id) {
        // Id URI of the form .../chargingStationsCalls/<id>.
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    public static int delete() {
        ContentResolver resolver = Mechanoid.getContentResolver();
        // Unfiltered delete.
        return resolver.delete(CONTENT_URI, null, null);
    }

    public static int delete(String selection, String[] selectionArgs) {
        ContentResolver resolver = Mechanoid.getContentResolver();
        // Filtered delete passed through.
        return resolver.delete(CONTENT_URI, selection, selectionArgs);
    }

public static class Builder extends  com.robotoworks.mechanoid.db.AbstractValuesBuilder {

    Builder() {
        // Binds to the chargingStationsCalls URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.ChargingStationsCalls.CONTENT_URI);
    }

    public CDCommContract.ChargingStationsCalls.Builder setLat(double lat) {
        mValues.put("lat", lat);
        return this;
    }

    public CDCommContract.ChargingStationsCalls.Builder setLon(double lon) {
        mValues.put("lon", lon);
        return this;
    }

    public CDCommContract.ChargingStationsCalls.Builder setDistance2current(long distance2current) {
        mValues.put("distance2current", distance2current);
        return this;
    }

    /**
     * requested is a long; no unit is applied here.
     */
    public CDCommContract.ChargingStationsCalls.Builder setRequested(long requested) {
        mValues.put("requested", requested);
        return this;
    }

    /**
     * callType is a free String with no fixed set of values checked.
     */
    public CDCommContract.ChargingStationsCalls.Builder setCallType(String callType) {
        mValues.put("callType", callType);
        return this;
    }
}
}

/**
 * Contract for chargingprofile rows, keyed by vin with window and climatization settings.
 */
public static class Chargingprofile implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("chargingprofile")
            .build();

    public static final String CONTENT_TYPE =
        "vnd.android.cursor.dir/vnd.cdcomm.chargingprofile";
    public static final String ITEM_CONTENT_TYPE =
        "vnd.android.cursor.item/vnd.cdcomm.chargingprofile";

    /**
     * Empty read-only set, so chargingprofile has no referencing views.
     */
    static final Set<Uri> VIEW_URIS =
        Collections.unmodifiableSet(
            new HashSet<Uri>());

    public static CDCommContract.Chargingprofile.Builder newBuilder() {
        return new CDCommContract.Chargingprofile.Builder();
    }

    public static Uri buildUriWithId(long id) {
        // Id URI of the form .../chargingprofile/<id>.
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    public static int delete() {
        ContentResolver resolver = Mechanoid.getContentResolver();
        // Unfiltered delete.
        return resolver.delete(CONTENT_URI, null, null);
    }

    public static int delete(String selection, String[] selectionArgs) {
        ContentResolver resolver = Mechanoid.getContentResolver();
        // Filtered delete passed through unchanged.
        return resolver.delete(CONTENT_URI, selection, selectionArgs);
    }

public static class Builder extends  com.robotoworks.mechanoid.db.AbstractValuesBuilder {

    Builder() {
        // Binds to the chargingprofile URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.Chargingprofile.CONTENT_URI);
    }

    public CDCommContract.Chargingprofile.Builder setVin(String vin) {
        mValues.put("vin", vin);
        return this;
    }

    /**
     * climatizationEnabled and prefChargeWindowEnabled are autoboxed to Boolean.
     */
    public CDCommContract.Chargingprofile.Builder setClimatizationEnabled(boolean climatizationEnabled) {
        mValues.put("climatizationEnabled", climatizationEnabled);
        return this;
    }

    public CDCommContract.Chargingprofile.Builder setPrefChargeWindowEnabled(boolean prefChargeWindowEnabled) {
        mValues.put("prefChargeWindowEnabled", prefChargeWindowEnabled);
        return this;
    }

    /**
     * Start and end times are plain Strings. The builder neither parses them nor checks that start
     * precedes end.
     */
    public CDCommContract.Chargingprofile.Builder setPrefChargeWindowStartTime(String prefChargeWindowStartTime) {
        mValues.put("prefChargeWindowStartTime", prefChargeWindowStartTime);
        return this;
    }

    public CDCommContract.Chargingprofile.Builder setPrefChargeWindowEndTime(String prefChargeWindowEndTime) {
        mValues.put("prefChargeWindowEndTime", prefChargeWindowEndTime);
        return this;
    }
}
}

/**
 * Contract for chargingstation rows. allPoi, chargingSmall and operatorCollect are registered as
 * views over it, the most of any URI apart from chargingConnector's three.
 */
public static class Chargingstation implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon()
            .appendPath("chargingstation")
            .build();

    public static final String CONTENT_TYPE =
        "vnd.android.cursor.dir/vnd.cdcomm.chargingstation";
    public static final String ITEM_CONTENT_TYPE =
        "vnd.android.cursor.item/vnd.cdcomm.chargingstation";

    static final Set<Uri> VIEW_URIS;

    static {
        HashSet<Uri> set = new HashSet<Uri>();
        // allPoi appears here as well as under bike and Poi, so a change to any of those three
        // URIs can involve allPoi.
        set.add(CDCommContract.AllPoi.CONTENT_URI);
        set.add(CDCommContract.ChargingSmall.CONTENT_URI);
        set.add(CDCommContract.OperatorCollect.CONTENT_URI);
        // Wrapped read-only once all three views are added.
        VIEW_URIS = Collections.unmodifiableSet(set);
    }

    public static CDCommContract.Chargingstation.Builder newBuilder() {
        return new CDCommContract.Chargingstation.Builder();
    }

    public static Uri buildUriWithId(long id) {
        // Gives .../chargingstation/<id>.
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }

    public static int delete() {
        ContentResolver resolver = Mechanoid.getContentResolver();
        // Unfiltered delete.
        return resolver.delete(CONTENT_URI, null, null);
    }

    public static int delete(String selection, String[] selectionArgs) {
        ContentResolver resolver = Mechanoid.getContentResolver();
        // Filtered delete forwarded unchanged.
        return resolver.delete(CONTENT_URI, selection, selectionArgs);
    }

public static class Builder extends  com.robotoworks.mechanoid.db.AbstractValuesBuilder {

    Builder() {
        // Binds to the chargingstation collection URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.Chargingstation.CONTENT_URI);
    }

    public CDCommContract.Chargingstation.Builder setCharginstationId(long charginstationId) {
        // Station id column under the charginstationId key that the connector, payment and auth
        // builders also use.
        mValues.put("charginstationId", charginstationId);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setName(String name) {
        mValues.put("name", name);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setStreet(String street) {
        mValues.put("street", street);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setStreetNumber(String streetNumber) {
        mValues.put("streetNumber", streetNumber);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setCity(String city) {
        mValues.put("city", city);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setPostalCode(String postalCode) {
        mValues.put("postalCode", postalCode);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setCounty(String county) {
        mValues.put("county", county);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setCountry(String country) {
        mValues.put("country", country);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setPhone(String phone) {
        mValues.put("phone", phone);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setEmail(String email) {
        mValues.put("email", email);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setWebsite(String website) {
        mValues.put("website", website);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setLat(double lat) {
        mValues.put("lat", lat);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setLon(double lon) {
        mValues.put("lon", lon);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setAvailability(String availability) {
        mValues.put("availability", availability);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setOperator(String operator) {
        mValues.put("operator", operator);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setProvider(String provider) {
        mValues.put("provider", provider);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setOpeningHours(String openingHours) {
        mValues.put("openingHours", openingHours);
        return this;
    }

    /**
     * totalConnectors and availableConnectors are written independently; this builder does not
     * compare them.
     */
    public CDCommContract.Chargingstation.Builder setTotalConnectors(long totalConnectors) {
        mValues.put("totalConnectors", totalConnectors);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setAvailableConnectors(long availableConnectors) {
        mValues.put("availableConnectors", availableConnectors);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setAccess(String access) {
        mValues.put("access", access);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setAdditionalInfo(String additionalInfo) {
        mValues.put("additionalInfo", additionalInfo);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setPreferredPartner(boolean preferredPartner) {
        mValues.put("preferredPartner", preferredPartner);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setPreferredPartnerUrl(String preferredPartnerUrl) {
        mValues.put("preferredPartnerUrl", preferredPartnerUrl);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setLocation(String location) {
        mValues.put("location", location);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setFreeCharge(boolean freeCharge) {
        mValues.put("freeCharge", freeCharge);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setOpen24h(boolean open24h) {
        mValues.put("open24h", open24h);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setPaymentMethods(String paymentMethods) {
        mValues.put("paymentMethods", paymentMethods);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setAuthenticationMethods(String authenticationMethods) {
        mValues.put("authenticationMethods", authenticationMethods);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setGreenEnergy(boolean greenEnergy) {
        mValues.put("greenEnergy", greenEnergy);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setServiceType(String serviceType) {
        mValues.put("serviceType", serviceType);
        return this;
    }

    /**
     * posX and posY are double columns stored beside lat and lon, and neither pair is derived from
     * the other here.
     */
    public CDCommContract.Chargingstation.Builder setPosX(double posX) {
        mValues.put("posX", posX);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setPosY(double posY) {
        mValues.put("posY", posY);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setPendingRequest(boolean pendingRequest) {
        mValues.put("pendingRequest", pendingRequest);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setFavorite(boolean favorite) {
        mValues.put("favorite", favorite);
        return this;
    }

    /**
     * slice and level are longs, set as given.
     */
    public CDCommContract.Chargingstation.Builder setSlice(long slice) {
        mValues.put("slice", slice);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setLevel(long level) {
        mValues.put("level", level);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setDistance2car(long distance2car) {
        mValues.put("distance2car", distance2car);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setDistance2current(long distance2current) {
        mValues.put("distance2current", distance2current);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setReachability(String reachability) {
        mValues.put("reachability", reachability);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setUpdatedStatic(long updatedStatic) {
        mValues.put("updatedStatic", updatedStatic);
        return this;
    }

    public CDCommContract.Chargingstation.Builder setUpdatedDynamic(long updatedDynamic) {
        mValues.put("updatedDynamic", updatedDynamic);
        return this;
    }

    /**
     * favoriteDate is a long here, while AllPoi uses a String for the same key.
     */
    public CDCommContract.Chargingstation.Builder setFavoriteDate(long favoriteDate) {
        mValues.put("favoriteDate", favoriteDate);
        return this;
    }
}
}

/**
 * Contract for chargingtimer rows, keyed by vin with a departure time and weekdays.
 */
public static class Chargingtimer implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("chargingtimer").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.chargingtimer";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.chargingtimer";
    /**
     * Built from a raw HashSet, so the element type is not checked. It is empty and read-only
     * either way.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    public static Uri buildUriWithId(final long id) {
        // Uses the fully qualified CONTENT_URI; it resolves to the same field as the other
        // contracts' unqualified form.
        return CDCommContract.Chargingtimer.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract.Chargingtimer.Builder newBuilder() {
        return new CDCommContract.Chargingtimer.Builder();
    }
    
    public static int delete() {
        // Unfiltered delete.
        return Mechanoid.getContentResolver().delete(CDCommContract.Chargingtimer.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        // Filtered delete; args bind to the ? marks in selection.
        return Mechanoid.getContentResolver().delete(CDCommContract.Chargingtimer.CONTENT_URI, selection, args);
    }

public static class Builder extends  com.robotoworks.mechanoid.db.AbstractValuesBuilder {

    Builder() {
        // Binds to the chargingtimer URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.Chargingtimer.CONTENT_URI);
    }

    public CDCommContract.Chargingtimer.Builder setVin(String vin) {
        mValues.put("vin", vin);
        return this;
    }

    public CDCommContract.Chargingtimer.Builder setType(String type) {
        mValues.put("type", type);
        return this;
    }

    /**
     * departureTime is kept as a String with no format check.
     */
    public CDCommContract.Chargingtimer.Builder setDepartureTime(String departureTime) {
        mValues.put("departureTime", departureTime);
        return this;
    }

    /**
     * weekdays is a single String column; this builder does not validate how it is encoded.
     */
    public CDCommContract.Chargingtimer.Builder setWeekdays(String weekdays) {
        mValues.put("weekdays", weekdays);
        return this;
    }

    public CDCommContract.Chargingtimer.Builder setTimerEnabled(boolean timerEnabled) {
        mValues.put("timerEnabled", timerEnabled);
        return this;
    }

    /**
     * changed is a boolean flag column, set only through this call.
     */
    public CDCommContract.Chargingtimer.Builder setChanged(boolean changed) {
        mValues.put("changed", changed);
        return this;
    }
}
}

/**
 * Contract for checkControlMessages, keyed by vin and ccmId.
 */
public static class CheckControlMessages implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("checkControlMessages").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.checkControlMessages";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.checkControlMessages";
    /**
     * Empty read-only set built from a raw HashSet.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    public static Uri buildUriWithId(final long id) {
        // Gives .../checkControlMessages/<id>.
        return CDCommContract.CheckControlMessages.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract.CheckControlMessages.Builder newBuilder() {
        return new CDCommContract.CheckControlMessages.Builder();
    }
    
    public static int delete() {
        // Unfiltered delete.
        return Mechanoid.getContentResolver().delete(CDCommContract.CheckControlMessages.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        // Filtered delete passed through.
        return Mechanoid.getContentResolver().delete(CDCommContract.CheckControlMessages.CONTENT_URI, selection, args);
    }

public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    Builder() {
        // Binds to the checkControlMessages URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.CheckControlMessages.CONTENT_URI);
    }
    
    public CDCommContract.CheckControlMessages.Builder setVin(final String value) {
        this.mValues.put("vin", value);
        return this;
    }
    
    public CDCommContract.CheckControlMessages.Builder setCcmId(final long value) {
        // Boxes with an explicit Long.valueOf, which stores the same value as the implicit
        // autoboxing in the other builders.
        this.mValues.put("ccmId", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract.CheckControlMessages.Builder setCcmMileage(final long value) {
        this.mValues.put("ccmMileage", Long.valueOf(value));
        return this;
    }
    
    /**
     * Short and long descriptions are separate String columns.
     */
    public CDCommContract.CheckControlMessages.Builder setCcmDescriptionShort(final String value) {
        this.mValues.put("ccmDescriptionShort", value);
        return this;
    }
    
    public CDCommContract.CheckControlMessages.Builder setCcmDescriptionLong(final String value) {
        this.mValues.put("ccmDescriptionLong", value);
        return this;
    }
}
}

/**
 * Contract for localSearchQuery rows. Poi's builder also writes a localSearchId column of the same
 * name and type.
 */
public static class LocalSearchQuery implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("localSearchQuery").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.localSearchQuery";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.localSearchQuery";
    /**
     * Empty read-only set.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    public static Uri buildUriWithId(final long id) {
        // Gives .../localSearchQuery/<id>.
        return CDCommContract.LocalSearchQuery.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract.LocalSearchQuery.Builder newBuilder() {
        return new CDCommContract.LocalSearchQuery.Builder();
    }
    
    public static int delete() {
        // Unfiltered delete.
        return Mechanoid.getContentResolver().delete(CDCommContract.LocalSearchQuery.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        // Filtered delete passed through.
        return Mechanoid.getContentResolver().delete(CDCommContract.LocalSearchQuery.CONTENT_URI, selection, args);
    }

public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    Builder() {
        // Binds to the localSearchQuery URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.LocalSearchQuery.CONTENT_URI);
    }
    
    public CDCommContract.LocalSearchQuery.Builder setLocalSearchId(final long value) {
        // localSearchId is a long and carries no link that this builder checks.
        this.mValues.put("localSearchId", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract.LocalSearchQuery.Builder setQuery(final String value) {
        this.mValues.put("query", value);
        return this;
    }
    
    public CDCommContract.LocalSearchQuery.Builder setLat(final double value) {
        // Explicitly boxed to Double; stored as given.
        this.mValues.put("lat", Double.valueOf(value));
        return this;
    }
    
    public CDCommContract.LocalSearchQuery.Builder setLon(final double value) {
        this.mValues.put("lon", Double.valueOf(value));
        return this;
    }
    
    public CDCommContract.LocalSearchQuery.Builder setUpdated(final long value) {
        // updated is a long, written only by this setter.
        this.mValues.put("updated", Long.valueOf(value));
        return this;
    }
}
}

/**
 * Contract for login rows. Unlike the other builders, most of its column keys are snake_case while
 * the setter names stay camelCase.
 */
public static class Login implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("login").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.login";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.login";
    /**
     * Empty read-only set.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    public static Uri buildUriWithId(final long id) {
        // Gives .../login/<id>.
        return CDCommContract.Login.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract.Login.Builder newBuilder() {
        return new CDCommContract.Login.Builder();
    }
    
    public static int delete() {
        // Unfiltered delete over the login URI.
        return Mechanoid.getContentResolver().delete(CDCommContract.Login.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        // Filtered delete passed through.
        return Mechanoid.getContentResolver().delete(CDCommContract.Login.CONTENT_URI, selection, args);
    }

public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    Builder() {
        // Binds to the login URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.Login.CONTENT_URI);
    }
    
    public CDCommContract.Login.Builder setAccessToken(final String value) {
        // setAccessToken writes the key access_token, so queries must use the underscored name
        // rather than the method's camelCase.
        this.mValues.put("access_token", value);
        return this;
    }
    
    public CDCommContract.Login.Builder setTokenType(final String value) {
        this.mValues.put("token_type", value);
        return this;
    }
    
    /**
     * expires_in is a long, stored as given with no unit conversion.
     */
    public CDCommContract.Login.Builder setExpiresIn(final long value) {
        this.mValues.put("expires_in", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract.Login.Builder setRefreshToken(final String value) {
        this.mValues.put("refresh_token", value);
        return this;
    }
    
    /**
     * code is a long and error a String; both are plain columns with no checks here.
     */
    public CDCommContract.Login.Builder setCode(final long value) {
        this.mValues.put("code", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract.Login.Builder setError(final String value) {
        this.mValues.put("error", value);
        return this;
    }
    
    public CDCommContract.Login.Builder setErrorDescription(final String value) {
        this.mValues.put("error_description", value);
        return this;
    }
    
    public CDCommContract.Login.Builder setScope(final String value) {
        this.mValues.put("scope", value);
        return this;
    }
    
    public CDCommContract.Login.Builder setGcid(final String value) {
        this.mValues.put("gcid", value);
        return this;
    }
    
    /**
     * pinHash is a long column, stored as passed.
     */
    public CDCommContract.Login.Builder setPinHash(final long value) {
        this.mValues.put("pinHash", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract.Login.Builder setRequested(final long value) {
        this.mValues.put("requested", Long.valueOf(value));
        return this;
    }
    
    /**
     * valid_till is a long, set only by this call and not computed from expires_in here.
     */
    public CDCommContract.Login.Builder setValidTill(final long value) {
        this.mValues.put("valid_till", Long.valueOf(value));
        return this;
    }
}
}

/**
 * Contract for operationLog rows: a request id, an operation name, start and end times, data in
 * and out, and a state.
 */
public static class OperationLog implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("operationLog").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.operationLog";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.operationLog";
    /**
     * Empty read-only set.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    public static Uri buildUriWithId(final long id) {
        // Gives .../operationLog/<id>.
        return CDCommContract.OperationLog.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract.OperationLog.Builder newBuilder() {
        return new CDCommContract.OperationLog.Builder();
    }
    
    public static int delete() {
        // Unfiltered delete.
        return Mechanoid.getContentResolver().delete(CDCommContract.OperationLog.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        // Filtered delete passed through.
        return Mechanoid.getContentResolver().delete(CDCommContract.OperationLog.CONTENT_URI, selection, args);
    }

public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    Builder() {
        // Binds to the operationLog URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.OperationLog.CONTENT_URI);
    }
    
    public CDCommContract.OperationLog.Builder setRequestID(final long value) {
        this.mValues.put("requestID", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract.OperationLog.Builder setOperationName(final String value) {
        this.mValues.put("operationName", value);
        return this;
    }
    
    /**
     * startTime and endTime are separate longs; nothing here requires end to follow start.
     */
    public CDCommContract.OperationLog.Builder setStartTime(final long value) {
        this.mValues.put("startTime", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract.OperationLog.Builder setEndTime(final long value) {
        this.mValues.put("endTime", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract.OperationLog.Builder setDataIn(final String value) {
        this.mValues.put("dataIn", value);
        return this;
    }
    
    public CDCommContract.OperationLog.Builder setDataOut(final String value) {
        this.mValues.put("dataOut", value);
        return this;
    }
    
    /**
     * state is a long stored as given, with no fixed set of values checked.
     */
    public CDCommContract.OperationLog.Builder setState(final long value) {
        this.mValues.put("state", Long.valueOf(value));
        return this;
    }
}
}

/**
 * Contract for operatorCollect, one of the three views registered under chargingstation.
 */
public static class OperatorCollect implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("operatorCollect").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.operatorCollect";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.operatorCollect";
    /**
     * Empty read-only set, making it a leaf in REFERENCING_VIEWS.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    public static Uri buildUriWithId(final long id) {
        // Gives .../operatorCollect/<id>.
        return CDCommContract.OperatorCollect.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract.OperatorCollect.Builder newBuilder() {
        return new CDCommContract.OperatorCollect.Builder();
    }
    
    public static int delete() {
        // Unfiltered delete.
        return Mechanoid.getContentResolver().delete(CDCommContract.OperatorCollect.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        // Filtered delete passed through.
        return Mechanoid.getContentResolver().delete(CDCommContract.OperatorCollect.CONTENT_URI, selection, args);
    }

public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    Builder() {
        // Binds to the operatorCollect URI. The builder writes serverId and label, like
        // AuthCollect's.
        super(Mechanoid.getApplicationContext(), CDCommContract.OperatorCollect.CONTENT_URI);
    }
    
    public CDCommContract.OperatorCollect.Builder setServerId(final String value) {
        this.mValues.put("serverId", value);
        return this;
    }
    
    public CDCommContract.OperatorCollect.Builder setLabel(final String value) {
        this.mValues.put("label", value);
        return this;
    }
}
}

/**
 * Contract for paymentCollect, the single view registered under paymentMethods.
 */
public static class PaymentCollect implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("paymentCollect").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.paymentCollect";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.paymentCollect";
    /**
     * Empty read-only set.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    public static Uri buildUriWithId(final long id) {
        // Gives .../paymentCollect/<id>.
        return CDCommContract.PaymentCollect.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract.PaymentCollect.Builder newBuilder() {
        return new CDCommContract.PaymentCollect.Builder();
    }
    
    public static int delete() {
        // Unfiltered delete.
        return Mechanoid.getContentResolver().delete(CDCommContract.PaymentCollect.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        // Filtered delete passed through.
        return Mechanoid.getContentResolver().delete(CDCommContract.PaymentCollect.CONTENT_URI, selection, args);
    }

public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    Builder() {
        // Binds to the paymentCollect URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.PaymentCollect.CONTENT_URI);
    }
    
    public CDCommContract.PaymentCollect.Builder setServerId(final String value) {
        this.mValues.put("serverId", value);
        return this;
    }
    
    public CDCommContract.PaymentCollect.Builder setLabel(final String value) {
        this.mValues.put("label", value);
        return this;
    }
}
}

/**
 * Contract for paymentMethods rows. Its static block comes after the methods, but static
 * initializers run in textual order regardless of the methods between them.
 */
public static class PaymentMethods implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("paymentMethods").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.paymentMethods";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.paymentMethods";
    /**
     * Declared without a value; the static block further down assigns it exactly once.
     */
    static final Set<Uri> VIEW_URIS;
    
    public static Uri buildUriWithId(final long id) {
        // Gives .../paymentMethods/<id>.
        return CDCommContract.PaymentMethods.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract.PaymentMethods.Builder newBuilder() {
        return new CDCommContract.PaymentMethods.Builder();
    }
    
    public static int delete() {
        // Unfiltered delete.
        return Mechanoid.getContentResolver().delete(CDCommContract.PaymentMethods.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        // Filtered delete passed through.
        return Mechanoid.getContentResolver().delete(CDCommContract.PaymentMethods.CONTENT_URI, selection, args);
    }
    
    static {
        // A raw HashSet holding one URI, paymentCollect.
        final HashSet hs = new HashSet();
        hs.add(CDCommContract.PaymentCollect.CONTENT_URI);
        // Wrapped read-only, giving paymentMethods a one-element entry in REFERENCING_VIEWS.
        VIEW_URIS = Collections.unmodifiableSet(hs);
    }

public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    Builder() {
        // Binds to the paymentMethods URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.PaymentMethods.CONTENT_URI);
    }
    
    public CDCommContract.PaymentMethods.Builder setCharginstationId(final long value) {
        // Station id explicitly boxed to Long under charginstationId.
        this.mValues.put("charginstationId", Long.valueOf(value));
        return this;
    }
    
    public CDCommContract.PaymentMethods.Builder setServerId(final String value) {
        this.mValues.put("serverId", value);
        return this;
    }
    
    public CDCommContract.PaymentMethods.Builder setLabel(final String value) {
        this.mValues.put("label", value);
        return this;
    }
}
}

/**
 * Contract for plugCollect, registered as a view of chargingConnector.
 */
public static class PlugCollect implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("plugCollect").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.plugCollect";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.plugCollect";
    /**
     * Empty read-only set.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    public static Uri buildUriWithId(final long id) {
        // Gives .../plugCollect/<id>.
        return CDCommContract.PlugCollect.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract.PlugCollect.Builder newBuilder() {
        return new CDCommContract.PlugCollect.Builder();
    }
    
    public static int delete() {
        // Unfiltered delete.
        return Mechanoid.getContentResolver().delete(CDCommContract.PlugCollect.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        // Filtered delete passed through.
        return Mechanoid.getContentResolver().delete(CDCommContract.PlugCollect.CONTENT_URI, selection, args);
    }

public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    Builder() {
        // Binds to the plugCollect URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.PlugCollect.CONTENT_URI);
    }
    
    public CDCommContract.PlugCollect.Builder setServerId(final String value) {
        this.mValues.put("serverId", value);
        return this;
    }
    
    public CDCommContract.PlugCollect.Builder setLabel(final String value) {
        this.mValues.put("label", value);
        return this;
    }
}
}

/**
 * Contract for plugCollectMissing, also a view of chargingConnector. Its builder has the same two
 * keys as plugCollect.
 */
public static class PlugCollectMissing implements BaseColumns {
    public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("plugCollectMissing").build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.plugCollectMissing";
    public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.plugCollectMissing";
    /**
     * Empty read-only set.
     */
    static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet());
    
    public static Uri buildUriWithId(final long id) {
        // Gives .../plugCollectMissing/<id>.
        return CDCommContract.PlugCollectMissing.CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }
    
    public static CDCommContract.PlugCollectMissing.Builder newBuilder() {
        return new CDCommContract.PlugCollectMissing.Builder();
    }
    
    public static int delete() {
        // Unfiltered delete.
        return Mechanoid.getContentResolver().delete(CDCommContract.PlugCollectMissing.CONTENT_URI, null, null);
    }
    
    public static int delete(final String selection, final String[] args) {
        // Filtered delete passed through.
        return Mechanoid.getContentResolver().delete(CDCommContract.PlugCollectMissing.CONTENT_URI, selection, args);
    }

public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder
{
    Builder() {
        // Binds to the plugCollectMissing URI.
        super(Mechanoid.getApplicationContext(), CDCommContract.PlugCollectMissing.CONTENT_URI);
    }
    
    public CDCommContract.PlugCollectMissing.Builder setServerId(final String value) {
        this.mValues.put("serverId", value);
        return this;
    }
    
    public CDCommContract.PlugCollectMissing.Builder setLabel(final String value) {
        this.mValues.put("label", value);
        return this;
    }
}
}

/**
 * Contract for Poi rows. The path segment is capitalized, and because URI paths are
 * case-sensitive, a request for .../poi would not match this URI.
 */
public static class Poi implements BaseColumns {	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("Poi").build();
	
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.Poi";		
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.Poi";
	
	static final Set<Uri> VIEW_URIS;
	
	static {
		// Collects allPoi as the only referencing view of Poi.
		HashSet<Uri> set = new HashSet<Uri>();
		set.add(CDCommContract.AllPoi.CONTENT_URI);
		// Explicit type argument; the result is the same read-only set as elsewhere.
		VIEW_URIS = Collections.<Uri>unmodifiableSet(set);
	}
	
    public static Uri buildUriWithId(long id) {
    	// Gives .../Poi/<id>, keeping the capital P.
    	return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }		
    public static CDCommContract.Poi.Builder newBuilder() {
    	return new CDCommContract.Poi.Builder();
    }	
	public static int delete() {
		// Unfiltered delete.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
	}
	public static int delete(String where, String[] replacements) {
		// replacements bind to the ? marks in where, in order.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, replacements);
	}

public static class Builder extends AbstractValuesBuilder {	
	Builder() {
		// Binds to the Poi URI.
		super(Mechanoid.getApplicationContext(), CDCommContract.Poi.CONTENT_URI);
	}
		
    public CDCommContract.Poi.Builder setLocalSearchId(long value){
        // localSearchId has the same key and long type as the column written by LocalSearchQuery's
        // builder.
        mValues.put("localSearchId", value);
		return this;
	}
    public CDCommContract.Poi.Builder setName(String value){
        mValues.put("name", value);
		return this;
	}
    public CDCommContract.Poi.Builder setStreet(String value){
        mValues.put("street", value);
		return this;
	}
    public CDCommContract.Poi.Builder setCity(String value){
        mValues.put("city", value);
		return this;
	}
    public CDCommContract.Poi.Builder setPostalCode(String value){
        mValues.put("postalCode", value);
		return this;
	}
    public CDCommContract.Poi.Builder setCountry(String value){
        mValues.put("country", value);
		return this;
	}
    public CDCommContract.Poi.Builder setWebsite(String value){
        mValues.put("website", value);
		return this;
	}
    public CDCommContract.Poi.Builder setLat(double value){
        mValues.put("lat", value);
		return this;
	}
    public CDCommContract.Poi.Builder setLon(double value){
        mValues.put("lon", value);
		return this;
	}
    /**
     * rating is a double here, unlike AllPoi's String rating.
     */
    public CDCommContract.Poi.Builder setRating(double value){
        mValues.put("rating", value);
		return this;
	}
    public CDCommContract.Poi.Builder setFormattedAddress(String value){
        mValues.put("formattedAddress", value);
		return this;
	}
    public CDCommContract.Poi.Builder setType(String value){
        mValues.put("type", value);
		return this;
	}
    public CDCommContract.Poi.Builder setRegion(String value){
        mValues.put("region", value);
		return this;
	}
    public CDCommContract.Poi.Builder setStreetNumber(String value){
        mValues.put("streetNumber", value);
		return this;
	}
    /**
     * posX and posY are double columns next to lat and lon, each set by its own call.
     */
    public CDCommContract.Poi.Builder setPosX(double value){
        mValues.put("posX", value);
		return this;
	}
    public CDCommContract.Poi.Builder setPosY(double value){
        mValues.put("posY", value);
		return this;
	}
    /**
     * favorite is a boolean here but a long in AllPoi.
     */
    public CDCommContract.Poi.Builder setFavorite(boolean value){
        mValues.put("favorite", value);
		return this;
	}
    public CDCommContract.Poi.Builder setSlice(long value){
        mValues.put("slice", value);
		return this;
	}
    public CDCommContract.Poi.Builder setLevel(long value){
        mValues.put("level", value);
		return this;
	}
    public CDCommContract.Poi.Builder setDistance2car(long value){
        mValues.put("distance2car", value);
		return this;
	}
    public CDCommContract.Poi.Builder setDistance2current(long value){
        mValues.put("distance2current", value);
		return this;
	}
    public CDCommContract.Poi.Builder setReachability(String value){
        mValues.put("reachability", value);
		return this;
	}
    public CDCommContract.Poi.Builder setUpdated(long value){
        mValues.put("updated", value);
		return this;
	}
    public CDCommContract.Poi.Builder setVin(String value){
        mValues.put("vin", value);
		return this;
	}
    /**
     * contactID is a String and is stored as given.
     */
    public CDCommContract.Poi.Builder setContactID(String value){
        mValues.put("contactID", value);
		return this;
	}
    /**
     * favoriteDate is a long, matching Chargingstation rather than AllPoi.
     */
    public CDCommContract.Poi.Builder setFavoriteDate(long value){
        mValues.put("favoriteDate", value);
		return this;
	}	
}
}

/**
 * Contract for PoiPhoneNumber rows, each carrying a poiId, a number and a type. The path is
 * capitalized like Poi's.
 */
public static class PoiPhoneNumber implements BaseColumns {	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("PoiPhoneNumber").build();
	
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.PoiPhoneNumber";		
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.PoiPhoneNumber";
	
	/**
	 * Empty read-only set.
	 */
	static final Set<Uri> VIEW_URIS = Collections.<Uri>unmodifiableSet(new HashSet<Uri>());
	
    public static Uri buildUriWithId(long id) {
    	// Gives .../PoiPhoneNumber/<id>.
    	return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }		
    public static CDCommContract.PoiPhoneNumber.Builder newBuilder() {
    	return new CDCommContract.PoiPhoneNumber.Builder();
    }	
	public static int delete() {
		// Unfiltered delete.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
	}
	public static int delete(String where, String[] replacements) {
		// Filtered delete passed through.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, replacements);
	}

public static class Builder extends AbstractValuesBuilder {	
	Builder() {
		// Binds to the PoiPhoneNumber URI.
		super(Mechanoid.getApplicationContext(), CDCommContract.PoiPhoneNumber.CONTENT_URI);
	}
		
    public CDCommContract.PoiPhoneNumber.Builder setPoiId(long value){
        // poiId is a plain long; this builder does not check that a matching Poi row exists.
        mValues.put("poiId", value);
		return this;
	}
    /**
     * number is a String, so leading zeros and symbols are kept as given.
     */
    public CDCommContract.PoiPhoneNumber.Builder setNumber(String value){
        mValues.put("number", value);
		return this;
	}
    public CDCommContract.PoiPhoneNumber.Builder setType(String value){
        mValues.put("type", value);
		return this;
	}	
}
}

/**
 * Contract for position rows, keyed by vin with coordinates, a heading and a status.
 */
public static class Position implements BaseColumns {	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("position").build();
	
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.position";		
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.position";
	
	/**
	 * Empty read-only set.
	 */
	static final Set<Uri> VIEW_URIS = Collections.<Uri>unmodifiableSet(new HashSet<Uri>());
	
    public static Uri buildUriWithId(long id) {
    	// Gives .../position/<id>.
    	return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }		
    public static CDCommContract.Position.Builder newBuilder() {
    	return new CDCommContract.Position.Builder();
    }	
	public static int delete() {
		// Unfiltered delete.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
	}
	public static int delete(String where, String[] replacements) {
		// Filtered delete passed through.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, replacements);
	}

public static class Builder extends AbstractValuesBuilder {	
	Builder() {
		// Binds to the position URI.
		super(Mechanoid.getApplicationContext(), CDCommContract.Position.CONTENT_URI);
	}
		
    public CDCommContract.Position.Builder setVin(String value){
        mValues.put("vin", value);
		return this;
	}
    public CDCommContract.Position.Builder setLat(double value){
        mValues.put("lat", value);
		return this;
	}
    public CDCommContract.Position.Builder setLon(double value){
        mValues.put("lon", value);
		return this;
	}
    /**
     * heading is a long, so a fractional heading must be converted by the caller first.
     */
    public CDCommContract.Position.Builder setHeading(long value){
        mValues.put("heading", value);
		return this;
	}
    public CDCommContract.Position.Builder setStatus(String value){
        mValues.put("status", value);
		return this;
	}	
}
}

/**
 * Contract for receivePushMsg rows: a created time, a silent flag and content.
 */
public static class ReceivePushMsg implements BaseColumns {	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("receivePushMsg").build();
	
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.receivePushMsg";		
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.receivePushMsg";
	
	/**
	 * Empty read-only set.
	 */
	static final Set<Uri> VIEW_URIS = Collections.<Uri>unmodifiableSet(new HashSet<Uri>());
	
    public static Uri buildUriWithId(long id) {
    	// Gives .../receivePushMsg/<id>.
    	return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }		
    public static CDCommContract.ReceivePushMsg.Builder newBuilder() {
    	return new CDCommContract.ReceivePushMsg.Builder();
    }	
	public static int delete() {
		// Unfiltered delete.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
	}
	public static int delete(String where, String[] replacements) {
		// Filtered delete passed through.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, replacements);
	}

public static class Builder extends AbstractValuesBuilder {	
	Builder() {
		// Binds to the receivePushMsg URI.
		super(Mechanoid.getApplicationContext(), CDCommContract.ReceivePushMsg.CONTENT_URI);
	}
		
    public CDCommContract.ReceivePushMsg.Builder setCreated(long value){
        mValues.put("created", value);
		return this;
	}
    /**
     * silent is autoboxed to Boolean.
     */
    public CDCommContract.ReceivePushMsg.Builder setSilent(boolean value){
        mValues.put("silent", value);
		return this;
	}
    /**
     * content is a single String column; this builder imposes no length limit.
     */
    public CDCommContract.ReceivePushMsg.Builder setContent(String value){
        mValues.put("content", value);
		return this;
	}	
}
}

/**
 * Contract for vehicle rows. vehicleExt is the only view registered over it.
 */
public static class Vehicle implements BaseColumns {	
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI.buildUpon().appendPath("vehicle").build();
	
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.vehicle";		
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.vehicle";
	
	static final Set<Uri> VIEW_URIS;
	
	static {
		HashSet<Uri> set = new HashSet<Uri>();
		// Adds vehicleExt, so the vehicle entry in REFERENCING_VIEWS maps to a one-element set.
		set.add(CDCommContract.VehicleExt.CONTENT_URI);
		VIEW_URIS = Collections.<Uri>unmodifiableSet(set);
	}
	
    public static Uri buildUriWithId(long id) {
    	// Gives .../vehicle/<id>.
    	return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
    }		
    public static CDCommContract.Vehicle.Builder newBuilder() {
    	return new CDCommContract.Vehicle.Builder();
    }	
	public static int delete() {
		// Unfiltered delete.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, null, null);
	}
	public static int delete(String where, String[] replacements) {
		// Filtered delete passed through.
		return Mechanoid.getContentResolver().delete(CONTENT_URI, where, replacements);
	}

public static class Builder extends AbstractValuesBuilder {	
	Builder() {
		// Binds to the vehicle URI.
		super(Mechanoid.getApplicationContext(), CDCommContract.Vehicle.CONTENT_URI);
	}
		
    public CDCommContract.Vehicle.Builder setVin(String value){
        mValues.put("vin", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setModel(String value){
        mValues.put("model", value);
		return this;
	}
    /**
     * The key is bodytype; VehicleExt's builder writes bodytypet instead.
     */
    public CDCommContract.Vehicle.Builder setBodytype(String value){
        mValues.put("bodytype", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setDriveTrain(String value){
        mValues.put("driveTrain", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setColor(String value){
        mValues.put("color", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setColorCode(String value){
        mValues.put("colorCode", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setBrand(String value){
        mValues.put("brand", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setLicensePlate(String value){
        mValues.put("licensePlate", value);
		return this;
	}
    /**
     * yearOfConstruction is a long, stored as given.
     */
    public CDCommContract.Vehicle.Builder setYearOfConstruction(long value){
        mValues.put("yearOfConstruction", value);
		return this;
	}
    /**
     * The statistics, dcPossible and hasAlarmSystem flags are booleans, autoboxed.
     */
    public CDCommContract.Vehicle.Builder setStatisticsCommunityEnabled(boolean value){
        mValues.put("statisticsCommunityEnabled", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setStatisticsAvailable(boolean value){
        mValues.put("statisticsAvailable", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setDcPossible(boolean value){
        mValues.put("dcPossible", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setHub(String value){
        mValues.put("hub", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setHasAlarmSystem(boolean value){
        mValues.put("hasAlarmSystem", value);
		return this;
	}
    /**
     * The remote-function columns from vehicleFinder through onlineSearchMode are each a free
     * String, set only by their own setter.
     */
    public CDCommContract.Vehicle.Builder setVehicleFinder(String value){
        mValues.put("vehicleFinder", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setHornBlow(String value){
        mValues.put("hornBlow", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setLightFlash(String value){
        mValues.put("lightFlash", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setDoorLock(String value){
        mValues.put("doorLock", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setDoorUnlock(String value){
        mValues.put("doorUnlock", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setClimateControl(String value){
        mValues.put("climateControl", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setClimateNow(String value){
        mValues.put("climateNow", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setChargingControl(String value){
        mValues.put("chargingControl", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setChargeNow(String value){
        mValues.put("chargeNow", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setSendPoi(String value){
        mValues.put("sendPoi", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setRangeMap(String value){
        mValues.put("rangeMap", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setLastDestinations(String value){
        mValues.put("lastDestinations", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setIntermodalRouting(String value){
        mValues.put("intermodalRouting", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setClimateFunction(String value){
        mValues.put("climateFunction", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setOnlineSearchMode(String value){
        mValues.put("onlineSearchMode", value);
		return this;
	}
    /**
     * selected is a boolean column; this builder does not stop several rows from being written
     * with it true.
     */
    public CDCommContract.Vehicle.Builder setSelected(boolean value){
        mValues.put("selected", value);
		return this;
	}
    public CDCommContract.Vehicle.Builder setChangedRESTVehicle(long value){
        mValues.put("changedRESTVehicle", value);
		return this;
	}
    /**
     * dealerPoiId is the last vehicle column and has no counterpart in VehicleExt's builder.
     */
    public CDCommContract.Vehicle.Builder setDealerPoiId(long value){
        mValues.put("dealerPoiId", value);
		return this;
	}	
}
}

/**
 * Contract for vehicleExt, registered as a view of vehicle. Its builder matches Vehicle's keys
 * except for bodytypet and isConventional.
 */
public static class VehicleExt implements BaseColumns {

	/**
	 * Built from the shared base like every other contract, giving .../vehicleExt.
	 */
	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI
			.buildUpon()
			.appendPath("vehicleExt")
			.build();
			
	/**
	 * Empty read-only set, declared before the MIME strings; field order has no effect here.
	 */
	static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet<Uri>());
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.vehicleExt";
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.vehicleExt";
	
	public static Uri buildUriWithId(long _id) {
		// Gives .../vehicleExt/<id>.
		return CONTENT_URI
			.buildUpon()
			.appendPath(String.valueOf(_id))
			.build();
	}
	
	public static int delete() {
		// Unfiltered delete.
		return Mechanoid.getContentResolver()
			.delete(CDCommContract.VehicleExt.CONTENT_URI, null, null);
	}
	
	public static int delete(String where, String[] whereArgs) {
		// Filtered delete passed through.
		return Mechanoid.getContentResolver()
			.delete(CDCommContract.VehicleExt.CONTENT_URI, where, whereArgs);	
	}
	
		public static CDCommContract.VehicleExt.Builder newBuilder() {
		// New builder per call.
		return new CDCommContract.VehicleExt.Builder();
	}

public static class Builder extends AbstractValuesBuilder {	
	Builder() {
		// Binds to the vehicleExt URI.
		super(Mechanoid.getApplicationContext(), CDCommContract.VehicleExt.CONTENT_URI);
	}
		
    public CDCommContract.VehicleExt.Builder setVin(String value){
        mValues.put("vin", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setModel(String value){
        mValues.put("model", value);
		return this;
	}
    /**
     * Writes the key bodytypet, so code reading vehicle and vehicleExt must use different names
     * for this column.
     */
    public CDCommContract.VehicleExt.Builder setBodytypet(String value){
        mValues.put("bodytypet", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setDriveTrain(String value){
        mValues.put("driveTrain", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setColor(String value){
        mValues.put("color", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setColorCode(String value){
        mValues.put("colorCode", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setBrand(String value){
        mValues.put("brand", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setLicensePlate(String value){
        mValues.put("licensePlate", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setYearOfConstruction(long value){
        mValues.put("yearOfConstruction", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setStatisticsCommunityEnabled(boolean value){
        mValues.put("statisticsCommunityEnabled", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setStatisticsAvailable(boolean value){
        mValues.put("statisticsAvailable", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setDcPossible(boolean value){
        mValues.put("dcPossible", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setHub(String value){
        mValues.put("hub", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setHasAlarmSystem(boolean value){
        mValues.put("hasAlarmSystem", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setVehicleFinder(String value){
        mValues.put("vehicleFinder", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setHornBlow(String value){
        mValues.put("hornBlow", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setLightFlash(String value){
        mValues.put("lightFlash", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setDoorLock(String value){
        mValues.put("doorLock", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setDoorUnlock(String value){
        mValues.put("doorUnlock", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setClimateControl(String value){
        mValues.put("climateControl", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setClimateNow(String value){
        mValues.put("climateNow", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setChargingControl(String value){
        mValues.put("chargingControl", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setChargeNow(String value){
        mValues.put("chargeNow", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setSendPoi(String value){
        mValues.put("sendPoi", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setRangeMap(String value){
        mValues.put("rangeMap", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setLastDestinations(String value){
        mValues.put("lastDestinations", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setIntermodalRouting(String value){
        mValues.put("intermodalRouting", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setClimateFunction(String value){
        mValues.put("climateFunction", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setOnlineSearchMode(String value){
        mValues.put("onlineSearchMode", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setSelected(boolean value){
        mValues.put("selected", value);
		return this;
	}
    public CDCommContract.VehicleExt.Builder setChangedRESTVehicle(long value){
        mValues.put("changedRESTVehicle", value);
		return this;
	}
    /**
     * isConventional is a String here, not a boolean.
     */
    public CDCommContract.VehicleExt.Builder setIsConventional(String value){
        mValues.put("isConventional", value);
		return this;
	}	
}
	}

/**
 * Contract for vehicleStatus rows, keyed by vin with door, window, light, range, charging and
 * temperature columns.
 */
public static class VehicleStatus implements BaseColumns {

	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI
			.buildUpon()
			.appendPath("vehicleStatus")
			.build();
			
	/**
	 * Empty read-only set.
	 */
	static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet<Uri>());
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.vehicleStatus";
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.vehicleStatus";
	
	public static Uri buildUriWithId(long _id) {
		// Gives .../vehicleStatus/<id>.
		return CONTENT_URI
			.buildUpon()
			.appendPath(String.valueOf(_id))
			.build();
	}
	
	public static int delete() {
		// Unfiltered delete.
		return Mechanoid.getContentResolver()
			.delete(CDCommContract.VehicleStatus.CONTENT_URI, null, null);
	}
	
	public static int delete(String where, String[] whereArgs) {
		// Filtered delete passed through.
		return Mechanoid.getContentResolver()
			.delete(CDCommContract.VehicleStatus.CONTENT_URI, where, whereArgs);	
	}
	
		public static CDCommContract.VehicleStatus.Builder newBuilder() {
		// New builder per call.
		return new CDCommContract.VehicleStatus.Builder();
	}

public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	/* package */ Builder() {
		// Binds to the vehicleStatus URI.
		super(Mechanoid.getApplicationContext(), CDCommContract.VehicleStatus.CONTENT_URI);
	}
	
	public CDCommContract.VehicleStatus.Builder setVin(java.lang.String value) {
		mValues.put("vin", value);
		return this;
	}
	
	/**
	 * Each door, window, hood and trunk state is its own String column, set independently.
	 */
	public CDCommContract.VehicleStatus.Builder setDoorDriverFront(java.lang.String value) {
		mValues.put("doorDriverFront", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setDoorDriverRear(java.lang.String value) {
		mValues.put("doorDriverRear", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setDoorPassengerFront(java.lang.String value) {
		mValues.put("doorPassengerFront", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setDoorPassengerRear(java.lang.String value) {
		mValues.put("doorPassengerRear", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setHood(java.lang.String value) {
		mValues.put("hood", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setTrunk(java.lang.String value) {
		mValues.put("trunk", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setWindowDriverFront(java.lang.String value) {
		mValues.put("windowDriverFront", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setWindowDriverRear(java.lang.String value) {
		mValues.put("windowDriverRear", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setWindowPassengerFront(java.lang.String value) {
		mValues.put("windowPassengerFront", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setWindowPassengerRear(java.lang.String value) {
		mValues.put("windowPassengerRear", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setSunroof(java.lang.String value) {
		mValues.put("sunroof", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setDoorLockState(java.lang.String value) {
		mValues.put("doorLockState", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setParkingLight(java.lang.String value) {
		mValues.put("parkingLight", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setPositionLight(java.lang.String value) {
		mValues.put("positionLight", value);
		return this;
	}
	
	/**
	 * mileage is a long; the builder applies no unit.
	 */
	public CDCommContract.VehicleStatus.Builder setMileage(long value) {
		mValues.put("mileage", value);
		return this;
	}
	
	/**
	 * remainingFuel and maxFuel are written separately; their relation is not checked here.
	 */
	public CDCommContract.VehicleStatus.Builder setRemainingFuel(long value) {
		mValues.put("remainingFuel", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setMaxFuel(long value) {
		mValues.put("maxFuel", value);
		return this;
	}
	
	/**
	 * Each range value has a companion column with the Mls suffix. The two are set by separate
	 * calls, and neither is derived from the other here.
	 */
	public CDCommContract.VehicleStatus.Builder setRemainingRangeFuel(long value) {
		mValues.put("remainingRangeFuel", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setRemainingRangeFuelMls(long value) {
		mValues.put("remainingRangeFuelMls", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setMaxRangeFuel(long value) {
		mValues.put("maxRangeFuel", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setMaxRangeFuelMls(long value) {
		mValues.put("maxRangeFuelMls", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setRemainingRangeElectric(long value) {
		mValues.put("remainingRangeElectric", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setRemainingRangeElectricMls(long value) {
		mValues.put("remainingRangeElectricMls", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setMaxRangeElectric(long value) {
		mValues.put("maxRangeElectric", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setMaxRangeElectricMls(long value) {
		mValues.put("maxRangeElectricMls", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setConnectionStatus(java.lang.String value) {
		mValues.put("connectionStatus", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setChargingStatus(java.lang.String value) {
		mValues.put("chargingStatus", value);
		return this;
	}
	
	/**
	 * chargingTimeRemaining and chargingLevelHv are longs, stored as given.
	 */
	public CDCommContract.VehicleStatus.Builder setChargingTimeRemaining(long value) {
		mValues.put("chargingTimeRemaining", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setChargingLevelHv(long value) {
		mValues.put("chargingLevelHv", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setLastChargingEndReason(java.lang.String value) {
		mValues.put("lastChargingEndReason", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setLastChargingEndResult(java.lang.String value) {
		mValues.put("lastChargingEndResult", value);
		return this;
	}
	
	/**
	 * updateTime is a long, written only by this setter.
	 */
	public CDCommContract.VehicleStatus.Builder setUpdateTime(long value) {
		mValues.put("updateTime", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setUpdateReason(java.lang.String value) {
		mValues.put("updateReason", value);
		return this;
	}
	
	/**
	 * Battery, inside and outside temperatures are longs, so fractional readings must be converted
	 * by the caller.
	 */
	public CDCommContract.VehicleStatus.Builder setBatteryTemperature(long value) {
		mValues.put("batteryTemperature", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setInsideTemperature(long value) {
		mValues.put("insideTemperature", value);
		return this;
	}
	
	public CDCommContract.VehicleStatus.Builder setOutsideTemperature(long value) {
		mValues.put("outsideTemperature", value);
		return this;
	}
	
		public CDCommContract.VehicleStatus.Builder setRearWindow(java.lang.String value) {
		mValues.put("rearWindow", value);
		return this;
	}
	
		public CDCommContract.VehicleStatus.Builder setConvertibleRoofState(java.lang.String value) {
		mValues.put("convertibleRoofState", value);
		return this;
	}
	
		/**
		 * changedRESTStatus is a long, named in parallel with changedRESTVehicle in the vehicle
		 * builders.
		 */
		public CDCommContract.VehicleStatus.Builder setChangedRESTStatus(long value) {
		mValues.put("changedRESTStatus", value);
		return this;
	}
	}
	}

/**
 * Contract for Wearables rows, which carry a name and a long flag. The path is capitalized, so
 * only .../Wearables matches.
 */
public static class Wearables implements BaseColumns {

	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI
			.buildUpon()
			.appendPath("Wearables")
			.build();
			
	/**
	 * Empty read-only set.
	 */
	static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet<Uri>());
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.Wearables";
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.Wearables";
	
	public static Uri buildUriWithId(long _id) {
		// Gives .../Wearables/<id>.
		return CONTENT_URI
			.buildUpon()
			.appendPath(String.valueOf(_id))
			.build();
	}
	
	public static int delete() {
		// Unfiltered delete.
		return Mechanoid.getContentResolver()
			.delete(CDCommContract.Wearables.CONTENT_URI, null, null);
	}
	
	public static int delete(String where, String[] whereArgs) {
		// Filtered delete passed through.
		return Mechanoid.getContentResolver()
			.delete(CDCommContract.Wearables.CONTENT_URI, where, whereArgs);	
	}
	
		public static CDCommContract.Wearables.Builder newBuilder() {
		// New builder per call.
		return new CDCommContract.Wearables.Builder();
	}

public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	/* package */ Builder() {
		// Binds to the Wearables URI.
		super(Mechanoid.getApplicationContext(), CDCommContract.Wearables.CONTENT_URI);
	}
	
	public CDCommContract.Wearables.Builder setName(java.lang.String value) {
		mValues.put("name", value);
		return this;
	}
	
	/**
	 * Stored as a long rather than a boolean.
	 */
	public CDCommContract.Wearables.Builder setSentToMixPanel(long value) {
		mValues.put("sentToMixPanel", value);
		return this;
	}
	}
	}

/**
 * Contract for webCallLatLng rows. Its builder writes the same five keys and types as
 * ChargingStationsCalls'.
 */
public static class WebCallLatLng implements BaseColumns {

	public static final Uri CONTENT_URI = CDCommContract.BASE_CONTENT_URI
			.buildUpon()
			.appendPath("webCallLatLng")
			.build();
			
	/**
	 * Empty read-only set.
	 */
	static final Set<Uri> VIEW_URIS = Collections.unmodifiableSet(new HashSet<Uri>());
	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.cdcomm.webCallLatLng";
	public static final String ITEM_CONTENT_TYPE = "vnd.android.cursor.item/vnd.cdcomm.webCallLatLng";
	
	public static Uri buildUriWithId(long _id) {
		// Gives .../webCallLatLng/<id>.
		return CONTENT_URI
			.buildUpon()
			.appendPath(String.valueOf(_id))
			.build();
	}
	
	public static int delete() {
		// Unfiltered delete.
		return Mechanoid.getContentResolver()
			.delete(CDCommContract.WebCallLatLng.CONTENT_URI, null, null);
	}
	
	public static int delete(String where, String[] whereArgs) {
		// Filtered delete passed through.
		return Mechanoid.getContentResolver()
			.delete(CDCommContract.WebCallLatLng.CONTENT_URI, where, whereArgs);	
	}
	
		public static CDCommContract.WebCallLatLng.Builder newBuilder() {
		// New builder per call.
		return new CDCommContract.WebCallLatLng.Builder();
	}

public static class Builder extends com.robotoworks.mechanoid.db.AbstractValuesBuilder {
	/* package */ Builder() {
		// Binds to the webCallLatLng URI.
		super(Mechanoid.getApplicationContext(), CDCommContract.WebCallLatLng.CONTENT_URI);
	}
	
	public CDCommContract.WebCallLatLng.Builder setLat(double value) {
		mValues.put("lat", value);
		return this;
	}
	
	public CDCommContract.WebCallLatLng.Builder setLon(double value) {
		mValues.put("lon", value);
		return this;
	}
	
	/**
	 * distance2current is a long, like the same key in ChargingStationsCalls.
	 */
	public CDCommContract.WebCallLatLng.Builder setDistance2current(long value) {
		mValues.put("distance2current", value);
		return this;
	}
	
		public CDCommContract.WebCallLatLng.Builder setRequested(long value) {
		mValues.put("requested", value);
		return this;
	}
	
		/**
		 * callType is a free String, the last column in this builder.
		 */
		public CDCommContract.WebCallLatLng.Builder setCallType(java.lang.String value) {
		mValues.put("callType", value);
		return this;
	}
	}
	}
}
