/*
 * Header page for the app selection dialog whose icon popup holds a single reset item (id 8).
 * Choosing it goes through ResetMenuListener to confirmReset, which shows a confirm dialog that
 * reports the answer to ResetConfirmListener.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.dialogs.AppSelectDialog;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;
import com.fendatix.homebuttonlauncher.shortcut.ShortcutPopupMenu;

public class ResetPage extends HeaderPage {

    final AppSelectDialog dialog;

    public ResetPage(AppSelectDialog dialog) {
        super(dialog);
        this.dialog = dialog;
    }

    @Override
    public void setupContent() {
        ResetMenuListener actionListener = new ResetMenuListener(this);
        ShortcutPopupMenu menu = new ShortcutPopupMenu(context, icon, actionListener);
        menu.attachToAnchor();
        // Id 8 must match the check in ResetMenuListener.
        menu.addItem(8, R.string.menuReset);
    }

    final void confirmReset() {
        ResetConfirmListener confirmListener = new ResetConfirmListener(this, context);
        DialogUtils.showConfirm(context, R.string.menuReset, confirmListener);
    }

}
