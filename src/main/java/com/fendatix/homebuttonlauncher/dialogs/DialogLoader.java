/*
 * Preloads the add-mode list for AppSelectDialog, then shows the dialog. runInBackground stores
 * the list in the dialog's pendingSelection. onFinished calls show, and the first show runs the
 * dialog's onCreate, whose refresh uses that list instead of loading it again.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.content.Context;

import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.shortcut.ActivityHelper;
import com.fendatix.homebuttonlauncher.preferences.TabPreferences;

final class DialogLoader extends ProgressTask {

	final AppSelectDialog dialog;
	final MainActivityHome home;
	final TabPreferences tabPrefs;
	
    DialogLoader(Context context, String message, AppSelectDialog dialog, MainActivityHome home, TabPreferences tabPrefs) {
        super(context, message);
        this.dialog = dialog;
        this.home = home;
        this.tabPrefs = tabPrefs;
    }
    @Override
    public void runInBackground() {
    	// Same choice as refresh() makes for add mode. A stored tab above 0 loads installed
    	// shortcuts, otherwise unselected apps.
    	if(AppSelectDialog.getStoredTab(1) > 0) {
        	dialog.pendingSelection = ActivityHelper.installedShortcuts(home);
		}
		else {
			dialog.pendingSelection = ActivityHelper.unselectedItems(tabPrefs.appPrefs);
		}
	}
    @Override
    public void onFinished() {
        dialog.show();
    }
    
}
