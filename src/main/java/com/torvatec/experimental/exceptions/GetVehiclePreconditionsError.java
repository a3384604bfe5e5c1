/*
 * Target class when getPreconditions fails; it declares no extra fields.
 */
package com.torvatec.experimental.exceptions;

import com.torvatec.experimental.exceptions.gcdm.RestError;

public class GetVehiclePreconditionsError extends RestError {

}
