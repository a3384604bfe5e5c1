package de.torvatec.android.remote.communication.common;

/**
 * Answer of a web call: the body as text, the HTTP status and the raw bytes. The empty response
 * has no body and status 0.
 */
public class HttpResponse {
    private final String body;
    private final int statusCode;
    private final byte[] rawData;

    public HttpResponse() {
        this(null, 0, null);
    }

    public HttpResponse(String body, int statusCode, byte[] rawData) {
        this.body = body;
        this.statusCode = statusCode;
        this.rawData = rawData;
    }

    public String getBody() {
        return body;
    }

    /**
     * getBody, getContent and getData return the same text, and getStatusCode and getResponseCode
     * the same status.
     */
    public String getContent() {
        return body;
    }

    public String getData() {
        return body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getResponseCode() {
        return statusCode;
    }

    /**
     * The array is returned as stored, not copied, so changes to it show in this response.
     */
    public byte[] getRawData() {
        return rawData;
    }

    @Override
    public String toString() {
        return "HttpResponse " + statusCode + ": " + body;
    }
}
