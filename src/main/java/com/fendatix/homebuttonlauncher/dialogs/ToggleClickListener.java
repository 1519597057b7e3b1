/*
 * Click handler for one toggle row in PreferencesDialog. The clicked view's tag must be its index
 * as text; that index goes to selectToggle along with the row, its size and the option it updates.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.view.View;
import android.view.ViewGroup;

import com.fendatix.homebuttonlauncher.AbstractClickListener;
import com.fendatix.homebuttonlauncher.preferences.ToggleOption;

class ToggleClickListener extends AbstractClickListener {
	final PreferencesDialog dialog;
	final ViewGroup group;
	final int count;
	final ToggleOption option;
	ToggleClickListener(PreferencesDialog owner, ViewGroup grp, int num, ToggleOption opt) {
		this.dialog = owner;
		this.group = grp;
		this.count = num;
		this.option = opt;
	}
	@Override
	public void handleViewClick(View v) {
		int id = Integer.parseInt(v.getTag().toString());
		dialog.selectToggle(group,count,option,id);
	}
}
