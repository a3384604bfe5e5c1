/*
 * Signals a failed login as an UnauthorizedError subtype, adding no fields.
 */
package com.torvatec.experimental.exceptions.gcdm.loginservice;

import com.torvatec.experimental.exceptions.UnauthorizedError;

public class LoginError extends UnauthorizedError {
}
