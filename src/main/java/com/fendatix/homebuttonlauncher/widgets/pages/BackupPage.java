/*
 * Header page for the preferences dialog whose icon popup offers backup (id 51) and restore (id
 * 52). Selections go through BackupMenuListener to BackupRestore, which receives the activity and
 * dialog kept here.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.dialogs.PreferencesDialog;
import com.fendatix.homebuttonlauncher.shortcut.ShortcutPopupMenu;

public class BackupPage extends HeaderPage {

    /**
     * Package-visible so BackupMenuListener can pass both to BackupRestore.runTask.
     */
    final MainActivityHome activity;
    final PreferencesDialog dialog;

    public BackupPage(PreferencesDialog dialog, MainActivityHome activity) {
        super(dialog);
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    protected void setupContent() {
        BackupMenuListener actionListener = new BackupMenuListener(this);
        ShortcutPopupMenu menu = new ShortcutPopupMenu(context, icon, actionListener);
        menu.attachToAnchor();
        // These ids must match the checks in BackupMenuListener.
        menu.addItem(51, R.string.settingsBackup);
        menu.addItem(52, R.string.settingsRestore);
    }

}
