/*
 * Runs charging-station operations as the app queues them: Ops.execute records a start of the
 * operation's service, and run finds that intent, builds the service with it and waits for the
 * bound listener to report a result for the request id. setUp brings up the Mechanoid database and
 * provider and CDComm, logs in through the build environment's REST client, and stores a selected
 * vehicle supporting AC and DC charging. The stored stations are then read back through SQuery.
 */
package de.torvatec.android.communicate.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.robotoworks.mechanoid.Mechanoid;
import com.robotoworks.mechanoid.db.SQuery;
import com.robotoworks.mechanoid.net.Response;
import com.robotoworks.mechanoid.ops.OperationResult;
import com.robotoworks.mechanoid.ops.OperationServiceListener;
import com.robotoworks.mechanoid.ops.Ops;

import de.torvatec.android.communicate.CDCommunication;
import de.torvatec.android.communicate.common.BuildEnvironmentUtils;
import de.torvatec.android.communicate.common.MobilityAlgorithm;
import de.torvatec.android.communicate.rest.LoginRequest;
import de.torvatec.android.communicate.rest.LoginResult;
import de.torvatec.android.communicate.sqlite.CDCommContentProvider;
import de.torvatec.android.communicate.sqlite.CDCommContract;
import de.torvatec.android.communicate.sqlite.ChargingstationRecord;
import de.torvatec.android.communicate.sqlite.DatabaseHelper;
import de.torvatec.android.remote.model.cache.DataManager;
import de.torvatec.android.remote.model.dto.VehicleList;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.torvatec.remote.logic.main.StandIn;

/**
 * Charging stations through the operation queue: an operation queued with Ops reaches its
 * service, which asks the stand-in server through CDComm and stores the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargingStationOpsTest {

	private Application app;
	/**
	 * Filled from the operation callback and polled by run; keys are the ids Ops.execute returned.
	 */
	private final Map<Integer, OperationResult> results = new HashMap<Integer, OperationResult>();
	private final OperationServiceListener listener = new OperationServiceListener() {
		@Override
		public void onOperationComplete(int requestId, OperationResult result) {
			results.put(requestId, result);
		}
	};

	@Before
	public void setUp() throws Exception {
		app = (Application) StandIn.context();
		Mechanoid.init(app);
		Robolectric.buildContentProvider(CDCommContentProvider.class).create(CDCommContract.CONTENT_AUTHORITY);
		CDCommunication.init(app);
		// Bound before any operation is queued, so no completion is missed.
		Ops.bindListener(listener);

		LoginRequest login = new LoginRequest();
		login.setGrantTypeParam("password");
		login.setUsernameParam("anna@example.org");
		login.setPasswordParam("Secret123");
		login.setScopeParam("remote_services vehicle_data");
		login.setAuthorizationParam("Basic " + Base64.encodeToString("standin-client:standin-secret".getBytes(), Base64.NO_WRAP));
		Response<LoginResult> answer = BuildEnvironmentUtils.getBuildEnvironment(app).getRestClient().login(login);
		// The response code and parsed login answer are stored before any operation runs.
		DatabaseHelper.saveLoginData(null, answer.getResponseCode(), answer.parse());

		VehicleList.Vehicle car = new Gson().fromJson("{\"vin\":\"WTEST000000000001\",\"supportedChargingModes\":[\"AC\",\"DC\"]}",
				VehicleList.Vehicle.class);
		DataManager.getInstance(app).createOrUpdateVehicle(car);
		// The vehicle is stored first and then made the selected VIN.
		DataManager.getInstance(app).createOrUpdateSelectedVin(car.getVin());
	}

	@After
	public void tearDown() {
		// Unbinding keeps one test instance's listener from collecting the next test's results.
		Ops.unbindListener(listener);
	}

	@Test
	public void staticSearchStoresTheStationsAroundThePosition() throws Exception {
		int id = Ops.execute(GetChargingstationsStaticOperation.newIntent(53.55, 10.0, 20, 53.55, 10.0, 100, false, false,
				null, null, false, null, null, null, null, null, 30, 120, MobilityAlgorithm.ReachabilityCalculation.RANGE.ordinal(), false));
		run(CDCommChargingStaticService.class, id);

		ChargingstationRecord near = SQuery.newQuery().expr("charginstationId", " = ", 5001L).selectFirst(CDCommContract.Chargingstation.CONTENT_URI);
		assertNotNull(near);
		assertEquals("Parkhaus Spitalerstrasse", near.getName());
		// The stored station already carries a reachability label, here REACHABLE.
		assertEquals("REACHABLE", near.getReachability());
		assertNotNull(SQuery.newQuery().expr("charginstationId", " = ", 5003L).selectFirst(CDCommContract.Chargingstation.CONTENT_URI));
		assertEquals(2, SQuery.newQuery().expr("charginstationId", " = ", 5001L).count(CDCommContract.ChargingConnector.CONTENT_URI));
	}

	@Test
	public void dynamicUpdateRefreshesStoredStationsAndDeletesTheOnesTheServerNoLongerHas() throws Exception {
		run(CDCommChargingStaticService.class, Ops.execute(GetChargingstationsStaticOperation.newIntent(53.55, 10.0, 20, 0, 0, 100,
				false, false, null, null, false, null, null, null, null, null, 0, 0, 0, false)));
		// A station the server does not know, stored directly with no pending request and a
		// dynamic time of 0.
		ChargingstationRecord gone = new ChargingstationRecord();
		gone.setCharginstationId(9999L);
		gone.setPendingRequest(false);
		gone.setUpdatedDynamic(0);
		gone.save();
		Thread.sleep(5);

		// The ids go as one comma-separated string, including the unknown 9999.
		int id = Ops.execute(GetChargingstationsDynamicOperation.newIntent("5001,9999", MobilityAlgorithm.ReachabilityCalculation.RANGE.ordinal(), false));
		run(CDCommChargingDynamicService.class, id);

		// The dynamic update deletes the station the server gave no answer for.
		assertNull(SQuery.newQuery().expr("charginstationId", " = ", 9999L).selectFirst(CDCommContract.Chargingstation.CONTENT_URI));
		ChargingstationRecord updated = SQuery.newQuery().expr("charginstationId", " = ", 5001L).selectFirst(CDCommContract.Chargingstation.CONTENT_URI);
		assertEquals("AVAILABLE", updated.getAvailability());
		assertEquals(3, updated.getAvailableConnectors());
		// After the update, both timestamps of 5001 are equal.
		assertEquals(updated.getUpdatedStatic(), updated.getUpdatedDynamic());
	}

	/** Feeds the queued request to a service built for it, waits for the worker, checks the result. */
	private void run(Class<? extends Service> serviceClass, int requestId) throws Exception {
		// Started services are drained in order until one matches the class; an empty queue fails
		// the test instead of looping forever.
		Intent queued;
		do {
			queued = shadowOf(app).getNextStartedService();
			assertNotNull("not queued for " + serviceClass.getSimpleName(), queued);
		} while (!serviceClass.getName().equals(queued.getComponent().getClassName()));
		Robolectric.buildService(serviceClass, queued).create().startCommand(0, 1);
		// Waits at most 30 s; each pass sleeps 20 ms for the worker and idles the main looper, so
		// a completion posted there reaches the listener.
		long end = System.currentTimeMillis() + 30000;
		while (!results.containsKey(requestId) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		OperationResult result = results.get(requestId);
		assertNotNull("no result", result);
		// The result's error becomes the failure message, so a failed operation shows why.
		assertTrue(String.valueOf(result.getError()), result.isOk());
	}
}
