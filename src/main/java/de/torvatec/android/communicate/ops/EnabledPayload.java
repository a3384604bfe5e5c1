/*
 * Mutable holder of a single force flag, which is false by default.
 */
package de.torvatec.android.communicate.ops;

class EnabledPayload {
    public boolean force;
}
