package com.torvatec.experimental.exceptions;

import com.torvatec.experimental.exceptions.gcdm.RestError;

/**
 * Error which can occure during the update telematics request
 * */
public class UpdateTelematicsAccountError extends RestError {
}
