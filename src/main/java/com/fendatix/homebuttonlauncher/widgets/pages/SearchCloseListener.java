/*
 * Shows the header title again when the search view closes, undoing SearchFocusListener; returning
 * false keeps SearchView's default close behaviour.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import android.view.View;
import android.widget.SearchView;

class SearchCloseListener implements SearchView.OnCloseListener {

    final SearchPage page;

    SearchCloseListener(SearchPage page) {
        this.page = page;
    }

    @Override
    public boolean onClose() {
        page.setTitleVisibility(View.VISIBLE);
        return false;
    }

}
