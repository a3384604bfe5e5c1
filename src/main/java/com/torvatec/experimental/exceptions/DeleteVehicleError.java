package com.torvatec.experimental.exceptions;

import com.torvatec.experimental.exceptions.gcdm.RestError;

/**
 * Error which can occure during the delete vehicle request
 * */
public class DeleteVehicleError extends RestError {

}
