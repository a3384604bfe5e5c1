/*
 * Lists the stages and outcomes a remote service request can report, from start through execution
 * results to error kinds.
 */
package de.torvatec.android.remote.communication.state;

public enum ServiceStatus {
	STARTED, REQUEST_PLACED_ON_SERVER, REQUEST_DELIVERED_TO_VEHICLE, EXECUTED, EXECUTED_STATUS_CHANGED, EXECUTED_STATUS_NOT_CHANGED, EXECUTED_STATUS_MAY_HAVE_CHANGED, EXECUTED_STATUS_UNKNOWN, VEHICLE_ERROR, AUTH_FAILED, NO_INTERNET_CONNECTION, ANOTHER_ERROR, NO_ACTION, UNKNOWN;
}
