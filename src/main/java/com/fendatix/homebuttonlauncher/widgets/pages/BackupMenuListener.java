/*
 * Passes selections from BackupPage's popup on to BackupRestore.runTask together with the page's
 * activity and preferences dialog.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import android.widget.PopupMenu;

import com.fendatix.homebuttonlauncher.shortcut.PopupItemCallback;
import com.fendatix.homebuttonlauncher.backup.BackupRestore;

class BackupMenuListener implements PopupItemCallback {

    final BackupPage page;

    BackupMenuListener(BackupPage backupPage) {
        this.page = backupPage;
    }

    @Override
    public void onItemSelected(PopupMenu popupMenu, int menuId) {
        // Only ids 51 and 52, the backup and restore items added by BackupPage, are acted on; the
        // id reaches runTask unchanged.
        if (menuId==51 || menuId==52) {
            BackupRestore.runTask(page.activity, page.dialog, menuId);
        }
    }

}
