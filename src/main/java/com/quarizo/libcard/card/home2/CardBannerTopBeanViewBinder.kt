/*
 * Binds the home page's top carousel card in a RecyclerView list. onBindViewHolder takes the
 * card's banner list, falling back to a JSON copy cached per params_uuid. It feeds that list to
 * the carousel with a creator that makes one BannerViewHolder per page, then writes the list back
 * to the cache. Each page holder inflates its image in createView; onBind then loads the picture,
 * wires a click that routes and logs, and resizes the carousel to the image height. Every method
 * first checks its class's static $ddIncementalChange hook, and when the hook asks for a patch,
 * the call goes to it and the normal body is skipped.
 */
package com.quarizo.libcard.card.home2

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.quarizo.libbase.router.Router
import com.quarizo.libbase.statistics.StatisticsLogger
import com.quarizo.libbase.utils.HttpCacheUtils
import com.quarizo.libbase.widget.AutoFitImageView
import com.quarizo.libcard.CardBaseBinder
import com.quarizo.libcard.CardResourceIds
import com.quarizo.libwidget.banner.MZBannerView
import com.quarizo.libwidget.banner.holder.MZHolderCreator
import com.quarizo.libwidget.banner.holder.MZViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.luojilab.ddfix.patchbase.DDIncementalChange
import com.luojilab.netsupport.autopoint.utils.LayoutInflaterUtils
import me.drakeet.multitype.ItemViewBinder

/**
 * 首页顶部轮播图卡片
 */

class CardBannerTopBeanViewBinder : ItemViewBinder<CardBannerTopBean, CardBannerTopBeanViewBinder.ViewHolder>() {

    /**
     * Nothing is drawn or saved unless a non-empty list is available, whether from the bean or
     * from the cache.
     */
    override fun onBindViewHolder(holder: ViewHolder, cardBannerTopBean: CardBannerTopBean) {
        val change = `$ddIncementalChange`
        if (change != null && change.isNeedPatch(this, -198842922,
                arrayOf<Any>(holder, cardBannerTopBean))) {
            change.accessDispatch(this, -198842922,
                    *arrayOf<Any>(holder, cardBannerTopBean))
            return
        }
        // The key is the fixed prefix plus params_uuid, so uuid abc gives
        // key_home_http_cache_card_banner_top_abc and each card instance keeps its own cache.
        var cacheJson = HttpCacheUtils.getCache(holder.itemView.context, "key_home_http_cache_card_banner_top_" + cardBannerTopBean.params_uuid)
        // The cached list is read only when the response carries no banner list.
        if (cacheJson.isNotEmpty() && cardBannerTopBean.banner == null) {
                // TypeToken keeps the List<Banner> element type, which a plain class literal would
                // lose to erasure.
                val turnsType = object : TypeToken<List<CardBannerTopBean.Banner>>() {
                }.type
                try {
                    // Malformed cached JSON is only printed, so banner stays null and the size
                    // check below skips binding.
                    cardBannerTopBean.banner = Gson().fromJson<List<CardBannerTopBean.Banner>>(cacheJson, turnsType)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

        }
        if (cardBannerTopBean.banner != null && cardBannerTopBean.banner!!.size >= 1) {
            // Each page the banner creates gets its own holder, so img points at that page's view.
            holder.banners.a(cardBannerTopBean.banner, object : MZHolderCreator<MZViewHolder<*>> {
                // The patch branch casts the hook's result to BannerViewHolder. The normal branch
                // links the new page holder to this card's carousel so that it can resize the
                // carousel later.
                override fun createViewHolder(): BannerViewHolder {
                    val change = `$ddIncementalChange`
                    return if (change != null && change.isNeedPatch(this, -1516452601,
                            arrayOfNulls<Any>(0))) {
                        change.accessDispatch(this, -1516452601,
                                *arrayOfNulls<Any>(0)) as BannerViewHolder
                    } else BannerViewHolder().apply { setBannerView(holder.banners) }
                }
            })
            // Exactly one banner calls b(), and two or more call a(). The list cannot be empty
            // here because of the size check above.
            if (cardBannerTopBean.banner!!.size == 1) {
                holder.banners.b()
            } else {
                holder.banners.a()
            }
            CardBaseBinder.bind(holder, cardBannerTopBean)
            if (cardBannerTopBean.banner != null)
                // Writing back after every bind leaves the cache holding the most recently shown
                // list, even when that list was just read from the cache.
                HttpCacheUtils.saveCache(holder.itemView.context,
                        Gson().toJson(cardBannerTopBean.banner!!),
                        "key_home_http_cache_card_banner_top_" + cardBannerTopBean.params_uuid)
        }


    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val change = `$ddIncementalChange`
        return if (change != null && change.isNeedPatch(this, 1446200749,
                arrayOf<Any>(inflater, parent))) {
            change.accessDispatch(this, 1446200749,
                    *arrayOf<Any>(inflater, parent)) as ViewHolder
        } else {
            // attachToRoot is false because the RecyclerView adds the item view itself; parent
            // only supplies layout params.
            val root = inflater.inflate(CardResourceIds.layout.item_card_banner_top_bean, parent, false)

            ViewHolder(root)
        }

    }

    /**
     * Per-page holder. createView must run before onBind, since onBind dereferences img with !!
     * and would throw while it is still null.
     */
    class BannerViewHolder : MZViewHolder<CardBannerTopBean.Banner> {

        /**
         * Set only through setBannerView. If it stays null, the height sync in onBind is skipped.
         */
        private var bannerView: MZBannerView<CardBannerTopBean.Banner>? = null
        private var img: AutoFitImageView? = null

        fun setBannerView(view: MZBannerView<CardBannerTopBean.Banner>) {
            val change = `$ddIncementalChange`
            if (change != null && change.isNeedPatch(this, 1410474712,
                    arrayOf<Any>(view))) {
                change.accessDispatch(this, 1410474712,
                        *arrayOf<Any>(view))
                return
            }
            this.bannerView = view
        }

        override fun createView(context: Context): View {
            val change = `$ddIncementalChange`
            if (change != null && change.isNeedPatch(this, 2040710978,
                    arrayOf<Any>(context))) {
                return change.accessDispatch(this, 2040710978,
                        *arrayOf<Any>(context)) as View
            }
            image@ run {
                val view = LayoutInflaterUtils.from(context).inflate(CardResourceIds.layout.dd_find_banner_item, null)
                img = view.findViewById(CardResourceIds.id.id_banner_img)
                return view
            }
        }


        override fun onBind(context: Context, position: Int, data: CardBannerTopBean.Banner) {
            val change = `$ddIncementalChange`
            if (change != null && change.isNeedPatch(this, 1558183591,
                    arrayOf<Any>(context, position, data))) {
                change.accessDispatch(this, 1558183591,
                        *arrayOf<Any>(context, position, data))
                return
            }
            img!!.setImageUrl(data.bannerUrl)
            // The banner is stored in the tag and read back on click, so the listener acts on the
            // data bound to that view.
            img!!.tag = data
            img!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val change = `$ddIncementalChange`
                    if (change != null && change.isNeedPatch(this, -1912803358,
                            arrayOf<Any>(view))) {
                        change.accessDispatch(this, -1912803358,
                                *arrayOf<Any>(view))
                        return
                    }
                    // Opens item.mobilePath with the activity id and a fixed event, then sends two
                    // statistics reports for that activity id.
                    val item = view.tag as CardBannerTopBean.Banner
                    val map = HashMap<String, String>()
                    map["params_activities_uuid"] = item.activityPid
                    map["params_event"] = "sndd_banner_share"
                    Router.open(context, item.mobilePath, map)

                    val scHashMap = HashMap<String, String>()
                    scHashMap["pid"] = item.activityPid
                    scHashMap["url"] = item.mobilePath
                    scHashMap["log_name"] = item.name.toString()
                    StatisticsLogger.report(context, scHashMap)
                    StatisticsLogger.reportEvent(HashMap<String, String>(), HashMap<String, String>(), item.activityPid, item.activityPid, "", "sndd_home_top_banner_click")

                }
            })
            // 图片高度确定后，让轮播控件的高度与图片一致
            img!!.post(object : Runnable {
                override fun run() {
                    val change = `$ddIncementalChange`
                    if (change != null && change.isNeedPatch(this, 1548812690,
                            arrayOfNulls<Any>(0))) {
                        change.accessDispatch(this, 1548812690,
                                *arrayOfNulls<Any>(0))
                        return
                    }
                    if (bannerView != null) {
                        // The cast requires the carousel's parent to be a RelativeLayout;
                        // otherwise it throws ClassCastException.
                        val params = bannerView!!.layoutParams as RelativeLayout.LayoutParams
                        // A height of 0 means the image has not been laid out yet, so the carousel
                        // keeps its size. An image 360 px tall makes the carousel 360 px tall.
                        if (img!!.height != 0) {
                            params.height = img!!.height
                            bannerView!!.layoutParams = params
                        }

                    }
                }
            })

        }

        companion object {

            @JvmField
            var `$ddIncementalChange`: DDIncementalChange? = null
        }

    }

    /**
     * Looks up the carousel once, at construction. The public getter routes through the patch hook
     * before returning that stored view.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val banners: MZBannerView<CardBannerTopBean.Banner>
            get() {
                val change = `$ddIncementalChange`
                return if (change != null && change.isNeedPatch(this, 390608090,
                        arrayOfNulls<Any>(0))) {
                    change.accessDispatch(this, 390608090,
                            *arrayOfNulls<Any>(0)) as MZBannerView<CardBannerTopBean.Banner>
                } else mBanners
            }
        /**
         * Initialized in the constructor even though it appears after the getter, so banners is
         * usable as soon as the holder exists. The cast to the Banner-typed view is unchecked.
         */
        private val mBanners = itemView.findViewById(CardResourceIds.id.banners) as MZBannerView<CardBannerTopBean.Banner>

        companion object {

            @JvmField
            var `$ddIncementalChange`: DDIncementalChange? = null
        }

    }

    companion object {

        /**
         * Null by default, so the outer class's methods run their normal bodies; each nested class
         * has its own hook.
         */
        @JvmField
        var `$ddIncementalChange`: DDIncementalChange? = null
    }


}
