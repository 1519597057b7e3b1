/*
 * Inflates and fills the TextView rows used by EntryAdapter, reading layout, text size, padding
 * and icon loader from that adapter.
 */
package com.fendatix.homebuttonlauncher.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.R;

public class EntryViewBinder {

    final EntryAdapter adapter;

    public EntryViewBinder(EntryAdapter adapter) {
        this.adapter = adapter;
    }

    public View inflateOrReuse(View cachedView) {
        if (cachedView == null) {
            // The layout's root must be a TextView, since it is cast directly; a new view gets the
            // adapter's text size and, when set, icon padding.
            TextView view = (TextView) adapter.inflater.inflate(adapter.layoutRes, null);
            view.setTextSize(adapter.textSize);
            if (adapter.iconPadding > 0) {
                view.setCompoundDrawablePadding(adapter.iconPadding);
            }
            return view;
        }
        // A recycled view keeps the text size and padding it was inflated with.
        return (TextView) cachedView;
    }

    private void setLabel(TextView textView, AppEntry item) {
        // textSize 0 comes from the home flavor when the preferred label size is 0.
        if (adapter.textSize==0) {
            // labels off => empty string
            textView.setText("");
            return;
        }
        // show label text
        textView.setText(adapter.labelFor(item));
    }

    public void bindItem(AppEntry item, View view) {
        TextView textView = (TextView) view;
        setLabel(textView, item);
        // The icon is loaded through the adapter's loader for every layout; only its placement
        // depends on the layout.
        Drawable icon = item.loadIcon(adapter.iconLoader);
        if (adapter.layoutRes == R.layout.app_entry_compact) {
            // icon on top
            textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        } else {
            // icon on left side
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

}
