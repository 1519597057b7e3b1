/*
 * Reacts to a tab switch on the main screen by showing that tab, then recolors the tab labels for
 * the new selection.
 */
package com.fendatix.homebuttonlauncher.tabs;

import android.widget.TabHost;

class EditableTabChangeListener implements TabHost.OnTabChangeListener {

	final EditableTabController owner;

	EditableTabChangeListener(EditableTabController owner) {
		this.owner = owner;
	}

	/**
	 * the tab tag is an Integer toString value, 0 to n-1
	 */
	@Override
	public void onTabChanged(String s) {
		int tabIndex = Integer.parseInt(s);
		// Skips showTab when the stored current tab already matches.
		if (this.owner.prefs.getCurrentTab() != tabIndex) {
			this.owner.activity.showTab(tabIndex);
		}
		this.owner.updateTabColors(tabIndex);
	}
}
