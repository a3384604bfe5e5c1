/*
 * Signals a failed salutation update as a RestError carrying httpCode.
 */
package com.torvatec.experimental.exceptions.gcdm;

public class UpdateUserSalutationError extends RestError {
}
