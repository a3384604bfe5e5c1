package com.torvatec.remote.efficiency.ui;

/**
 * One rated aspect of the last trip, with the tutorial page that explains it.
 */
public class RatingDetailItem {

    /** Chapter id of an item without a tutorial page. */
    static final int NO_TUTORIAL = -1;

    private final String title;
    private final String description;
    private final int rating;
    private final int chapterId;
    private final int pageId;

    /**
     * Immutable. The rating is already in stars, not the 0 to 1 value.
     */
    public RatingDetailItem(String title, String description, int rating, int chapterId, int pageId) {
        this.title = title;
        this.description = description;
        this.rating = rating;
        this.chapterId = chapterId;
        this.pageId = pageId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /** Stars 0..5. */
    public int getRating() {
        return rating;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getPageId() {
        return pageId;
    }

    /**
     * Decided by the chapter alone; pageId is not checked.
     */
    public boolean hasTutorialPage() {
        return chapterId != NO_TUTORIAL;
    }
}
