/*
 * Base for dialog button listeners that runs handleDialogClick and reports any Throwable it throws
 * through DialogUtils.showError.
 */
package com.fendatix.homebuttonlauncher;

import android.content.Context;
import android.content.DialogInterface;

import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

public abstract class AbstractDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Kept because DialogInterface offers no Context for showError; it is the one passed at
     * construction.
     */
    private final Context context;

    public AbstractDialogClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            handleDialogClick(dialog,which);
        } catch (Throwable e) {
            DialogUtils.showError(context, e);
        }
    }

    public abstract void handleDialogClick(DialogInterface dialog, int which);

}
