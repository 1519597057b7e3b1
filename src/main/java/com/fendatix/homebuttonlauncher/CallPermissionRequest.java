/*
 * Permission request bound to one launcher item: PermissionRequest receives the answer, and
 * onResult forwards the item to MainActivityHome.onPermissionGranted.
 */
package com.fendatix.homebuttonlauncher;

import android.app.Activity;

import com.fendatix.homebuttonlauncher.shortcut.PermissionRequest;

class CallPermissionRequest extends PermissionRequest {

    final MainActivityHome home;
    final AppEntry item;

    CallPermissionRequest(MainActivityHome home, Activity activity, String permission, AppEntry item) {
        super(activity, permission);
        this.home = home;
        this.item = item;
    }

    /**
     * A denial makes no call at all.
     */
    @Override
    public void onResult(boolean success) {
        // Hands the item back to home once the permission is granted.
        if (success) {
            MainActivityHome.onPermissionGranted(home, item);
        }
    }

}
