/*
 * Plain entity for one search-history row (id, text, detail, type and date) that also acts as a
 * list entry. Its title is the text, its subtitle is the detail, and every entry shows the same
 * timer icon.
 */
package com.torvatec.remote.map.data;

import us.bmw.remote.R;

public class SearchHistoryItem implements SearchHistoryAndSuggestionItem
{

    private Long id;
    private String text;
    private String detail;
    /**
     * Boxed, so a stored row may leave the type null.
     */
    private Integer type;
    private java.util.Date date;

    public SearchHistoryItem()
    {
    }

    public SearchHistoryItem(Long id, String text, String detail, Integer type, java.util.Date date)
    {
        this.id = id;
        this.text = text;
        this.detail = detail;
        this.type = type;
        this.date = date;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public String getText()
    {
        return text;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public String getDetail()
    {
        return detail;
    }

    public void setDetail(String detail)
    {
        this.detail = detail;
    }

    public Integer getType()
    {
        return type;
    }

    public void setType(Integer type)
    {
        this.type = type;
    }

    public java.util.Date getDate()
    {
        return date;
    }

    public void setDate(java.util.Date date)
    {
        this.date = date;
    }

    @Override
    public String getTitle()
    {
        return getText();
    }

    @Override
    public String getSubtitle()
    {
        return getDetail();
    }

    @Override
    public int getIconResId()
    {
        return R.drawable.ic_actionbar_timer_normal;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Equality rests only on the text and ignores id, detail, type and date; two entries with
        // the text "Main St" are equal even if their dates differ. A null argument yields false.
        SearchHistoryItem searchHistoryItem = (SearchHistoryItem) obj;
        return searchHistoryItem != null && searchHistoryItem.getText().equals(this.getText());
    }
}
