package com.fendatix.homebuttonlauncher.dialogs;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

/**
 * Shows a non-cancelable spinner; start() runs runInBackground on a new thread, then onFinished
 * runs through a handler on the constructing thread.
 */
@SuppressLint("HandlerLeak")
public abstract class ProgressTask {

    final ProgressDialog dialog;
    final Handler handler;

    public ProgressTask(Context context, String message) {
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        // The handler is created before the worker starts because the runner posts its result to
        // it.
        handler = new TaskHandler(this, context);
    }

    /**
     * Starts the worker once the subclass is built, so runInBackground sees its fields set.
     */
    public final void start() {
        new Thread(new TaskRunner(this)).start();
    }

    public abstract void runInBackground();

    public abstract void onFinished();

}
