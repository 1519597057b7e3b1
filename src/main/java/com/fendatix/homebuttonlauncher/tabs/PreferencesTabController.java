/*
 * Drives the three-tab preferences dialog, whose tabs switch among three panel views instead of
 * tab content. Each switch records the largest panel height measured so far and applies it to the
 * visible panel as its minimum height.
 */
package com.fendatix.homebuttonlauncher.tabs;

import android.view.View;
import android.widget.TabHost;

import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.dialogs.PreferencesDialog;

public class PreferencesTabController extends TabController {

	final View[] panels;
	private int maxHeight;

	public PreferencesTabController(MainActivityHome activity, PreferencesDialog prefsDialog) {
		super(activity, 3, prefsDialog.findViewById(R.id.headerContainer), false);
		this.panels = new View[] {
				prefsDialog.findViewById(R.id.prefsContainerTab0),
				prefsDialog.findViewById(R.id.prefsContainerTab1),
				prefsDialog.findViewById(R.id.prefsContainerTab2),
		};
	}

	/**
	 * maxHeight only grows across calls and keeps the tallest height any panel has reported.
	 */
	final void measureMaxHeight() {
		for (View panel : this.panels) {
			int h = panel.getHeight();
			if (h > maxHeight) {
				maxHeight = h;
			}
		}
	}

	final void applyMinHeight(int current) {
		// While no panel has a height yet, nothing is applied.
		if (maxHeight > 0) {
			this.panels[current].setMinimumHeight(maxHeight);
		}
	}

	public void selectTab(int currentTab) {
		measureMaxHeight();
		applyMinHeight(currentTab);
	}

	public TabHost createTabs() {
		TabHost.OnTabChangeListener tabChangeListener = new PreferencesTabChangeListener(this);
		String[] tabLabels = new String[3]; 
		tabLabels[0] = this.activity.getString(R.string.prefsLayout);
		tabLabels[1] = this.activity.getString(R.string.prefsTabs);
		tabLabels[2] = this.activity.getString(R.string.prefsMore);
		// Runs the switch logic for tab 0 before the host exists, so panels start with only the
		// first one visible, matching the host's opening tab.
		tabChangeListener.onTabChanged("0");
		return createTabHost(0, tabLabels, tabChangeListener, null);
	}

}
