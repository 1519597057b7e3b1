/*
 * Click listener that builds and shows the item popup menu for its icon, with errors reported by
 * the base class.
 */
package com.fendatix.homebuttonlauncher;

import android.view.View;
import android.widget.ImageView;

/**
 * shows the item menu for the clicked icon
 */
class IconClickListener extends AbstractClickListener {

    final MainActivityHome home;
    final ImageView icon;

    IconClickListener(MainActivityHome home, ImageView icon) {
        super();
        this.home = home;
        this.icon = icon;
    }

    @Override
    public void handleViewClick(View iconView) {
        // Uses the stored icon, not the clicked view.
        home.getItemMenu(icon).show();
    }

}
