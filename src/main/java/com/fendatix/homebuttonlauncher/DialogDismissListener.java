/*
 * Removes a dismissed dialog from DialogHelper's open set, so hasOpenDialog stops counting it.
 */
package com.fendatix.homebuttonlauncher;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogHelper.untrack(dialog);
    }

}
