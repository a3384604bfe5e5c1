// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.net;

/** A request that could not be sent, or a response that could not be read. */
public class ServiceException extends Exception {
	public ServiceException(Throwable cause) {
		super(cause);
	}
}
