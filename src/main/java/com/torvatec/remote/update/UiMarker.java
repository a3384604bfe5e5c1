package com.torvatec.remote.update;

/**
 * Declares an empty final class with no fields, methods or behaviour.
 */
public final class UiMarker {
}
