// Stands in for the Mechanoid library (com.robotoworks.mechanoid), which no registry serves;
// written from the app's callers.
package com.robotoworks.mechanoid;

/** Thrown when the library is used before {@link Mechanoid#init}. */
public class MechanoidNotInitializedException extends RuntimeException {
	public MechanoidNotInitializedException() {
		super("Mechanoid.init(Context) has not been called");
	}
}
