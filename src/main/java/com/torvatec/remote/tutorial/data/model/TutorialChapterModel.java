/*
 * Holds one tutorial chapter and its pages, kept in a TreeSet so iteration, positions and getPage
 * all follow the pages' order values. Chapters themselves sort by order through compareTo, while
 * equals and hashCode also cover id, title and the page set. Each positional lookup copies the set
 * into a new array.
 */
package com.torvatec.remote.tutorial.data.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.TreeSet;

public class TutorialChapterModel implements Serializable,
        Comparable<TutorialChapterModel> {

    private final int id;

    private final int order;

    private String title;

    /**
     * Sorted by TutorialPageModel.compareTo, so a page whose order equals that of a stored page is
     * not added.
     */
    private Collection<TutorialPageModel> pages = new TreeSet<TutorialPageModel>();

    public TutorialChapterModel(int id, int order, String title) {
        this.id = id;
        this.order = order;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public void addPage(TutorialPageModel page) {
        pages.add(page);
    }

    public Iterable<TutorialPageModel> getPages() {
        return pages;
    }

    /**
     * Returns the page's position in order, or -1 if it is absent; for example, pages with orders
     * 2, 5 and 9 give 1 for the page with order 5.
     */
    public int getPageIndex(TutorialPageModel page) {
        int index = -1;
        // contains checks by comparing order, while the loop checks equals; if another page with
        // the same order but different content is stored, the loop finds no match and -1 is
        // returned.
        if (!pages.isEmpty() && pages.contains(page)) {
            TutorialPageModel[] tmp = new TutorialPageModel[pages.size()];
            pages.toArray(tmp);
            index = 0;
            while (index < tmp.length && !tmp[index].equals(page)) {
                index++;
            }
            if (index == tmp.length) {
                index = -1;
            }
        }
        return index;
    }

    public TutorialPageModel getPage(int position) {
        TutorialPageModel[] pages = new TutorialPageModel[this.pages.size()];
        this.pages.toArray(pages);
        // position must run from 0 to getSize() minus 1; any other value throws
        // ArrayIndexOutOfBoundsException.
        return pages[position];
    }

    public TutorialPageModel getPageById(int id) {
        // Linear scan that returns the first page with that id, or null if none has it.
        TutorialPageModel page = null;
        for (TutorialPageModel pageModel : pages) {
            if (pageModel.getId() == id) {
                page = pageModel;
                break;
            }
        }
        return page;
    }

    public int getSize() {
        return pages.size();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        } else {
            TutorialChapterModel model = (TutorialChapterModel) o;
            return order == model.order && id == model.id && title.equals(model.title) && pages
                    .equals(model.pages);
        }
    }

    @Override
    public int hashCode() {
        return 31 * (31 * (31 * order + id) + title.hashCode()) + pages.hashCode();
    }

    @Override
    public int compareTo(TutorialChapterModel another) {
        // Compares order only, so any sorted set holding chapters treats two chapters with equal
        // order as the same.
        return new Integer(order).compareTo(another.order);
    }
}
