package com.quarizo.feature.home.model.bean

import android.support.annotation.Keep
import com.quarizo.feature.freezone.model.bean.BaseInfo
import com.quarizo.libbase.BaseBean

/**
 * Chapter trial module of the home page ("card-chapter-style"): a background image and the audios
 * that can be played straight from the list.
 */
@Keep
data class HomeTopicSectionBean(val baseInfo: BaseInfo?, val audios: MutableList<SectionContentBean>?) : HomeBaseBean() {

    /**
     * One playable audio of the section, with what the player's AudioEntity needs.
     */
    @Keep
    data class SectionContentBean(
            val id: Long?,
            val audioPid: String,
            val topicId: Int,
            val strAudioId: String?,
            val audioTitle: String?,
            val audioSubtitle: String?,
            val audioUrl: String?,
            val audioDuration: Int,
            val audioCoverUrl: String?,
            val miniCoverUrl: String?,
            val audioTeller: String?,
            val authorAvatarUrl: String?,
            val audioArticleUrl: String?,
            val audioFree: Int?,
            val parentId: String?,
            val topicFlag: Int,
            val docSwitch: Int,
            val commentSwitch: Int,
            val audioType: Int
    ) : BaseBean()
}
