/*
 * Clears AppState's caches first, then reloads the home activity's tabs and entries, so both
 * reloads read fresh data.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import com.fendatix.homebuttonlauncher.AppState;
import com.fendatix.homebuttonlauncher.MainActivityHome;

public class HomeRefresher {

	public static void refresh(MainActivityHome home) {
		AppState.clearCaches();
		home.reloadTabs();
		home.reloadEntries();
	}

}
