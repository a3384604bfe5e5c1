// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.net;

/** Thrown by {@link Response#checkResponseCodeOk()} when the status is not 2xx. */
public class UnexpectedHttpStatusException extends RuntimeException {
	public UnexpectedHttpStatusException(int statusCode, String content) {
		super("HTTP " + statusCode + ": " + content);
	}
}
