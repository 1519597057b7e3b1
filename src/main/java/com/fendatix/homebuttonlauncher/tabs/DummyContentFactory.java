/*
 * Gives every tab an empty View, because tab switching is handled by change listeners rather than
 * by TabHost content.
 */
package com.fendatix.homebuttonlauncher.tabs;

import android.view.View;
import android.widget.TabHost;

class DummyContentFactory implements TabHost.TabContentFactory {

	final TabController controller;

	DummyContentFactory(TabController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public View createTabContent(String tag) {
		return new View(this.controller.context);
	}

}
