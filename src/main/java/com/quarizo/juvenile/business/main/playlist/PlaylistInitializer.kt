/*
 * Gives the player one free audio when no playlist has been stored yet. initPlaylistIfEmpty checks
 * the stored playlist JSON and calls fetchFreePlaylist only when it is missing. fetchFreePlaylist
 * requests the home free blocks and converts the free list to a playlist. It trims that playlist
 * to its first audio, saves it as JSON in preferences and in PlayerManager, then shows it in the
 * mini bar. Request errors become a response marked DATA_STATE 1, which the subscriber skips, so
 * nothing is stored and a later call tries again. The BizService is built lazily on first use.
 */
package com.quarizo.juvenile.business.main.playlist

import android.content.Context
import android.text.TextUtils
import com.quarizo.bizmodel.bean.story.FreeBlockBeanWrap
import com.quarizo.bizmodel.service.BizService
import com.quarizo.libbase.extension.printErrorStackTrace
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.utils.PlaylistConverter
import com.quarizo.libbase.utils.PreferenceStore
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.widget.minibar.MiniBarManager
import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class PlaylistInitializer(private val context: Context) {

    /**
     * The playlist JSON is kept in this store under key_playlist, and whether it is present
     * decides if a fetch runs.
     */
    private val speedPrefs = PreferenceStore(context, "dd.juvenile.audio.speed")

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * lazy is synchronized by default, so the service is created once, on the first read of
     * service.
     */
    private val serviceLazy: Lazy<BizService> = lazy(BizServiceProvider)

    fun initPlaylistIfEmpty() {
        if (changeQuickRedirect != null) {
            val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7171,
                    arrayOf(), Void.TYPE)
            if (patch.isSupported) {
                return
            }
        }
        // An absent or empty key_playlist both start a fetch; any stored JSON skips it.
        if (TextUtils.isEmpty(speedPrefs.getString("key_playlist"))) {
            fetchFreePlaylist()
        }
    }

    private fun fetchFreePlaylist() {
        if (changeQuickRedirect != null) {
            val patch = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7172,
                    arrayOf(), Void.TYPE)
            if (patch.isSupported) {
                return
            }
        }
        // onErrorReturn comes before the scheduler transformer, so a failed request reaches the
        // consumer as one normal response. ErrorReporter then only sees errors raised later, such
        // as an exception thrown inside accept.
        service.getHomeFreeBlocksListWithDefault(1, 1, 4)
                .onErrorReturn(FallbackResponseMapper)
                .compose(RxTransformers.flowableSchedulers())
                .subscribe(object : Consumer<ApiResponse<FreeBlockBeanWrap>> {
                    override fun accept(apiResponse: ApiResponse<FreeBlockBeanWrap>) {
                        if (changeQuickRedirect != null) {
                            val patch = PatchProxy.proxy(arrayOf<ApiResponse<FreeBlockBeanWrap>>(apiResponse), this, changeQuickRedirect, false, 7174,
                                    arrayOf(ApiResponse::class.java), Void.TYPE)
                            if (patch.isSupported) {
                                return
                            }
                        }

                        // DATA_STATE 1 marks the response built by FallbackResponseMapper, so a
                        // failed request stops here without storing anything.
                        if (apiResponse.data != null && apiResponse.data!!.DATA_STATE != 1) {
                            val blockList = apiResponse.data?.getAllFreeList()
                            if (blockList != null) {
                                var playlist = PlaylistConverter.toPlaylist(blockList.list)

                                // keep only the first audio of the list
                                if (playlist.getmAudioEntities() != null && playlist.getmAudioEntities()!!.isNotEmpty()) {
                                    val audioEntity = playlist.getmAudioEntities()!![0]
                                    playlist.getmAudioEntities()!!.clear()
                                    playlist.getmAudioEntities()!!.add(audioEntity)
                                }

                                val gson = Gson()

                                // Once this JSON is written, initPlaylistIfEmpty no longer
                                // fetches.
                                speedPrefs.putString("key_playlist", gson.toJson(playlist))

                                val instance = PlayerManager.getInstance()

                                instance.savePlaylist(playlist)

                                // The mini bar is told to show the current audio only after the
                                // player holds the new playlist.
                                MiniBarManager.showCurrentAudio()
                            }
                        }
                    }
                }, ErrorReporter)
    }

    private object FallbackResponseMapper : Function<Throwable, ApiResponse<FreeBlockBeanWrap>> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun apply(throwable: Throwable): ApiResponse<FreeBlockBeanWrap> {
            if (changeQuickRedirect != null) {
                val patch = PatchProxy.proxy(arrayOf<Throwable>(throwable), this, changeQuickRedirect, false, 7173,
                        arrayOf(Throwable::class.java), ApiResponse::class.java)
                if (patch.isSupported) {
                    return patch.result as ApiResponse<FreeBlockBeanWrap>
                }
            }
            // Returning a value here, instead of rethrowing, turns any request error into a single
            // normal emission.
            return ApiResponse<FreeBlockBeanWrap>().apply {
                data = FreeBlockBeanWrap().apply { DATA_STATE = 1 }
            }
        }
    }

    private object ErrorReporter : Consumer<Throwable> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun accept(e: Throwable) {
            if (changeQuickRedirect != null) {
                val patch = PatchProxy.proxy(arrayOf<Throwable>(e), this, changeQuickRedirect, false, 7175,
                        arrayOf(Throwable::class.java), Void.TYPE)
                if (patch.isSupported) {
                    return
                }
            }
            // Errors are only printed; nothing is retried or saved.
            e.printErrorStackTrace()
        }
    }

    private object BizServiceProvider : () -> BizService {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): BizService {
            if (changeQuickRedirect != null) {
                val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7176,
                        arrayOf(), BizService::class.java)
                if (patch.isSupported) {
                    return patch.result as BizService
                }
            }
            // Creates the BizService for ApiConfig.BASE_URL; serviceLazy calls this at most once.
            return ServiceFactory.createService(BizService::class.java, ApiConfig.BASE_URL)
        }
    }

    private val service: BizService
        get() {
            if (changeQuickRedirect != null) {
                val patch = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7170,
                        arrayOf(), BizService::class.java)
                if (patch.isSupported) {
                    return patch.result as BizService
                }
            }
            // Reading value runs BizServiceProvider on first access and returns the cached
            // instance after that.
            return serviceLazy.value
        }
}
