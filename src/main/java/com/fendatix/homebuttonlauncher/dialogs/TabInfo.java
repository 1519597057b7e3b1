/*
 * Per-label state for tab titles: the index, the current title and whether the tab was renamed.
 * The static helpers read these from the label views' tags, so every view passed in must carry one
 * under tag_tab_label_info.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.widget.TextView;

import com.fendatix.homebuttonlauncher.R;

import java.util.ArrayList;

public class TabInfo {
	int index; 
	String title;
	boolean changed;
	
	protected TabInfo() {
		// nothing
	}
	
	static ArrayList<TabInfo> getChangedTabs(ArrayList<TextView> labels) {
		ArrayList<TabInfo> items = new ArrayList<TabInfo>();
		for(TextView v : labels) {
			TabInfo tag = (TabInfo) v.getTag(R.id.tag_tab_label_info);
			if(tag.changed) {
				items.add(tag);
			}
		}
		return items;
	}

	static boolean hasChangedTabs(ArrayList<TextView> tabLabelViews) {
		return getChangedTabs(tabLabelViews).size()>0;
	}

}
