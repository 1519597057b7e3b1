package com.fendatix.homebuttonlauncher;

import com.fendatix.homebuttonlauncher.shortcut.HomeRefresher;
import com.fendatix.homebuttonlauncher.shortcut.KeyCallback;

/**
 * Stores the new label in the entry's key, after its '#'; id and icon part stay as they were.
 */
class RenameListener implements KeyCallback {

    final MenuActions actions;
    final AppEntry item;

    RenameListener(MenuActions actions, AppEntry item) {
        this.actions = actions;
        this.item = item;
    }

    @Override
    public void onKeyReady(String label) {
        String key = item.getKey();
        actions.home.getEntryHandler().replaceEntry(key, key.substring(0, key.indexOf('#') + 1) + label);
        HomeRefresher.refresh(actions.home);
    }

}
