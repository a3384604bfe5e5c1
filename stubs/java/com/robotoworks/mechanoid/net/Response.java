// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid.net;

import java.io.IOException;

/** A received response: its status and its body, parsed on demand. */
public class Response<T> {
	private final int mResponseCode;
	private final String mContent;
	private final ResponseParser<T> mParser;

	Response(int responseCode, String content, ResponseParser<T> parser) {
		mResponseCode = responseCode;
		mContent = content;
		mParser = parser;
	}

	public int getResponseCode() {
		return mResponseCode;
	}

	/** Throws {@link UnexpectedHttpStatusException} unless the status is 2xx. */
	public void checkResponseCodeOk() {
		if (mResponseCode < 200 || mResponseCode > 299) {
			throw new UnexpectedHttpStatusException(mResponseCode, mContent);
		}
	}

	public T parse() throws ServiceException {
		try {
			return mParser.parse(mContent);
		} catch (IOException e) {
			throw new ServiceException(e);
		} catch (RuntimeException e) {
			throw new ServiceException(e);
		}
	}
}
