/*
 * Shows one circular play button and, when no playlist is stored locally, seeds one from the home
 * free-content request. The attribute-set constructor runs initView, which adds the
 * CirclePlayButton and registers with EventBus. onFinishInflate then starts the request, and a
 * LoginEvent whose currentEvent is 2 starts it again. Request errors become an empty marker
 * response from EmptyResponseMapper, so only a real payload is saved, both as JSON in preferences
 * and to AudioPlayerManager. onDetachedFromWindow releases the subscription and the EventBus
 * registration.
 */
package com.quarizo.bizwidget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import com.quarizo.bizmodel.bean.story.FreeBlockBeanWrap
import com.quarizo.bizmodel.service.BizService
import com.quarizo.core.models.AudioEntity
import com.quarizo.libbase.event.LoginEvent
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.playengine.AudioPlayerManager
import com.quarizo.libbase.utils.PlaylistFactory
import com.quarizo.libbase.utils.PreferenceStore
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.widget.CirclePlayButton
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Deprecated(message = "useless 2.6.0")
class BottomAudioPlayButton : LinearLayout {
    /**
     * Built once, on the first read of service, by invoking ServiceProvider.instance; later reads
     * reuse the same BizService.
     */
    private val serviceDelegate = lazy(ServiceProvider.instance)

    /**
     * Kept so onDetachedFromWindow can cancel the pending free-content request; each new request
     * overwrites it.
     */
    private var disposable: Disposable? = null

    /**
     * PatchProxy reads changeQuickRedirect on every guarded call below; when it reports the call
     * as supported, the method skips its own body and returns the proxied result where it has one.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Asks PatchProxy first, and otherwise forces serviceDelegate, so the network service is only
     * created when a request is actually made.
     */
    private val service: BizService
        get() {
            val patchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 151, emptyArray<Class<*>>(), BizService::class.java)
            return if (patchProxyResult.isSupported) {
                patchProxyResult.result as BizService
            } else serviceDelegate.value
        }
    private var mPlayButton: CirclePlayButton? = null


    /**
     * Instantiates a new bottom audio play button.
     *
     * @param context the context
     */
    constructor(context: Context) : super(context)

    /**
     * Instantiates a new bottom audio play button.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Only this constructor builds the child button and registers for events; with the other
        // two, mPlayButton stays null and the ?. calls below do nothing.
        initView(context, attrs)
    }

    /**
     * Instantiates a new bottom audio play button.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private fun initView(context: Context, attrs: AttributeSet) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(context, attrs), this, changeQuickRedirect, false, 152, arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // The child is built with the same AttributeSet as this view, and MATCH_PARENT makes it
        // fill this layout.
        mPlayButton = CirclePlayButton(context, attrs)
        mPlayButton?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        addView(mPlayButton)
        // Because logoutEvent is a sticky subscriber, registering delivers any sticky LoginEvent
        // already posted, so initFirstBroadcast may run here, before onFinishInflate.
        EventBus.getDefault().register(this)

    }

    override fun onFinishInflate() {
        val patchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 153, emptyArray<Class<*>>(), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        super.onFinishInflate()
        initFirstBroadcast()
    }


    /**
     * 本地没有播放列表时，请求免费内容，取第一条音频作为默认播放列表
     */
    private fun initFirstBroadcast() {
        val patchProxyResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 154, emptyArray<Class<*>>(), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        val manager = PreferenceStore(context, "dd.juvenile.audio.speed")
        // TextUtils.isEmpty is true for both null and "", so a missing key or an empty value
        // triggers the request; once a playlist is saved, later inflations skip the network.
        if (TextUtils.isEmpty(manager.getString("key_playlist"))) {
            // onErrorReturn swaps a request error for EmptyResponseMapper's response with
            // DATA_STATE 1, which the check below ignores; ErrorLogConsumer only logs errors
            // raised after that point.
            disposable = service.getHomeFreeBlocksListWithDefault(1, 1, 4).onErrorReturn(EmptyResponseMapper.instance).compose(RxTransformers.flowableSchedulers()).subscribe(object : Consumer<ApiResponse<FreeBlockBeanWrap>> {
                override fun accept(response: ApiResponse<FreeBlockBeanWrap>) {
                    if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 160, arrayOf(ApiResponse::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // DATA_STATE 1 marks the substitute built on error, so a failed request stores
                    // nothing and leaves the key empty for the next try.
                    if (response.data != null && response.data.DATA_STATE != 1 && response.data != null && response.data.allFreeList != null) {
                        val allFreeList = response.data.allFreeList
                        val playlist = PlaylistFactory.createPlaylist(allFreeList.storyList)
                        var audioEntity = AudioEntity()
                        // Keeps only the first entry, so a free list of five stories becomes a
                        // playlist of one; with no stories, the playlist stays empty and
                        // audioEntity stays a new blank AudioEntity.
                        if (playlist.audioEntities != null && playlist.audioEntities.size > 0) {
                            audioEntity = playlist.audioEntities[0] as AudioEntity
                            playlist.audioEntities.clear()
                            playlist.audioEntities.add(audioEntity)
                        }
                        val gson = Gson()
                        // Writing the JSON is what makes the emptiness check fail on later calls.
                        manager.put("key_playlist", gson.toJson(playlist))
                        val manager = AudioPlayerManager.getInstance()
                        // The same trimmed playlist is also handed to the player manager.
                        manager.savePlaylist(playlist)
                        mPlayButton?.let {
                            // Shows the kept entry's icon; with an empty list this is the blank
                            // entity's icon.
                            it.setDefaultAudioIcon(audioEntity.getAudioIcon())
                        }
                    }
                }
            }, ErrorLogConsumer.instance)

        }
    }

    fun setListener(listener: CirclePlayButton.OnPlayClickListener) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 155, arrayOf(CirclePlayButton.OnPlayClickListener::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // Forwarded to the child; when no child was built, the listener is dropped.
        mPlayButton?.setListener(listener)
    }

    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 156, emptyArray<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        // Disposing stops the callback from reaching this view after it leaves the window;
        // unregistering pairs with the registration in initView.
        if (disposable != null) {
            disposable!!.dispose()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * 退出登录的时候，需要请求一次公共的课程
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun logoutEvent(event: LoginEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 157, arrayOf(LoginEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        // Other currentEvent values are ignored, and the call still checks the saved key, so
        // nothing is requested while a playlist is already stored.
        if (event.currentEvent == 2) {
            initFirstBroadcast()
        }
    }
}
