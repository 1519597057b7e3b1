/*
 * Cancel button handler for AppSelectDialog: closes the dialog without saving and without the home
 * refresh that save performs.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.view.View;

import com.fendatix.homebuttonlauncher.AbstractClickListener;

class CancelClickListener extends AbstractClickListener {
	final AppSelectDialog dialog;
	CancelClickListener(AppSelectDialog owner) {
		this.dialog = owner;
	}
	@Override
	public void handleViewClick(View v) {
		dialog.dismiss();
	}
}
