/*
 * Hides the header title when the search query field gains focus; losing focus leaves it alone,
 * and SearchCloseListener brings it back.
 */
package com.fendatix.homebuttonlauncher.widgets.pages;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {

    final SearchPage page;

    SearchFocusListener(SearchPage page) {
        this.page = page;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            page.setTitleVisibility(View.GONE);
        }
    }

}
