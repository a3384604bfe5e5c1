/*
 * Tells which server environment the app is configured for by comparing the name of
 * EnvironmentConfig's current environment with fixed names, and groups the integration and
 * production variants by region.
 */
package com.torvatec.remote.util;

import android.content.Context;

import de.torvatec.android.remote.communication.config.EnvironmentConfig;

public class ServerEnvironment {

	private static String getEnvironmentName(Context context) {
		return EnvironmentConfig.getEnvironment(context).toString();
	}

	public static boolean isProdEce(Context context) {
		// The comparison ignores case, so an environment named prod_ece also matches.
		return getEnvironmentName(context).equalsIgnoreCase("PROD_ECE");
	}

	public static boolean isProdCn(Context context) {
		return getEnvironmentName(context).equalsIgnoreCase("PROD_CN");
	}

	public static boolean isProdUs(Context context) {
		return getEnvironmentName(context).equalsIgnoreCase("PROD_US");
	}

	public static boolean isIntEce(Context context) {
		return getEnvironmentName(context).equalsIgnoreCase("INT_ECE");
	}

	public static boolean isIntCn(Context context) {
		return getEnvironmentName(context).equalsIgnoreCase("INT_CN");
	}

	public static boolean isIntUs(Context context) {
		return getEnvironmentName(context).equalsIgnoreCase("INT_US");
	}

	/**
	 * Each check reads the configuration again; when the first check is false, the name is fetched
	 * twice.
	 */
	public static boolean isUsEnvironment(Context context) {
		return isIntUs(context) || isProdUs(context);
	}

	public static boolean isEceEnvironment(Context context) {
		return isIntEce(context) || isProdEce(context);
	}

	public static boolean isChinaEnvironment(Context context) {
		return isIntCn(context) || isProdCn(context);
	}

}
