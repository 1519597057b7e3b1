/*
 * Builds and parses the "action#value" strings that store custom shortcuts, and turns a stored
 * entry back into an intent.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.content.Intent;
import android.net.Uri;

import com.fendatix.homebuttonlauncher.AppEntry;

public class ShortcutKeys {

	public static String joinKey(String action,String value){
		return action+"#"+value;
	}

	// returns the part after the first "#"
	public static String extractKey(String intentURI){
		// With no "#" indexOf gives -1, so start is 0 and the whole string is returned; "VIEW#abc"
		// gives "abc".
		int start=intentURI.indexOf("#")+1;
		return intentURI.substring(start);
	}


	public static String keyOf(AppEntry item){
		return extractKey(ShortcutUtil.loadEntry(item));
	}
	
	public static Intent intentOf(AppEntry item) {
		String intentURI=ShortcutUtil.loadEntry(item);
		Intent intent = new Intent();
		// Any other prefix leaves the intent without an action; only its data is set.
		if (intentURI.startsWith("VIEW#")){
			intent.setAction(Intent.ACTION_VIEW);
		}
		intent.setData(Uri.parse(extractKey(intentURI)));
		return intent;
	}

}
