/*
 * Holds the ordered item list of a player screen (player item, course entry, comment title, then
 * comments) and publishes it through one LiveData. The repository calls report back through
 * postCallBack(key). The insert and update methods then edit playerItemData in place and set that
 * same list object on playerLiveData again. Observers registered through listenDataChange
 * therefore receive the whole list every time, never a diff.
 */
package com.quarizo.juvenile.business.player.viewModel

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import com.quarizo.juvenile.R
import com.quarizo.juvenile.business.player.bean.PlayerCommentEmptyItem
import com.quarizo.juvenile.business.player.bean.PlayerCommentTitleItem
import com.quarizo.juvenile.business.player.bean.PlayerCourseBean
import com.quarizo.juvenile.business.player.bean.PlayerItem
import com.quarizo.juvenile.business.player.model.PlayerRepository
import com.quarizo.libbase.BaseBean
import com.quarizo.libbase.multitype.comment.PlayerComment
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.drasazo.creator.AppDelegate

class PlayerViewModel : LiveDataBaseViewModel<PlayerRepository>() {

    /**
     * This is the same instance that playerLiveData holds, so any edit is seen by holders of the
     * list even before notifyData runs.
     */
    val playerItemData = mutableListOf<BaseBean>()
    private val playerLiveData = MutableLiveData<List<BaseBean>>()

    init {
        playerLiveData.value = playerItemData
    }

    /**
     * Call this once, before any course or comment insert. insertOrUpdateCourseInfo puts a new
     * course at index 1, just after PlayerItem, and a second call would duplicate all three items.
     */
    fun initPlayer() {
        playerItemData.add(PlayerItem())
        playerItemData.add(PlayerCourseBean.empty())
        playerItemData.add(PlayerCommentTitleItem(AppDelegate.getApplication().getString(R.string.app_excellent_comment)))
    }

    fun getCourseInfo(key: String, audioType: String?, audioPid: String?) {
        mRepository?.loadCourseInfo(audioType, audioPid, postCallBack(key))
    }

    fun getCommentList(
        key: String,
        audioType: String?,
        audioPid: String?,
        courseId: String?
    ) {
        mRepository?.loadComments(audioType, courseId, audioPid, postCallBack(key))
    }

    fun getCollectionInfo(key: String, itemId: String?) {
        mRepository?.loadCollectionInfo(itemId, postCallBack(key))
    }

    fun collectOrCancel(
        key: String,
        itemId: String,
        parentId: String,
        itemType: String,
        optionType: String
    ) {
        mRepository?.doCollectOrCancel(itemId, parentId, itemType, optionType, postCallBack(key))
    }

    fun doPraise(commentPid: String?) {
        mRepository?.praiseComment(commentPid)
    }

    fun listenDataChange(owner: LifecycleOwner, block: (List<BaseBean>?) -> Unit) {
        playerLiveData.observe(owner, Observer { block(it) })
    }

    /**
     * A null bean removes every PlayerCourseBean. Otherwise each existing one has its fields
     * overwritten and keeps its identity. With none present, [PlayerItem, Title] plus a bean
     * becomes [PlayerItem, bean, Title].
     */
    fun insertOrUpdateCourseInfo(bean: PlayerCourseBean?) {
        var sign = false
        val iterator = playerItemData.iterator()
        while (iterator.hasNext()) {
            val tempBean = iterator.next()
            if (tempBean is PlayerCourseBean) {
                if (bean == null) {
                    iterator.remove()
                    continue
                }
                sign = true
                tempBean.apply {
                    courseTitle = bean.courseTitle
                    coverUrl = bean.coverUrl
                    isBuy = bean.isBuy
                    parentId = bean.parentId
                    linkUrl = bean.linkUrl
                    detailLinkUrl = bean.detailLinkUrl
                    studyNum = bean.studyNum
                    studyNumCopy = bean.studyNumCopy
                    type = bean.type
                }
            }
        }
        // sign also stays false when a null bean removed course entries, so the title background
        // still changes in that case.
        if (!sign) {
            updateTitleItemBg()
            bean?.let { playerItemData.add(1, it) }
        }
        notifyData(playerItemData)
    }

    /**
     * Only the first PlayerCommentTitleItem is restyled. This method also publishes the list, so
     * insertOrUpdateCourseInfo publishes it twice when it reaches this path.
     */
    private fun updateTitleItemBg() {
        run loop@{
            playerItemData.forEach {
                if (it is PlayerCommentTitleItem) {
                    it.setBgResource(R.drawable.bg_corner_top_white_16)
                    return@loop
                }
            }
        }
        notifyData(playerItemData)
    }

    /**
     * For example, [Player, Course, Title, C1, C2] with [C3] becomes [Player, Course, Title, C3].
     * A null list gives one PlayerCommentEmptyItem, but an empty list leaves no entry after the
     * title.
     */
    fun insetOrUpdateCommentList(list: List<BaseBean>?) {
        // Keep everything before the first comment entry, then append the new comments
        var endIndex = playerItemData.size
        run loop@{
            playerItemData.forEachIndexed { index, bean ->
                if (bean is PlayerComment || bean is PlayerCommentEmptyItem) {
                    endIndex = index
                    return@loop
                }
            }
        }
        // subList is a view backed by playerItemData, so it has to be copied before clear()
        // empties the source.
        val copyList = playerItemData.subList(0, endIndex).toMutableList()
        if (list == null) {
            copyList.add(PlayerCommentEmptyItem())
        } else {
            copyList.addAll(list)
        }
        playerItemData.clear()
        playerItemData.addAll(copyList)

        notifyData(playerItemData)
    }

    /**
     * Setting value directly must happen on the main thread.
     */
    private fun notifyData(data: MutableList<BaseBean>) {
        playerLiveData.value = data
    }

}
