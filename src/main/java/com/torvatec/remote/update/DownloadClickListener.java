package com.torvatec.remote.update;

import android.view.View;

/**
 * Holds the dialog and the URL so each click sends the URL back to the dialog, which opens it.
 */
final class DownloadClickListener implements View.OnClickListener {

    private final UpdateAlertDialog alert;
    private final String url;


    /**
     * Constructor
     *
     * @param alert the dialog that opens the link.
     * @param url   the download link to open.
     */
    private DownloadClickListener(UpdateAlertDialog alert, String url) {
        this.alert = alert;
        this.url = url;
    }

    /**
     * Creates a download view On click listener.
     *
     * @param alert the dialog that opens the link.
     * @param url   the download link to open.
     */
    public static View.OnClickListener create(UpdateAlertDialog alert, String url) {
        // The constructor is private, so this factory is the only way to create a listener.
        return new DownloadClickListener(alert, url);
    }

    /**
     * Opens the download link through the dialog.
     */
    @Override
    public void onClick(View v) {
        this.alert.openLink(url, v);
    }
}
