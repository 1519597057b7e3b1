/*
 * Adapter with the default entry layout and list flavor that binds label and icon only, without
 * the decoration DefaultEntryAdapter adds.
 */
package com.fendatix.homebuttonlauncher.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.AppList;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;

public class PlainEntryAdapter extends EntryAdapter {

    public PlainEntryAdapter(MainActivityHome home, AppList items) {
        super(home, items, R.layout.app_entry_default);
    }

    @Override
    public View getView(int i, View view, ViewGroup container) {
        // Reuses the recycled view when given, otherwise inflates a new one.
        final View result = inflateOrReuse(view);
        final AppEntry item = source.get(i);
        bindItem(item, result);
        return result;
    }

}
