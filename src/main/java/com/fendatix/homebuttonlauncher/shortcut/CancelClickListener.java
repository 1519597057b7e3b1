/*
 * Closes the custom-entry dialog without saving when its Cancel button is clicked.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final CustomAddDialog dialog;
	CancelClickListener(CustomAddDialog dlg){ this.dialog=dlg; }
	@Override
    public void onClick(View v) {
    	dialog.dismiss();
    }
}
