/*
 * Seeds three charging stations with child rows for payment, authentication and connectors. It
 * then runs a Mechanoid query with the selection FilterHelper builds from CSFilterPreferences and
 * compares the sorted ids it returns. Each test starts from a freshly created provider and a reset
 * preferences singleton, so choices committed by one test are not read by the next.
 */
package de.torvatec.android.communicate.common;

import static org.junit.Assert.assertEquals;

import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.SQuery;

import de.torvatec.android.communicate.prefs.CSFilterPreferences;
import de.torvatec.android.communicate.sqlite.CDCommContentProvider;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.ChargingstationRecord;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The charging-station filter's rules: each choice of CSFilterPreferences lets through only the
 * stored stations that have it (the job tests try free charging, open 24 h and a plug type), the
 * choices add up, and an inactive filter lets every station through.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterHelperTest {

	@Before
	public void setUp() throws Exception {
		Mechanoid.init(RuntimeEnvironment.getApplication());
		// SQuery resolves the contract URIs through this provider, so the provider must exist
		// before any record is saved.
		Robolectric.buildContentProvider(CDCommContentProvider.class).create(CDCommContract.CONTENT_AUTHORITY);
		// Nulls the static singleton by reflection, so getInstance builds a new preferences
		// object.
		Field instance = CSFilterPreferences.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);

		// Only station 1 has renewable energy, a preferred partner and 24 h opening; only station
		// 2 is free; only station 3 is restricted, valet and CHADEMO.
		station(1, "AVAILABLE", "INDOOR", "PUBLIC", "SELF_SERVICE", "Stromnetz Nord", true, "CREDIT_CARD", "RFID", "TYPE_2", "COMBO_2");
		station(2, "OCCUPIED", "OUTDOOR", "PUBLIC", "SELF_SERVICE", "Hafen Energie", false, "FREE", "NONE", "TYPE_2");
		station(3, "CRITICAL", "OUTDOOR", "RESTRICTED", "VALET", "O'Brien Power", false, "CREDIT_CARD", "RFID", "CHADEMO");
	}

	@Test
	public void eachChoiceLetsThroughOnlyTheStationsThatHaveIt() {
		assertEquals(Arrays.asList(1L, 2L, 3L), found());
		// Stations 1 and 3 pass, so CRITICAL counts as available while OCCUPIED does not.
		check(prefs().edit().putFilterAvailable(true), 1L, 3L);
		check(prefs().edit().putFilterRenewable(true), 1L);
		check(prefs().edit().putFilterPartner(true), 1L);
		check(prefs().edit().putFilterLocation("OUTDOOR"), 2L, 3L);
		check(prefs().edit().putFilterAccess("RESTRICTED"), 3L);
		check(prefs().edit().putFilterService("VALET"), 3L);
		// The operator list is comma separated; the apostrophe in the second name must still match
		// station 3.
		check(prefs().edit().putFilterOperators("Hafen Energie,O'Brien Power"), 2L, 3L);
		check(prefs().edit().putFilterPayments("CREDIT_CARD"), 1L, 3L);
		check(prefs().edit().putFilterAuthentications("NONE"), 2L);
		// A station passes if it holds any listed connector: station 1 by COMBO_2, station 3 by
		// CHADEMO.
		check(prefs().edit().putFilterConnectors("COMBO_2,CHADEMO"), 1L, 3L);
	}

	@Test
	public void choicesAddUpAndAnInactiveFilterLetsAllThrough() {
		prefs().edit().putFilterConnectors("TYPE_2").putFilterPayments("CREDIT_CARD").commit();
		// Choices combine with AND: station 2 has TYPE_2 but pays FREE, and station 3 takes cards
		// but has only CHADEMO.
		assertEquals(Arrays.asList(1L), found());
		prefs().edit().putFilterActiv(false).commit();
		// With the active flag off, the other stored choices no longer narrow the result.
		assertEquals(Arrays.asList(1L, 2L, 3L), found());
	}

	@Test
	public void stationsWithoutLiveDataAreLeftOutOfTheSecondCount() {
		// as the static search stores a station before its live data was asked for
		ChargingstationRecord unrequested = SQuery.newQuery().expr("charginstationId", " = ", 2L)
				.selectFirst(CDCommContract.Chargingstation.CONTENT_URI);
		// 1000000 minus 300000 puts the dynamic time at 700000, before the static time, and the
		// exclusion selection must drop that station while 1 and 3 with equal times stay.
		unrequested.setUpdatedDynamic(unrequested.getUpdatedStatic() - 300000);
		unrequested.save();
		List<Long> ids = new ArrayList<Long>();
		for (ChargingstationRecord record : SQuery.newQuery().append(FilterHelper.getCSFilterExcludeDynamicUnrequested())
				.<ChargingstationRecord>select(CDCommContract.Chargingstation.CONTENT_URI)) {
			ids.add(record.getCharginstationId());
		}
		Collections.sort(ids);
		assertEquals(Arrays.asList(1L, 3L), ids);
	}

	/** Only this choice (besides the active filter) set: the stations let through. */
	private void check(CSFilterPreferences.CSFilterPreferencesEditor choice, Long... expected) {
		// The editor passed in was built before this clear but is committed after it, so its one
		// choice stands alone on cleared preferences.
		prefs().edit().clear().commit();
		choice.commit();
		assertEquals(Arrays.asList(expected), found());
	}

	private static CSFilterPreferences prefs() {
		return CSFilterPreferences.getInstance();
	}

	private static List<Long> found() {
		List<Long> ids = new ArrayList<Long>();
		for (ChargingstationRecord record : SQuery.newQuery().append(FilterHelper.getCSFilter())
				.<ChargingstationRecord>select(CDCommContract.Chargingstation.CONTENT_URI)) {
			ids.add(record.getCharginstationId());
		}
		Collections.sort(ids);
		return ids;
	}

	/**
	 * first sets green energy, partner and 24 h together; free charging follows the id; both
	 * timestamps are equal, so the unrequested-data selection keeps the station.
	 */
	private static void station(long id, String availability, String location, String access, String service, String operator,
			boolean first, String payment, String auth, String... plugs) {
		ChargingstationRecord station = new ChargingstationRecord();
		station.setCharginstationId(id);
		station.setAvailability(availability);
		station.setLocation(location);
		station.setAccess(access);
		station.setServiceType(service);
		station.setOperator(operator);
		station.setGreenEnergy(first);
		station.setPreferredPartner(first);
		station.setOpen24h(first);
		station.setFreeCharge(id == 2);
		station.setUpdatedStatic(1000000L);
		station.setUpdatedDynamic(1000000L);
		station.save();
		// Payment and authentication methods are child rows keyed by station id, with the same
		// string as server id and label; each plug gets its own connector row.
		CDCommContract.PaymentMethods.newBuilder().setCharginstationId(id).setServerId(payment).setLabel(payment).insert();
		CDCommContract.AuthMethods.newBuilder().setCharginstationId(id).setServerId(auth).setLabel(auth).insert();
		for (String plug : plugs) {
			CDCommContract.ChargingConnector.newBuilder().setCharginstationId(id).setType(plug).insert();
		}
	}
}
