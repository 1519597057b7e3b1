/*
 * Records which tab the app selection dialog shows by parsing the tab tag back to its index and
 * storing it on the owning controller's dialog.
 */
package com.fendatix.homebuttonlauncher.tabs;

import android.widget.TabHost;

import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

class AppsTabChangeListener implements TabHost.OnTabChangeListener {

	final AppsTabController owner;

	AppsTabChangeListener(AppsTabController owner) {
		this.owner = owner;
	}

	/**
	 * the tab tag is an Integer toString value, 0 to n-1
	 */
	@Override
	public void onTabChanged(String s) {
		try {
			int tabIndex = Integer.parseInt(s);
			this.owner.dialog.setStoredTab(tabIndex);
		} catch (Throwable e) {
			DialogUtils.showError(this.owner.context, e);
		}
	}

}
