/*
 * Forwards clicks on the view it is attached to straight to the owning fragment's token-request
 * handler.
 */
package com.torvatec.remote.login.ui;

import android.view.View;

class ResetButtonClickListener implements View.OnClickListener {

    final ChinaChangePasswordFragment fragment;

    ResetButtonClickListener(ChinaChangePasswordFragment owner) {

        fragment = owner;
    }

    @Override
    public void onClick(View view) {
        fragment.onRequestTokenClick(view);
    }
}
