/*
 * Handles OK in the tab position dialog: it applies the move for the tab index captured when the
 * dialog opened, then has the activity refresh its tabs even when no move was chosen.
 */
package com.fendatix.homebuttonlauncher.tabs;

import android.content.DialogInterface;

import com.fendatix.homebuttonlauncher.dialogs.SpinnerHelper;

class PositionConfirmListener implements DialogInterface.OnClickListener {

	final EditableTabController owner;
	final int tabIndex;
	final SpinnerHelper toPosition;

	PositionConfirmListener(EditableTabController owner, int tabIndex, SpinnerHelper toPosition) {
		super();
		this.owner = owner;
		this.tabIndex = tabIndex;
		this.toPosition = toPosition;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.owner.applyTabPosition(this.tabIndex, this.toPosition);
		this.owner.activity.refreshTabs();
	}

}
