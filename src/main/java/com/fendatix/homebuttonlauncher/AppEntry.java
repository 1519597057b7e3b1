/*
 * Wraps one list entry for display and launch: an app backed by its ResolveInfo, or a stored entry
 * that carries everything in its key. Labels and icons are loaded on first use and kept in the
 * shared AppState caches, so AppState must be initialised first. The selected flag, flipped by
 * toggle, drives the highlight decorate paints.
 */
package com.fendatix.homebuttonlauncher;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fendatix.common.PackageUtil;
import com.fendatix.homebuttonlauncher.shortcut.ActivityHelper;
import com.fendatix.homebuttonlauncher.shortcut.ShortcutUtil;
import com.fendatix.homebuttonlauncher.shortcut.icon.IconLoader;
import com.fendatix.homebuttonlauncher.shortcut.icons.IconSizes;

/**
 * One entry of a list: an app, known by its ResolveInfo, or a stored shortcut, web link or
 * separator, known by its key alone.
 */
public class AppEntry {

    private final String key;
    private final ResolveInfo info;
    private final int type;
    /**
     * Stored position from the tab's preferences, 0 when none; AppList's comparator reads it
     * directly.
     */
    final int order;
    private boolean selected;

    public AppEntry(ResolveInfo info, int order, boolean showInHome) {
        this(ActivityHelper.componentKey(info), info, order, ShortcutUtil.TYPE_LAUNCHABLE);
    }

    public AppEntry(String key, int order, boolean showInHome, int type) {
        this(key, null, order, type);
    }

    private AppEntry(String key, ResolveInfo info, int order, int type) {
        this.key = key;
        this.info = info;
        this.order = order;
        this.type = type;
    }

    /**
     * "package/activity" for apps, "id|[package,resource]#label" for the stored types.
     */
    public String getKey() {
        return key;
    }

    public String getLabel() {
        if (info == null) {
            // Stored entries keep their label inside the key, so no cache or PackageManager call
            // is needed.
            return ShortcutUtil.extractHashValue(key);
        }
        // Keyed by component key, so the PackageManager lookup runs once per app until the caches
        // are cleared.
        String label = (String) AppState.labelCache.get(key);
        if (label == null) {
            label = info.loadLabel(AppState.packageManager).toString();
            AppState.labelCache.put(key, label);
        }
        return label;
    }

    public boolean isPlaceholder() {
        return type == ShortcutUtil.TYPE_FLYOUT;
    }

    public boolean isSelected() {
        return selected;
    }

    public void toggle() {
        selected = !selected;
    }

    /**
     * Checked rows get a translucent accent background, so their text stays readable.
     */
    public void decorate(View view) {
        int accent = AppState.resources.getColor(AppState.isCompactMode() ? R.color.accentColorLight : R.color.accentColorDark);
        // Keeps the accent's RGB and forces alpha to 0x66, about 40 percent, for either accent
        // colour.
        view.setBackgroundColor(selected ? (accent & 0x00FFFFFF) | 0x66000000 : Color.TRANSPARENT);
    }

    /**
     * Icons are cached per key and size until AppState.clearCaches. Separators get a blank icon,
     * so they show as a gap.
     */
    public Drawable loadIcon(IconLoader loader) {
        // The size is part of the key, so an app shown at 48 and at 64 gets two entries,
        // "pkg/act@48" and "pkg/act@64".
        String cacheKey = key + "@" + loader.size;
        Drawable icon = (Drawable) AppState.iconCache.get(cacheKey);
        if (icon == null) {
            if (isPlaceholder()) {
                icon = ShortcutUtil.createBlankIcon(loader.size);
            } else if (info == null) {
                icon = ShortcutUtil.loadIcon(loader.home, this, loader.provider, loader.size);
            } else {
                icon = IconSizes.resize(loader.home, loadAppIcon(loader), loader.size);
            }
            AppState.iconCache.put(cacheKey, icon);
        }
        return icon;
    }

    private Drawable loadAppIcon(IconLoader loader) {
        Drawable icon = null;
        if (loader.provider != null) {
            try {
                // An icon pack looks the icon up in the app's own Resources; a missing package is
                // only logged.
                Resources r = AppState.packageManager.getResourcesForApplication(info.activityInfo.applicationInfo);
                icon = loader.provider.getIcon(r, info.getIconResource());
            } catch (PackageManager.NameNotFoundException e) {
                PackageUtil.logError(e);
            }
        }
        // Falls back to the system icon also when the provider has none for this resource.
        return icon != null ? icon : info.loadIcon(AppState.packageManager);
    }

}
