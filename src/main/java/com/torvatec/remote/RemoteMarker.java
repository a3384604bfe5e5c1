/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.torvatec.remote;

public final class RemoteMarker {
}
