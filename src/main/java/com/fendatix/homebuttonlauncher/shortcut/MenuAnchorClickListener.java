/*
 * Click listener that ShortcutPopupMenu.attachToAnchor sets on the popup's anchor view; each click
 * on the anchor opens the owning popup through its show().
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.view.View;

import com.fendatix.homebuttonlauncher.AbstractClickListener;

class MenuAnchorClickListener extends AbstractClickListener {
	final ShortcutPopupMenu owner;
	MenuAnchorClickListener(ShortcutPopupMenu owner) {
		super();
		this.owner = owner;
	}
	@Override
	public void handleViewClick(View v) {
		owner.show();
	}
}
