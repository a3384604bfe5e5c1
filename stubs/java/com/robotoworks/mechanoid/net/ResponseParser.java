// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.net;

import java.io.IOException;

/** Reads a response body (JSON for the app's services) into its result type. */
public interface ResponseParser<T> {
	T parse(String content) throws IOException;
}
