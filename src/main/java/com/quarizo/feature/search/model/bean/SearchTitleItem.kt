/*
 * Holds one title row for the search result list: its title, optional right-side text (empty by
 * default), the search type and text it belongs to, and whether it can be clicked.
 */
package com.quarizo.feature.search.model.bean

import com.quarizo.libbase.BaseItem

/**
 * 搜索结果页列表标题item
 */

data class SearchTitleItem(var title:String, var rightText:String="", var searchType:String, var searchText:String,var clickAble:Boolean):BaseItem(){

    /**
     * Two items are equal only when all five properties match; super.equals is not consulted, so
     * BaseItem state plays no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchTitleItem) return false

        if (title != other.title) return false
        if (rightText != other.rightText) return false
        if (searchType != other.searchType) return false
        if (searchText != other.searchText) return false
        if (clickAble != other.clickAble) return false

        return true
    }

    /**
     * Combines the same five fields with multiplier 31, mapping clickAble to 1 or 0, so items
     * equal under equals hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + rightText.hashCode()
        result = 31 * result + searchType.hashCode()
        result = 31 * result + searchText.hashCode()
        result = 31 * result + (if (clickAble) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "SearchTitleItem(title=$title, rightText=$rightText, searchType=$searchType, searchText=$searchText, clickAble=$clickAble)"
    }


}
