/*
 * Turns a mostly horizontal fling into a switch to the next or previous tab, with wrap-around.
 * onFling rejects flings whose vertical drift exceeds maxOffY. It then needs more than minDistX
 * pixels of horizontal travel and a horizontal speed above minVelocity. switchTab moves the
 * TabHost relative to the current tab stored in the preferences.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TabHost;

import com.fendatix.common.PackageUtil;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.preferences.TabPreferences;

final class TabSwipeListener extends GestureDetector.SimpleOnGestureListener {
	
	final MainActivityHome home;
	final TabPreferences settings;
	final int maxOffY;
	final int minDistX;
	final int minVelocity;
	
	TabSwipeListener(MainActivityHome home,TabPreferences settings,int maxOffY,int minDistX,int minVelocity){
		this.home=home;
		this.settings=settings;
		this.maxOffY=maxOffY;
		this.minDistX=minDistX;
		this.minVelocity=minVelocity;
	}

	
	private boolean switchTab(int dir){
	    TabHost tabhost=home.getTabHost();
	    if (tabhost!=null){
		    int currTab=settings.getCurrentTab();
		    int maxTab=settings.settings.getNumTabs()-1;
		    int nextTab=currTab+dir;
		    // wraps around at both ends
		    if (nextTab>=0 && nextTab<=maxTab){
		    	tabhost.setCurrentTab(nextTab);
		    }
		    else if (nextTab<0){
		    	tabhost.setCurrentTab(maxTab);
		    }
		    else if (nextTab>maxTab){
		    	tabhost.setCurrentTab(0);
		    }
	    }
		// Reports the fling as handled even when there is no TabHost.
		return true;
	}
	
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY){
    	boolean rval=false;
    	// The detector can deliver a null start event; such flings are ignored.
    	if (e1==null||e2==null){
    		return rval;
    	}
    	try {
	        // Flings drifting more than maxOffY vertically are left unhandled.
	        if (Math.abs(e1.getY()-e2.getY()) > maxOffY){
	        	// nothing
	        }
	        else if ((e1.getX()-e2.getX() > minDistX) && (Math.abs(velocityX) > minVelocity)) {
	            rval=switchTab(1);
	        }  
	        else if  (e2.getX()-e1.getX() > minDistX && (Math.abs(velocityX) > minVelocity) ) {
	            rval=switchTab(-1);
	        }
    	}
    	catch (Exception e) {
    		// A failure is logged and the fling is reported as unhandled.
    		PackageUtil.logError(e);
    	}
        return rval;
    }		
}
