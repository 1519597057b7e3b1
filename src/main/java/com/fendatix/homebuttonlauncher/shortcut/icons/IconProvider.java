package com.fendatix.homebuttonlauncher.shortcut.icons;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

/**
 * High-res icons: the drawable at the highest density its resources hold.
 */
public class IconProvider {

    /**
     * Null when the resource cannot be loaded.
     */
    public Drawable getIcon(Resources r, int resId) {
        try {
            return r.getDrawableForDensity(resId, DisplayMetrics.DENSITY_XXXHIGH, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

}
