/*
 * Re-runs the custom-entry dialog's OK-button check after every edit of its label or URI field.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.text.Editable;
import android.text.TextWatcher;

class ValidationWatcher implements TextWatcher {
	final CustomAddDialog dialog;
	ValidationWatcher(CustomAddDialog dlg){ this.dialog=dlg; }
	@Override
	public void afterTextChanged(Editable s){
		// Fires after the text has changed, so updateOkButton sees the new field lengths.
		dialog.updateOkButton();
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {}
}
