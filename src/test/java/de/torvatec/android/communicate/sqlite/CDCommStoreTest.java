/*
 * Exercises the SQLite store only through the content provider: setUp registers
 * CDCommContentProvider under the contract's authority, and every record save, get, delete and
 * SQuery call then reaches the database through the content resolver. The first test runs a save,
 * query, update and delete round trip for five record kinds. The second reads three views built
 * from one station row and one connector row. The third registers a ContentObserver to see which
 * URIs a write notifies, and that passing false to a write suppresses them.
 */
package de.torvatec.android.communicate.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.ContentObserver;
import android.net.Uri;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.SQuery;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's data store: a database built through every migration, behind the content provider of
 * CDCommContract, read and written through the records and SQuery as the jobs do.
 */
@RunWith(RobolectricTestRunner.class)
public class CDCommStoreTest {

	@Before
	public void setUp() {
		// Mechanoid keeps this application context, and the record and SQuery calls below rely on
		// it having been set.
		Mechanoid.init(RuntimeEnvironment.getApplication());
		// Without this registration the resolver finds no provider for CONTENT_AUTHORITY, and none
		// of the contract's CONTENT_URIs would resolve.
		Robolectric.buildContentProvider(CDCommContentProvider.class).create(CDCommContract.CONTENT_AUTHORITY);
	}

	@Test
	public void recordsOfEachKindAreSavedReadUpdatedAndDeleted() {
		PoiRecord poi = new PoiRecord();
		poi.setName("Dealer");
		poi.setLat(48.17);
		poi.setFavorite(true);
		poi.save();
		// expr builds a where clause from column, operator and value. selectFirst returns the
		// first matching row as a record, or null when none matches, which the later assertNull
		// checks rely on.
		PoiRecord poiRead = SQuery.newQuery().expr("name", " = ", "Dealer").selectFirst(CDCommContract.Poi.CONTENT_URI);
		assertEquals(48.17, poiRead.getLat(), 0);
		assertTrue(poiRead.getFavorite());
		poiRead.setCity("Munich");
		poiRead.save();
		// Reading again by id after saving the copy shows that the update wrote the city and left
		// the name as first saved.
		assertEquals("Munich", PoiRecord.get(poi.getId()).getCity());
		assertEquals("Dealer", PoiRecord.get(poi.getId()).getName());
		poiRead.delete();
		assertNull(PoiRecord.get(poi.getId()));

		ChargingstationRecord station = new ChargingstationRecord();
		station.setCharginstationId(4711);
		station.setPreferredPartner(true);
		station.save();
		ChargingstationRecord stationRead = SQuery.newQuery().expr("charginstationId", " = ", 4711L)
				.selectFirst(CDCommContract.Chargingstation.CONTENT_URI);
		assertTrue(stationRead.getPreferredPartner());
		stationRead.setAvailability("FREE");
		// save(false) still stores the row; the false only suppresses change notification, as the
		// third test shows.
		stationRead.save(false);
		assertEquals("FREE", ChargingstationRecord.get(station.getId()).getAvailability());
		stationRead.delete();
		assertNull(ChargingstationRecord.get(station.getId()));

		VehicleRecord vehicle = new VehicleRecord();
		vehicle.setVin("WVIN0000000000001");
		vehicle.setDcPossible(true);
		vehicle.save();
		VehicleRecord vehicleRead = SQuery.newQuery().expr("vin", " = ", "WVIN0000000000001").selectFirst(CDCommContract.Vehicle.CONTENT_URI);
		assertTrue(vehicleRead.getDcPossible());
		vehicleRead.setLicensePlate("M-AB 12");
		vehicleRead.save();
		// select returns every row. With one vehicle saved, index 0 is that vehicle, and count
		// drops to 0 after its delete.
		List<VehicleRecord> vehicles = SQuery.newQuery().select(CDCommContract.Vehicle.CONTENT_URI);
		assertEquals("M-AB 12", vehicles.get(0).getLicensePlate());
		vehicleRead.delete();
		assertEquals(0, SQuery.newQuery().count(CDCommContract.Vehicle.CONTENT_URI));

		LoginRecord login = new LoginRecord();
		login.setAccessToken("token-1");
		login.setCode(200);
		login.save();
		LoginRecord loginRead = SQuery.newQuery().selectFirst(CDCommContract.Login.CONTENT_URI);
		assertEquals(200, loginRead.getCode());
		loginRead.setRefreshToken("refresh-1");
		loginRead.save();
		// reload refreshes the first instance from its row, so it sees the refresh token written
		// through loginRead while the access token keeps its saved value.
		login.reload();
		assertEquals("refresh-1", login.getRefreshToken());
		assertEquals("token-1", login.getAccessToken());
		login.delete();
		assertNull(SQuery.newQuery().selectFirst(CDCommContract.Login.CONTENT_URI));

		OperationLogRecord log = new OperationLogRecord();
		log.setRequestID(7);
		log.setOperationName("LOGIN");
		log.save();
		OperationLogRecord logRead = SQuery.newQuery().expr("requestID", " = ", 7).selectFirst(CDCommContract.OperationLog.CONTENT_URI);
		assertEquals("LOGIN", logRead.getOperationName());
		logRead.setState(2);
		logRead.save();
		assertEquals(2, OperationLogRecord.get(log.getId()).getState());
		logRead.delete();
		assertNull(OperationLogRecord.get(log.getId()));
	}

	@Test
	public void viewsSeeTheRowsOfTheirTables() {
		ChargingstationRecord station = new ChargingstationRecord();
		station.setCharginstationId(12);
		station.setName("Garage");
		station.save();
		ChargingConnectorRecord connector = new ChargingConnectorRecord();
		connector.setCharginstationId(12);
		connector.setType("CHADEMO");
		connector.save();

		// The query has no filter, so the only station row is returned. isChademo is 1 because the
		// connector saved with the same charginstationId 12 has type CHADEMO.
		ChargingSmallRecord small = SQuery.newQuery().selectFirst(CDCommContract.ChargingSmall.CONTENT_URI);
		assertEquals("Garage", small.getName());
		assertEquals(1, small.getIsChademo());
		AllPoiRecord all = SQuery.newQuery().expr("type", " = ", "CHARGING_STATION").selectFirst(CDCommContract.AllPoi.CONTENT_URI);
		// The view derives its id from the station's row id: for row id 1 it reports 1 * 10 + 2 =
		// 12.
		assertEquals(station.getId() * 10 + 2, all.getId());
		PlugCollectMissingRecord missing = SQuery.newQuery().selectFirst(CDCommContract.PlugCollectMissing.CONTENT_URI);
		// The connector's type comes back as the server id in this view.
		assertEquals("CHADEMO", missing.getServerId());
	}

	@Test
	public void changesAreToldToObserversOfTheTableAndItsViewsUnlessSuppressed() {
		Recorder observer = new Recorder();
		// true also reports changes on URIs below the registered one.
		RuntimeEnvironment.getApplication().getContentResolver()
				.registerContentObserver(CDCommContract.Chargingstation.CONTENT_URI, true, observer);
		RuntimeEnvironment.getApplication().getContentResolver()
				.registerContentObserver(CDCommContract.AllPoi.CONTENT_URI, true, observer);

		ChargingstationRecord station = new ChargingstationRecord();
		station.setName("Garage");
		station.save();
		// The message lists every URI seen, so a failure shows what was notified instead.
		assertTrue(observer.uris.toString(), observer.uris.contains(CDCommContract.Chargingstation.CONTENT_URI));
		assertTrue(observer.uris.toString(), observer.uris.contains(CDCommContract.AllPoi.CONTENT_URI));

		observer.uris.clear();
		station.setName("Garage 2");
		station.save(false);
		// An update with an empty query touches every row. Together with the delete below it
		// empties the table, with notification suppressed for each write.
		CDCommContract.Chargingstation.newBuilder().setCity("Munich").update(SQuery.newQuery(), false);
		SQuery.newQuery().expr("city", " = ", "Munich").delete(CDCommContract.Chargingstation.CONTENT_URI, false);
		assertEquals(0, SQuery.newQuery().count(CDCommContract.Chargingstation.CONTENT_URI));
		// None of the three writes made with false reached either observer.
		assertTrue(observer.uris.toString(), observer.uris.isEmpty());
	}

	private static class Recorder extends ContentObserver {
		final List<Uri> uris = new ArrayList<Uri>();

		Recorder() {
			// With no Handler, onChange runs on the thread that dispatches the change, so
			// notifications are recorded without running a looper.
			super(null);
		}

		@Override
		public void onChange(boolean selfChange, Uri uri) {
			uris.add(uri);
		}
	}
}
