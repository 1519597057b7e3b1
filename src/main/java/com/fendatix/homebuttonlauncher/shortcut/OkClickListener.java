/*
 * Saves the custom-entry dialog's input when its OK button is clicked; saveEntry checks the input
 * first.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.view.View;

class OkClickListener implements View.OnClickListener {
	final CustomAddDialog dialog;
	OkClickListener(CustomAddDialog dlg){ this.dialog=dlg; }
	@Override
    public void onClick(View v) {
    	dialog.saveEntry();
    }
}
