/*
 * Feeds every change of the query text to SearchPage.filter, so the list updates while typing;
 * submitting does nothing extra, and both methods return true to mark the event handled.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import android.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    final SearchPage page;

    SearchQueryListener(SearchPage page) {
        this.page = page;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        return true;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        page.filter(s);
        return true;
    }

}
