/*
 * Search field above the contacts list that filters the list as the user types, by passing each
 * edited text to the SortedContactsAdapter it was given. The base class hooks for view state,
 * editor clicks and clearing are empty here, so only typing has an effect.
 */
package com.torvatec.remote.map.ui;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

import com.torvatec.remote.map.ui.view.adapter.SortedContactsAdapter;
import com.torvatec.remote.map.ui.view.search.poisearchview.BasePoiSearchView;

public class ContactsFragmentSearchView extends BasePoiSearchView {
    private SortedContactsAdapter sortedAdapter = null;

    public ContactsFragmentSearchView(Context aContext, AttributeSet aAttributeSet) {
        super(aContext, aAttributeSet);
    }

    @Override
    public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        // Runs after every edit, deletions included; before an adapter is set the text is ignored.
        filterContacts(s.toString());
    }

    @Override
    protected void applyViewState() {
    }

    @Override
    protected void onSearchEditorClicked(View aView) {
    }

    @Override
    protected void onSearchCleared() {
    }

    private void filterContacts(String aSearchString) {
        if (this.sortedAdapter != null) {
            this.sortedAdapter.setFilterText(aSearchString);
        }
    }

    public void setSortedContactsAdapter(SortedContactsAdapter aSortedAdapter) {
        this.sortedAdapter = aSortedAdapter;
    }

    public void setContactsSearchViewFocusable(boolean focusable) {
        // Both flags are set, so when false the editor can be focused neither by keyboard nor by
        // touch.
        this.searchEditor.setFocusable(focusable);
        this.searchEditor.setFocusableInTouchMode(focusable);
    }
}
