/*
 * Starts the custom-entry dialog's image chooser when its file selector view is clicked.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.view.View;

class FileSelectorClickListener implements View.OnClickListener {
	final CustomAddDialog dialog;
	FileSelectorClickListener(CustomAddDialog dlg){ this.dialog=dlg; }
	@Override
    public void onClick(View v) {
    	dialog.openFileSelector();
    }
}
