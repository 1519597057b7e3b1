package com.fendatix.homebuttonlauncher;

import com.fendatix.homebuttonlauncher.preferences.AppPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The entries a list shows, kept apart from all of its apps so that a filter can narrow the shown
 * entries and widen them again.
 */
public class AppList {

    /**
     * By stored order, then by label. Entries without a position share order 0 and so sort by
     * label alone.
     */
    private static final Comparator<AppEntry> BY_ORDER = new Comparator<AppEntry>() {
        @Override
        public int compare(AppEntry a, AppEntry b) {
            int result = Integer.compare(a.order, b.order);
            return result != 0 ? result : a.getLabel().compareToIgnoreCase(b.getLabel());
        }
    };

    private final ArrayList<AppEntry> apps;
    private List<AppEntry> entries;
    /**
     * Where the home screen's entries are stored; null for the dialogs' lists.
     */
    public AppPreferences store;

    public AppList(ArrayList<AppEntry> apps) {
        Collections.sort(apps, BY_ORDER);
        this.apps = apps;
        this.entries = new ArrayList<AppEntry>(apps);
    }

    public AppEntry get(int i) {
        return entries.get(i);
    }

    public int size() {
        return entries.size();
    }

    public List<AppEntry> getEntries() {
        return entries;
    }

    public void setEntries(List<AppEntry> entries) {
        this.entries = new ArrayList<AppEntry>(entries);
    }

    public List<AppEntry> getApps() {
        return apps;
    }

    public void moveTo(AppEntry entry, int position) {
        entries.remove(entry);
        entries.add(position, entry);
    }

}
