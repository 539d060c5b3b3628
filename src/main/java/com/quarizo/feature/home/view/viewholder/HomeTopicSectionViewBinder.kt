/*
 * Binds a whole topic section card by loading a background image from baseInfo and handing the
 * module title and audio list to a nested TopicListSectionView. The individual rows are drawn
 * inside that view, so this binder only forwards data to it.
 */
package com.quarizo.feature.home.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.HomeTopicSectionBean
import com.quarizo.feature.home.view.widgets.TopicListSectionView
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.widget.common.DDImageView

class HomeTopicSectionViewBinder : IGCItemViewBinder<HomeTopicSectionBean, HomeTopicSectionViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_home_topic_section, parent, false))
    }

    inner class ViewHolder(val view: View) : IGCViewHolder<HomeTopicSectionBean>(view) {

        override fun onBind(item: HomeTopicSectionBean) {
            // baseInfo is nullable, so when it is absent a null URL is what reaches setImageUrl.
            view.findViewById<DDImageView>(R.id.ivSectionBg).setImageUrl(item.baseInfo?.img)

            view.findViewById<TopicListSectionView>(R.id.rvSectionView).setSectionData(item.homeModuleItemBean.title, item.audios)
        }
    }

}
