/*
 * Parameter holder for the contact sync; it declares no fields.
 */
package de.torvatec.android.communicate.ops.contact;

class SyncContactsParams {
}
