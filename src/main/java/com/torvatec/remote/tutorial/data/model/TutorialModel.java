/*
 * Holds the tutorial's chapters in a TreeSet sorted by chapter order, with lookup by position or
 * by id.
 */
package com.torvatec.remote.tutorial.data.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

public class TutorialModel implements Serializable {

    private Collection<TutorialChapterModel> chapters = new TreeSet<TutorialChapterModel>();


    public void addChapter(TutorialChapterModel chapter) {
        chapters.add(chapter);
    }

    public Iterable<TutorialChapterModel> getChapters() {
        return chapters;
    }

    /**
     * Skips index chapters and returns the next one: index 2 gives the third chapter. An index at
     * or past the count throws NoSuchElementException; a negative index gives the first chapter.
     */
    public TutorialChapterModel getChapter(int index) {
        Iterator<TutorialChapterModel> it = chapters.iterator();
        for (int i = 0; i < index; i++) {
            it.next();
        }
        return it.next();
    }

    public TutorialChapterModel getChapterByID(int id) {
        // Returns null when no chapter has the id.
        TutorialChapterModel chapterModel = null;
        for (TutorialChapterModel chapter : chapters) {
            if (chapter.getId() == id) {
                chapterModel = chapter;
                break;
            }
        }
        return chapterModel;
    }
}
