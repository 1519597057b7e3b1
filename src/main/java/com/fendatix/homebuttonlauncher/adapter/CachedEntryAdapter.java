/*
 * Adapter that builds each row view once and keeps it, returning the same view for a position on
 * every call instead of using the recycled view it is offered.
 */
package com.fendatix.homebuttonlauncher.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.fendatix.homebuttonlauncher.AppList;
import com.fendatix.homebuttonlauncher.MainActivityHome;

import java.util.Arrays;
import java.util.List;

public class CachedEntryAdapter extends EntryAdapter {

    private final List views;

    public CachedEntryAdapter(MainActivityHome home, AppList items) {
        super(home, items);
        // Fixed-size list with one null slot per item counted at construction; set works on it,
        // add does not.
        views = Arrays.asList(new View[items.size()]);
    }

    @Override
    public View getView(int i, View view, ViewGroup container) {
        final View result;
        // A row is bound only when first built, so later changes to its item are not bound again.
        if (views.get(i) == null) {
            result = inflateOrReuse(null);
            bindItem(source.get(i), result);
            views.set(i, result);
        } else {
            result = (View) views.get(i);
        }
        return result;
    }


}
