/*
 * Click listener on SearchPage's icon when its mode is 1. onClick builds a popup with a web page
 * item (id 2) and a filler item (id 3); OverflowItemListener routes the chosen id back to
 * handleMenuAction.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.shortcut.CustomAddDialog;
import com.fendatix.homebuttonlauncher.shortcut.ShortcutUtil;

class OverflowMenuListener implements View.OnClickListener {

    final SearchPage page;

    OverflowMenuListener(SearchPage searchPage) {
        this.page = searchPage;
    }

    /**
     * Id 2 opens CustomAddDialog over the app dialog and id 3 adds a separator to the home;
     * whatever the id, the app dialog is dismissed afterwards.
     */
    final void handleMenuAction(int menuId) {
        if (menuId==2) {
            new CustomAddDialog(page.context, page.dialog).show();
        }
        if (menuId==3) {
            ShortcutUtil.addSeparator(page.dialog.getHome());
        }
        page.dialog.dismiss();
    }

    @Override
    public void onClick(View iconView) {
        // The popup is anchored to the page's header icon, the same view that received the click.
        PopupMenu popupMenu = new PopupMenu(page.context, page.icon);
        Menu menu = popupMenu.getMenu();

        menu.add(Menu.NONE, 2, Menu.NONE, R.string.menuWebPage);
        menu.add(Menu.NONE, 3, Menu.NONE, R.string.menuFiller);
        popupMenu.setOnMenuItemClickListener(new OverflowItemListener(this));

        popupMenu.show();
    }

}
