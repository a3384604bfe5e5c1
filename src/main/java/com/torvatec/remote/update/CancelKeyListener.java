/*
 * Adapts a dialog key listener to UpdateTask by forwarding every key event to finishOnKey, whose
 * result decides whether the non-skippable update dialog consumes the key.
 */
package com.torvatec.remote.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class CancelKeyListener implements DialogInterface.OnKeyListener {

    private final UpdateTask task;

    private CancelKeyListener(UpdateTask task) {
        this.task = task;
    }

    public static DialogInterface.OnKeyListener create(UpdateTask task) {
        return new CancelKeyListener(task);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return task.finishOnKey(dialog, keyCode, event);
    }

}
