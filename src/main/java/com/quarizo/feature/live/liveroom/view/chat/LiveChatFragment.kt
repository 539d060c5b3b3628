/*
 * Builds a LiveChatView in code, attaches it to the layout's root frame and feeds it from two
 * processors that other components push into. Strings sent to notifyPublish are relayed on the
 * main thread to the view's own notifyPublish. Values sent to forbiddenEnable set the view's
 * forbidden-chat state.
 */
package com.quarizo.feature.live.liveroom.view.chat

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.quarizo.feature.live.LiveBaseFragment
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.chat.LiveChatView
import com.quarizo.feature.live.utils.cacheErrorSubScribe
import com.quarizo.libbase.utils.RxJavaUtils
import io.reactivex.processors.PublishProcessor
import io.reactivex.processors.ReplayProcessor

class LiveChatFragment : LiveBaseFragment() {
    override val layoutId: Int
        get() = R.layout.com_snddlive_fragment_live_chat

    /**
     * As a PublishProcessor, it delivers only strings emitted after initViews subscribes, and
     * earlier ones are lost.
     */
    val notifyPublish: PublishProcessor<String> = PublishProcessor.create()
    /**
     * ReplayProcessor replays every earlier flag to the subscriber, so states pushed before
     * initViews still reach the view. The private setter fixes the reference, and values go in
     * through onNext.
     */
    var forbiddenEnable: ReplayProcessor<Boolean> = ReplayProcessor.create()
        private set


    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Without an attached context no view is built and neither processor is subscribed.
        var ctx: Context = attachedContext ?: return

        val rootView = rootView?.findViewById<FrameLayout>(com.quarizo.feature.live.R.id.rootSnddLiveChat)
        val rootLayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val chatView = LiveChatView(ctx)

        // Errors on this stream are discarded by IgnoreErrorConsumer.
        notifyPublish.compose(RxJavaUtils.flowableToMain()).subscribe(ChatNotifyConsumer(chatView), IgnoreErrorConsumer.IGNORE)

        igcLive?.let {
            chatView.setLiveRoom(it)
        }

        // If the layout lacks the root frame, the view is still wired up but never shown.
        if (rootView != null) {
            rootView.addView(chatView, rootLayoutParams)
        }

        val observable = forbiddenEnable.compose(RxJavaUtils.flowableToMain())
        // This subscription goes to the fragment's disposables through addDisposable.
        observable.cacheErrorSubScribe(ChatForbiddenStateHandler(chatView)::applyForbiddenState).let(::addDisposable)

    }
}
