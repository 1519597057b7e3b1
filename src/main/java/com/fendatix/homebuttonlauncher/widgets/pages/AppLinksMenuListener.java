/*
 * Forwards a popup selection to AppLinksPage.launchOrInstall; the item id equals the index into
 * the page's package list, as setupContent assigns ids 0..n-1.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import android.widget.PopupMenu;

import com.fendatix.homebuttonlauncher.shortcut.PopupItemCallback;

class AppLinksMenuListener implements PopupItemCallback {

    final AppLinksPage page;

    AppLinksMenuListener(AppLinksPage appLinksPage) {
        this.page = appLinksPage;
    }

    @Override
    public void onItemSelected(PopupMenu popupMenu, int itemIndex) {
        page.launchOrInstall(itemIndex);
    }

}
