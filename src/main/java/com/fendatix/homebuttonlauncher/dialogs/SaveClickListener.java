/*
 * OK button handler for AppSelectDialog: save stores the result for the dialog's mode and then
 * closes it.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.view.View;

import com.fendatix.homebuttonlauncher.AbstractClickListener;

class SaveClickListener extends AbstractClickListener {
	final AppSelectDialog dialog;
	SaveClickListener(AppSelectDialog owner) {
		this.dialog = owner;
	}
	@Override
	public void handleViewClick(View v) {
		dialog.save();
	}
}
