/*
 * Dialog button listener that deletes one item from the shortcut store and then refreshes the home
 * screen, with errors shown by the base class.
 */
package com.fendatix.homebuttonlauncher;

import android.content.Context;
import android.content.DialogInterface;

import com.fendatix.homebuttonlauncher.shortcut.HomeRefresher;

class ConfirmDialogListener extends AbstractDialogClickListener {

    final MenuActions actions;
    final AppEntry item;

    ConfirmDialogListener(MenuActions actions, Context context, AppEntry item) {
        super(context);
        this.actions = actions;
        this.item = item;
    }

    @Override
    public void handleDialogClick(DialogInterface dialog, int which) {
        this.actions.shortcuts.store.remove(this.item);
        HomeRefresher.refresh(actions.home);
    }

}
