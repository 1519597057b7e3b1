/*
 * Holds the icon, intent and options that ShortcutUtil.importShortcut read while the user edits
 * the label in the text input dialog. Once the label is confirmed, onKeyReady saves the shortcut
 * through ShortcutUtil.saveShortcut, using the entered text as the label.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.content.Intent;
import android.graphics.Bitmap;

import com.fendatix.homebuttonlauncher.MainActivityHome;

// context: MainActivityHome
final class ShortcutKeyListener implements KeyCallback {

	final MainActivityHome ctx;
	/**
	 * Either icon form may be null: saveShortcut stores a bitmap through IconStorage and writes a
	 * resource reference into the entry key.
	 */
	final Bitmap iconBitmap;
	final Intent.ShortcutIconResource iconDrawableResource;
	final Intent shortcutIntent;
	final ShortcutOptions shortcutOptions;

	ShortcutKeyListener(MainActivityHome ctx, Bitmap iconBitmap, Intent.ShortcutIconResource iconDrawableResource, Intent shortcutIntent, ShortcutOptions shortcutOptions) {
		this.ctx = ctx;
		this.iconBitmap = iconBitmap;
		this.iconDrawableResource = iconDrawableResource;
		this.shortcutIntent = shortcutIntent;
		this.shortcutOptions = shortcutOptions;
	}

	@Override
	public void onKeyReady(String label) {
		ShortcutUtil.saveShortcut(ctx, iconBitmap, iconDrawableResource, shortcutIntent, label, shortcutOptions);
	}

}
