/*
 * List item that holds one suggestion word, the search text and a JSON string, all set once by the
 * constructor.
 */
package com.quarizo.feature.search.model.bean;

import com.quarizo.libbase.BaseItem;

public class SearchAssociativeItem extends BaseItem {

    public String associativeWorld;
    public String searchText;
    public String associativeJson;

    public SearchAssociativeItem(String associativeWorld, String searchText, String associativeJson) {
        this.associativeWorld = associativeWorld;
        this.searchText = searchText;
        this.associativeJson = associativeJson;
    }
}
