/*
 * Signals a failed password reset request as a RestError with httpCode.
 */
package com.torvatec.experimental.exceptions.gcdm.accountservice;

import com.torvatec.experimental.exceptions.gcdm.RestError;

public class RequestPasswordResetError extends RestError {
}
