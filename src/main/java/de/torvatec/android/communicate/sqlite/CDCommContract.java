package de.torvatec.android.communicate.sqlite;

import android.net.Uri;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Contract for the cdcomm content provider: authority, per-table URIs, and which view URIs depend
 * on each table.
 */
public class CDCommContract  {
	/**
	 * Resolved once at class load, so BASE_CONTENT_URI and every table URI derive from whatever
	 * authority is found here.
	 */
	public static final String CONTENT_AUTHORITY = initAuthority();
	
	/**
	 * Must stay below CONTENT_AUTHORITY; static initializers run in source order, so placed
	 * earlier it would be built with a null authority.
	 */
	static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
	
	/**
	 * Maps each table or view URI to the view URIs that read from it, so a change to the key can
	 * be reported on those views too.
	 */
	static Map<Uri, Set<Uri>> REFERENCING_VIEWS;
	
	static {
	
		// Raw Map allows mixed puts without generic checks; every value is one of the unmodifiable
		// VIEW_URIS sets.
		Map map = new HashMap<Uri, Set<Uri>>();
		
		map.put(CDCommContract$Poi.CONTENT_URI, CDCommContract$Poi.VIEW_URIS);
		map.put(CDCommContract$PoiPhoneNumber.CONTENT_URI, CDCommContract$PoiPhoneNumber.VIEW_URIS);
		map.put(CDCommContract$Wearables.CONTENT_URI, CDCommContract$Wearables.VIEW_URIS);
		map.put(CDCommContract$AuthMethods.CONTENT_URI, CDCommContract$AuthMethods.VIEW_URIS);
		map.put(CDCommContract$Bike.CONTENT_URI, CDCommContract$Bike.VIEW_URIS);
		map.put(CDCommContract$CbsData.CONTENT_URI, CDCommContract$CbsData.VIEW_URIS);
		map.put(CDCommContract$ChargingConnector.CONTENT_URI, CDCommContract$ChargingConnector.VIEW_URIS);
		map.put(CDCommContract$ChargingStationsCalls.CONTENT_URI, CDCommContract$ChargingStationsCalls.VIEW_URIS);
		map.put(CDCommContract$Chargingprofile.CONTENT_URI, CDCommContract$Chargingprofile.VIEW_URIS);
		map.put(CDCommContract$Chargingstation.CONTENT_URI, CDCommContract$Chargingstation.VIEW_URIS);
		map.put(CDCommContract$Chargingtimer.CONTENT_URI, CDCommContract$Chargingtimer.VIEW_URIS);
		map.put(CDCommContract$CheckControlMessages.CONTENT_URI, CDCommContract$CheckControlMessages.VIEW_URIS);
		map.put(CDCommContract$LocalSearchQuery.CONTENT_URI, CDCommContract$LocalSearchQuery.VIEW_URIS);
		map.put(CDCommContract$Login.CONTENT_URI, CDCommContract$Login.VIEW_URIS);
		map.put(CDCommContract$OperationLog.CONTENT_URI, CDCommContract$OperationLog.VIEW_URIS);
		map.put(CDCommContract$PaymentMethods.CONTENT_URI, CDCommContract$PaymentMethods.VIEW_URIS);
		map.put(CDCommContract$Position.CONTENT_URI, CDCommContract$Position.VIEW_URIS);
		map.put(CDCommContract$ReceivePushMsg.CONTENT_URI, CDCommContract$ReceivePushMsg.VIEW_URIS);
		map.put(CDCommContract$Vehicle.CONTENT_URI, CDCommContract$Vehicle.VIEW_URIS);
		map.put(CDCommContract$VehicleStatus.CONTENT_URI, CDCommContract$VehicleStatus.VIEW_URIS);
		map.put(CDCommContract$WebCallLatLng.CONTENT_URI, CDCommContract$WebCallLatLng.VIEW_URIS);
		// View entries are listed too; their own VIEW_URIS sets are empty, so they map to no
		// further views.
		map.put(CDCommContract$AllPoi.CONTENT_URI, CDCommContract$AllPoi.VIEW_URIS);
		map.put(CDCommContract$AuthCollect.CONTENT_URI, CDCommContract$AuthCollect.VIEW_URIS);
		map.put(CDCommContract$Bikegroup.CONTENT_URI, CDCommContract$Bikegroup.VIEW_URIS);
		map.put(CDCommContract$ChargingSmall.CONTENT_URI, CDCommContract$ChargingSmall.VIEW_URIS);
		map.put(CDCommContract$OperatorCollect.CONTENT_URI, CDCommContract$OperatorCollect.VIEW_URIS);
		map.put(CDCommContract$PaymentCollect.CONTENT_URI, CDCommContract$PaymentCollect.VIEW_URIS);
		map.put(CDCommContract$PlugCollect.CONTENT_URI, CDCommContract$PlugCollect.VIEW_URIS);
		map.put(CDCommContract$PlugCollectMissing.CONTENT_URI, CDCommContract$PlugCollectMissing.VIEW_URIS);
		map.put(CDCommContract$VehicleExt.CONTENT_URI, CDCommContract$VehicleExt.VIEW_URIS);

		// Wrapped read-only so callers cannot alter the dependency table after class load.
		REFERENCING_VIEWS = Collections.unmodifiableMap(map);
	}

	/**
	 * Uses the CONTENT_AUTHORITY field of CDCommContentProviderAuthority when that class and field
	 * can be loaded, otherwise the fixed default.
	 */
	private static String initAuthority() {
		String authority = "de.torvatec.android.communicate.sqlite.cdcomm";
		try {
			Class<?> clazz = CDCommContract.class.getClassLoader().loadClass("de.torvatec.android.communicate.sqlite.CDCommContentProviderAuthority");
			Field authField = clazz.getDeclaredField("CONTENT_AUTHORITY");
			// Static field, so get(null) needs no instance; a null field value would throw
			// NullPointerException here, which is not caught.
			authority = authField.get(null).toString();
		} catch (ClassNotFoundException e) {
		} catch (NoSuchFieldException e) {
		} catch (IllegalArgumentException e) {
		} catch (IllegalAccessException e) {
		}
		// Every caught failure leaves the default authority in place, with no logging.
		return authority;
	}
	
	/**
	 * Holds only static members; never instantiated.
	 */
	private CDCommContract() { }
	
	/**
	 * Clears every table with no where clause. The view URIs (AllPoi, AuthCollect, Bikegroup,
	 * ChargingSmall and the other collect views) are not deleted here.
	 */
	public static void deleteAll() {
		CDCommContract$Poi.delete();
		CDCommContract$PoiPhoneNumber.delete();
		CDCommContract$Wearables.delete();
		CDCommContract$AuthMethods.delete();
		CDCommContract$Bike.delete();
		CDCommContract$CbsData.delete();
		CDCommContract$ChargingConnector.delete();
		CDCommContract$ChargingStationsCalls.delete();
		CDCommContract$Chargingprofile.delete();
		CDCommContract$Chargingstation.delete();
		CDCommContract$Chargingtimer.delete();
		CDCommContract$CheckControlMessages.delete();
		CDCommContract$LocalSearchQuery.delete();
		CDCommContract$Login.delete();
		CDCommContract$OperationLog.delete();
		CDCommContract$PaymentMethods.delete();
		CDCommContract$Position.delete();
		CDCommContract$ReceivePushMsg.delete();
		CDCommContract$Vehicle.delete();
		CDCommContract$VehicleStatus.delete();
		CDCommContract$WebCallLatLng.delete();
	}
}
