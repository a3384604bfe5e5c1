/*
 * Empty payload, since the all-vehicles request takes no caller parameters.
 */
package de.torvatec.android.communicate.ops;

class AllVehiclesRequest {

}
