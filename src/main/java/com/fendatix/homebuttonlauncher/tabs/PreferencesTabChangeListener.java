/*
 * Shows only the preferences panel that matches the selected tab and hides the rest, then gives
 * the shown panel the tallest height seen so far, so the dialog keeps a steady size.
 */
package com.fendatix.homebuttonlauncher.tabs;

import android.view.View;
import android.widget.TabHost;

class PreferencesTabChangeListener implements TabHost.OnTabChangeListener {

	final PreferencesTabController owner;

	PreferencesTabChangeListener(PreferencesTabController owner) {
		this.owner = owner;
	}

	@Override
	public void onTabChanged(String s) {
		int currentTab = Integer.parseInt(s);
		for (int i = 0; i < this.owner.panels.length; i++) {
			this.owner.panels[i].setVisibility(i == currentTab ? View.VISIBLE : View.GONE);
		}
		this.owner.measureMaxHeight();
		this.owner.applyMinHeight(currentTab);
	}

}
