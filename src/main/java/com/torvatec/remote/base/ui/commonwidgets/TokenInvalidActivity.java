/*
 * Screen shown when the login token is invalid. It stops both background refresh services and then
 * shows a password dialog that cannot be dismissed. A successful login restarts the app flow
 * through StartupActivity with the same intent, while a failed one shows a toast and reopens the
 * dialog.
 */
package com.torvatec.remote.base.ui.commonwidgets;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torvatec.remote.base.logic.CombustionRefreshService;
import com.torvatec.remote.base.logic.PhevRefreshService;
import com.torvatec.remote.base.ui.commondialogs.LoginResultListener;
import com.torvatec.remote.base.ui.commondialogs.TokenExpiredPasswordReentryDialog;

import us.bmw.remote.R;

public class TokenInvalidActivity extends BaseActivity implements LoginResultListener {
    private TokenExpiredPasswordReentryDialog passwordDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        // The refresh services are stopped first, so no refresh runs with the invalid token while
        // the dialog is open.
        stopService(new Intent(getApplicationContext(), CombustionRefreshService.class));
        stopService(new Intent(getApplicationContext(), PhevRefreshService.class));
        passwordDialog = new TokenExpiredPasswordReentryDialog();
        // Retaining the dialog fragment keeps it, and the password entry, across configuration
        // changes such as rotation.
        passwordDialog.setRetainInstance(true);
        passwordDialog.setCancelable(false);
        passwordDialog.show(getFragmentManager(), "");
    }

    @Override
    public void onLoginSucceeded() {
        passwordDialog.dismiss();
        // The original intent and its extras go back to StartupActivity, which routes the user
        // again.
        Intent intent = getIntent().setClass(getBaseContext(), StartupActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoginFailed() {
        Toast.makeText(this, getText(R.string.SID_CE_BCD_PUP_AUTH_FAILED_NOTE), Toast.LENGTH_SHORT).show();
        // Shown again after the toast, so the user stays on this screen until a login succeeds.
        passwordDialog.show(getFragmentManager(), "");
    }
}
