/*
 * Toggles the tapped entry's selection in AppSelectDialog and redraws that row. position indexes
 * the dialog's selection directly, which works because the adapter shows that same list.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.view.View;
import android.widget.AdapterView;

import com.fendatix.homebuttonlauncher.AbstractItemClickListener;
import com.fendatix.homebuttonlauncher.AppEntry;

class ItemClickListener extends AbstractItemClickListener {
	final AppSelectDialog dialog;
	ItemClickListener(AppSelectDialog owner) {
		this.dialog = owner;
	}
	@Override
	public void handleItemClick(AdapterView parent, View view, int position, long id) {
		AppEntry entry = dialog.selection.get(position);
		entry.toggle();
		entry.decorate(view);
	}
}
