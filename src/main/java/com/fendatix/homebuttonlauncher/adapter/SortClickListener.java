/*
 * Sort button click listener that moves the row's entry one step up or down.
 */
package com.fendatix.homebuttonlauncher.adapter;

import android.view.View;

import com.fendatix.homebuttonlauncher.AbstractClickListener;
import com.fendatix.homebuttonlauncher.R;

class SortClickListener extends AbstractClickListener {

    final SortEntryAdapter adapter;

    SortClickListener(SortEntryAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public synchronized void handleViewClick(View view) {
        int position = (Integer) view.getTag();
        // The position comes from the button tag set by setupButton; example: sortDown on position
        // 2 targets 3, sortUp targets 1.
        int target = view.getId() == R.id.sortDown ? (position + 1) : (position - 1);
        adapter.moveItem(position, target);
    }

}
