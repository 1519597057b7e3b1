package com.fendatix.homebuttonlauncher.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.shortcut.ShortcutUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One tab's entries: entry key to its order, 0 for no position.
 */
public class AppPreferences {

    private final SharedPreferences prefs;

    public AppPreferences(Context context, String group) {
        prefs = context.getSharedPreferences(group, Context.MODE_PRIVATE);
    }

    public Set<String> getSelectedKeys() {
        return getOrderMap().keySet();
    }

    @SuppressWarnings("unchecked")
    public Map<String, Integer> getOrderMap() {
        return (Map<String, Integer>) prefs.getAll();
    }

    public int getNextOrder() {
        int max = 0;
        for (int order : getOrderMap().values()) {
            max = Math.max(max, order);
        }
        return max + 1;
    }

    public void addEntry(String key, int order) {
        prefs.edit().putInt(key, order).apply();
    }

    /**
     * The new key takes the old one's place.
     */
    public void replaceEntry(String oldKey, String newKey) {
        int order = prefs.getInt(oldKey, 0);
        prefs.edit().remove(oldKey).putInt(newKey, order).apply();
    }

    /**
     * Appends the keys in the given order after the entries there.
     */
    public void addApps(List<String> keys) {
        int order = getNextOrder();
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.putInt(key, order++);
        }
        editor.apply();
    }

    /**
     * A removed shortcut, web link or separator loses its stored intent and icon too.
     */
    public void removeApps(List<String> keys) {
        ArrayList<String> stored = new ArrayList<String>();
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : keys) {
            editor.remove(key);
            if (ShortcutUtil.hasTypePrefix(key)) {
                stored.add(ShortcutUtil.baseKey(key));
            }
        }
        editor.apply();
        ShortcutUtil.removeEntries(stored);
    }

    public void remove(AppEntry entry) {
        removeApps(Collections.singletonList(entry.getKey()));
    }

    public void saveSortOrder(List<AppEntry> entries) {
        int order = 1;
        SharedPreferences.Editor editor = prefs.edit();
        for (AppEntry entry : entries) {
            editor.putInt(entry.getKey(), order++);
        }
        editor.apply();
    }

    /**
     * Resets the order: no entry keeps a position, so they sort by label.
     */
    public void resetSortOrder() {
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : getSelectedKeys()) {
            editor.putInt(key, 0);
        }
        editor.apply();
    }

}
