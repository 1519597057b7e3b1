/*
 * Opens the position editor for a long-pressed tab, reading its index from the tag createTabHost
 * set, and returns true to consume the press.
 */
package com.fendatix.homebuttonlauncher.tabs;

import android.view.View;

import com.fendatix.homebuttonlauncher.AbstractLongClickListener;
import com.fendatix.homebuttonlauncher.R;

class TabLongClickListener extends AbstractLongClickListener {

	final EditableTabController owner;

	TabLongClickListener(EditableTabController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public boolean handleLongClick(View view) {
		int tabIndex = (Integer) view.getTag(R.id.tag_tab_index);
		this.owner.showEditDialog(tabIndex);
		return true;
	}

}
