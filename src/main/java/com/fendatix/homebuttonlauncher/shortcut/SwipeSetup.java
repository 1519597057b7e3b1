/*
 * Attaches horizontal swipe detection for tab switching to a view. A GestureDetector driven by a
 * TabSwipeListener receives every touch through GestureTouchListener. The velocity, drift and
 * distance thresholds are pixel values read from the system and from resources when attach runs.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.view.GestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.preferences.TabPreferences;

public class SwipeSetup {

	public static void attach(MainActivityHome home,TabPreferences settings, View view) {
		GestureDetector swipeDetector=new GestureDetector(home, createListener(home, settings) );
		view.setOnTouchListener(new GestureTouchListener(swipeDetector));
	}
	
	private static TabSwipeListener createListener(MainActivityHome home,TabPreferences tabSettings) {
		// The platform's minimum fling speed in pixels per second, scaled for the screen density.
		final int swipeMinVelocity = ViewConfiguration.get(home).getScaledMinimumFlingVelocity();
		// Both limits are dimension resources converted to whole pixels.
		final int swipeMaxOffY = DialogUtils.dimenPx(R.dimen.swipeMaxOffY);
		final int swipeMinDistX = DialogUtils.dimenPx(R.dimen.swipeMinDistX);
		return new TabSwipeListener(home, tabSettings, swipeMaxOffY, swipeMinDistX, swipeMinVelocity);
	}
	
}
