package com.fendatix.homebuttonlauncher.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

/**
 * The main settings group: the values PreferencesDialog writes, under the same keys, and the
 * stored shortcut intents.
 */
public class Preferences {

    public static final String GROUP = "settings";

    public final SharedPreferences sharedPrefs;

    public Preferences(Context context) {
        sharedPrefs = context.getSharedPreferences(GROUP, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return sharedPrefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sharedPrefs.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        sharedPrefs.edit().putString(key, value).apply();
    }

    /**
     * 0 dark, 1 light, 2 transparent.
     */
    public int getTheme() {
        return sharedPrefs.getInt("theme", 0);
    }

    /**
     * 0 a list, n a grid of n+1 columns.
     */
    public int getLayout() {
        return sharedPrefs.getInt("layout", 0);
    }

    /**
     * In sp; 0 hides the labels.
     */
    public int getLabelSize() {
        return sharedPrefs.getInt("labelSize", 16);
    }

    /**
     * In dp.
     */
    public int getIconSize() {
        return sharedPrefs.getInt("iconSize", 48);
    }

    public int getNumTabs() {
        return sharedPrefs.getInt("numTabs", 0);
    }

    public int getTransparency() {
        return sharedPrefs.getInt("transAlpha", 205);
    }

    /**
     * 0 none, else the tab opened at start, counted from 1.
     */
    public int getHomeTab() {
        return sharedPrefs.getInt("homeTab", 0);
    }

    public boolean isHighRes() {
        return sharedPrefs.getBoolean("highRes", false);
    }

    public boolean isAutoStart() {
        return sharedPrefs.getBoolean("autoStart", false);
    }

    public boolean isStatusLine() {
        return sharedPrefs.getBoolean("statusLine", true);
    }

    public boolean isNoHeader() {
        return sharedPrefs.getBoolean("noHeader", false);
    }

    /**
     * On by default on a TV, where the selection is moved by keys.
     */
    public boolean isStrongListSelector(Context context) {
        return sharedPrefs.getBoolean("strongListSelector", DialogUtils.isTvDevice(context));
    }

    public boolean isKeepMinItems() {
        return sharedPrefs.getBoolean("tabKeepMinItems", false);
    }

    /**
     * 0 below the header, 1 at the bottom.
     */
    public int getTabPosition() {
        return sharedPrefs.getInt("tabPosition", 0);
    }

    public boolean isTabsAtBottom() {
        return getTabPosition() == 1;
    }

    /**
     * Rows of extra tab height, for titles of two or more lines.
     */
    public int getTabExtraHeight() {
        return sharedPrefs.getInt("tabExtraHeight", 0);
    }

}
