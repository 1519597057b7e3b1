/*
 * Long-press on a sort button sends the entry straight to the end or the start of the list.
 */
package com.fendatix.homebuttonlauncher.adapter;

import android.view.View;

import com.fendatix.homebuttonlauncher.AbstractLongClickListener;
import com.fendatix.homebuttonlauncher.R;

class SortLongClickListener extends AbstractLongClickListener {

    final SortEntryAdapter adapter;

    SortLongClickListener(SortEntryAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public synchronized boolean handleLongClick(View view) {
        int position = (Integer) view.getTag();
        // Example with 5 entries: sortDown targets 4 and sortUp targets 0; returning true marks
        // the long press as consumed.
        int target = view.getId() == R.id.sortDown ? (adapter.source.size() - 1) : 0;
        adapter.moveItem(position, target);
        return true;
    }

}
