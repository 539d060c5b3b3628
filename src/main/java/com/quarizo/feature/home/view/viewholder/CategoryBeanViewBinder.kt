/*
 * Binds CategoryBean.CategoryItem entries to rows whose layout root must be a
 * HomeCategoryItemView. The holder keeps that view typed and forwards each item to its render
 * method, so all drawing lives in the view.
 */
package com.quarizo.feature.home.view.viewholder

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.CategoryBean
import com.quarizo.feature.home.view.widgets.HomeCategoryItemView

import me.drakeet.multitype.ItemViewBinder

class CategoryBeanViewBinder : ItemViewBinder<CategoryBean.CategoryItem, CategoryBeanViewBinder.ViewHolder>() {
    private val TAG = "CategoryBeanViewBinder"

    override fun onCreateViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.home_list_category_item_layout, parent, false)
        // The cast throws ClassCastException if the layout's root element is ever changed to
        // another view type.
        return ViewHolder(view as HomeCategoryItemView)
    }

    override fun onBindViewHolder(
            holder: ViewHolder,
            item: CategoryBean.CategoryItem) {
        holder.render(item)
    }

    class ViewHolder constructor(itemView: HomeCategoryItemView) : RecyclerView.ViewHolder(itemView) {

        /**
         * Same object as itemView, stored with its concrete type to avoid a cast on every bind.
         */
        private var categoryItemView: HomeCategoryItemView = itemView

        fun render(data: CategoryBean.CategoryItem) {
            categoryItemView.render(data)
        }
    }
}
