/*
 * Forwards tab count spinner selections to a ValueListener, passing the home tab selected at that
 * moment.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.view.View;
import android.widget.AdapterView;

class TabSelectionListener implements android.widget.AdapterView.OnItemSelectedListener {
	final PreferencesDialog dialog;
	final ValueListener listener;
	int selectionCount;
	TabSelectionListener(PreferencesDialog owner, ValueListener listener) {
		this.dialog = owner;
		this.listener = listener;
		selectionCount = 0;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		selectionCount++;
		// The first call is skipped because setupTabs already ran the listener once with the
		// stored home tab.
		if(selectionCount>1) {
			listener.onValueSelected(dialog.homeTabSetting.getSelectedValue());
		}
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// empty
	}
}
