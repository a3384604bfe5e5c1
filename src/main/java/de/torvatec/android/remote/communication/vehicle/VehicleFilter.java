/*
 * Predicate that decides which vehicles are kept from a fetched list.
 */
package de.torvatec.android.remote.communication.vehicle;

import de.torvatec.android.remote.model.dto.VehicleList.Vehicle;

public interface VehicleFilter {
	boolean accept(Vehicle vehicle);
}
