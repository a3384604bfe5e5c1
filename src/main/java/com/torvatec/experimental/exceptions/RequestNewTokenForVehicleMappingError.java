/*
 * Empty RestError subclass; Gson fills only the fields declared in RestError.
 */
package com.torvatec.experimental.exceptions;

import com.torvatec.experimental.exceptions.gcdm.RestError;

public class RequestNewTokenForVehicleMappingError extends RestError {

}
