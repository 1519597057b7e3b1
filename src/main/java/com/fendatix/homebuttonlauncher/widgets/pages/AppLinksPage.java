/*
 * Header page whose icon opens a popup listing linked apps. Each entry's menu id is its position
 * in packages, and picking one launches the app when it is installed or opens its market page
 * otherwise.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import android.app.Dialog;
import android.content.Intent;

import com.fendatix.common.MarketUtil;
import com.fendatix.common.PackageUtil;
import com.fendatix.homebuttonlauncher.shortcut.ShortcutPopupMenu;

import java.util.ArrayList;

public class AppLinksPage extends HeaderPage {

    /**
     * Each entry is a two-string array: index 0 is the menu label, index 1 the package name to
     * launch or look up.
     */
    private final ArrayList packages = new ArrayList();

    public AppLinksPage(Dialog dialog) {
        super(dialog);
        packages.add(new String[]{"Material Icon Maker", "com.arunsoft.icon"});
    }

    @Override
    public void setupContent() {
        AppLinksMenuListener actionListener = new AppLinksMenuListener(this);
        ShortcutPopupMenu menu = new ShortcutPopupMenu(context, icon, actionListener);
        menu.attachToAnchor();

        // The loop index is the menu id that AppLinksMenuListener hands back to launchOrInstall.
        for (int i = 0; i < packages.size(); i++) {
            menu.addItemLabel(i, ((String[]) packages.get(i))[0]);
        }
    }

    final void launchOrInstall(int index) {
        final String pkg = ((String[]) packages.get(index))[1];
        if (PackageUtil.isInstalled(context, pkg)) {
            Intent i = context.getPackageManager().getLaunchIntentForPackage(pkg);
            // NEW_TASK is required when an activity is started from a context that is not an
            // Activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } else {
            MarketUtil.openMarket(context, pkg);
        }
    }
}
