package de.torvatec.android.communicate.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Checks of the runtime permissions the communicate layer needs.
 */
public class PermissionHelper {

	public static boolean hasContactPermission(Context context) {
		// This only checks and never asks the user. Before Android 6, a permission declared in the
		// manifest counts as granted.
		return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
	}
}
