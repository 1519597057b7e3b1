/*
 * Header page for the app selection dialog that inserts a SearchView beside the header icon and
 * filters the dialog's app list as the query changes. bindData takes a new list, drops the
 * lower-case index and clears any query; filter builds that index on first use and passes the
 * matches, or the full list, to dialog.updateList. Focus and close listeners hide and restore the
 * title. In mode 1 the icon opens an overflow menu; otherwise it is hidden. bindData reads
 * searchView, so show must run before it.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import com.fendatix.homebuttonlauncher.AppEntry;
import com.fendatix.homebuttonlauncher.AppList;
import com.fendatix.homebuttonlauncher.AppState;
import com.fendatix.homebuttonlauncher.R;
import com.fendatix.homebuttonlauncher.dialogs.AppSelectDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchPage extends HeaderPage {

    /**
     * Set by bindData; filter reads it, so bindData must run before any query is typed.
     */
    private List items;
    /**
     * Parallel to items by index; null means not built yet or outdated since the last bindData.
     */
    private String[] lowerCaseItems = null;
    private SearchView searchView;
    final AppSelectDialog dialog;
    private final int mode;

    public SearchPage(AppSelectDialog dialog, int mode) {
        super(dialog);
        this.dialog = dialog;
        this.mode = mode;
    }

    /**
     * index the lower-cased labels of all items so the filter can match against them.
     */
    private void buildSearchIndex() {
        lowerCaseItems = new String[items.size()];
        for (int i=0; i<items.size(); i++) {
            AppEntry entry = (AppEntry) items.get(i);
            // Labels and query are lower-cased with the same default locale so their case folding
            // matches.
            String lowerCase = entry.getLabel().toLowerCase(Locale.getDefault());
            lowerCaseItems[i] = lowerCase;
        }
    }

    @Override
    protected void setupContent() {
        SearchQueryListener queryListener = new SearchQueryListener(this);
        SearchFocusListener focusListener = new SearchFocusListener(this);
        SearchCloseListener closeListener = new SearchCloseListener(this);

        searchView = new SearchView(context);
        searchView.setOnQueryTextListener(queryListener);
        searchView.setOnQueryTextFocusChangeListener(focusListener);
        searchView.setOnCloseListener(closeListener);

        // Mode 1 keeps the icon as the overflow menu button; any other mode hides it, leaving only
        // the search view.
        if (mode==1) {
            setIconClickListener();
        } else {
            icon.setVisibility(View.GONE);
        }
        ViewGroup iconParent = (ViewGroup) icon.getParent();
        // Inserting at the icon's index places the search view just before the icon in the same
        // parent.
        iconParent.addView(searchView, iconParent.indexOfChild(icon));
    }

    private void setIconClickListener() {
        icon.setOnClickListener(new OverflowMenuListener(this));
    }

    /**
     * only modify the visibility if it changes
     * @param visibility: View.GONE, View.VISIBLE
     */
    final void setTitleVisibility(int visibility) {
        if (title.getVisibility()!=visibility) {
            title.setVisibility(visibility);
        }
    }

    /**
     * show the items whose label contains the query, or all items for an empty query
     * @param query
     */
    void filter(String query) {
        // With an empty list the dialog is left untouched.
        if (items.size()==0) {
            return;
        }
        // An empty or null query restores the whole list.
        if (query==null || query.length()==0) {
            dialog.updateList(items);
        } else {
            if (lowerCaseItems ==null) {
                buildSearchIndex();
            }
            String hit = query.toLowerCase(Locale.getDefault());
            List filteredItems = new ArrayList();
            // Case-insensitive substring match: the query "Ma" becomes "ma" and matches both
            // "Maps" and "Gmail".
            for (int i=0; i<lowerCaseItems.length; i++) {
                if (lowerCaseItems[i].contains(hit)) {
                    filteredItems.add(items.get(i));
                }
            }
            dialog.updateList(filteredItems);
        }
    }

    @Override
    public void bindData(AppList list) {
        items = list.getApps();

        // reset search index if data source changes, so its content is up to date
        lowerCaseItems = null;
        // Clearing the text fires SearchQueryListener, so filter("") shows the full new list, and
        // the view collapses back to its icon.
        if (searchView.getQuery().length()>0) {
            searchView.setQuery("", false);
            searchView.setIconified(true);
        }
    }

    @Override
    public int getIconResource() {
        // This page shows an add-circle icon instead of the base class's overflow icon, black in
        // compact mode and white otherwise.
        return AppState.isCompactMode() ? R.drawable.ic_add_circle_outline_black_24dp : R.drawable.ic_add_circle_outline_white_24dp;
    }
}
