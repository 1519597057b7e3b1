/*
 * Launches the entry at the clicked position by passing it to MainActivityHome.launchItem.
 */
package com.fendatix.homebuttonlauncher;

import android.view.View;
import android.widget.AdapterView;

class AppItemClickListener extends AbstractItemClickListener {

    final MainActivityHome home;
    final AppList items;

    AppItemClickListener(MainActivityHome home, AppList items) {
        super();
        this.home = home;
        this.items = items;
    }

    @Override
    public void handleItemClick(AdapterView container, View view, int position, long rowid) {
        // position indexes items directly, so items must be the same list, in the same order, that
        // the adapter shows.
        MainActivityHome.launchItem(home, items.get(position));
    }

}
