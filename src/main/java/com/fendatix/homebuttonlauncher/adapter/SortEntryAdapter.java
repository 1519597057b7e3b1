/*
 * Adapter for the sort list: each row shows icon, label and up and down buttons, and the buttons
 * move entries through moveItem. Both listeners read the row position from the button tag, and
 * moveItem marks the shared changedFlags array, reorders the list and redraws, so the caller that
 * passed changedFlags can tell whether anything moved.
 */
package com.fendatix.homebuttonlauncher.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.AppList;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;

public class SortEntryAdapter extends EntryAdapter {

    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    /**
     * Shared with the caller; only index 0 is written, and only ever set to true.
     */
    private final boolean[] changedFlags;

    public SortEntryAdapter(MainActivityHome home, AppList shortcuts, boolean[] changedFlags) {
        super(home, shortcuts, R.layout.app_entry_sort);
        this.changedFlags = changedFlags;
        this.clickListener = new SortClickListener(this);
        this.longClickListener = new SortLongClickListener(this);
    }

    void moveItem(int i, int j) {
        changedFlags[0] = true;
        AppEntry entry = source.get(i);
        // The entry found at i is moved to index j in the same AppList.
        source.moveTo(entry,j);
        // Redraws so every row's tag and buttons match the new positions.
        notifyDataSetChanged();
    }

    private void setupButton(Button button, int id, int position) {
        // The tag is the row position that both listeners read.
        button.setTag(position);
        button.setOnClickListener(clickListener);
        button.setOnLongClickListener(longClickListener);
        button.setLongClickable(true);
        // Example with 3 entries: position 0 has only an active down arrow, position 2 only an
        // active up arrow, position 1 both; an inactive button is blank and disabled.
        boolean active = (id == R.id.sortUp && position > 0)
                || (id == R.id.sortDown && position < (source.size() - 1));
        if (active) {
            button.setText((id == R.id.sortUp) ? "\u2191" : "\u2193");
        } else {
            button.setText("");
        }
        button.setEnabled(active);
    }

    @Override
    public View getView(int i, View view, ViewGroup container) {
        AppEntry entry = source.get(i);
        SortViewHolder vh;
        // A new row caches its child views in a holder stored as its tag, and a recycled row reads
        // them back.
        if (view == null) {
            LinearLayout ll = (LinearLayout) inflater.inflate(layoutRes, null);
            vh = new SortViewHolder();
            vh.icon = (ImageView) ll.findViewById(R.id.sortIcon);
            vh.label = (TextView) ll.findViewById(R.id.sortLabel);
            vh.upButton = (Button) ll.findViewById(R.id.sortUp);
            vh.downButton = (Button) ll.findViewById(R.id.sortDown);
            ll.setTag(vh);
            view = ll;
        } else {
            vh = (SortViewHolder) ((LinearLayout) view).getTag();
        }
        setupButton(vh.upButton, R.id.sortUp, i);
        setupButton(vh.downButton, R.id.sortDown, i);
        vh.icon.setImageDrawable(entry.loadIcon(iconLoader));
        vh.label.setText(labelFor(entry));
        return view;
    }

}
