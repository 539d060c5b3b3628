/*
 * List item that wraps the text of one search history entry, set by its constructor.
 */
package com.quarizo.feature.search.model.bean;

import com.quarizo.libbase.BaseItem;

public class SearchHistoryItem extends BaseItem {

    public String historyContent;

    public SearchHistoryItem(String historyContent) {
        this.historyContent = historyContent;
    }
}
