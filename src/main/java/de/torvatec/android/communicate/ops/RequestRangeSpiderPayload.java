/*
 * Holder of one string value, which is null until assigned.
 */
package de.torvatec.android.communicate.ops;

class RequestRangeSpiderPayload {
    public String value;
}
