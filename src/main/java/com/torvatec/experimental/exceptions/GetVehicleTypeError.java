/*
 * Target class for failed getVehicleTypes calls, with no extra fields.
 */
package com.torvatec.experimental.exceptions;

import com.torvatec.experimental.exceptions.gcdm.RestError;

public class GetVehicleTypeError extends RestError {

}
