/*
 * Callback through which a ShortcutPopupMenu user handles the id of the chosen menu item.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.widget.PopupMenu;

/** 
 * callback interface 
 */
public interface PopupItemCallback {
	public void onItemSelected(PopupMenu popup, int menuItemId);
}
