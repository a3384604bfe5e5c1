/*
 * Forwards every spinner selection on a create-account screen to
 * CreateAccountFragment.onCountrySelected without passing which item was picked. A cleared
 * selection does nothing.
 */
package com.torvatec.remote.login.ui;

import android.view.View;
import android.widget.AdapterView;

class CreateAccountSelectionListener implements AdapterView.OnItemSelectedListener {
    final CreateAccountFragment fragment;

    CreateAccountSelectionListener(CreateAccountFragment createAccountFragment) {
        this.fragment = createAccountFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.fragment.onCountrySelected();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // NO OP
    }
}
