/*
 * Applies a new tab title from the text input to the label view and to its TabInfo.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.view.View;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.shortcut.KeyCallback;

class TabTitleCallback implements KeyCallback {
	final TabInfo tag;
	final View view;
	final TabLabelClickListener clickListener;
	TabTitleCallback(TabLabelClickListener clickListener, TabInfo tag, View view) {
		this.clickListener = clickListener;
		this.tag = tag;
		this.view = view;
	}
	@Override
	public void onKeyReady(String value) {
		// Equal text changes nothing. Once set, changed stays true even if a later edit brings
		// back the old title.
		if(!value.equals(tag.title)) {
			((TextView)view).setText(value);
			tag.title = value;
			tag.changed = true;
		}
	}
}
