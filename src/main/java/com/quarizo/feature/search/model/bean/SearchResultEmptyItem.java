package com.quarizo.feature.search.model.bean;

import com.quarizo.libbase.BaseItem;

/**
 * 搜索结果    -  空状态
 */
public class SearchResultEmptyItem extends BaseItem {
}
