/*
 * Popup menu callback for the main menu: each handled id opens a dialog on the home activity, most
 * of them built with the current tab's preferences. Ids without a case are ignored, and no
 * exception here is caught, unlike ItemMenuHandler.
 */
package com.fendatix.homebuttonlauncher;

import android.widget.PopupMenu;

import com.fendatix.homebuttonlauncher.dialogs.AppSelectDialog;
import com.fendatix.homebuttonlauncher.dialogs.PreferencesDialog;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;
import com.fendatix.homebuttonlauncher.shortcut.PopupItemCallback;

class MainMenuHandler implements PopupItemCallback {

    final MainActivityHome home;

    MainMenuHandler(MainActivityHome home) {
        super();
        this.home = home;
    }

    @Override
    public void onItemSelected(PopupMenu popup, int itemId) {
        switch (itemId) {
            case 1:
                AppSelectDialog.showAddDialog(home, home.getTabPreferences());
                break;
            case 2:
                // Cases 2 and 3 differ only in the id passed as the third constructor argument.
                new AppSelectDialog(home, home.getTabPreferences(), 2).show();
                break;
            case 3:
                new AppSelectDialog(home, home.getTabPreferences(), 3).show();
                break;

            case 5:
                new PreferencesDialog(home, home.getTabPreferences()).show();
                break;

            case 15:
                DialogUtils.showAssistInfo(home);
                break;
        }
    }
}
