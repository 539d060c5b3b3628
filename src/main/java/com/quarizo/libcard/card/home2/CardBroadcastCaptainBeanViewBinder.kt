/*
 * Binds a home-page list card that shows two audio blocks, a world-news list and a free-story
 * list, and starts playback when either block is tapped. onBindViewHolder picks the data to show,
 * either the bound bean or, when that has no free-story list, a copy parsed from a JSON cache.
 * bindInfo fills the views and attaches click handlers. Each handler builds a PlayList from its
 * list and passes it to onCreateFreePlayList. That method drives the shared PlayerManager
 * singleton and then opens the player route.
 */
package com.quarizo.libcard.card.home2

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.PlayList
import com.quarizo.libbase.router.DDARouter
import com.quarizo.libbase.statistics.StatisticsLogger
import com.quarizo.libbase.utils.HttpCacheUtils
import com.quarizo.libbase.utils.ViewUtils
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libbase.widget.common.DDTextView
import com.quarizo.libcard.CardBaseBinder
import com.quarizo.libcard.CardResourceIds
import com.quarizo.libcard.player.CardPlayListBuilder
import com.quarizo.libcard.models.HomeBroadcastBean
import com.google.gson.Gson

import java.util.HashMap

import me.drakeet.multitype.ItemViewBinder

/**
 * The binder keeps no state of its own. Each card's data comes in through the bean on bind, and
 * player state lives in PlayerManager.
 */
class CardBroadcastCaptainBeanViewBinder : ItemViewBinder<CardBroadcastCaptainBean, CardBroadcastCaptainBeanViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(inflater.inflate(CardResourceIds.layout.item_card_broadcast_captain_bean, parent, false))
    }

    /**
     * A null freeStoryList is taken as "no fresh data". In that case the last bean saved under the
     * same cache key is shown instead, and nothing is written back to the cache.
     */
    override fun onBindViewHolder(holder: ViewHolder, cardBroadcastCaptainBean: CardBroadcastCaptainBean) {
        if (cardBroadcastCaptainBean.freeStoryList == null) {
            val httpResult = HttpCacheUtils.getCache(holder.itemView.context, "key_home_http_cache_card_broadcast_captain")
            // An empty cache string leaves the holder exactly as it was bound before.
            if (httpResult.isNotEmpty()) {
                try {
                    // A parse failure is only printed, so a bad cache entry leaves the views
                    // unchanged rather than crashing the list.
                    val cachedBean: CardBroadcastCaptainBean = Gson().fromJson(httpResult, CardBroadcastCaptainBean::class.java)
                    bindInfo(holder, cachedBean)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            bindInfo(holder, cardBroadcastCaptainBean)
            // The touch area is widened, and the cache refreshed, only on the fresh-data path. The
            // cached copy is then the last bean that had a free-story list.
            ViewUtils.expandTouchArea(holder.tvMore, 10)
            HttpCacheUtils.putCache(holder.itemView.context, Gson().toJson(cardBroadcastCaptainBean), "key_home_http_cache_card_broadcast_captain")
        }
    }

    /**
     * This runs for both fresh and cached beans. Every visibility is set on both branches because
     * RecyclerView reuses holders that may still show a previous card's state.
     */
    private fun bindInfo(holder: ViewHolder, cardBroadcastCaptainBean: CardBroadcastCaptainBean) {
        holder.tvMore.setOnClickListener(BroadcastCaptainMoreClickListener(cardBroadcastCaptainBean))
        holder.tvMore.text = cardBroadcastCaptainBean.moreName
        holder.tvTitle.text = cardBroadcastCaptainBean.title
        // An empty or null list skips the title here.
        if ((cardBroadcastCaptainBean.freeStoryList?.list?.size ?: 0) > 0) {
            holder.tvAudioTitle.text = cardBroadcastCaptainBean.freeStoryList?.list?.get(0)?.audioTitle
        }
        // The bean is also passed to the shared CardBaseBinder along with this holder.
        CardBaseBinder.bindBaseCard(holder, cardBroadcastCaptainBean)

        //世界新闻
        cardBroadcastCaptainBean.worldNewsList?.list?.let {
            if (it.isNotEmpty()) {
                holder.lnFreeBlockContentWordNews.visibility = View.VISIBLE
                holder.tvWorldNewstitle.text = cardBroadcastCaptainBean.worldNewsList.list[0].audioTitle
                // Inside this lambda `it` is the clicked view, not the list. The handler reads the
                // bean's list again when tapped rather than using the list seen at bind time.
                holder.lnFreeBlockContentWordNews.setOnClickListener { onWorldNewsClick(cardBroadcastCaptainBean, it.context, "${cardBroadcastCaptainBean.worldNewsTitle}") }//点击世界新闻事件
            } else {
                holder.lnFreeBlockContentWordNews.visibility = View.GONE
            }
        } ?: run {
            holder.lnFreeBlockContentWordNews.visibility = View.GONE
        }

        //蓝灯塔
        cardBroadcastCaptainBean.freeStoryList?.list?.let {
            if (it.isNotEmpty()) {
                holder.lnFreeBlockContentCaptain.visibility = View.VISIBLE
                holder.tvAudioTitle.text = cardBroadcastCaptainBean.freeStoryList.list[0]?.audioTitle
                holder.lnFreeBlockContentCaptain.setOnClickListener { onBroadcastClick(cardBroadcastCaptainBean, it.context, "${cardBroadcastCaptainBean.freeStoryTitle}") }//点击市场蓝灯塔事件
            } else {
                holder.lnFreeBlockContentCaptain.visibility = View.GONE
            }
        } ?: run {
            holder.lnFreeBlockContentCaptain.visibility = View.GONE
        }
        //任一列表为空时隐藏分割线
        if (cardBroadcastCaptainBean.worldNewsList?.list?.size == 0 || cardBroadcastCaptainBean.freeStoryList?.list?.size == 0) {
            holder.dividerFreeBlock.visibility = View.GONE
        } else {
            holder.dividerFreeBlock.visibility = View.VISIBLE
        }
    }

    /**
     * 处理定制资讯点击逻辑
     */
    private fun onWorldNewsClick(dataResponse: CardBroadcastCaptainBean, context: Context, title: String) {
        val dsHomeBroadcastList = dataResponse.worldNewsList?.list!!
        if (dsHomeBroadcastList.isEmpty()) {
            return
        }
        val playList = CardPlayListBuilder.buildPlayList(dsHomeBroadcastList, title, 301)
        onCreateFreePlayList(dsHomeBroadcastList, context, playList)
    }

    /**
     * Three outcomes, checked in order. The first item is current and playing, so the player
     * opens. The first item is current and in state 5, so the player opens and playback resumes.
     * Otherwise the new list replaces the player's list and playback starts.
     */
    private fun onCreateFreePlayList(dsHomeBroadcastList: List<HomeBroadcastBean>, context: Context, playList: PlayList) {
        if (dsHomeBroadcastList.isEmpty()) return
        val homeBroadcastBean = dsHomeBroadcastList[0]
        if (PlayerManager.getInstance().isCurrentAudio(homeBroadcastBean.audioPid) && PlayerManager.getInstance().isPlaying) {
            DDARouter.navigate(context, "juvenile.dedao.app", "/go/player")
            // The queue is swapped only if it is shorter than the new list. For example, a current
            // queue of 3 and a new list of 5 replaces it and restarts at index 0. A queue of 5 or
            // more is left alone.
            if (PlayerManager.getInstance().playList.audioList.size < playList.audioList.size) {
                PlayerManager.getInstance().playList = playList
                PlayerManager.getInstance().playAt(0)
            }
            return
        }
        if (PlayerManager.getInstance().isCurrentAudio(homeBroadcastBean.audioPid) && PlayerManager.getInstance().playState == 5) {
            DDARouter.navigate(context, "juvenile.dedao.app", "/go/player")
            PlayerManager.getInstance().resume()
            if (PlayerManager.getInstance().playList.audioList.size < playList.audioList.size) {
                PlayerManager.getInstance().playList = playList
                PlayerManager.getInstance().playAt(0)
            }
            return
        }
        // currentAudio is read before the playlist is replaced. A matching position is looked for
        // only when something was already current; otherwise playback starts at 0.
        val lastAudio = PlayerManager.getInstance().currentAudio
        PlayerManager.getInstance().playList = playList

        var position = 0
        lastAudio?.let {
            // The search looks for the first bean's pid among the built entities. If that pid sits
            // at index 2, playback starts at 2.
            for (i in 0 until playList.v2016AudioEntities.size) {
                if (playList.v2016AudioEntities[i].strAudioId == homeBroadcastBean.audioPid) {
                    position = i
                    break
                }
            }
        }

        PlayerManager.getInstance().playAt(position)
        // currentAudio is read again after playAt, so the logged pid and name are those of the
        // item that actually started.
        val currentAudio = PlayerManager.getInstance().currentAudio
        currentAudio?.let {
            val statisticsMap = HashMap<String, String>()
            statisticsMap["pid"] = it.strAudioId.toString()
            statisticsMap["log_name"] = it.audioName.toString()
            statisticsMap["status"] = "play"
            StatisticsLogger.logPlayStatus(context, statisticsMap)
        }

        DDARouter.navigate(context, "juvenile.dedao.app", "/go/player")
    }

    /**
     * 处理蓝灯塔点击逻辑
     */
    private fun onBroadcastClick(dataResponse: CardBroadcastCaptainBean, context: Context, title: String) {
        // This mirrors onWorldNewsClick but uses the free-story list and code 300.
        val dsHomeBroadcastList = dataResponse.freeStoryList?.list!!
        if (dsHomeBroadcastList.isEmpty()) {
            return
        }
        val playList = CardPlayListBuilder.buildPlayList(dsHomeBroadcastList, title, 300)
        onCreateFreePlayList(dsHomeBroadcastList, context, playList)
    }

    /**
     * Every view is looked up once and forced with !!. A layout without any one of these ids
     * throws when the holder is created, not when it is bound.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPlay: DDImageView = itemView.findViewById<DDImageView>(CardResourceIds.id.iv_play)!!
        val tvTitle: DDTextView = itemView.findViewById<DDTextView>(CardResourceIds.id.tv_title)!!
        val tvMore: DDTextView = itemView.findViewById<DDTextView>(CardResourceIds.id.tv_more)!!
        val tvAudioTitle: DDTextView = itemView.findViewById<DDTextView>(CardResourceIds.id.tv_audio_title)!!
        val lnFreeBlockContentCaptain: LinearLayout = itemView.findViewById<LinearLayout>(CardResourceIds.id.lnFreeBlockContentCaptain)!!
        val dividerFreeBlock: View = itemView.findViewById<View>(CardResourceIds.id.dividerFreeBlock)!!
        val lnFreeBlockContentWordNews: LinearLayout = itemView.findViewById<LinearLayout>(CardResourceIds.id.lnFreeBlockContentWordNews)!!
        val ivWorldNewsplay: DDImageView = itemView.findViewById<DDImageView>(CardResourceIds.id.ivWorldNewsplay)!!
        val tvWorldNewstitle: DDTextView = itemView.findViewById<DDTextView>(CardResourceIds.id.tvWorldNewstitle)!!
    }
}
