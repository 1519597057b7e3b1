/*
 * Carries out backup and restore for the preferences dialog on top of BackupRestore: a finished
 * backup shows the file's path, and restore asks for confirmation only when the backup file
 * exists, otherwise it reports the missing path.
 */
package com.fendatix.homebuttonlauncher.backup;

import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.dialogs.PreferencesDialog;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

import java.io.File;

/**
 * Backup (51) and restore (52) from the preferences dialog's header menu.
 */
public class ActionHandler extends BackupRestore {

    public ActionHandler(MainActivityHome activity, PreferencesDialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onFileReady(File file) {
        DialogUtils.showMessage(context, context.getString(R.string.settingsBackup), file.getAbsolutePath());
    }

    @Override
    public void restore() {
        File file = getBackupFile(context);
        if (file.exists()) {
            confirmRestore(file);
        } else {
            DialogUtils.showMessage(context, context.getString(R.string.settingsRestore), "No backup file " + file.getAbsolutePath());
        }
    }

    @Override
    public int getMessageId(int action) {
        // Any action other than 51, backup, gets the restore title.
        return action == 51 ? R.string.settingsBackup : R.string.settingsRestore;
    }

}
