/*
 * Forwards each touch event on a view to a GestureDetector.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener {
	
	final GestureDetector detector;
	
	GestureTouchListener(GestureDetector detector){
		this.detector=detector;
	}
	
	@Override
    public boolean onTouch(View view, MotionEvent event) {
		// Returning the detector's result lets the view consume the events the detector handled.
		return detector.onTouchEvent(event);
    }
}
