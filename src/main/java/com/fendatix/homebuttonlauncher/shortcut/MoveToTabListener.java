/*
 * OK handler for the move-to-tab dialog. It reads the selected value from the spinner, asks
 * TabPreferences to move the entry, then refreshes the home screen.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.content.Context;
import android.content.DialogInterface;

import com.fendatix.homebuttonlauncher.AbstractDialogClickListener;
import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.dialogs.SpinnerHelper;
import com.fendatix.homebuttonlauncher.preferences.TabPreferences;

final class MoveToTabListener extends AbstractDialogClickListener {

	final SpinnerHelper selector;
	final TabPreferences prefs;
	final AppEntry target;
	/**
	 * Index of the tab that was current when the dialog opened.
	 */
	final int position;
	final MainActivityHome home;

	MoveToTabListener(Context ctx, SpinnerHelper selector, TabPreferences prefs, AppEntry target, int position, MainActivityHome home) {
		super(ctx);
		this.selector = selector;
		this.prefs = prefs;
		this.target = target;
		this.position = position;
		this.home = home;
	}

	@Override
	public void handleDialogClick(DialogInterface dialog, int which) {
		final int newPosition = selector.getSelectedValue();
		// A negative selected value means no move, so nothing is written and the screen is not
		// refreshed.
		if (newPosition >= 0) {
			prefs.moveToTab(target, position, newPosition);
			// Runs after the write, so the reloaded tabs and entries show the entry in its new
			// tab.
			HomeRefresher.refresh(home);
		}
	}
}
