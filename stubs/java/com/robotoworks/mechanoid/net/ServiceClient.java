// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/** Base of a REST client: sends requests to one base URL over HTTP(S) and reads the answers. */
public abstract class ServiceClient {
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private final String mBaseUrl;

	protected ServiceClient(String baseUrl) {
		mBaseUrl = baseUrl;
	}

	protected <T> Response<T> get(ServiceRequest request, ResponseParser<T> parser) throws ServiceException {
		return send("GET", request, null, null, parser);
	}

	/** Sends body (of the given content type) with the request. */
	protected <T> Response<T> post(ServiceRequest request, String contentType, String body, ResponseParser<T> parser)
			throws ServiceException {
		return send("POST", request, contentType, body, parser);
	}

	private <T> Response<T> send(String method, ServiceRequest request, String contentType, String body,
			ResponseParser<T> parser) throws ServiceException {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(request.createUrl(mBaseUrl)).openConnection();
			connection.setRequestMethod(method);
			request.applyTo(connection);
			if (body != null) {
				byte[] bytes = body.getBytes(UTF_8);
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", contentType);
				connection.setFixedLengthStreamingMode(bytes.length);
				OutputStream out = connection.getOutputStream();
				try {
					out.write(bytes);
				} finally {
					out.close();
				}
			}
			int code = connection.getResponseCode();
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			return new Response<T>(code, in == null ? "" : read(in), parser);
		} catch (IOException e) {
			throw new ServiceException(e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			return new String(bytes.toByteArray(), UTF_8);
		} finally {
			in.close();
		}
	}
}
