/*
 * Popup menu callback for one item: it maps the selected menu id to an edit, menu, remove, open,
 * custom add or move-to-tab action. Each branch has its own try/catch that shows failures through
 * actions.context, so no exception leaves the popup callback; ids with no case do nothing.
 */
package com.fendatix.homebuttonlauncher;

import android.view.View;
import android.widget.PopupMenu;

import com.fendatix.homebuttonlauncher.shortcut.CustomAddDialog;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;
import com.fendatix.homebuttonlauncher.shortcut.MoveToTabDialog;
import com.fendatix.homebuttonlauncher.shortcut.PopupItemCallback;

/**
Handles clicks from context-menu by dispatching to corresponding method in "MenuActions"
*/
class ItemMenuHandler implements PopupItemCallback {

    final MenuActions actions;
    final AppEntry item;
    /**
     * The view the popup was anchored to, passed on when id 5 opens a further item menu.
     */
    final View anchorView;

    ItemMenuHandler(MenuActions actions, AppEntry item, View anchorView) {
        super();
        this.actions = actions;
        this.item = item;
        this.anchorView = anchorView;
    }

    @Override
    public void onItemSelected(PopupMenu popup, int itemId) {
        // The ids come from the menu built for this item; the cases below are the only ones
        // handled.
        switch (itemId) {
            case 2:
                try {
                    this.actions.editItem(this.item);
                } catch (Throwable e) {
                    DialogUtils.showError(actions.context, e);
                }
                break;
            case 5:
                try {
                    // Reuses the current popup together with the original anchor view.
                    this.actions.showItemMenu(popup, anchorView);
                } catch (Throwable e) {
                    DialogUtils.showError(actions.context, e);
                }
                break;
            case 6:
                try {
                    this.actions.removeItem(this.item);
                } catch (Throwable e) {
                    DialogUtils.showError(actions.context, e);
                }
                break;

            case 7:
                try {
                    this.actions.openItem(this.item);
                } catch (Throwable e) {
                    DialogUtils.showError(actions.context, e);
                }
                break;

            case 13:
                try {
                    new CustomAddDialog(actions.home, this.item).show();
                } catch (Throwable e) {
                    DialogUtils.showError(actions.context, e);
                }
                break;

            case 14:
                try {
                    MoveToTabDialog.show(actions.home, this.item);
                } catch (Throwable e) {
                    DialogUtils.showError(actions.context, e);
                }
                break;
        }
    }
}
