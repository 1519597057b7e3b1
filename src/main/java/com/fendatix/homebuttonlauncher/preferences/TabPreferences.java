package com.fendatix.homebuttonlauncher.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.fendatix.homebuttonlauncher.AppEntry;

import java.util.ArrayList;
import java.util.Map;

/**
 * The tabs: the current one, their titles and each tab's entries group "apps" + index.
 */
public class TabPreferences {

    public static final String GROUP = "apps";
    private static final String TITLE = "tabTitle.";

    private final Context context;
    public final Preferences settings;
    /**
     * The current tab's entries.
     */
    public AppPreferences appPrefs;

    public TabPreferences(Context context, Preferences settings) {
        this.context = context;
        this.settings = settings;
        this.appPrefs = new AppPreferences(context, GROUP + getCurrentTab());
    }

    private SharedPreferences group(int tab) {
        return context.getSharedPreferences(GROUP + tab, Context.MODE_PRIVATE);
    }

    public int getCurrentTab() {
        return settings.getInt("currentTab");
    }

    public void setCurrentTab(int tab) {
        settings.putInt("currentTab", tab);
        appPrefs = new AppPreferences(context, GROUP + tab);
    }

    /**
     * The stored title, else the tab's number.
     */
    public String getTabLabel(int tab) {
        return settings.sharedPrefs.getString(TITLE + tab, Integer.toString(tab + 1));
    }

    /**
     * The title, or the tab's number when the title is empty.
     */
    public String getTabLabelForEdit(int tab) {
        String label = getTabLabel(tab);
        return label.length() > 0 ? label : Integer.toString(tab + 1);
    }

    /**
     * Moves a tab with its entries and its title; the tabs between shift by one.
     */
    @SuppressWarnings("unchecked")
    public void moveTab(int from, int to) {
        int count = settings.getNumTabs();
        ArrayList<Map<String, ?>> entries = new ArrayList<Map<String, ?>>();
        ArrayList<String> titles = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            entries.add(group(i).getAll());
            titles.add(settings.sharedPrefs.getString(TITLE + i, null));
        }
        entries.add(to, entries.remove(from));
        titles.add(to, titles.remove(from));
        SharedPreferences.Editor titleEditor = settings.sharedPrefs.edit();
        for (int i = 0; i < count; i++) {
            SharedPreferences.Editor editor = group(i).edit().clear();
            for (Map.Entry<String, ?> entry : entries.get(i).entrySet()) {
                editor.putInt(entry.getKey(), (Integer) entry.getValue());
            }
            editor.apply();
            // a null title removes the key, so the tab shows its number
            titleEditor.putString(TITLE + i, titles.get(i));
        }
        titleEditor.apply();
    }

    /**
     * Moves an entry after the entries of another tab; its stored intent and icon stay.
     */
    public void moveToTab(AppEntry entry, int from, int to) {
        AppPreferences target = new AppPreferences(context, GROUP + to);
        target.addEntry(entry.getKey(), target.getNextOrder());
        group(from).edit().remove(entry.getKey()).apply();
    }

}
