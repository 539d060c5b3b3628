/*
 * Binds the top banner card in a multitype list, showing either a carousel or a placeholder view
 * depending on the bean's state. The carousel takes its pages from the bean, or from a JSON copy
 * in HttpCacheUtils under a key built from paramsUuid when the bean has none. After binding, the
 * shown list is written back to that key. Each page is a BannerViewHolder that loads its image and
 * resizes the whole carousel to the image height. Page clicks go to buryPoint, which opens the
 * link and records point events.
 */
package com.quarizo.libbase.multitype.home2

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.quarizo.libbase.R
import com.quarizo.libbase.multitype.CardBindUtils
import com.quarizo.libbase.point.PointManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.HttpCacheUtils
import com.quarizo.libbase.widget.AutoFitImageView
import com.quarizo.libwidget.banner.MZBannerView
import com.quarizo.libwidget.banner.holder.MZHolderCreator
import com.quarizo.libwidget.banner.holder.MZViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luojilab.netsupport.autopoint.library.AutoPointInflater

import java.util.HashMap

import me.drakeet.multitype.ItemViewBinder

class CardBannerTopBeanViewBinder : ItemViewBinder<CardBannerTopBean, CardBannerTopBeanViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val root = inflater.inflate(R.layout.item_card_banner_top_bean, parent, false)
        return ViewHolder(root)
    }

    override fun onBindViewHolder(holder: ViewHolder, cardBannerTopBean: CardBannerTopBean) {
        // A state of 1 shows only the placeholder view; any other value hides the placeholder and
        // shows the carousel.
        if (cardBannerTopBean.state != 1) {
            holder.viewHolder.visibility = View.GONE
            holder.banners.visibility = View.VISIBLE
            // The item view's context is captured here so the click listeners below can pass it to
            // buryPoint.
            val context = holder.itemView.context
            //找换成从缓存读取关键key
            val bannerCache = HttpCacheUtils.getCache(holder.itemView.context
                    , "key_home_http_cache_card_banner_top_" + cardBannerTopBean.paramsUuid)
            // The bean's own list is used when it has at least one page; a null or empty list
            // falls to the cache branch, e.g. an empty list with a cached JSON array of three
            // banners is replaced by those three.
            if (cardBannerTopBean.banner != null && cardBannerTopBean.banner.size >= 1) {
                holder.banners.setBannerPageClickListener(object : MZBannerView.BannerPageClickListener {
                    override fun onPageClick(view: View, i: Int) {
                        // The index reported by the carousel is looked up in the bean's list at
                        // click time, so it reads whatever list the bean holds then.
                        val item = cardBannerTopBean.banner[i]
                        buryPoint(item, context)
                    }
                })
                // The creator returns a new BannerViewHolder for every page, so img points at that
                // page's view.
                holder.banners.setPages(cardBannerTopBean.banner, MZHolderCreator<BannerViewHolder> { BannerViewHolder().apply { setBannerView(holder.banners) } })
                // One page pauses autoplay; two or more pages start it.
                if (cardBannerTopBean.banner.size == 1) {
                    holder.banners.pause()
                } else {
                    holder.banners.start()
                }
                CardBindUtils.bind(holder, cardBannerTopBean)
            } else {
                // With no usable bean data and no cached string the bind returns here, so the
                // carousel stays visible without new pages and the cache write below is skipped.
                if (TextUtils.isEmpty(bannerCache)) return
                //解析器设置
                val parser = Gson()
                //类型设置
                val turnsType = object : TypeToken<List<CardBannerTopBean.Banner>>() {}.type
                try {
                    // The parsed list replaces the bean's own list, so later clicks and the cache
                    // write use the cached pages; a parse failure is printed and ends the bind
                    // before any pages are set.
                    cardBannerTopBean.banner = parser.fromJson<List<CardBannerTopBean.Banner>>(bannerCache, turnsType)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }

                holder.banners.setBannerPageClickListener(object : MZBannerView.BannerPageClickListener {
                    override fun onPageClick(view: View, i: Int) {
                        val item = cardBannerTopBean.banner[i]
                        buryPoint(item, context)
                    }
                })
                holder.banners.setPages(cardBannerTopBean.banner, MZHolderCreator<BannerViewHolder> { BannerViewHolder().apply { setBannerView(holder.banners) } })
                if (cardBannerTopBean.banner.size == 1) {
                    holder.banners.pause()
                } else {
                    holder.banners.start()
                }
                CardBindUtils.bind(holder, cardBannerTopBean)
            }

            // After either branch the shown list is serialized back under the same paramsUuid key,
            // so a later bind with an empty list can reuse it.
            if (cardBannerTopBean.banner != null) {
                //保存banner数据到缓存
                HttpCacheUtils.setCache(holder.itemView.context, Gson().toJson(cardBannerTopBean.banner!!), "key_home_http_cache_card_banner_top_" + cardBannerTopBean.paramsUuid)
            }
        } else {

            holder.viewHolder.visibility = View.VISIBLE
            holder.banners.visibility = View.GONE

        }

    }

    /**
     * Opens the banner's linkUrl through RouterHelper with the activity id and a fixed event name
     * as extra params, then records a point event with id, url and name, and a page-view point
     * under a fixed click label.
     */
    private fun buryPoint(item: CardBannerTopBean.Banner, context: Context?) {
        val othors = HashMap<String, String>()
        othors.put("params_activities_uuid", item.activityPid)
        othors.put("params_event", "sndd_banner_share")
        RouterHelper.openUrlWithParams(context, item.linkUrl, othors)

        val params = HashMap<String, String>()
        params.put("pid", item.activityPid)
        params.put("url", item.linkUrl)
        params.put("log_name", item.name.toString())
        PointManager.pointEvent(context, params)
        PointManager.pointPv(HashMap(), HashMap(), item.activityPid, item.activityPid, "", "sndd_home_top_banner_click")

    }

    /**
     * Looks up the carousel and the placeholder once per inflated row; the !! makes a missing id
     * throw when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val banners: MZBannerView<CardBannerTopBean.Banner>//banners轮播图
        val viewHolder: View

        init {
            banners = itemView.findViewById<View>(R.id.banners)!! as MZBannerView<CardBannerTopBean.Banner>
            viewHolder = itemView.findViewById<View>(R.id.viewHolder)!!
        }
    }

    /**
     * One instance per carousel page: createView inflates the page and keeps its image view, and
     * onBind relies on that image view to load the picture and size the carousel.
     */
    class BannerViewHolder : MZViewHolder<CardBannerTopBean.Banner> {
        private var bannerView: MZBannerView<CardBannerTopBean.Banner>? = null
        private var img: AutoFitImageView? = null

        override fun onBind(context: Context, position: Int, item: CardBannerTopBean.Banner) {
            // The height is read in a posted runnable, after the image view has been laid out; a
            // zero height is ignored, and each page that reports a height overwrites the
            // carousel's height, so the last one to run wins.
            img!!.post(object : Runnable {
                override fun run() {
                    if (bannerView != null) {
                        val params = bannerView!!.getLayoutParams() as RelativeLayout.LayoutParams
                        if (img!!.getHeight() != 0) {
                            params.height = img!!.getHeight()
                            bannerView!!.setLayoutParams(params)
                        }
                    }
                }
            })

            img?.setImageUrl(item.bannerUrl)
        }

        override fun createView(context: Context): View {
            val view = AutoPointInflater.from(context).inflate(R.layout.item_dd_find_banner_item, null)
            img = view.findViewById<View>(R.id.id_banner_img) as AutoFitImageView?
            return view
        }

        /**
         * Gives the page the carousel whose height it adjusts; while this is null the resize step
         * is skipped.
         */
        fun setBannerView(bannerView: MZBannerView<CardBannerTopBean.Banner>) {
            this.bannerView = bannerView
        }
    }
}
