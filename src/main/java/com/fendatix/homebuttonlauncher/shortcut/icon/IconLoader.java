package com.fendatix.homebuttonlauncher.shortcut.icon;

import com.fendatix.homebuttonlauncher.AppState;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.shortcut.icons.IconProvider;

/**
 * What an adapter's entries load their icons with: the size in pixels and, on the home screen with
 * high-res icons set, the provider of the sharper drawables.
 */
public class IconLoader {

    public final MainActivityHome home;
    public final int size;
    public final IconProvider provider;

    public IconLoader(MainActivityHome home, int size, boolean withIcons) {
        this.home = home;
        this.size = size;
        this.provider = withIcons && AppState.prefs.isHighRes() ? new IconProvider() : null;
    }

}
