/*
 * Routes ResetPage popup selections; only id 8, the reset item, calls ResetPage.confirmReset,
 * which asks for confirmation.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import android.widget.PopupMenu;

import com.fendatix.homebuttonlauncher.shortcut.PopupItemCallback;

class ResetMenuListener implements PopupItemCallback {

    final ResetPage page;

    ResetMenuListener(ResetPage resetPage) {
        this.page = resetPage;
    }

    @Override
    public void onItemSelected(PopupMenu popupMenu, int menuId) {
        if (menuId==8) {
            page.confirmReset();
        }
    }

}
