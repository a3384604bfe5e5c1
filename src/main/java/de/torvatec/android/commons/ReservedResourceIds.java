/*
 * Declares a final class that has no declared members at all.
 */
package de.torvatec.android.commons;

public final class ReservedResourceIds {

}
