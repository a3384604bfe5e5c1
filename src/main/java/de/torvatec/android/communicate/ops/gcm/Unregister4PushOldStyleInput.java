/*
 * Empty input: the old-style unregister operation takes no parameters.
 */
package de.torvatec.android.communicate.ops.gcm;

class Unregister4PushOldStyleInput {

}
