// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.net;

import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

/** One request to a service: where it goes, its headers and its timeouts. */
public abstract class ServiceRequest {
	private final Map<String, String> mHeaders = new LinkedHashMap<String, String>();
	private int mReadTimeout;
	private int mConnectTimeout;

	public void setHeader(String name, String value) {
		mHeaders.put(name, value);
	}

	/** In milliseconds; 0 waits without limit. */
	public void setReadTimeout(int timeout) {
		mReadTimeout = timeout;
	}

	/** In milliseconds; 0 waits without limit. */
	public void setConnectTimeout(int timeout) {
		mConnectTimeout = timeout;
	}

	/** The request's full URL (path and query parameters) on the service at baseUrl. */
	public abstract String createUrl(String baseUrl);

	void applyTo(HttpURLConnection connection) {
		for (Map.Entry<String, String> header : mHeaders.entrySet()) {
			connection.setRequestProperty(header.getKey(), header.getValue());
		}
		connection.setReadTimeout(mReadTimeout);
		connection.setConnectTimeout(mConnectTimeout);
	}
}
