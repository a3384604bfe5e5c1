/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.torvatec.remote.map.manager;

class UnusedMarker {
}
