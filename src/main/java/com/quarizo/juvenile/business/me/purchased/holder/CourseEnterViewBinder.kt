/*
 * Binds course-entry items by passing each one, together with a LiveEnterViewModel, to a
 * PurchaseLiveEnterLayout in the row. The view model is fetched from the hosting activity, so
 * every holder created in that activity shares one instance.
 */
package com.quarizo.juvenile.business.me.purchased.holder

import android.arch.lifecycle.ViewModelProviders
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.bizmodel.bean.course.CourseEnterItem
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.me.purchased.view.PurchaseLiveEnterLayout
import com.quarizo.juvenile.business.me.purchased.viewmodel.LiveEnterViewModel
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder

class CourseEnterViewBinder : IGCItemViewBinder<CourseEnterItem, CourseEnterViewBinder.CourseEnterViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CourseEnterViewHolder {
        // Requires the parent's context to be an AppCompatActivity; any other context makes this
        // cast throw.
        val viewModel = ViewModelProviders.of(parent.context as AppCompatActivity).get(LiveEnterViewModel::class.java)
        val itemView = inflater.inflate(R.layout.item_purchase_live_enter, parent, false)

        return CourseEnterViewHolder(itemView, viewModel)
    }

    class CourseEnterViewHolder(itemView: View, viewModel: LiveEnterViewModel) : IGCViewHolder<CourseEnterItem>(itemView) {

        private var mViewModel = viewModel

        /**
         * All per-item rendering is left to the layout's binder call.
         */
        override fun onBind(item: CourseEnterItem) {
            itemView.findViewById<PurchaseLiveEnterLayout>(R.id.purchaseLiveEnterLayout).binder(item, mViewModel)
        }
    }
}
