/*
 * Forwards a dialog's dismissal to UpdateTask.onDismissed, which calls the callback's onContinue;
 * UpdateTask registers it only when a callback exists.
 */
package com.torvatec.remote.update;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {

    private final UpdateTask task;

    private DismissListener(UpdateTask task) {
        this.task = task;
    }

    public static DialogInterface.OnDismissListener create(UpdateTask task) {
        return new DismissListener(task);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        task.onDismissed(dialog);
    }

}
