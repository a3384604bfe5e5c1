/*
 * Callback that receives the editor's whole text after each change, as a plain string.
 */
package com.torvatec.remote.map.ui.view.search.poisearchview;

public interface SearchTextListener {
    void onTextChanged(String text);
}
