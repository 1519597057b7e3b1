/*
 * Decides from a shortcut intent whether the label dialog gets an extra checkbox, builds that
 * checkbox, and later reports its state. A quick-contact intent gets a resolve-contact box preset
 * from PackageUtil.defaultResolveContact(). An intent whose component lies in one specific package
 * gets a keep-open box that starts checked. Any other or null intent leaves type 0 and checkBox
 * null.
 */
package com.fendatix.homebuttonlauncher.shortcut;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.fendatix.common.PackageUtil;
import com.fendatix.homebuttonlauncher.R;

public class ShortcutOptions {
	private int type;
	private static final int TYPE_RESOLVE_CONTACT = 1;
	private static final int TYPE_KEEP_OPEN = 2;
	/**
	 * Null unless one of the two types applies; importShortcut passes it to the text input as is.
	 */
	CheckBox checkBox;

	public ShortcutOptions(Context ctx, Intent shortcutIntent) {
		this.type = 0;
		if (shortcutIntent!=null) {
			if ("com.android.contacts.action.QUICK_CONTACT".equals(shortcutIntent.getAction())) {
				this.type = TYPE_RESOLVE_CONTACT;
				this.checkBox = createCheckBox(ctx,R.string.resolveContact,PackageUtil.defaultResolveContact());
			} else if (shortcutIntent.getComponent()!=null && "com.fendatix.settings".equals(shortcutIntent.getComponent().getPackageName())) {
				this.type = TYPE_KEEP_OPEN;
				this.checkBox = createCheckBox(ctx,R.string.hblKeepOpen,true);
			}
		}
	}

	private static CheckBox createCheckBox(Context ctx, int labelResId, boolean checked) {
		CheckBox checkBox = new CheckBox(ctx);
		checkBox.setText(labelResId);
		int p = DialogUtils.dimenPx(R.dimen.labelMargin);
		// Keeps the existing left and right padding and sets only top and bottom to the label
		// margin.
		checkBox.setPadding(checkBox.getPaddingLeft(),p,checkBox.getPaddingRight(),p);
		checkBox.setChecked(checked);
		return checkBox;
	}

	public boolean isContactChecked() {
		// The type is checked first, so a null checkBox is never read.
		return type==TYPE_RESOLVE_CONTACT && this.checkBox.isChecked();
	}

	public boolean isKeepOpenChecked() {
		return type==TYPE_KEEP_OPEN && this.checkBox.isChecked();
	}


}
