/*
 * Parameter class with no fields or methods; it carries no data.
 */
package de.torvatec.android.communicate.ops;

class EmptyOperationParams {}
