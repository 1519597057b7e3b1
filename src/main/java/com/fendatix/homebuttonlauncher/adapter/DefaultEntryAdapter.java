/*
 * Adapter using the default entry layout with the list flavor of EntryAdapter (text size 18),
 * which applies each item's own decoration after binding.
 */
package com.fendatix.homebuttonlauncher.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.AppList;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;

/**
 * ListAdapter using the default entry layout, with item decoration
 */
public class DefaultEntryAdapter extends EntryAdapter {

    public DefaultEntryAdapter(MainActivityHome home, AppList shortcuts) {
        super(home, shortcuts, R.layout.app_entry_default);
    }

    @Override
    public View getView(int i, View view, ViewGroup container) {
        final View result = inflateOrReuse(view);
        final AppEntry item = source.get(i);
        bindItem(item, result);
        // Runs after bindItem, so decoration is applied on top of the bound label and icon,
        // recycled views included.
        item.decorate(result);
        return result;
    }

}
