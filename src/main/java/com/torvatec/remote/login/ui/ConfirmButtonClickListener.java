/*
 * Forwards clicks on the view it is attached to straight to the owning fragment's submit handler.
 */
package com.torvatec.remote.login.ui;

import android.view.View;

class ConfirmButtonClickListener implements View.OnClickListener {

    final ChinaChangePasswordFragment fragment;

    ConfirmButtonClickListener(ChinaChangePasswordFragment owner) {

        fragment = owner;
    }

    @Override
    public void onClick(View view) {
        fragment.onSubmitClick(view);
    }
}
