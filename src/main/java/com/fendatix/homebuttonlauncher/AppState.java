/*
 * Holds process-wide static state: init copies the package manager, resources and display density
 * from a context and stores the preferences, and other code then reads these fields directly. init
 * must run before isCompactMode or any other reader of prefs, since until then the fields are null
 * or zero.
 */
package com.fendatix.homebuttonlauncher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import com.fendatix.homebuttonlauncher.preferences.Preferences;

import java.util.HashMap;

/**
 * static access to frequently used resources
 */
public class AppState {

    /**
     * Two shared caches with raw keys and values; clearCaches empties both together.
     */
    public static final HashMap iconCache  = new HashMap();
    public static final HashMap labelCache = new HashMap();
    public static PackageManager packageManager;
    public static Preferences prefs;
    public static Resources resources;
    public static float density;
    public static int densityDpi;

    public static void init(Context context, Preferences prefs) {
        packageManager = context.getPackageManager();
        AppState.prefs = prefs;
        resources = context.getResources();
        density = resources.getDisplayMetrics().density;
        densityDpi = resources.getDisplayMetrics().densityDpi;
    }

    public static void clearCaches() {
        iconCache.clear();
        labelCache.clear();
    }

    public static boolean isCompactMode() {
        // True only when getTheme returns 1.
        return AppState.prefs.getTheme() == 1;
    }

}
