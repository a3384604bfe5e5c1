package de.torvatec.android.communicate.utils;

/**
 * Facts about a car taken from its data.
 */
public class CarTools {

	/** Whether the body type is I12 (the plug-in hybrid sports car). */
	public static boolean isBodyTypeI12(String bodyType) {
		// The match ignores case, and a null or any other body type gives false.
		return "I12".equalsIgnoreCase(bodyType);
	}
}
