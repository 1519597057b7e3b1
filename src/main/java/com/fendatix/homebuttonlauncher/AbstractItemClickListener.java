/*
 * Base for list item listeners: onItemClick is final, runs handleItemClick, and shows any
 * Throwable as an error dialog built on the clicked item view's context.
 */
package com.fendatix.homebuttonlauncher;

import android.view.View;
import android.widget.AdapterView;

import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

/**
 * wraps "onItemClick()" to report uncaught exceptions
 */
public abstract class AbstractItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView container, View itemView, int position, long rowid) {
        try {
            handleItemClick(container, itemView, position, rowid);
        } catch (Throwable e) {
            DialogUtils.showError(itemView.getContext(), e);
        }
    }

    /**
     * position and rowid arrive unchanged from the AdapterView.
     */
    public abstract void handleItemClick(AdapterView container, View itemView, int position, long rowid);

}
