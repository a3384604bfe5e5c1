/*
 * Display contract for search-list rows: a title, a subtitle and a drawable resource id for the
 * row's icon.
 */
package com.torvatec.remote.map.data;

public interface SearchHistoryAndSuggestionItem
{

    String getTitle();

    String getSubtitle();
    
    int getIconResId();

}
