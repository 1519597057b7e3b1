/*
 * Adapter using the home flavor chosen from preferences, binding each row's label and icon onto
 * the recycled or newly inflated view.
 */
package com.fendatix.homebuttonlauncher.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.AppList;
import com.fendatix.homebuttonlauncher.MainActivityHome;

/**
 * simple ListAdapter using the default flavor
 */
public class SimpleEntryAdapter extends EntryAdapter {

    public SimpleEntryAdapter(MainActivityHome activityHome, AppList shortcuts) {
        super(activityHome, shortcuts);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // No decoration step, unlike DefaultEntryAdapter.
        View result = inflateOrReuse(view);
        AppEntry item = source.get(i);
        bindItem(item, result);
        return result;
    }

}
