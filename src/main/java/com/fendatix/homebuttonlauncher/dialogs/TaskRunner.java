/*
 * Worker body started by ProgressTask.start: runs runInBackground off the constructing thread and
 * posts the outcome to the task's handler.
 */
package com.fendatix.homebuttonlauncher.dialogs;

import android.os.Message;

class TaskRunner implements Runnable {

    final ProgressTask task;

    TaskRunner(ProgressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.runInBackground();
            // What 0 marks success, which TaskHandler answers by calling onFinished.
            task.handler.sendEmptyMessage(0);
        } catch (Throwable e) {
            // Carries the Throwable as obj with what -1, which TaskHandler casts and shows.
            Message msg = Message.obtain(task.handler, -1, e);
            task.handler.sendMessage(msg);
        }
    }

}
