/*
 * Bridges PopupMenu item clicks to OverflowMenuListener.handleMenuAction, passing the clicked
 * item's id.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import android.view.MenuItem;
import android.widget.PopupMenu;

class OverflowItemListener implements PopupMenu.OnMenuItemClickListener {

    final OverflowMenuListener owner;

    OverflowItemListener(OverflowMenuListener overflowMenuListener) {
        this.owner = overflowMenuListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int menuId = menuItem.getItemId();
        owner.handleMenuAction(menuId);
        // Returning false reports the click as not consumed to PopupMenu.
        return false;
    }

}
