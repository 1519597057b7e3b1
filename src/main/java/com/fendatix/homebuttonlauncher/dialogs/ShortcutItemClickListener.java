/*
 * Item click handler for the shortcut list in AppSelectDialog: finds the tapped entry by position
 * in the dialog's selection and starts shortcut creation for it.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.fendatix.homebuttonlauncher.AbstractItemClickListener;
import com.fendatix.homebuttonlauncher.AppEntry;

class ShortcutItemClickListener extends AbstractItemClickListener {
	final AppSelectDialog dialog;
	ShortcutItemClickListener(AppSelectDialog owner) {
		this.dialog = owner;
	}
	@Override
	public void handleItemClick(AdapterView parent, View view, int position, long id) {
		AppEntry entry = dialog.selection.get(position);
		dialog.launchShortcut(entry);
	}
}
