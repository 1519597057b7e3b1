/*
 * Maps seek bar positions to fixed value tables. The progress is an index into one of the arrays:
 * getValue reads the array at that index, and setValue stores a value's index as the progress and
 * sizes the bar to the table.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.widget.SeekBar;

public class SeekBarValues {

    public static final int[] fontSizes = new int[] {0,12,14,16,18,20,22,24,26};

    public static final int[] iconSizes = new int[]{32,36,40,48,56,64,72};

    public static final int[] tabCounts = new int[]{0,2,3,4,5,6};

    public static final int[] rowCounts = new int[]{0,1,2,3,4};

    public static int getValue(SeekBar seekBar, int[] valueArray) {
        // Progress must lie in 0..length-1 of the same table that setValue used.
        return valueArray[seekBar.getProgress()];
    }

    public static void setValue(SeekBar seekBar, int value, int[] valueArray) {
        // A value missing from the table falls back to length/2+1, e.g. iconSizes (length 7) gives
        // index 4, which is 56.
        seekBar.setProgress(indexOf(value, valueArray, valueArray.length/2+1));
        seekBar.setMax(valueArray.length-1);
    }

    private static int indexOf(int value, int[] valueArray, int deflt) {
        for (int i=0; i<valueArray.length; i++) {
            int v = valueArray[i];
            if (value==v) {
                return i;
            }
        }
        return deflt;
    }

}
