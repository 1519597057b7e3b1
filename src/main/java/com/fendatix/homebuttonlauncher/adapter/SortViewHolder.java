/*
 * Child views of one sort row, cached in the row's tag by SortEntryAdapter.
 */
package com.fendatix.homebuttonlauncher.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class SortViewHolder {

    TextView label;
    ImageView icon;
    Button upButton;
    Button downButton;

}
