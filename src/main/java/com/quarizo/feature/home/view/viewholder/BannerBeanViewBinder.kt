/*
 * Renders a BannerBean as a paged carousel inside one list row. onCreateViewHolder inflates the
 * row, and ViewHolder.render does the work on each bind. It shows or hides a theme decoration
 * image, installs a page click listener that opens the item's link and sends click reports, and
 * hands the banner list to MZBannerView. BannerViewHolder builds each carousel page from that
 * list. A banner with exactly one page has autoplay paused and swiping disabled.
 */
package com.quarizo.feature.home.view.viewholder

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quarizo.biz.report.home
import com.quarizo.biz.hometheme.ThemeConfig
import com.quarizo.feature.home.R
import com.quarizo.feature.home.model.bean.BannerBean
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.statistics.report.ReportHomeBanner
import com.quarizo.libbase.statistics.report.ReportHomeTopBanner
import com.quarizo.libbase.statistics.report.sensors.ReportHome
import com.quarizo.libbase.statistics.reporter.StatisticsReporter
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.widget.common.DDCoreImageView
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.banner.MZBannerView
import com.quarizo.libwidget.banner.holder.MZHolderCreator
import com.quarizo.libwidget.banner.holder.MZViewHolder
import com.alvavan.reporter.Reporter
import com.luojilab.netsupport.autopoint.library.AutoPointInflater
import me.drakeet.multitype.ItemViewBinder

/**
 * isFromHome defaults to true and is read only inside the page click listener.
 */
class BannerBeanViewBinder(val isFromHome: Boolean = true) : ItemViewBinder<BannerBean, BannerBeanViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view: View = inflater.inflate(R.layout.item_card_banner_top_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, bannerBean: BannerBean) {
        holder.render(bannerBean)
    }

    /**
     * Declared inner so the click listener can read the outer binder's isFromHome.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder. The !! throws if the inflated layout has no R.id.banners
         * view.
         */
        private val mMZBannerView: MZBannerView<BannerBean.BannerItem> = itemView.findViewById<MZBannerView<BannerBean.BannerItem>>(R.id.banners)!!

        /**
         * Runs on every bind and replaces both the click listener and the pages, so a recycled
         * holder shows only the newly bound bean.
         */
        fun render(bannerBean: BannerBean) {
            // The decoration is hidden when there is no current theme, so a recycled row does not
            // keep an earlier theme's image.
            if (ThemeConfig.currentTheme != null){
                itemView.findViewById<DDCoreImageView>(R.id.itemBannerFloatView).visibility = View.VISIBLE
                DdImageUtils
                        .loadWithCurrentPlaceholder(
                                itemView.findViewById<DDCoreImageView>(R.id.itemBannerFloatView),
                                ThemeConfig.currentTheme?.decorateBannerUrl
                        )
            }else{
                itemView.findViewById<DDCoreImageView>(R.id.itemBannerFloatView).visibility = View.GONE
            }
            mMZBannerView.setBannerPageClickListener(
                    object : MZBannerView.BannerPageClickListener {
                        override fun onPageClick(view: View, position: Int) {
                            // position indexes bannerBean.banner, the same list passed to setPages
                            // below, so the clicked page and the item match.
                            val item = bannerBean.banner[position]
                            router(view.context, item)

                            Reporter.create(ReportHomeBanner::class.java).reportBannerClick(
                                    item.activityPid,
                                    item.linkUrl, item.name.toString())
                            //banner -- 首页
                            Reporter.create(ReportHomeTopBanner::class.java).reportBannerClick(
                                    item.activityPid,
                                    item.activityPid
                            )
                            StatisticsReporter.home().clickBanner(item.name, position, item.activityPid)

                            // 神策
                            if (isFromHome) {
                                Reporter.create(ReportHome::class.java).reportClick("", position.toString(), item.activityPid, item.linkUrl, "")
                            } else {
                                Reporter.create(ReportHome::class.java).reportClick("", position.toString(), item.activityPid, item.linkUrl, "")
                            }
                        }
                    })

            mMZBannerView.setPages(bannerBean.banner, object : MZHolderCreator<MZViewHolder<BannerBean.BannerItem>> {
                override fun createViewHolder(): BannerViewHolder {
                    return BannerViewHolder()
                }
            })

            // Example: one item gives pause plus paging disabled; three items give paging enabled
            // and start. An empty list also takes the else branch.
            if (1 == bannerBean.banner.size) {
                //只有一页时停止自动播放
                mMZBannerView.pause();
                mMZBannerView.setPagingEnabled(false);
            } else {
                mMZBannerView.setPagingEnabled(true);
                mMZBannerView.start();
            }
        }

        /**
         * Navigation goes through RouterHelper with the item's linkUrl, whatever kind of link that
         * is.
         */
        fun router(context: Context, item: BannerBean.BannerItem) {
            RouterHelper.openUrl(context, item.linkUrl)
        }

    }

    /**
     * The creator makes one of these per page. createView inflates the page with no parent and
     * caches its image view for onBind.
     */
    internal class BannerViewHolder : MZViewHolder<BannerBean.BannerItem> {

        private var bannerImgView: DDImageView? = null
        override fun createView(context: Context): View {
            val banner = AutoPointInflater.from(context)
                    .inflate(R.layout.item_dd_find_banner_item, null)
            // The cast throws if id_banner_img is not a DDImageView.
            bannerImgView = banner.findViewById<View>(R.id.id_banner_img) as DDImageView
            return banner
        }

        override fun onBind(context: Context, position: Int, item: BannerBean.BannerItem) {
            // The color_F2F2F2 resource is used as the placeholder while bannerUrl loads.
            bannerImgView?.setImgUrlWithHolder(ContextCompat.getColor(context, R.color.color_F2F2F2), item.bannerUrl)
        }
    }

}
