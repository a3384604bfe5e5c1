/*
 * Click listener that forwards each click, with the clicked view, to the fragment's onPolicyClick.
 * create returns it as a plain View.OnClickListener because the constructor is private.
 */
package com.torvatec.remote.login.ui;

import android.view.View;

final class SecondClickListener implements View.OnClickListener {
    private final CreateAccountFragment fragment;

    private SecondClickListener(final CreateAccountFragment dialog) {
        this.fragment = dialog;
    }

    public static View.OnClickListener create(final CreateAccountFragment dialog) {
        return new SecondClickListener(dialog);
    }

    @Override
    public void onClick(final View view) {
        fragment.onPolicyClick(view);
    }
}
