/*
 * Builds a one-line status footer with the time, weekday, date and battery level and adds it to
 * the main container. show reads the current time once and formats it with the system's time and
 * medium date formats. It appends the battery percentage when batteryStatus can give one, inflates
 * the footer view and inserts it at a position that depends on where the tabs are.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.preferences.Preferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FooterBar {

	private static String batteryStatus(Context ctx){
		String rval=null;
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // A null receiver only returns the current sticky battery intent; nothing is registered.
        Intent batteryStatus = ctx.registerReceiver(null, ifilter);
        if (batteryStatus!=null){
	        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL,0);
	        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE,100);
			// A level of 0 or a missing level gives no percentage. Example: level 45 on a scale of
			// 50 gives "90%".
			if (level!=0 && scale!=0) {
		        rval=(level*100/scale)+"%";
			}
        }
        return rval;
	}
	
	public static void show(Activity context,Preferences settings) {
		Date date = Calendar.getInstance().getTime();
        DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(context);
        DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        String dateF=dateFormat.format(date);
        String timeF=timeFormat.format(date);
        String dayF=new SimpleDateFormat("EEE",Locale.getDefault()).format(date);
        StringBuilder timeStr=new StringBuilder();
        // The result is the time, "  |  ", the weekday abbreviation and the date, followed by "  |
        // 90%" when the battery level is known.
        timeStr.append(timeF).append("  |  ").append(dayF).append(" ").append(dateF);
        
        // battery status
        String bs=batteryStatus(context);
        if (bs!=null){
        	timeStr.append("  |  ").append(bs);
        }
		// set date/time
        TextView timeStamp=(TextView)context.getLayoutInflater().inflate(R.layout.footer_status, null);
        timeStamp.setText(timeStr.toString());
        
    	ViewGroup container=(ViewGroup)context.findViewById(R.id.mainContainer);

    	// before the last child if several tabs are shown at the bottom, else as last child
    	if (settings.isTabsAtBottom() && settings.getNumTabs()>1){
    		// Example: with three children the footer goes to index 2, just before the last one.
    		container.addView(timeStamp,container.getChildCount()-1);
    	}
    	else {
    		container.addView(timeStamp);
    	}
	}

}
