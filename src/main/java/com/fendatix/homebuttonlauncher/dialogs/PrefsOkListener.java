/*
 * OK button handler for PreferencesDialog: it hands off to saveAndClose, which stores every
 * setting and then closes the dialog.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.view.View;

import com.fendatix.homebuttonlauncher.AbstractClickListener;

class PrefsOkListener extends AbstractClickListener {
	final PreferencesDialog dialog;
	PrefsOkListener(PreferencesDialog owner) {
		this.dialog = owner;
	}
	@Override
	public void handleViewClick(View v) {
		dialog.saveAndClose();
	}
}
