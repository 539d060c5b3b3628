/*
 * Builds the top banner of the Chinese class page as an MZBannerView row, 160 dp tall. On each
 * bind the holder hands the bean's pages to the banner, with a PageHolder for each page, and sets
 * a click listener that indexes into the same page list. Auto-turning is switched on or off by the
 * number of pages.
 */
package com.quarizo.complive.view.chineseclass.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.quarizo.complive.model.bean.chineseclass.ChineseClassBannerBean
import com.quarizo.complive.model.bean.chineseclass.ChineseClassBannerItemBean
import com.quarizo.libbase.adapter.IGCItemViewBinder
import com.quarizo.libbase.adapter.IGCViewHolder
import com.quarizo.libbase.utils.LinkRouter
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.banner.MZBannerView
import com.quarizo.libwidget.banner.holder.MZHolderCreator
import com.quarizo.libwidget.banner.holder.MZViewHolder
import com.quarizo.utils.getDp

/**
 * 置顶banner: the top banner of the Chinese class page, one page a picture; a tap follows the
 * picture's link by its jump type.
 */
class ChineseClassTopBannerViewBinder : IGCItemViewBinder<ChineseClassBannerBean, ChineseClassTopBannerViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val banner = MZBannerView<ChineseClassBannerItemBean>(parent.context)
        // Full width and 160 dp tall, set in code because the banner is not inflated from a
        // layout.
        banner.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160.getDp())
        return ViewHolder(banner)
    }

    class ViewHolder(view: View) : IGCViewHolder<ChineseClassBannerBean>(view) {

        /**
         * The binder's onCreateViewHolder always passes an MZBannerView; a view of any other type
         * given to this holder would throw on this cast.
         */
        @Suppress("UNCHECKED_CAST")
        private val banner = itemView as MZBannerView<ChineseClassBannerItemBean>

        override fun onBind(item: ChineseClassBannerBean) {
            val pages = item.items
            // Set on each bind so that the position of a tapped page indexes this bind's pages
            // list.
            banner.setBannerPageClickListener(object : MZBannerView.BannerPageClickListener {
                override fun onPageClick(view: View, position: Int) {
                    val page = pages[position]
                    LinkRouter.openLink(view.context, page.jumpType, page.linkUrl)
                }
            })
            // The creator makes a new PageHolder for each page view the banner asks for.
            banner.setPages(pages, object : MZHolderCreator<MZViewHolder<ChineseClassBannerItemBean>> {
                override fun createViewHolder(): MZViewHolder<ChineseClassBannerItemBean> = PageHolder()
            })
            // A single picture neither turns nor swipes.
            if (pages.size > 1) {
                banner.setPagingEnabled(true)
                banner.start()
            } else {
                // An empty or one-page list takes this branch as well. pause stops any turning
                // that an earlier bind with more pages had started.
                banner.pause()
                banner.setPagingEnabled(false)
            }
        }
    }

    /**
     * Keeps the image made in createView so that onBind can fill it. createView must run first,
     * otherwise image is null and onBind sets nothing.
     */
    private class PageHolder : MZViewHolder<ChineseClassBannerItemBean> {
        private var image: DDImageView? = null

        override fun createView(context: Context): View {
            return DDImageView(context).also {
                // CENTER_CROP fills the 160 dp banner and crops whatever of the picture falls
                // outside it.
                it.scaleType = ImageView.ScaleType.CENTER_CROP
                image = it
            }
        }

        override fun onBind(context: Context, position: Int, data: ChineseClassBannerItemBean) {
            // The page name serves as the picture's accessibility text.
            image?.contentDescription = data.name
            image?.setImageUrl(data.imgUrl)
        }
    }
}
