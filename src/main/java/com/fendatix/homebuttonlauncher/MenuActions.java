/*
 * Opens a popup of per-entry actions on long press, choosing items from the entry's key type, the
 * tab count and whether the header is hidden. attach must run before any long press, since it
 * supplies the list whose positions are looked up. ItemMenuHandler dispatches the chosen item back
 * to editItem, removeItem, openItem or showItemMenu here.
 */
package com.fendatix.homebuttonlauncher;

import android.content.ComponentName;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupMenu;

import com.fendatix.homebuttonlauncher.shortcut.ActivityHelper;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;
import com.fendatix.homebuttonlauncher.shortcut.ShortcutPopupMenu;
import com.fendatix.homebuttonlauncher.shortcut.ShortcutUtil;

/**
 * Builds the long-press menu of a list's entries; ItemMenuHandler answers its items. On the home
 * screen every action that fits the entry is offered, in the dialogs only the app's info.
 */
public class MenuActions implements AdapterView.OnItemLongClickListener {

    final Context context;
    final MainActivityHome home;
    private final boolean onHome;
    /**
     * Set by attach; positions index its shown entries, so a filtered list maps presses correctly.
     */
    AppList shortcuts;

    public MenuActions(MainActivityHome home, boolean onHome) {
        this.home = home;
        this.context = home;
        this.onHome = onHome;
    }

    public void attach(AbsListView view, AppList list) {
        this.shortcuts = list;
        view.setOnItemLongClickListener(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            AppEntry item = shortcuts.get(position);
            int type = ShortcutUtil.typeOf(item.getKey());
            ShortcutPopupMenu menu = new ShortcutPopupMenu(context, view, new ItemMenuHandler(this, item, view));
            // Only apps get App info, since openItem reads a package name from a
            // "package/activity" key.
            if (type == ShortcutUtil.TYPE_LAUNCHABLE) {
                menu.addItem(7, R.string.menuAppInfo);
            }
            if (onHome) {
                if (type == ShortcutUtil.TYPE_SHORTCUT || type == ShortcutUtil.TYPE_CUSTOM) {
                    menu.addItem(2, R.string.menuRename);
                }
                if (type == ShortcutUtil.TYPE_CUSTOM) {
                    menu.addItem(13, R.string.menuEdit);
                }
                // Moving needs a second tab to go to.
                if (home.getTabPreferences().settings.getNumTabs() > 1) {
                    menu.addItem(14, R.string.moveToOtherTab);
                }
                menu.addItem(6, R.string.menuRemove);
                // Without the header its menu icon is gone, so the main menu is offered here.
                if (AppState.prefs.isNoHeader()) {
                    menu.addItem(5, R.string.menuMain);
                }
            }
            // In the dialogs a stored entry gets no items, so no empty popup is shown.
            if (menu.getItemCount() > 0) {
                menu.show();
            }
        } catch (Throwable e) {
            DialogUtils.showError(context, e);
        }
        // Always consumes the long press, also after an error, so no item click follows it.
        return true;
    }

    void editItem(AppEntry item) {
        // The current label prefills the input; RenameListener writes the result back into the
        // key.
        DialogUtils.showTextInput(context, item.getLabel(), InputType.TYPE_TEXT_FLAG_CAP_WORDS, new RenameListener(this, item), null);
    }

    /**
     * Shows the main menu at the entry.
     */
    void showItemMenu(PopupMenu popup, View anchor) {
        home.getItemMenu(anchor).show();
    }

    void removeItem(AppEntry item) {
        DialogUtils.showConfirm(context, R.string.menuRemove, new ConfirmDialogListener(this, context, item));
    }

    void openItem(AppEntry item) {
        // For example "com.example/.Main" yields the package "com.example" for its system settings
        // page.
        ActivityHelper.openAppSettings(context, ComponentName.unflattenFromString(item.getKey()).getPackageName());
    }

}
