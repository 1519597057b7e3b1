/*
 * Cancel button handler for PreferencesDialog: dismisses it, so nothing set in the controls is
 * written.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.view.View;

import com.fendatix.homebuttonlauncher.AbstractClickListener;

class PrefsCancelListener extends AbstractClickListener {
	final PreferencesDialog dialog;
	PrefsCancelListener(PreferencesDialog owner) {
		this.dialog = owner;
	}
	@Override
	public void handleViewClick(View v) {
		dialog.dismiss();
	}
}
