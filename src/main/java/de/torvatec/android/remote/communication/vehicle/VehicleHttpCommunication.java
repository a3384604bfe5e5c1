/*
 * Shared HTTP client for the user's vehicles. It starts background tasks that load vehicles or
 * announce the selection again. It filters a fetched list, stores it through the data manager, and
 * posts each listener notification to a handler as its own runnable. Listeners live in one list,
 * which the notify tasks lock while iterating. A filter must be set before a fetch is processed,
 * because without one no vehicle is kept. Errors and loss of connectivity reach every listener as
 * a CommunicationError.
 */
package de.torvatec.android.remote.communication.vehicle;

import android.content.Context;

import com.google.gson.Gson;

import de.torvatec.android.common.util.L;
import de.torvatec.android.common.util.RemoteBroadcaster;
import de.torvatec.android.remote.communication.common.CommunicationError;
import de.torvatec.android.remote.communication.common.SslBaseHttpCommunication;
import de.torvatec.android.remote.communication.config.ListenerDispatcher;
import de.torvatec.android.remote.model.dto.VehicleList;
import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;
import de.torvatec.android.communicate.VehicleEnums.Activation;
import de.torvatec.android.communicate.VehicleEnums.ClimateFunction;

import java.util.ArrayList;
import java.util.List;

public class VehicleHttpCommunication extends SslBaseHttpCommunication implements VehicleCommunication {
	
	private static VehicleHttpCommunication instance;
	/**
	 * The notify tasks iterate this in registration order while holding its monitor.
	 */
	final List<VehicleListener> listeners = new ArrayList<VehicleListener>();
	/**
	 * Shared with LoadVehiclesTask, which uses it to parse the server response.
	 */
	final Gson gson = new Gson();
	/**
	 * Null until setFilter is called; while it is null, processVehicleList keeps no vehicle.
	 */
	private VehicleFilter filter;

	private VehicleHttpCommunication(Context context) {
		super(context);
	}

	/**
	 * The first call creates the instance with that call's context; later calls reuse it and only
	 * register the given listener when it is non-null.
	 */
	public static VehicleHttpCommunication getInstance(final Context context, final VehicleListener listener) {
		instance = instance != null ? instance : new VehicleHttpCommunication(context);
		if (listener != null)
			instance.addListener(listener);
		return instance;
	}

	@Override
	public void loadVehicles(boolean forceRefresh) {
		L.info("REST", "Call Vehicle list");
		executeThread(new Thread(new LoadVehiclesTask(this, forceRefresh), "Get Vehicle Thread"));
	}

	/**
	 * Filters the list, applies climate defaults, stores the result, then chooses an event. If no
	 * VIN is selected, or a kept vehicle matches the selected vehicle's VIN ignoring case, it
	 * sends a list-changed event. Otherwise it clears the selection and sends a list-loaded event.
	 * A null list is ignored.
	 */
	void processVehicleList(VehicleList vehicleList) {
		if (vehicleList == null) {
			return;
		}
		final ArrayList<Vehicle> validVehicles = new ArrayList<Vehicle>();

		for (Vehicle vehicle : vehicleList.getVehicleList()) {
			if (filter != null && filter.accept(vehicle)) {
				validVehicles.add(vehicle);
				L.info("VIN CHECK", "Filter added car " + vehicle.getVin());
			} else {
				L.info("VIN CHECK", "Filter removed car " + vehicle.getVin());
			}
		}
		if (filter == null) {
			L.error("VehicleHttpCommunication", "Vehicle Filter is null!");
		}
		// An empty result is still stored and notified after the no-vehicles event.
		if (validVehicles.size() == 0)
			notifyNoVehicles();

		// stays 1 when no vehicle was selected or the selected one is still in the list
		int doesContain = 1;
		if (getDataManager().getSelectedVin() != null) {
			doesContain = 0;
			for (Vehicle vehicle : validVehicles) {
				L.debug("VIN CHECK", "compare " + vehicle.getVin()
						+ (vehicle.getVin().equals(getSelectedVehicle().getVin()) ? " == " : " != ")
						+ getSelectedVehicle().getVin());
				// Example: kept VINs A1 and B2 with selected b2 set this to 1, and once it is 1
				// later mismatches leave it at 1.
				doesContain = vehicle.getVin().equalsIgnoreCase(getSelectedVehicle().getVin()) ? 1 : doesContain;
			}
		}

		// Vehicles are changed in place before storing, so the stored list and the notified list
		// both carry the adjusted climate function.
		applyClimateDefaults(validVehicles);
		final VehicleList vehicles = new VehicleList(validVehicles);
		getDataManager().createOrUpdateVehicleList(vehicles, true);
		if (doesContain == 1) {
			notifyVehicleListChanged(vehicles, false);
			RemoteBroadcaster.sendAllVehiclesReady(getContext(), false);
		} else {
			L.info("VIN CHECK", "REMOVED " + (!validVehicles.isEmpty()));
			// The selected vehicle was not among the kept ones, so the stored selection is
			// cleared.
			getDataManager().createOrUpdateSelectedVin(null);
			notifyVehicleListLoaded(!validVehicles.isEmpty(), vehicles);
		}
	}

	// Timer-based climate control without a known function falls back to ventilation
	private void applyClimateDefaults(final ArrayList<Vehicle> vehicles) {
		for (Vehicle vehicle : vehicles) {
			if ((vehicle.getClimateControl() == Activation.START_TIMER || vehicle.getClimateControl() == Activation.DEPARTURE_TIMER)
					&& vehicle.getClimateFunction() == ClimateFunction.NOT_SUPPORTED) {
				vehicle.setClimateFunction(ClimateFunction.VENTILATION);
			}
		}
	}

	/**
	 * Queues a task on the handler from getHandler instead of calling listeners directly; the two
	 * notify methods below do the same.
	 */
	protected void notifyNoVehicles() {
		if (listeners != null)
			getHandler().post(new NotifyNoVehiclesTask(this));
	}

	protected void notifyVehicleListLoaded(boolean fromLocalStorage, VehicleList vehicleList) {
		if (listeners != null)
			getHandler().post(new NotifyVehicleListLoadedTask(this, fromLocalStorage, vehicleList));
	}

	protected void notifyLoadFinished() {
		if (listeners != null)
			getHandler().post(new NotifyLoadFinishedTask(this));
	}

	@Override
	public void selectVehicle(Vehicle vehicle) {
		// Stores the new VIN, or null for a null vehicle, before notifying. Changed is true when
		// nothing was selected before or the VIN differs. Example: previous X and new X gives
		// false; previous X and a null vehicle gives true.
		String preVehicle = getDataManager().getSelectedVin();
		getDataManager().createOrUpdateSelectedVin(vehicle != null ? vehicle.getVin() : null);
		notifySelectedVehicleChanged(vehicle,
				(preVehicle == null || !preVehicle.equals(vehicle != null ? vehicle.getVin() : null)), preVehicle);
	}

	@Override
	public void removeListener(VehicleListener listener) {
		if (listContains(listeners, listener)) {
			listeners.remove(listener);
		}
	}

	@Override
	public void addListener(VehicleListener listener) {
		// A listener that listContains already finds is not added a second time.
		if (!listContains(listeners, listener)) {
			listeners.add(listener);
		}
	}

	@Override
	public void stop() {
		// Clears listeners first, so tasks that are already posted and run later reach no one.
		listeners.clear();
		stopAll();
	}

	@Override
	protected void onConnectivityChanged(boolean connected) {
		if (!connected) {
			notifyOffline();
		}
	}

	private void notifyOffline() {
		notifyError(new CommunicationError("offline", "unknown"));
	}

	@Override
	public void onCommunicationError(String method, Exception e) {
		// Listeners receive a fixed CommunicationError with the values get and unknown, whatever
		// method and exception are passed in.
		notifyError(new CommunicationError("get", "unknown"));
	}

	@Override
    protected void notifyError(CommunicationError communicationError) {
		// Posts one callback per listener through ListenerDispatcher, so unlike the boolean task
		// events, every listener receives the error.
		for (VehicleListener listener : listeners) {
			ListenerDispatcher.postListenerCallback(getHandler(), listener, communicationError);
		}
	}

	@Override
	public void refresh() {
		// Runs InsertVehicleTask on its own thread to announce the stored selection again without
		// a server request.
		startThread(new Thread(new InsertVehicleTask(this), "Insert vehicle Thread"));
	}

	@Override
	public void setFilter(VehicleFilter vehicleFilter) {
		this.filter = vehicleFilter;
	}
	
	/**
	 * b reaches listeners as cachedOnly: true for the stored list, false for a freshly filtered
	 * one.
	 */
	void notifyVehicleListChanged(final VehicleList vehicleList, final boolean b) {
        if (listeners != null)
            getHandler().post(new NotifyVehiclesChangedTask(this, vehicleList, b));
    }
	
	void notifySelectedVehicleChanged(Vehicle vehicle, boolean changed, String vin) {
        if (listeners != null)
            getHandler().post(new NotifySelectedVehicleChangedTask(this, vehicle, vin, changed));
    }
}
