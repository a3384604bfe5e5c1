package com.torvatec.experimental.exceptions.gcdm;

/**
 * Base class for errors derived from GCDM responses.
 */
public class RestError extends Throwable {

    /**
     * Zero until a caller sets it. RestError is a checked Throwable, not an Exception, so catch
     * (Exception) misses it.
     */
    public int httpCode;
}
