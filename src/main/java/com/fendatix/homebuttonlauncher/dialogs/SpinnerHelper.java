/*
 * Wraps a Spinner taken from a dialog by id or passed in as a view. setItems binds an ItemList
 * through an ArrayAdapter with the platform spinner layouts and selects an index; getSelectedValue
 * reads back the chosen SpinnerItem's int value.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class SpinnerHelper {

    public final Spinner spinner;

    public SpinnerHelper(Dialog dialog, int id) {
        spinner = (Spinner) dialog.findViewById(id);
    }

    public SpinnerHelper(View view) {
        spinner = (Spinner) view;
    }

    /**
     * selectedIndex is usually found with indexOfValue so the stored value shows as selected.
     */
    public void setItems(ItemList itemList, int selectedIndex) {
        ArrayAdapter<SpinnerItem> spinnerAdapter = new ArrayAdapter<SpinnerItem>(
            spinner.getContext(), android.R.layout.simple_spinner_item, itemList.items);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setSelection(selectedIndex);
    }

    public int getSelectedValue() {
        SpinnerItem item = (SpinnerItem) spinner.getSelectedItem();
        return item.value;
    }

    /**
     * Scans every item and keeps the last match, returning 0 when none matches, e.g. values
     * [5,10,5] with 5 gives 2, and 7 gives 0.
     */
    public static int indexOfValue(ItemList itemList, int value) {
        int i = 0;
        for (int k=0; k<itemList.items.size(); k++) {
            if (((SpinnerItem) itemList.items.get(k)).value==value) {
                i=k;
            }
        }
        return i;
    }

}
