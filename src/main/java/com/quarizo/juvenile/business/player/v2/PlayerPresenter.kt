/*
 * Backs the v2 player screen. Play controls go straight to PlayerManager, while slides, comment
 * pages and praises go through DDService requests kept in one CompositeDisposable that detach
 * clears. Comments live in items, the backing list of a MultiTypeAdapter that the activity may
 * wrap for load-more, so every change is followed by refreshList or a notify on the shown adapter.
 * commentChapterPid, commentPage, hasMoreComments and loadingComments work together: they keep
 * answers for an earlier audio out of the list and let only one page load at a time.
 */
package com.quarizo.juvenile.business.player.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.quarizo.juvenile.business.player.v2.multi.PlayerCommentEmptyItem
import com.quarizo.juvenile.business.player.v2.multi.PlayerCommentEmptyItemViewBinder
import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.adapter.DdLoadMoreWrapper
import com.quarizo.libbase.multitype.comment.PlayerComment
import com.quarizo.libbase.multitype.comment.PlayerCommentViewBinder
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.share.ShareHelper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The v2 player's logic: the play controls through the play engine, the slides of the playing
 * audio, its comments (first page, next pages, praise) and the pages the player opens (play list,
 * article, comment, share).
 */
class PlayerPresenter(private val activity: V2PlayerActivity) {

    companion object {
        /** Request code of the play list page; its result carries the picked "index". */
        const val REQUEST_PLAYLIST = 1001
        /**
         * Each page request asks for ten comments.
         */
        private const val COMMENT_PAGE_SIZE = 10
        /** currentPlayState: playing. */
        const val STATE_PLAYING = 1
        /** currentPlayState: paused, stopped or not started. */
        const val STATE_PAUSED = 2
        /** The play engine's state code of a paused audio. */
        private const val ENGINE_PAUSED = 5
    }

    private val service: DDService = ServiceFactory.create(DDService::class.java, ApiConfig.BASE_URL)
    /**
     * clear, unlike dispose, leaves the composite usable, so the presenter can make requests again
     * after detach.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shared with adapter by reference, so the list updates by changing this list and then
     * refreshing the shown adapter.
     */
    private val items = ArrayList<Any>()
    private val adapter = MultiTypeAdapter(items)
    /**
     * Kept as a field so the header callbacks can switch the empty item's state.
     */
    private val emptyBinder = PlayerCommentEmptyItemViewBinder()

    /** The audio whose comments the list holds, and the next page to ask for. */
    private var commentChapterPid: String? = null
    /**
     * Page number the next request asks for; loadComments sets it to 1, and it advances only when
     * a page arrives.
     */
    private var commentPage = 1
    private var hasMoreComments = false
    /**
     * True while a comment request is out; loadMoreComments returns early while it is set.
     */
    private var loadingComments = false

    private var shareHelper: ShareHelper? = null

    init {
        // The comment binder's click is routed to praise.
        adapter.register(PlayerComment::class.java, PlayerCommentViewBinder { comment -> praise(comment) })
        adapter.register(PlayerCommentEmptyItem::class.java, emptyBinder)
    }

    /**
     * The adapter the list shows: the comment adapter inside the load-more wrapper (it does not
     * hear the inner adapter's changes, so they are told to it).
     */
    private fun shownAdapter(): RecyclerView.Adapter<*> = activity.recyclerView.adapter ?: adapter

    /** Shows the changed comments; with [hasMore] also turns the "more" footer on or off. */
    private fun refreshList(hasMore: Boolean? = null) {
        // Falls back to the inner adapter when the RecyclerView has none yet.
        val shown = shownAdapter()
        // With a wrapper and a known hasMore, the footer is restarted or reset; otherwise, as for
        // header changes, the whole list is redrawn.
        if (shown is DdLoadMoreWrapper<*> && hasMore != null) {
            if (hasMore) shown.restartLoadMore() else shown.resetLoadMore(false)
        } else {
            shown.notifyDataSetChanged()
        }
    }

    /**
     * Returns the inner adapter itself, cast to the ViewHolder type that RecyclerView adapters
     * take.
     */
    @Suppress("UNCHECKED_CAST")
    fun provideAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>

    /* ------------------------------------------------------------------ play controls */

    /**
     * 1 when the engine is playing (or about to), 2 otherwise.
     */
    fun currentPlayState(): Int = if (PlayerManager.getInstance().isPlaying) STATE_PLAYING else STATE_PAUSED

    /**
     * Pauses a playing audio; a paused one (engine state 5) goes on where it stopped, anything else
     * (ended, stopped, not started) plays the current audio again.
     */
    fun togglePlay() {
        val manager = PlayerManager.getInstance()
        when {
            // isPlaying is checked first, so a playing audio is paused whatever its state code.
            manager.isPlaying -> manager.pause()
            manager.playerState == ENGINE_PAUSED -> manager.resume()
            else -> manager.play()
        }
    }

    fun playNext() {
        PlayerManager.getInstance().next()
    }

    fun playPrevious() {
        PlayerManager.getInstance().prev()
    }

    /**
     * Opens the play list; a picked audio comes back through onActivityResult.
     */
    fun showPlaylist() {
        RouterHelper.routeWithRequestCode(activity, "juvenile.dedao.app", "/go/player_list", null, REQUEST_PLAYLIST)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Play list results end here; other request codes go to the share helper and are dropped
        // if no share was started.
        if (requestCode == REQUEST_PLAYLIST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val index = data.getIntExtra("index", -1)
                // A missing index reads as -1 and is ignored.
                if (index >= 0) {
                    PlayerManager.getInstance().skipToPlay(index)
                }
            }
            return
        }
        shareHelper?.onActivityResult(requestCode, resultCode, data)
    }

    /* ------------------------------------------------------------------ header */

    /**
     * With the header folded the empty comment area no longer needs its "pull up" tip.
     */
    fun onHeaderClosed() {
        emptyBinder.updateState(PlayerCommentEmptyItemViewBinder.STATE_UN_OPEN)
        refreshList()
    }

    fun onHeaderOpened() {
        emptyBinder.updateState(PlayerCommentEmptyItemViewBinder.STATE_OPEN)
        refreshList()
    }

    /* ------------------------------------------------------------------ slides */

    /**
     * Loads the slides of the audio: with slides the top pager shows them, without (or on error)
     * it shows the audio's cover.
     */
    fun loadAudioInfo(audioId: String?) {
        // A null or empty id shows the cover without making a request.
        if (TextUtils.isEmpty(audioId)) {
            activity.showOriginInfo()
            return
        }
        disposables.add(NetRequestUtils.request(activity, service.playerPPT(audioId), Consumer { list ->
            // The answer may belong to an audio the player has already left.
            if (audioId != PlayerManager.getInstance().currentAudioId) {
                return@Consumer
            }
            // Slides without a URL are dropped and the rest are ordered by second; for example,
            // seconds 30, 0, 12 become 0, 12, 30.
            val slides = list?.filter { !TextUtils.isEmpty(it.pptUrl) }
                    ?.map { PPTBean(it.sec, it.pptUrl) }
                    ?.sortedBy { it.sec }
            if (slides == null || slides.isEmpty()) {
                activity.showOriginInfo()
            } else {
                // audioId is non-null here because it passed the emptiness check and equals the
                // current id.
                activity.showPPTInfo(slides, audioId!!)
            }
        }, ErrorConsumer(activity, object : CommonErrorListener() {
            // Errors show the cover and no message.
            override fun onCommonError(message: String?) {
                activity.showOriginInfo()
            }
        })))
    }

    /* ------------------------------------------------------------------ comments */

    /**
     * First page of the audio's comments; replaces what the list showed.
     */
    fun loadComments(moduleType: Int, modulePid: String, chapterPid: String) {
        // Set before the request, so an answer still on its way for another audio is discarded
        // when it arrives.
        commentChapterPid = chapterPid
        commentPage = 1
        hasMoreComments = false
        requestComments(moduleType, modulePid, chapterPid, true)
    }

    /**
     * Next page of the comments of the same audio; ignored while a page is on its way or when the
     * last page has arrived.
     */
    fun loadMoreComments(moduleType: Int, modulePid: String, chapterPid: String) {
        // A different audio starts over at page 1 instead of continuing the old paging.
        if (chapterPid != commentChapterPid) {
            loadComments(moduleType, modulePid, chapterPid)
            return
        }
        if (loadingComments || !hasMoreComments) {
            return
        }
        requestComments(moduleType, modulePid, chapterPid, false)
    }

    private fun requestComments(moduleType: Int, modulePid: String, chapterPid: String, first: Boolean) {
        loadingComments = true
        // The page is captured now so commentPage only moves on success: page 2 arriving sets it
        // to 3, while a failure leaves it at 2 for the retry.
        val page = commentPage
        disposables.add(NetRequestUtils.request(activity,
                service.playerCommentList(moduleType, modulePid, chapterPid, page, COMMENT_PAGE_SIZE, 0),
                Consumer { bean ->
                    loadingComments = false
                    // An answer for an audio the list no longer holds is dropped; loadingComments
                    // was already cleared, so the next load is not blocked.
                    if (chapterPid != commentChapterPid) {
                        return@Consumer
                    }
                    if (first) {
                        items.clear()
                    }
                    // The empty item is removed before new comments are appended, so it never sits
                    // among them.
                    items.removeAll { it is PlayerCommentEmptyItem }
                    items.addAll(bean.list)
                    // A page that leaves the list empty shows the empty item instead.
                    if (items.isEmpty()) {
                        items.add(PlayerCommentEmptyItem())
                    }
                    hasMoreComments = bean.hasNextPage
                    commentPage = page + 1
                    refreshList(hasMoreComments)
                    if (first) {
                        // The total is only updated with the first page.
                        activity.updateAmount(bean.total > 0, SpannableStringBuilder("${bean.total}"))
                    }
                },
                ErrorConsumer(activity, object : CommonErrorListener() {
                    override fun onCommonError(message: String?) {
                        loadingComments = false
                        // A failed first page for the current audio shows the empty item, turns
                        // the footer off and clears the amount.
                        if (first && chapterPid == commentChapterPid) {
                            items.clear()
                            items.add(PlayerCommentEmptyItem())
                            refreshList(false)
                            activity.updateAmount(false, null)
                        } else {
                            // The footer may ask again for the page that failed.
                            (shownAdapter() as? DdLoadMoreWrapper<*>)?.resetLoading()
                        }
                    }
                })))
    }

    private fun praise(comment: PlayerComment) {
        // A comment without a pid cannot be praised.
        val commentPid = comment.commentPid ?: return
        // Praising again does not count twice.
        if (comment.praiseStatus == 1) {
            return
        }
        disposables.add(NetRequestUtils.request(activity, service.playerCommentPraise(commentPid), Consumer {
            // The same update runs for praises made on other pages, and its own status check keeps
            // the count from rising twice.
            onCommentPraised(commentPid)
        }, ErrorConsumer(activity, object : CommonErrorListener() {
            override fun onCommonError(message: String?) {
                if (!TextUtils.isEmpty(message)) {
                    activity.showMessage(message!!)
                }
            }
        })))
    }

    /**
     * Marks the comment as praised by this user (also when the praise was made on another page).
     */
    fun onCommentPraised(commentId: String?) {
        for ((index, item) in items.withIndex()) {
            // Every matching unpraised comment is updated; for example, a count of 4 becomes 5 and
            // its row is redrawn.
            if (item is PlayerComment && item.commentPid == commentId && item.praiseStatus != 1) {
                item.praiseStatus = 1
                item.praiseCount = item.praiseCount + 1
                shownAdapter().notifyItemChanged(index)
            }
        }
    }

    /**
     * Opens the comment editor for the playing audio.
     */
    fun writeComment() {
        val audio = PlayerManager.getInstance().currentPlayingAudio ?: return
        val bundle = Bundle()
        // audioType is sent as text; groupId goes as the module and strAudioId as the chapter.
        bundle.putString("moduleType", audio.audioType.toString())
        bundle.putString("modulePid", audio.groupId)
        bundle.putString("chapterPid", audio.strAudioId)
        RouterHelper.openRouteWithBundle(activity, "juvenile.dedao.comment", "/comment/postcomment", bundle)
    }

    /* ------------------------------------------------------------------ article and share */

    /**
     * Opens the article (words and sentences) of the playing audio.
     */
    fun showWords() {
        val audio = PlayerManager.getInstance().currentPlayingAudio ?: return
        // A docSwitch of 0 or an empty article URL opens nothing.
        if (audio.docSwitch == 0 || TextUtils.isEmpty(audio.audioArticleUrl)) {
            return
        }
        val bundle = Bundle()
        bundle.putString("params_title", audio.audioName)
        bundle.putString("params_url", audio.audioArticleUrl)
        RouterHelper.openRouteWithBundle(activity, "juvenile.dedao.app", "/go/h5", bundle)
    }

    fun share() {
        val audio = PlayerManager.getInstance().currentPlayingAudio ?: return
        // Created on the first share and kept, so onActivityResult can hand later results to the
        // same helper.
        val helper = shareHelper ?: ShareHelper(activity).also { shareHelper = it }
        // requestShare may return null; only a real disposable is kept for detach.
        helper.requestShare(audio.strAudioId, audio.audioType, "player")?.let { disposables.add(it) }
    }

    /**
     * Drops every request in flight; called when the player closes.
     */
    fun detach() {
        // The share helper's progress is hidden too, since its request may have just been cleared.
        disposables.clear()
        shareHelper?.hideProgress()
    }
}
