/*
 * On any key-value change notification, steps the login state machine back and shows the page for
 * that earlier state. It then opens a dialog saying the password was updated. The key and the
 * value are not inspected.
 */
package com.torvatec.remote.login.ui;

import com.torvatec.remote.base.ui.commondialogs.MessageDialog;

import de.torvatec.android.commons.listeners.KeyValueListener;

class PasswordUpdatedCallback implements KeyValueListener {
   final LoginActivity activity;

   PasswordUpdatedCallback(LoginActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onPreferenceChanged(String loginStatePreferenceKey, String state) {
      this.activity.showPage(this.activity.getPageForState(this.activity.loginStateMachine.goBack()));
      (new MessageDialog(this.activity, (String)null, "Your password has been updated. ")).show();
   }
}
