/*
 * RestError subtype for failed remote service activation requests; it adds no fields of its own.
 */
package com.torvatec.experimental.exceptions;

import com.torvatec.experimental.exceptions.gcdm.RestError;

public class ActivateRemoteServicesForVehicleError extends RestError {
}
