/*
 * Quick Settings tile whose tap opens MainActivityHome and collapses the shade, using whichever
 * launch form the running Android version accepts.
 */
package com.fendatix.homebuttonlauncher;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.service.quicksettings.TileService;

public class LaunchTileService extends TileService {

	@Override
	public final void onClick() {
		Intent intent= new Intent();
		intent.setClass(this, MainActivityHome.class);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// From Android 14 on, the tile starts the activity through an immutable PendingIntent, so
		// nothing can fill in or change the wrapped intent.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
			PendingIntent p= PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
			startActivityAndCollapse(p);
		} else {
			startActivityAndCollapse(intent);
		}
	}
}
