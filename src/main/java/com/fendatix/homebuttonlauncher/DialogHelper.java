/*
 * Keeps a static record of open dialogs so hasOpenDialog can report whether any is showing.
 * prepare and showTracked add a dialog and attach DialogDismissListener, which removes it again on
 * dismiss; reset empties the record and drops a pending skip flag.
 */
package com.fendatix.homebuttonlauncher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Window;

import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

import java.util.HashSet;

public class DialogHelper {

    /**
     * Holds string keys from keyOf, not the dialogs, so tracking one dialog twice still stores one
     * key and a single dismiss removes it.
     */
    private static final HashSet openDialogs = new HashSet();
    private static boolean skipNext;


    private static void attachDismissListener(Dialog dialog) {
        dialog.setOnDismissListener(new DialogDismissListener());
    }

    public static void prepare(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        // Android only accepts requestWindowFeature before content is added, so prepare must run
        // before the dialog is filled and shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        track(dialog);
        attachDismissListener(dialog);
    }

    public static AlertDialog showTracked(AlertDialog.Builder builder) {
        AlertDialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
        track(dialog);
        attachDismissListener(dialog);
        // Runs after builder.show(), once the dialog exists.
        DialogUtils.styleButtons(dialog);
        return dialog;
    }

    private static String keyOf(Object o) {
        // The key is the class name, '@', then the hash code; equal class and hash give the same
        // key.
        return o.getClass().getName() + "@" + o.hashCode();
    }

    public static void reset() {
        skipNext = false;
        openDialogs.clear();
    }

    public static void track(Object o) {
        openDialogs.add(keyOf(o));
    }

    public static void untrack(Object o) {
        openDialogs.remove(keyOf(o));
    }

    // a pending skip flag counts once as an open dialog
    public static boolean hasOpenDialog() {
        if (skipNext) {
            skipNext = false;
            return true;
        }
        return openDialogs.size() > 0;
    }

    public static void setSkipNext(boolean skip) {
        // Passing false never clears a pending flag; only hasOpenDialog or reset clears it.
        if (skip) skipNext = true;
    }
}
