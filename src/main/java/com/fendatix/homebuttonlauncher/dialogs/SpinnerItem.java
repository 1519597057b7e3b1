package com.fendatix.homebuttonlauncher.dialogs;

/**
 * A spinner row: the value it stands for, shown by its label.
 */
public class SpinnerItem {

    public final int value;
    private final String label;

    public SpinnerItem(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }

}
