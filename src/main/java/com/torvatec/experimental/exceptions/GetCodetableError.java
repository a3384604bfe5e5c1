package com.torvatec.experimental.exceptions;

import com.torvatec.experimental.exceptions.gcdm.RestError;

/**
 * Error response for codetable
 * */
public class GetCodetableError extends RestError {
}
