/*
 * Base for long-click listeners that runs handleLongClick and reports any Throwable it throws with
 * an error dialog.
 */
package com.fendatix.homebuttonlauncher;

import android.view.View;

import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

/**
 * wraps "onLongClick()" to report uncaught exceptions
 */
public abstract class AbstractLongClickListener implements View.OnLongClickListener {

    @Override
    public final boolean onLongClick(View v) {
        // Stays false when the handler throws, so a failed long click is reported as not consumed.
        boolean result=false;
        try {
            result = handleLongClick(v);
        } catch (Throwable e) {
            DialogUtils.showError(v.getContext(), e);
        }
        return result;
    }

    public abstract boolean handleLongClick(View clickedView);

}
