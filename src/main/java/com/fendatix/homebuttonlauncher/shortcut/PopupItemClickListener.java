/*
 * Forwards each popup item click to the caller's PopupItemCallback with the item id. Any Throwable
 * from the callback is shown through DialogUtils.showError instead of propagating.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

class PopupItemClickListener implements PopupMenu.OnMenuItemClickListener {
	final ShortcutPopupMenu owner;
	final PopupItemCallback clickListener;
	final Context ctx;
	PopupItemClickListener(ShortcutPopupMenu owner, PopupItemCallback clickListener, Context ctx) {
		this.owner = owner;
		this.clickListener = clickListener;
		this.ctx = ctx;
	}
	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		try {
			clickListener.onItemSelected(owner.popup, menuItem.getItemId());
		} catch (Throwable e) {
			DialogUtils.showError(ctx, e);
		}
		// The click counts as handled even after an error.
		return true;
	}
}
