package com.fendatix.homebuttonlauncher.preferences;

import com.fendatix.homebuttonlauncher.MainActivityHome;

import java.util.ArrayList;

/**
 * The SharedPreferences groups a backup saves: the settings and the entries of every tab.
 */
public class PreferenceGroups {

    /**
     * The most tabs the preferences offer.
     */
    private static final int MAX_TABS = 6;

    public static ArrayList<String> getGroupNames(MainActivityHome home) {
        ArrayList<String> names = new ArrayList<String>();
        names.add(Preferences.GROUP);
        for (int i = 0; i < MAX_TABS; i++) {
            names.add(TabPreferences.GROUP + i);
        }
        return names;
    }

}
