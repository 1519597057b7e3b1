/*
 * Runs the restore of one chosen file when handleDialogClick is called, keeping the file
 * afterwards and showing any exception in an error dialog instead of throwing it.
 */
package com.fendatix.homebuttonlauncher.backup;

import android.content.Context;
import android.content.DialogInterface;

import com.fendatix.homebuttonlauncher.AbstractDialogClickListener;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

import java.io.File;

class RestoreFileListener extends AbstractDialogClickListener {

    final File file;
    final BackupRestore backup;

    RestoreFileListener(BackupRestore backup, Context ctx, File file) {
        super(ctx);
        this.backup = backup;
        this.file = file;
    }

    @Override
    public void handleDialogClick(DialogInterface dialog, int which) {
        try {
            BackupRestore.restoreFile(backup.activity, backup.dialog, file, false);
        } catch ( Exception e ) {
            DialogUtils.showError(backup.context, e);
        }

    }

}
