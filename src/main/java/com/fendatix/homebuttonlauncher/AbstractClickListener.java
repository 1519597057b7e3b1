/*
 * Base for view click listeners: onClick is final and runs handleViewClick, and any Throwable it
 * throws, Errors included, is shown as an error dialog instead of propagating.
 */
package com.fendatix.homebuttonlauncher;

import android.view.View;

import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

/**
 * this abstract class wraps "onClick()" to report uncaught exceptions
 */
public abstract class AbstractClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        try {
            handleViewClick(view);
        } catch (Throwable e) {
            DialogUtils.showError(view.getContext(), e);
        }
    }

    public abstract void handleViewClick(View clickedView);

}
