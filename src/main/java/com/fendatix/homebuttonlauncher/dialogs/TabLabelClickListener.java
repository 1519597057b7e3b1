/*
 * Opens a text input to rename a tab when its label is clicked, prefilled with the current title
 * and set to capitalise characters. TabTitleCallback applies the entered text to the label and its
 * TabInfo.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.text.InputType;
import android.view.View;

import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;
import com.fendatix.homebuttonlauncher.shortcut.KeyCallback;

class TabLabelClickListener implements View.OnClickListener {
	final PreferencesDialog dialog;
	TabLabelClickListener(PreferencesDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	public void onClick(View view) {
		TabInfo tag = (TabInfo) view.getTag(R.id.tag_tab_label_info);
		KeyCallback callback = new TabTitleCallback(this,tag,view);
		DialogUtils.showTextInput(dialog.appContext, tag.title, InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS, callback, null);
	}
}
