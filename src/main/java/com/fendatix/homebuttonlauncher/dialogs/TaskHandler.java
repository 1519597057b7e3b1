/*
 * Runs on the thread that built the ProgressTask and receives the worker's single outcome message.
 * It dismisses the spinner, then either shows the worker's error (what -1, Throwable in obj) or
 * calls onFinished.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fendatix.homebuttonlauncher.shortcut.DialogUtils;

class TaskHandler extends Handler {

    final ProgressTask task;
    final Context context;

    TaskHandler(ProgressTask task, Context context) {
        this.task = task;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissing first closes the spinner on both the success and failure paths.
        task.dialog.dismiss();
        if (msg.what == -1) {
            DialogUtils.showError(context, (Throwable) msg.obj);
        } else {
            // An exception from onFinished is shown as an error dialog rather than escaping the
            // handler.
            try {
                task.onFinished();
            } catch (Throwable e) {
                DialogUtils.showError(context, e);
            }
        }
    }

}
