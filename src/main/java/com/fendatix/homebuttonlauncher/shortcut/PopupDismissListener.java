/*
 * Dismiss listener for ShortcutPopupMenu; each time the popup closes, it untracks the popup that
 * show() registered with DialogHelper.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.widget.PopupMenu;

import com.fendatix.homebuttonlauncher.DialogHelper;

class PopupDismissListener implements PopupMenu.OnDismissListener {
	final ShortcutPopupMenu owner;
	PopupDismissListener(ShortcutPopupMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(PopupMenu menu) {
		DialogHelper.untrack(owner.popup);
	}
}
