/*
 * The two outcomes of an undo view: its timer ran out, or the user pressed undo.
 */
package com.torvatec.remote.cards.ui;

public interface UndoCallback {

  void onTimeout();

  void onUndo();
}
