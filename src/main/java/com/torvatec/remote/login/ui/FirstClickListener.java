/*
 * Click listener that forwards every click, with its view, to the fragment's onSubmitClick. create
 * returns it as a plain View.OnClickListener because the constructor is private.
 */
package com.torvatec.remote.login.ui;

import android.view.View;

final class FirstClickListener implements View.OnClickListener {
    private final CreateAccountFragment fragment;

    private FirstClickListener(final CreateAccountFragment dialog) {
        this.fragment = dialog;
    }

    public static View.OnClickListener create(final CreateAccountFragment dialog) {
        return new FirstClickListener(dialog);
    }

    @Override
    public void onClick(final View view) {
        this.fragment.onSubmitClick(view);
    }
}
