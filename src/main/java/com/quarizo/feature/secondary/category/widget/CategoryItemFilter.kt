package com.quarizo.feature.secondary.category.widget

import com.quarizo.feature.secondary.category.model.CategoryTagData
import com.quarizo.feature.secondary.category.model.ItemOption

/**
 * @description Item筛选工具类
 */
class CategoryItemFilter {
    companion object {

        //分类筛选项
        fun toItemOptions(filterItems: List<CategoryTagData>): List<ItemOption>? {
            // Options keep the order of filterItems and start unchecked. The first is then
            // checked, if there is one.
            val itemOptions = ArrayList<ItemOption>(filterItems.size)
            filterItems.forEach {
                itemOptions.add(ItemOption(it.tagCode, it.tagName, false))
            }
            //分类 默认第一个选中
            itemOptions.firstOrNull()?.isChecked = true
            return itemOptions
        }
    }
}
