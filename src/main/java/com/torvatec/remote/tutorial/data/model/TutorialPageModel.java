/*
 * Holds one tutorial page: its text, title, order, a highlight offset and an image. The image is
 * resolved once, at construction, to a drawable resource id through the given Context. Pages sort
 * by order alone, while equals and hashCode compare every field except imageID.
 */
package com.torvatec.remote.tutorial.data.model;

import android.content.Context;

import java.io.Serializable;

import us.bmw.remote.R;

public class TutorialPageModel implements Serializable,
        Comparable<TutorialPageModel> {

    private final int id;

    private final int order;

    private final String text;

    private final String title;

    private final String imageName;

    /**
     * The resolved drawable id, which is never 0 because a failed lookup is replaced by a
     * fallback.
     */
    private final int imageID;

    private int highlightY;

    public TutorialPageModel(int id, int order, String text, String title, String imageName,
                             int highlightY, Context context) {
        this.id = id;
        this.order = order;
        this.text = text;
        this.title = title;
        // Trims the name and then removes only a trailing ".jpg", case-sensitively, so " intro.jpg
        // " becomes "intro" to match a drawable name; other endings such as ".png" stay.
        String justImageName = imageName.trim();
        if (justImageName.endsWith(".jpg")) {
            justImageName = justImageName.substring(0, justImageName.length() - 4);
        }
        this.imageName = justImageName;
        this.highlightY = highlightY;

        // Falls back to a default tutorial image when no drawable with that name exists.
        int imageIDLookedUp =
                context.getResources().getIdentifier(justImageName, "drawable", context.getPackageName());
        if (imageIDLookedUp == 0) {
            imageIDLookedUp = R.drawable.background_efficiency_tutorial_5_2_laden_ladeoptionen;
        }
        this.imageID = imageIDLookedUp;
    }

    @Override
    public int compareTo(TutorialPageModel another) {
        // Uses order only, so a TreeSet of pages treats equal orders as duplicates even when
        // equals says the pages differ.
        return new Integer(order).compareTo(another.order);
    }

    public int getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public String getImageName() {
        return imageName;
    }

    public int getImageID() {
        return imageID;
    }

    public int getHighlightY() {
        return highlightY;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            TutorialPageModel model = (TutorialPageModel) o;
            // imageName here is the trimmed name without ".jpg", so pages built from "a.jpg" and
            // "a" are equal when their other fields match.
            return highlightY == model.highlightY && id == model.id && order == model.order && imageName
                    .equals(model.imageName) && text.equals(model.text) && title.equals(model.title);
        }
    }

    @Override
    public int hashCode() {
        return 31 * (31 * (31 * (31 * (31 * id + order) + text.hashCode()) + title.hashCode()) + imageName
                .hashCode()) + highlightY;
    }
}
