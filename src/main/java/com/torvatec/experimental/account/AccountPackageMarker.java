package com.torvatec.experimental.account;

/**
 * Marker class that identifies this package. It intentionally has no members.
 */
public final class AccountPackageMarker {
}
