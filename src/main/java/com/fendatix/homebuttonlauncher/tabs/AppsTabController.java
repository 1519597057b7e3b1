/*
 * Builds the two-tab header for the app selection dialog, with the tabs APPS and SHORTCUTS. It
 * opens on a tab the caller chooses and reports each switch to the dialog through
 * AppsTabChangeListener.
 */
package com.fendatix.homebuttonlauncher.tabs;

import android.widget.TabHost;

import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.dialogs.AppSelectDialog;

public class AppsTabController extends TabController {

	final AppSelectDialog dialog;
	private final int initialTab;

	public AppsTabController(MainActivityHome activity, AppSelectDialog dialog, int initialTab) {
		// The host goes directly after the dialog's header, and its tabs get no extra label-row
		// height.
		super(activity, 2, dialog.findViewById(R.id.headerContainer), false);
		this.dialog = dialog;
		this.initialTab = initialTab;
	}

	public TabHost createTabs() {
		AppsTabChangeListener tabChangeListener = new AppsTabChangeListener(this);

		String[] tabLabels = new String[2];
		tabLabels[0] = "APPS"; // app
		tabLabels[1] = "SHORTCUTS"; // activity shortcut
		return createTabHost(this.initialTab, tabLabels, tabChangeListener, null);
	}

}
