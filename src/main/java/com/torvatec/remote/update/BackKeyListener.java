/*
 * Adapts a dialog key listener to UpdateTask by forwarding every key event to finishOnBack, whose
 * result decides whether the dialog consumes the key.
 */
package com.torvatec.remote.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

    private final UpdateTask task;

    private BackKeyListener(UpdateTask task) {
        this.task = task;
    }

    public static DialogInterface.OnKeyListener create(UpdateTask task) {
        return new BackKeyListener(task);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return task.finishOnBack(dialog, keyCode, event);
    }

}
