/*
 * Signals a failed salutation lookup as a RestError carrying httpCode.
 */
package com.torvatec.experimental.exceptions.gcdm;

public class GetUserSalutationError extends RestError {
}
