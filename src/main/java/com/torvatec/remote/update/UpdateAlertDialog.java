package com.torvatec.remote.update;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvatec.remote.update.api.model.ContentBlock;
import com.torvatec.remote.update.api.model.MarketConfiguration;
import com.torvatec.remote.update.api.model.Paragraph;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Dialog that can be used to let the user decide to perform a certain action. It can be setup with
 * the different elements that is is composed of - title, paragraphs, icon and one action button.
 *
 * @see AlertDialog.Builder
 */
public class UpdateAlertDialog extends AlertDialog.Builder {

    /**
     * These view references stay null until showUpdateAlert has inflated the layout, so the
     * private helpers must only run after it.
     */
    private TextView title;
    private ImageView icon;
    private ViewGroup paragraphs;
    private Button downloadButton;

    /**
     * Constructor.
     *
     * @param context app context
     */
    public UpdateAlertDialog(Context context) {
        // Wraps the given context in the AppCompat theme, so the dialog can be built from a
        // context that uses a different theme.
        super(new ContextThemeWrapper(context, StyleIds.Theme_AppCompat));
    }

    /**
     * This method sets up the content view of the alert dialog.
     *
     * @param marketConfig the market configuration to display.
     */
    public void showUpdateAlert(MarketConfiguration marketConfig) {
        // Expects marketConfig and its content to be non-null; a null value throws a
        // NullPointerException here or on the next uses.
        ContentBlock content = marketConfig.content;
        // Inflated without a parent, so the layout's root layout parameters are not applied; the
        // view only gets attached by setView(view).
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.update_alert, null);

        // The view lookups must come before the helpers below, which use these fields.
        this.title = (TextView) view.findViewById(ViewIds.update_alert_download_title);
        this.icon = (ImageView) view.findViewById(ViewIds.update_alert_download_icon);
        this.downloadButton = (Button) view.findViewById(ViewIds.update_alert_download_button);
        this.paragraphs = (ViewGroup) view.findViewById(ViewIds.update_alert_paragraphs);

        title.setText(content.title);

        // The icon is only replaced when a URL is given; otherwise the layout's drawable stays.
        loadIcon(content.iconUrl);
        setDownloadAction(content.buttonTitle, marketConfig.storeUrl);
        addParagraphs(content.paragraphs);

        // Hands the filled-in view to the dialog as its content.
        setView(view);
    }

    /**
     * Loads the icon from the given url, keeping the current drawable as placeholder.
     *
     * @param iconUrl url of the icon image to download.
     */
    private void loadIcon(String iconUrl) {
        // A null URL keeps whatever drawable the layout gave the icon.
        if (iconUrl != null) {
            // The current drawable is used both while loading and when loading fails, so the icon
            // is never left empty.
            Drawable placeholder = icon.getDrawable();
            Picasso.with(getContext())
                    .load(iconUrl)
                    .placeholder(placeholder)
                    .error(placeholder)
                    .into(icon);
        }
    }

    /**
     * Sets up the download button, or hides it if the title or the url is missing.
     *
     * @param buttonTitle         title of the update button.
     * @param appStoreDownloadUrl url that the button opens.
     */
    private void setDownloadAction(String buttonTitle, String appStoreDownloadUrl) {
        // A button that has no title or no target would do nothing useful, so it is removed from
        // the layout instead.
        if (buttonTitle != null && appStoreDownloadUrl != null) {
            downloadButton.setText(buttonTitle);
            downloadButton.setOnClickListener(DownloadClickListener.create(this, appStoreDownloadUrl));
        } else {
            downloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the browser to display the given url.
     *
     * @param url the url to visit.
     * @param v   the view that receives the click in order to start the activity.
     */
    void openLink(String url, View v) {
        // ACTION_VIEW lets the system choose an app for the URL, such as a browser or a store app.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));

        // The click view v is not used; the activity is started from the dialog's context.
        getContext().startActivity(intent);
    }

    /**
     * Creates text views for the paragraphs of type "text" and adds them into the paragraphs
     * container.
     *
     * @param contents the list of contents that will end up as text views inside the dialog.
     */
    private void addParagraphs(List<Paragraph> contents) {

        // One params object is shared by all the paragraphs, which is fine because none of them
        // changes it.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Paragraphs of any other type are skipped, and the type is compared ignoring case, so
        // "Text" also counts. A null list throws.
        for (Paragraph content : contents) {
            if ("text".equalsIgnoreCase(content.getType())) {
                TextView paragraph = new TextView(getContext());
                paragraph.setLayoutParams(layoutParams);
                // The text is read as HTML, and the link movement method makes the links in it
                // clickable.
                paragraph.setText(Html.fromHtml(content.getText()));
                paragraph.setMovementMethod(LinkMovementMethod.getInstance());
                paragraphs.addView(paragraph);
            }
        }

    }


}
