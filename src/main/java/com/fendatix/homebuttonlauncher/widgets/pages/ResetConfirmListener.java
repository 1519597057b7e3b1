/*
 * A dialog click listener that, on confirmation, calls resetSortOrder on the dialog held by its
 * ResetPage; the button index passed in is not checked.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import android.content.Context;
import android.content.DialogInterface;

import com.fendatix.homebuttonlauncher.AbstractDialogClickListener;

/**
 * Confirming the reset commits the owning AppSelectDialog.
 */
class ResetConfirmListener extends AbstractDialogClickListener {

    final ResetPage page;

    ResetConfirmListener(ResetPage resetPage, Context context) {
        super(context);
        this.page = resetPage;
    }

    @Override
    public void handleDialogClick(DialogInterface dialog, int which) {
        page.dialog.resetSortOrder();
    }

}
