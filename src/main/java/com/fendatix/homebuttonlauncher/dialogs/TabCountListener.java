/*
 * Reacts to a new tab count by refilling the home tab spinner and by showing or hiding the
 * optional tab settings and the tab labels.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.view.View;

class TabCountListener implements ValueListener {
	final PreferencesDialog dialog;
	final View tabOptionsView;
	
	TabCountListener(PreferencesDialog owner, View tabOptionsView) {
		this.dialog = owner;
		this.tabOptionsView = tabOptionsView;
	}
	@Override
	public void onValueSelected(int value) {
		int num = dialog.tabCountSetting.getSelectedValue();
        // Item k holds value k, so the value doubles as the index. With a count of 3, home tab 2
        // is kept but 5 resets to 0.
        int homeTabSel = num < value ? 0 : value;

        ItemList items = new ItemList();
		// Value 0 is the item that means no home tab.
		items.addItem(0,"   \u2013   ");
		int loop = 0;
		while(loop<num) {
			items.addNumberItem(loop+1,loop+1);
			loop++;
		}
		dialog.homeTabSetting.setItems(items, homeTabSel);
        
		boolean tabMode = num>0;
		tabOptionsView.setVisibility(tabMode ? View.VISIBLE : View.INVISIBLE);

		dialog.tabController.selectTab(1);

		dialog.showTabLabels(num);
	}
}
