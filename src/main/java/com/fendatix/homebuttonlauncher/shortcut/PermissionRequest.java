/*
 * Checks a runtime permission and delivers the outcome through the abstract onResult. If the
 * permission is already granted, onResult(true) runs directly inside the constructor. Otherwise
 * the object is kept in a static soft reference and the platform permission request is started.
 * The static onPermissionResult then takes the grant result, finds the pending object and calls
 * onResult.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.lang.ref.SoftReference;

public abstract class PermissionRequest {

	public abstract void onResult(boolean granted);

	/**
	 * Holds at most one pending request, and a new request replaces it. If the garbage collector
	 * clears the reference, a later result finds nothing and is dropped.
	 */
	private static SoftReference pendingRequest = null; 

	public PermissionRequest(Activity activity, String permission) {
		if (hasPermission(activity, permission)) {
			onResult(true);
		} else {
			pendingRequest = new SoftReference(this);
			activity.requestPermissions(new String[] { permission }, 31);
		}
	}

	public static boolean hasPermission(Activity activity, String permission) {
		return activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static void onPermissionResult(int grantResult) {
		PermissionRequest p = null;
		if (pendingRequest != null) {
			p = (PermissionRequest) pendingRequest.get();
		}
		// Results other than granted and denied are ignored.
		if (p != null) {
			if (grantResult == PackageManager.PERMISSION_GRANTED) {
				p.onResult(true);
			} else if (grantResult == PackageManager.PERMISSION_DENIED) {
				p.onResult(false);
			}
		}
	}
}
