package com.torvatec.remote.vehiclestatus.ui;

/**
 * An empty package-private class with no members or behavior.
 */
class EmptyStatusHolder {
}
