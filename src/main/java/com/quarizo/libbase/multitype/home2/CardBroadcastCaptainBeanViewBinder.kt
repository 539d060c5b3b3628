/*
 * Renders a home card that lists broadcast audios in a nested vertical list and starts playback
 * when a row is tapped. The outer binder shows a placeholder for state 1. Otherwise it binds
 * network data and saves it to the HTTP cache, or replays the cached JSON when the bean carries no
 * network data. bindInfo attaches an inner MultiTypeListAdapter whose HomeBroadcastBeanViewBinder
 * holds the same list, so a tap can turn the whole list into a PlayList. onCreateFreePlayList then
 * picks one of three paths from the player's current audio and state, opens the player route, and
 * may post LoadMoreFreeAudiosEvent.
 */
package com.quarizo.libbase.multitype.home2

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.quarizo.core.models.AudioEntity
import com.quarizo.libbase.R
import com.quarizo.libbase.adapter.MultiTypeListAdapter
import com.quarizo.libbase.analytics.AppTracker
import com.quarizo.libbase.event.LoadMoreFreeAudiosEvent
import com.quarizo.libbase.multitype.CardBindUtils
import com.quarizo.libbase.multitype.base.HomeBroadcastBean
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.PlayList
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.HttpCacheUtils
import com.quarizo.libbase.utils.PlayListUtils
import com.quarizo.libbase.utils.ViewTouchSizeUtil
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.common.DDTextView
import com.google.gson.Gson
import me.drakeet.multitype.ItemViewBinder
import org.greenrobot.eventbus.EventBus

class CardBroadcastCaptainBeanViewBinder : ItemViewBinder<CardBroadcastCaptainBean, CardBroadcastCaptainBeanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.item_card_broadcast_captain_bean, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, cardBroadcastCaptainBean: CardBroadcastCaptainBean) {
        // State 1 shows only the placeholder and skips all data binding, but it still falls
        // through to CardBindUtils.bindCard below.
        if (cardBroadcastCaptainBean.state == 1) {
            holder.placeHolder.visibility = View.VISIBLE
            holder.content.visibility = View.GONE
        } else {
            holder.placeHolder.visibility = View.GONE
            holder.content.visibility = View.VISIBLE
            // Network data is detected by freeStoryList alone, even though bindInfo reads
            // allFreeList.
            val noBroadcast = cardBroadcastCaptainBean.freeStoryList == null

            if (noBroadcast) {
                // no network data: fall back to the cached card
                val cache = HttpCacheUtils.getCache(holder.itemView.context, "key_home_http_cache_card_broadcast_captain")
                // An empty cache string binds nothing. A parse failure is caught and printed. In
                // both cases the recycled views keep whatever they last showed.
                if (cache.isNotEmpty()) {
                    try {
                        val bean = Gson().fromJson(cache, CardBroadcastCaptainBean::class.java)
                        bindInfo(holder, bean)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // This return means cached data never reaches CardBindUtils.bindCard; only
                // placeholder and network beans do.
                return
            } else {
                bindInfo(holder, cardBroadcastCaptainBean)
                // 网络数据进行拓展按钮触摸范围，缓存数据不用做这个处理
                ViewTouchSizeUtil.adjust(holder.tvMore, 10)
                // The cache is written after every network bind, so the next bind without network
                // data replays this bean.
                HttpCacheUtils.saveCache(holder.itemView.context, Gson().toJson(cardBroadcastCaptainBean), "key_home_http_cache_card_broadcast_captain")
            }
        }
        CardBindUtils.bindCard(holder, cardBroadcastCaptainBean)
    }

    private fun bindInfo(holder: ViewHolder, cardBroadcastCaptainBean: CardBroadcastCaptainBean) {
        // A new listener is built on each bind, capturing the bean just bound, so the More button
        // always acts on the current data.
        holder.tvMore.setOnClickListener(BroadcastCaptainMoreClickListener(cardBroadcastCaptainBean))
        holder.tvMore.text = cardBroadcastCaptainBean.moreName
        holder.tvTitle.text = cardBroadcastCaptainBean.title
        // A fresh LinearLayoutManager replaces the old one on every bind.
        holder.recyclerViewInnerAudios.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.VERTICAL, false)
        if (cardBroadcastCaptainBean != null) {
            // When allFreeList or its list is null, the previously attached adapter is left in
            // place.
            if (cardBroadcastCaptainBean.allFreeList != null && cardBroadcastCaptainBean.allFreeList.list != null) {
                holder.recyclerViewInnerAudios.adapter = createAdapter(cardBroadcastCaptainBean.allFreeList.list)

                holder.recyclerViewInnerAudios.adapter!!.notifyDataSetChanged()
            }

        }

    }

    /**
     * 创建子adapter
     */
    private fun createAdapter(list: List<HomeBroadcastBean>): MultiTypeListAdapter {
        // The same list goes to the adapter for display and to the binder for building the play
        // list, so tapped rows and play list entries come from one source.
        val adapter = MultiTypeListAdapter()
        val viewBinder = HomeBroadcastBeanViewBinder()
        viewBinder.list = list
        adapter.setData(list)
        adapter.register(HomeBroadcastBean::class.java, viewBinder)
        return adapter
    }

    /**
     * Views are looked up once per holder; the casts throw ClassCastException if those ids hold
     * other view types.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val content: View
        val placeHolder: View
        val tvTitle: DDTextView
        val tvMore: DDTextView
        val recyclerViewInnerAudios: RecyclerView

        init {
            content = itemView.findViewById(R.id.content)
            placeHolder = itemView.findViewById(R.id.placeHolder)
            tvTitle = itemView.findViewById<View>(R.id.tv_title) as DDTextView
            tvMore = itemView.findViewById<View>(R.id.tv_more) as DDTextView
            recyclerViewInnerAudios = itemView.findViewById(R.id.recyclerViewInnerAudios)
        }
    }

    /**
     * 精彩播讲子播放列表
     */
    class HomeBroadcastBeanViewBinder : ItemViewBinder<HomeBroadcastBean, HomeBroadcastBeanViewBinder.ViewHolder>() {
        var context: Context? = null
        /**
         * Set by createAdapter before any bind; while it is null, onPlay does nothing.
         */
        var list: List<HomeBroadcastBean>? = null


        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {

            val view = inflater.inflate(R.layout.item_inner_home_free_audios, parent, false)
            return ViewHolder(view)
        }


        override fun onBindViewHolder(holder: ViewHolder, item: HomeBroadcastBean) {
            // The click lambdas read holder.data when tapped, so a recycled holder plays the item
            // bound last.
            holder.data = item
            context = holder.itemView.context
            // All four tap targets route to onPlay with the same item.
            holder.itemView.findViewById<LinearLayout>(R.id.lnInnerFreeAudiosContainer).setOnClickListener {
                onPlay(holder.data, it.context)
            }
            holder.itemView.findViewById<LinearLayout>(R.id.lnTopContainer).setOnClickListener {
                onPlay(holder.data, it.context)
            }
            holder.itemView.findViewById<DDImageView>(R.id.ivWorldNewsplay).setOnClickListener {
                onPlay(holder.data, it.context)
            }

            holder.itemView.findViewById<DDTextView>(R.id.tvWorldNewstitle).setOnClickListener {
                onPlay(holder.data, it.context)
            }

            holder.itemView.findViewById<DDTextView>(R.id.tvWorldNewstitle).text = item.audioTitle

            // The highlight compares the player's strAudioId with this row's audioPid. With no
            // current audio, the icon, colour and bold state stay as last bound.
            val playerEngine = PlayerManager.getInstance()
            val currentAudioEntity = playerEngine.currentAudio
            if (null != currentAudioEntity) {
                val paint = holder.itemView.findViewById<DDTextView>(R.id.tvWorldNewstitle).paint
                val currentAudioId = currentAudioEntity.strAudioId
                val holderAudioId = holder.data?.audioPid
                // A match gets the playing icon, the app colour and fake bold. Any other row gets
                // the prepare icon, the main text colour and no bold.
                if (currentAudioId == holderAudioId) {
                    holder.itemView.findViewById<DDImageView>(R.id.ivWorldNewsplay).setImageResource(R.mipmap.icon_home_free_audio_playing)
                    holder.itemView.findViewById<DDTextView>(R.id.tvWorldNewstitle).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_app))
                    paint.isFakeBoldText = true
                } else {
                    holder.itemView.findViewById<DDImageView>(R.id.ivWorldNewsplay).setImageResource(R.mipmap.icon_home_free_audio_prepare)
                    holder.itemView.findViewById<DDTextView>(R.id.tvWorldNewstitle).setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.dd_base_text_main))
                    paint.isFakeBoldText = false
                }
            }
        }


        /**
         * A null item or a null list makes this a no-op. Otherwise the whole list is converted to
         * a fresh PlayList on each tap.
         */
        fun onPlay(item: HomeBroadcastBean?, context: Context) {
            item?.let { broadcastBean ->
                list?.let { listData ->
                    val playList = PlayListUtils.toPlayList(listData)
                    onCreateFreePlayList(broadcastBean, listData, context, playList)
                }
            }
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var data: HomeBroadcastBean? = null
        }

        private fun onCreateFreePlayList(bean: HomeBroadcastBean, list: List<HomeBroadcastBean>,
                                         context: Context, playList: PlayList) {
            // An empty list returns before any player call or route opens.
            if (list.isEmpty()) return

            // The tapped audio is already playing, so the player screen opens. The play list is
            // swapped and restarted at the tapped row only when the player holds fewer entries
            // than this card offers.
            if (PlayerManager.getInstance().isCurrentAudio(bean.audioPid) && PlayerManager.getInstance().isPlaying()) {

                RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player")

                if (PlayerManager.getInstance().playList.audioList.size < playList.audioList.size) {
                    PlayerManager.getInstance().setPlayList(playList)
                    // indexOfFirst gives -1 when no entry matches, and coerceAtLeast(0) turns that
                    // into 0, so the first entry plays. The size check uses audioList while the
                    // index is taken from v2016AudioEntities.
                    PlayerManager.getInstance().playAt(playList.v2016AudioEntities.indexOfFirst { it.strAudioId == bean.audioPid }.coerceAtLeast(0))
                }

            } else if (PlayerManager.getInstance().isCurrentAudio(bean.audioPid) &&
                    PlayerManager.getInstance().playState == 5) {

                // Second path: the tapped audio is current and playState equals 5. The player
                // screen opens, and resume is called before any list swap.
                RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player")

                PlayerManager.getInstance().resume()
                // This uses the same rule as the playing path: swap only when the player holds
                // fewer entries than the card offers.
                if (PlayerManager.getInstance().playList.audioList.size < playList.audioList.size) {

                    PlayerManager.getInstance().setPlayList(playList)
                    PlayerManager.getInstance().playAt(playList.v2016AudioEntities.indexOfFirst { it.strAudioId == bean.audioPid }.coerceAtLeast(0))
                }

                // More audios are requested only for short lists. For example, 3 entries post the
                // event and 4 do not. The event names this binder class as its source.
                if (playList.audioList.size <= 3) {
                    EventBus.getDefault().post(LoadMoreFreeAudiosEvent(CardBroadcastCaptainBeanViewBinder::class.java))
                }
            } else {
                // Third path: in every remaining case, the card's list replaces the player's list
                // unconditionally.
                PlayerManager.getInstance().setPlayList(playList)

                // Stays 0 when no entry matches bean.audioPid, so the first entry plays. For
                // example, tapping the third row of a 5-row list gives index 2, whether or not
                // the player held an audio before.
                var index = 0
                for (i in 0 until playList.v2016AudioEntities.size) {
                    // The cast throws if an entry in v2016AudioEntities is not an AudioEntity.
                    val audioEntity = playList.v2016AudioEntities[i] as AudioEntity
                    if (audioEntity.strAudioId == bean.audioPid) {
                        index = i
                        // 根据逻辑strAudioId 应该来说是匹配得到才对，极其特殊情况，如果没有匹配成功就播放playList第一项
                        break
                    }
                }
                PlayerManager.getInstance().playAt(index)
                // 新增播放埋点
                val audioEntity = PlayerManager.getInstance().currentAudio
                // Tracking reads whatever the player reports as current after playAt and is
                // skipped when that is null. If these fields are null, toString() records the text
                // "null".
                if (null != audioEntity) {
                    val map = HashMap<String, String>()
                    map["pid"] = audioEntity.strAudioId.toString()
                    map["log_name"] = audioEntity.audioName.toString()
                    map["status"] = "play"
                    AppTracker.onLogObserve(context, map)
                }

                val fd = Bundle()
                // Unlike the second path, this one opens the player and then always posts the
                // load-more event, whatever the list size.
                RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player")
                EventBus.getDefault().post(LoadMoreFreeAudiosEvent(CardBroadcastCaptainBeanViewBinder::class.java))
            }
        }
    }

}
