/*
 * Shows a topic section's audio items as a vertical list and turns a tap into playback.
 * setSectionData copies the rows into a list the adapter shares and hands the title to the item
 * binder. A tap goes from the binder to generatePlayList, which wraps every row of the section in
 * one album playlist. playAndIntent then either starts that playlist at the tapped row or resumes
 * the current audio, and opens the player screen.
 */
package com.quarizo.feature.home.view.widgets

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.quarizo.core.models.AudioEntity
import com.quarizo.feature.home.model.bean.HomeTopicSectionBean
import com.quarizo.feature.home.view.viewholder.HomeTopicSectionContentViewBinder
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity
import com.quarizo.libbase.router.RouterHelper
import me.drakeet.multitype.MultiTypeAdapter

class TopicListSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * The adapter is given this list itself in init, so row order here is display order, and a
     * tapped position also indexes the playlist built from it.
     */
    private val sectionData = mutableListOf<HomeTopicSectionBean.SectionContentBean>()
    /**
     * Still null when the binder below is built, so the binder starts with no title until
     * setSectionData runs.
     */
    private var mTitle: String? = null
    // The binder reads its title when an item is bound or tapped, so setSectionData updates it.
    private val contentBinder = HomeTopicSectionContentViewBinder(mTitle) { pos, bean ->
        onSectionItemClick(pos, bean)
    }
    private val sectionAdapter = MultiTypeAdapter().apply {
        register(HomeTopicSectionBean.SectionContentBean::class.java, contentBinder)
    }

    init {
        layoutManager = LinearLayoutManager(context)
        sectionAdapter.items = sectionData
        adapter = sectionAdapter
    }

    /**
     * item 播放
     *
     * @param pos  点击位置
     */
    private fun onSectionItemClick(pos: Int, bean: HomeTopicSectionBean.SectionContentBean) {
        generatePlayList(pos, bean)
    }

    /**
     * 生成播放列表
     *
     * @param index
     * @param bean
     */
    private fun generatePlayList(index: Int = 0, bean: HomeTopicSectionBean.SectionContentBean) {
        // Any exception while building the playlist or starting playback is printed and swallowed,
        // so the player screen may not open after a failed tap.
        try {
            val playlist = Playlist()
            val entity = AlbumEntity().apply {
                // A null parentId gives album id 0.
                albumId = bean.parentId?.toLong() ?: 0
                // The album holds every row of the section, not only the tapped one. For example,
                // tapping the third of five rows gives a five-entry album with index 2.
                setAudioEntities(buildEntities())
            }
            playlist.album = entity
            playAndIntent(playlist, audioId = bean.audioPid, pos = index)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 生成播放所需实体
     */
    private fun buildEntities(): List<AudioEntity> = sectionData.map { data ->
        val audioEntity = AudioEntity().apply {
            id = data.id
            audioPid = data.audioPid
            topicId = data.topicId
            // strAudioId falls back to audioPid when missing, and isFree becomes 0 when audioFree
            // is null.
            strAudioId = data.strAudioId ?: data.audioPid
            audioName = data.audioTitle
            audioPath = data.audioUrl
            audioDuration = data.audioDuration
            audioIcon = data.audioCoverUrl
            albumTeller = data.audioTeller
            manuscript = data.audioArticleUrl
            isFree = data.audioFree ?: 0
            groupId = data.parentId
            groupTitle = data.audioSubtitle
            topicFlag = data.topicFlag
            miniCoverUrl = data.miniCoverUrl
            docSwitch = data.docSwitch
            commentSwitch = data.commentSwitch
            audioType = data.audioType
        }
        audioEntity
    }

    private fun playAndIntent(playlist: Playlist, audioId: String, pos: Int) {
        // Only a tap on audio other than the current one replaces the saved playlist. Tapping the
        // current audio just calls play2 if it is not playing. Both paths then open the player
        // route.
        if (!PlayerManager.getInstance().isCurrentAudio(audioId)) {
            //如果不是同一个专栏,需要把从专辑跳转过来的list传给播放器
            PlayerManager.getInstance().savePlaylistInLocal(playlist)
            // pos lines up with the saved album's entries because both come from sectionData in
            // the same order.
            PlayerManager.getInstance().skipToPlay2(pos)
        } else {
            if (!PlayerManager.getInstance().isPlaying2) {
                PlayerManager.getInstance().play2()
            }
        }
        RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player")
    }

    /**
     * Replaces all rows and the title at once. A null list is ignored and keeps the old title as
     * well, while an empty list clears the section. The binder gets the title before
     * notifyDataSetChanged, so rebound rows use the new one.
     */
    fun setSectionData(title: String, data: List<HomeTopicSectionBean.SectionContentBean>?) {
        data?.let {
            this.mTitle = title
            this.contentBinder.title = title
            this.sectionData.clear()
            this.sectionData += it
            this.sectionAdapter.notifyDataSetChanged()
        }
    }
}
