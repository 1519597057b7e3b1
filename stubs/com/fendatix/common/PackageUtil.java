/*
 * Stand-in for the maker's shared library com.fendatix.common, which cannot be had: the members of
 * its PackageUtil that this app calls.
 */
package com.fendatix.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class PackageUtil {

    public static void logError(Throwable t) {
        Log.e("launcher", String.valueOf(t), t);
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Whether an imported contact shortcut opens the contact, unless the user unchecks it.
     */
    public static boolean defaultResolveContact() {
        return true;
    }

}
