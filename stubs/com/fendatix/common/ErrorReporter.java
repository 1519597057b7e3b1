/*
 * Stand-in for the maker's shared library com.fendatix.common, which cannot be had: the members of
 * its ErrorReporter that this app calls.
 */
package com.fendatix.common;

import android.content.Context;

import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

public class ErrorReporter {

    /**
     * Logs the error and shows it in a dialog with the given title.
     */
    public static void show(Context context, String title, Throwable t) {
        PackageUtil.logError(t);
        DialogUtils.showMessage(context, title, String.valueOf(t));
    }

}
