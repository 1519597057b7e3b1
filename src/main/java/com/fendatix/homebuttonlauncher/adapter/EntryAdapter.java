/*
 * Base adapter over an AppList: one private constructor fixes layout, icon size, text size and
 * icon flag, and two public constructors pick either a home flavor from the preferences or a list
 * flavor. View building and binding go to an EntryViewBinder, which reads this adapter's fields,
 * while subclasses decide in getView when to inflate and bind. getCount, getItem and getItemId
 * read straight from the list.
 */
package com.fendatix.homebuttonlauncher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.AppList;
import com.fendatix.homebuttonlauncher.AppState;
import com.fendatix.homebuttonlauncher.MainActivityHome;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;
import com.fendatix.homebuttonlauncher.shortcut.icon.IconLoader;
import com.fendatix.homebuttonlauncher.shortcut.icons.IconSizes;

/**
 * Base ListAdapter for shortcut items
 */
public abstract class EntryAdapter extends BaseAdapter {

    protected final AppList source;
    protected final IconLoader iconLoader;
    protected final LayoutInflater inflater;
    /**
     * when displaying items without label, provide margin between items
     */
    protected final int iconPadding;

    public final MainActivityHome home;
    protected final String menuFillerLabel;
    private final EntryViewBinder binder;
    protected final int layoutRes;

    protected final int iconSize;
    protected final int textSize;
    protected final boolean withIcons;

    private EntryAdapter(MainActivityHome home, AppList items, int layout, boolean withIcons, int iconSize, int textSize) {
        super();
        this.home = home;
        this.source = items;
        this.inflater = home.getLayoutInflater();
        this.layoutRes = layout;
        this.iconSize = iconSize;
        this.textSize = textSize;
        this.iconLoader = new IconLoader(home, this.iconSize, withIcons);
        this.withIcons = withIcons;
        this.menuFillerLabel = "<" + home.getString(R.string.menuFiller) + ">";
        // Only the compact layout with labels off (textSize 0) gets padding between icons; every
        // other case gets 0.
        if (textSize==0 && layoutRes == R.layout.app_entry_compact) {
            // "compact mode" with labels off
            this.iconPadding = DialogUtils.dimenPx(R.dimen.gridViewNoLabelIconPadding);
        } else {
            this.iconPadding = 0;
        }
        this.binder = new EntryViewBinder(this);
    }

    /**
     * default flavors
     */
    public EntryAdapter(MainActivityHome home, AppList shortcuts) {
        // Home flavor: a stored layout of 0 means the default layout and any other value the
        // compact one; icons on, home icon size and the preferred label size.
        this(home, shortcuts, AppState.prefs.getLayout() == 0 ? R.layout.app_entry_default : R.layout.app_entry_compact, true, IconSizes.getHomeIconSize(), AppState.prefs.getLabelSize());
    }

    public EntryAdapter(MainActivityHome home, AppList shortcuts, int layout) {
        // List flavor: icon flag off, list icon size and a fixed text size of 18, so labels never
        // turn off and no icon padding applies.
        this(home, shortcuts, layout, false, IconSizes.getListIconSize(), 18);
    }

    @Override
    public int getCount() {
        return source.size();
    }

    @Override
    public Object getItem(int i) {
        return source.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, so an entry's id changes when it moves.
        return i;
    }

    protected String labelFor(AppEntry item) {
        // Example: a placeholder shows a single space in the home flavor and '<', the menuFiller
        // text, '>' in the list flavor; other items show their own label.
        if (item.isPlaceholder()) {
            // placeholder entries
            return withIcons ? " " : this.menuFillerLabel;
        }
        return item.getLabel();
    }

    public View inflateOrReuse(View cachedView) {
        return binder.inflateOrReuse(cachedView);
    }

    public void bindItem(AppEntry item, View view) {
        binder.bindItem(item, view);
    }

}
