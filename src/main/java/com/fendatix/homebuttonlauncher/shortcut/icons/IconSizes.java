/*
 * Converts icon sizes from dp to pixels with the density held in AppState, and redraws a drawable
 * into a square bitmap of a given pixel size.
 */
package com.fendatix.homebuttonlauncher.shortcut.icons;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.fendatix.homebuttonlauncher.AppState;

/**
 * Icon sizes in pixels, and icons drawn at such a size.
 */
public class IconSizes {

    private static final int LIST_ICON_DP = 40;

    public static int getHomeIconSize() {
        return (int) (AppState.prefs.getIconSize() * AppState.density);
    }

    public static int getListIconSize() {
        // The cast truncates: 40 dp at density 1.5 gives 60 px, and at density 1.33 gives 53 px.
        return (int) (LIST_ICON_DP * AppState.density);
    }

    public static Drawable resize(Context context, Drawable icon, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // setBounds changes the passed drawable itself, so its bounds stay at size after this
        // call.
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public static Drawable defaultIcon() {
        return AppState.packageManager.getDefaultActivityIcon();
    }

}
