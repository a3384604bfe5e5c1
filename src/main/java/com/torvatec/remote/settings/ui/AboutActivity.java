/*
 * Shows the about screen and fills its version field with the versionName that the package manager
 * reports for this app's own package.
 */
package com.torvatec.remote.settings.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.torvatec.remote.base.ui.commonwidgets.BaseActivity;

import de.torvatec.android.common.util.L;

import us.bmw.remote.R;

/**
 * The app's name, its version and the legal texts.
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);
        setActionBarTitle(R.string.about_title);

        TextView versionView = (TextView) findViewById(R.id.aboutVersion);
        // If the app's own package cannot be found, the error is logged and the version field is
        // left unchanged.
        try {
            versionView.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            L.e(TAG, e.getMessage());
        }
    }
}
