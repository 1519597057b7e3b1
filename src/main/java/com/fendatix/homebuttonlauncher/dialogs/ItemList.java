/*
 * Collects SpinnerItem entries for SpinnerHelper.setItems to hand to a spinner adapter; numeric
 * labels are the number padded with three spaces on each side.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import java.util.ArrayList;

public class ItemList {

    public final ArrayList items = new ArrayList();

    public void addItem(int value, String label) {
        items.add(new SpinnerItem(value, label));
    }

    /**
     * Stores value but labels the item with interval, so (60, 1) shows "   1   " and reports 60
     * when picked.
     */
    public void addNumberItem(int value, int interval) {
        items.add(new SpinnerItem(value, "   "+interval+"   "));
    }

    public ItemList addValues(int...values) {
        for (int number: values) {
            items.add(new SpinnerItem(number, "   "+number+"   "));
        }
        return this;
    }
}
