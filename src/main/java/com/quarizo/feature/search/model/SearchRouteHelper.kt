/*
 * Turns a tapped search result into a route pair (scheme URL and optional Bundle), and for some
 * product types it first fetches audio and starts playback. Each public function wraps the item in
 * a one-element Flowable and passes it through its own filters. Some functions then make one or
 * two service calls before mapping to buildRoute. An item rejected by a filter completes the
 * stream with no emission, while any upstream error is replaced by the single pair ("error",
 * null). Every function that calls playAlbum does so before building the route.
 */
package com.quarizo.feature.search.model

import android.content.Context
import android.os.Bundle

import com.quarizo.biz.course.PlaylistBuilder
import com.quarizo.biz.course.bean.ClassRoomHomeListBean
import com.quarizo.biz.course.bean.FreeBlockBean
import com.quarizo.biz.course.bean.SeriesBookIntroBean
import com.quarizo.biz.course.bean.SeriesBookListWapperBean
import com.quarizo.bizmodel.bean.course.CourseDetailListBean
import com.quarizo.bizmodel.bean.course.CourseDetailListWapperBean
import com.quarizo.feature.search.model.bean.SearchResultSectionBean
import com.quarizo.feature.search.model.services.SearchServices
import com.quarizo.libbase.BaseItem
import com.quarizo.libbase.biz.bean.CourseIfBuyBean
import com.quarizo.libbase.multitype.base.HomeBroadcastBean
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.playengine.engine.engine.Playlist
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.utils.filterTag

import io.reactivex.Flowable
import io.reactivex.functions.Function

/*
 * 搜索结果跳转路由工具
 */

private val service: SearchServices by lazy(SearchServicesProvider)

/**
 * 根据parentId获取课程列表，播放音频并跳转
 */
fun openCourseByParent(context: Context, item: SearchResultSectionBean): Flowable<Pair<String, Bundle?>> {
    // Starts a chain that emits at most one route pair. The two filters run in order, and if
    // either rejects the item the stream completes empty without a network call.
    return Flowable.just(item)
        .filter(SectionProductType0Filter.instance)
        .filter(SectionNotFreeOrParentFreeAltFilter.instance)
        .flatMap(object : Function<SearchResultSectionBean,
                Flowable<CourseDetailListWapperBean>> {
            override fun apply(it: SearchResultSectionBean): Flowable<CourseDetailListWapperBean> {
                // The lambda reads the captured item rather than its argument; both are the same
                // object because the chain starts from Flowable.just(item). A null parentId is
                // passed to the service as an empty string.
                val uuid = item.parentId ?: ""
                return service.getCourseAudios(uuid).unwrapDataChecked()
            }

        })
        .map(object :
            Function<CourseDetailListWapperBean, Pair<String, Bundle?>> {
            override fun apply(list: CourseDetailListWapperBean): Pair<String, Bundle?> {
                //播放音频
                playAlbum(
                    context,
                    item.parentId,
                    item.sectionId,
                    item.subTitle,
                    item.productType,
                    list.list
                )
                // isBuy is true here, so for productTypes 0, 4 and 7 buildRoute returns the player
                // route with a null Bundle.
                return buildRoute(item, true)
            }
        })
        .onErrorResumeNext(Flowable.just(Pair("error", null)))
}

/**
 * Same shape as openCourseByParent, but it loads a series-book list with the second argument 1 and
 * filters with the type-4 and free-only filters.
 */
fun openBookByParent(context: Context, item: SearchResultSectionBean)
        : Flowable<Pair<String, Bundle?>> {
    return Flowable.just(item)
        .filter(SectionProductType4Filter.instance)
        .filter(SectionFreeOnlyFilter.instance)
        .flatMap(object : Function<SearchResultSectionBean, Flowable<SeriesBookListWapperBean>> {
            override fun apply(it: SearchResultSectionBean): Flowable<SeriesBookListWapperBean> {
                val uuid = item.parentId ?: ""
                // The list from this response goes straight to playAlbum. For productType 4,
                // playAlbum appends an intro bean to a copy of the list before it builds the
                // playlist.
                return service.getbBookAudios(uuid, 1).unwrapDataChecked()
            }
        })
        .map(object :
            Function<SeriesBookListWapperBean, Pair<String, Bundle?>> {
            override fun apply(list: SeriesBookListWapperBean): Pair<String, Bundle?> {
                //播放音频
                playAlbum(
                    context,
                    item.parentId,
                    item.sectionId,
                    item.subTitle,
                    item.productType,
                    list.list
                )
                return buildRoute(item, true)
            }
        })
        .onErrorResumeNext(Flowable.just(Pair("error", null)))
}

/**
 * Keys the request on sectionId rather than parentId and plays the nested allFreeList.list of the
 * response.
 */
fun openCourseBySection(context: Context, item: SearchResultSectionBean)
        : Flowable<Pair<String, Bundle?>> {
    return Flowable.just(item)
        .filter(SectionProductType7Filter.instance)
        .filter(SectionNotFreeOrParentFreeFilter.instance)
        .flatMap(object : Function<SearchResultSectionBean, Flowable<FreeBlockBean>> {
            override fun apply(it: SearchResultSectionBean): Flowable<FreeBlockBean> {
                // A null sectionId becomes an empty string for the request. playAlbum still
                // receives the original, possibly null, sectionId.
                val id = item.sectionId ?: ""
                return service.getFreeBlocksList(freeStoryId = id).unwrapDataChecked()
            }

        })
        .map(object :
            Function<FreeBlockBean, Pair<String, Bundle?>> {
            override fun apply(freeBlockBean: FreeBlockBean): Pair<String, Bundle?> {
                //播放音频
                playAlbum(
                    context,
                    item.parentId,
                    item.sectionId,
                    item.subTitle,
                    item.productType,
                    freeBlockBean.allFreeList.list
                )
                return buildRoute(item, true)
            }
        })
        .onErrorResumeNext(Flowable.just(Pair("error", null)))
}

/**
 * Makes no network call and starts no playback: an item that passes both filters maps directly to
 * buildRoute(item, true).
 */
fun routeItem(item: SearchResultSectionBean)
        : Flowable<Pair<String, Bundle?>> {
    return Flowable.just(item)
        .filter(SectionProductType3ThirdFilter.instance)
        .filter(SectionFreeFilter)
        .map(object :
            Function<SearchResultSectionBean, Pair<String, Bundle?>> {
            override fun apply(it: SearchResultSectionBean): Pair<String, Bundle?> {
                return buildRoute(item, true)
            }

        })
        .onErrorResumeNext(Flowable.just(Pair("error", null)))
}

/**
 * The filter passes the item unchanged to SectionLoginRouteMapper, whose Pair has a Nothing?
 * second value, so this stream never carries a Bundle.
 */
fun openAlbum(item: SearchResultSectionBean): Flowable<Pair<String, Nothing?>> {
    return Flowable.just(item)
        .filter(SectionFreeOrLoggedInFilter.instance)
        .map(SectionLoginRouteMapper.instance)
        .onErrorResumeNext(Flowable.just(Pair("error", null)))
}

/**
 * Checks purchase state on the server and routes with isBuy = false. For productType 0 that route
 * is the course detail page, with PARAMS_IS_PAID set to "0".
 */
fun openIfBought(item: SearchResultSectionBean): Flowable<Pair<String, Bundle?>> {
    return Flowable.just(item)
        .filter(SectionProductTypeAllowedFilter.instance)
        .filter(SectionFreeOrNotLoggedInThirdFilter.instance)
        //接口
        .flatMap(object :
            Function<SearchResultSectionBean, Flowable<CourseIfBuyBean>> {
            override fun apply(it: SearchResultSectionBean): Flowable<CourseIfBuyBean> {
                val uuid = item.parentId ?: ""
                // The CourseIfBuyBean returned here only decides, through the next filter, whether
                // a route is emitted. The map below ignores its contents and builds the route from
                // item.
                return service.checkProductIfBuy(uuid).unwrapDataChecked()
            }
        })
        .filter(CourseNotIfBuyAltFilter.instance)
        .map(object : Function<CourseIfBuyBean, Pair<String, Bundle?>> {
            override fun apply(checkProductBean: CourseIfBuyBean): Pair<String, Bundle?> {
                return buildRoute(item, false)
            }
        })
        .onErrorResumeNext(Flowable.just(Pair("error", null)))
}

/**
 * Makes two sequential requests: a purchase check, then the course audio list if the check passes.
 * It plays the audio and then returns the player route.
 */
fun openCourseBuy(context: Context
                  , item: SearchResultSectionBean): Flowable<Pair<String, Bundle?>> {
    return Flowable.just(item)
        .filter(ProductTypeZeroFilter)
        .filter(ParentFreeFilter)
        .filter(FreeSectionLoggedInFilter)
        .flatMap(object : Function<SearchResultSectionBean,
                Flowable<CourseIfBuyBean>> {
            override fun apply(it: SearchResultSectionBean): Flowable<CourseIfBuyBean> {
                val uuid = item.parentId ?: ""
                return service.checkProductIfBuy(uuid).unwrapDataChecked()
            }
        })
        .filter(CourseIfBuyEqualOneFilter.instance)
        .flatMap(object : Function<CourseIfBuyBean,
                Flowable<CourseDetailListWapperBean>> {
            override fun apply(list: CourseIfBuyBean): Flowable<CourseDetailListWapperBean> {
                val uuid = item.parentId ?: ""
                // Runs only after the purchase-check filter accepts the response, so the audio
                // request is never made for a rejected check.
                return service.getCourseAudios(uuid).unwrapDataChecked()
            }
        })
        .map(object : Function<CourseDetailListWapperBean, Pair<String, Bundle?>> {
            override fun apply(list: CourseDetailListWapperBean): Pair<String, Bundle?> {
                //播放音频
                playAlbum(
                    context,
                    item.parentId,
                    item.sectionId,
                    item.subTitle,
                    item.productType,
                    list.list
                )
                return buildRoute(item, true)
            }
        })
        .onErrorResumeNext(Flowable.just(Pair("error", null)))
}

/**
 * Book version of openCourseBuy: a purchase check, then the series-book audio request with second
 * argument 0, then playback.
 */
fun openBookBuy(context: Context
                , item: SearchResultSectionBean)
        : Flowable<Pair<String, Bundle?>> {
    return Flowable.just(item)
        .filter(SectionTypeFourFilter)
        .filter(FreeSectionFilter)
        .flatMap(object : Function<SearchResultSectionBean,
                Flowable<CourseIfBuyBean>> {
            override fun apply(it: SearchResultSectionBean): Flowable<CourseIfBuyBean> {
                val uuid = item.parentId ?: ""
                return service.checkProductIfBuy(uuid).unwrapDataChecked()
            }
        })
        .filter(BoughtCourseFilter)
        .flatMap(object : Function<CourseIfBuyBean,
                Flowable<SeriesBookListWapperBean>> {
            override fun apply(list: CourseIfBuyBean): Flowable<SeriesBookListWapperBean> {
                val uuid = item.parentId ?: ""
                // openBookByParent passes 1 here instead of 0. The rest of the pipeline is
                // identical.
                return service.getbBookAudios(uuid, 0).unwrapDataChecked()
            }
        })
        .map(object :
            Function<SeriesBookListWapperBean, Pair<String, Bundle?>> {
            override fun apply(list: SeriesBookListWapperBean): Pair<String, Bundle?> {
                //播放音频
                playAlbum(
                    context,
                    item.parentId,
                    item.sectionId,
                    item.subTitle,
                    item.productType,
                    list.list
                )
                return buildRoute(item, true)
            }
        })
        .onErrorResumeNext(Flowable.just(Pair("error", null)))
}

/**
 * Applies three item filters before the purchase check. When the check passes, it routes with
 * isBuy = true and starts no playback.
 */
fun openCourseIfBought(item: SearchResultSectionBean)
        : Flowable<Pair<String, Bundle?>> {
    return Flowable.just(item)
        .filter(SectionProductType3Filter.instance)
        .filter(SectionParentFreeFilter.instance)
        .filter(SectionFreeOrNotLoggedInFilter.instance)
        //接口
        .flatMap(object : Function<SearchResultSectionBean,
                Flowable<CourseIfBuyBean>> {
            override fun apply(it: SearchResultSectionBean): Flowable<CourseIfBuyBean> {
                val uuid = item.parentId ?: ""
                return service.checkProductIfBuy(uuid).unwrapDataChecked()
            }
        })
        .filter(CourseIfBuyIsPurchasedFilter.instance)
        .map(object : Function<CourseIfBuyBean, Pair<String, Bundle?>> {
            override fun apply(checkProductBean: CourseIfBuyBean): Pair<String, Bundle?> {
                return buildRoute(item, true)
            }
        })
        .onErrorResumeNext(Flowable.just(Pair("error", null)))
}

/**
 * Same structure as openCourseIfBought, but it routes with isBuy = false after the not-bought
 * filter.
 */
fun openBookIfBought(item: SearchResultSectionBean)
        : Flowable<Pair<String, Bundle?>> {
    return Flowable.just(item)
        .filter(SectionProductType3AltFilter.instance)
        .filter(SectionParentFreeAltFilter.instance)
        .filter(SectionFreeOrNotLoggedInAltFilter.instance)
        .flatMap(object : Function<SearchResultSectionBean,
                Flowable<CourseIfBuyBean>> {
            override fun apply(it: SearchResultSectionBean): Flowable<CourseIfBuyBean> {
                val uuid = item.parentId ?: ""
                return service.checkProductIfBuy(uuid).unwrapDataChecked()
            }
        })
        .filter(CourseNotIfBuyFilter.instance)
        .map(object : Function<CourseIfBuyBean, Pair<String, Bundle?>> {
            override fun apply(checkProductBean: CourseIfBuyBean): Pair<String, Bundle?> {
                return buildRoute(item, false)
            }
        })
        .onErrorResumeNext(Flowable.just(Pair("error", null)))
}

/**
 * Maps productType and isBuy to a scheme URL and Bundle. Types 0, 3, 4 and 7 are handled; any
 * other type shows a toast and returns an empty route string with a null Bundle. Example:
 * productType 3 with isBuy false returns the demand-unpaid URL with a Bundle holding params_uuid
 * and params_title.
 */
private fun buildRoute(item: SearchResultSectionBean, isBuy: Boolean): Pair<String, Bundle?> {
    // Filled with params_uuid and the tag-filtered title before the when, so every branch that
    // returns this Bundle carries those two keys.
    var bundle = Bundle()
    bundle.putString("params_uuid", item.parentId)
    bundle.putString("params_title", item.title?.filterTag())
    return when (item.productType) {
        0 -> {
            if (isBuy) {
                bundle.putString("modulePid", item.parentId)  //当前订购的专栏pid
                // The Bundle is not returned in this branch, so keys written to it here do not
                // reach the caller.
                Pair(RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/player"), null)
            } else {
                bundle.putString("PARAMS_IS_PAID", "0")  //是否已付费 1：是 0：否
                Pair(RouterHelper.buildSchemeUrl("juvenile.dedao.course", "/course/detail"), bundle)
            }
        }
        3 -> {
            if (isBuy) {
                bundle.putString("chapterPid", item.sectionId)
                Pair(RouterHelper.buildSchemeUrl("juvenile.dedao.live", "/demand/paid/play"), bundle)
            } else {
                Pair(RouterHelper.buildSchemeUrl("juvenile.dedao.live", "/course/demandunpaid"), bundle)
            }
        }
        4 -> {
            if (isBuy) {
                Pair(RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/player"), null)
            } else {
                Pair(RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/listen_series_book"), bundle)
            }
        }
        7 -> {//少年头条
            if (isBuy) {
                Pair(RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/player"), null)
            } else {
                bundle.putString("worldNewsTitle", "少年头条")
                bundle.putString("worldNewsVisible", "1")
                bundle.putString("activityTitle", "少年头条")
                bundle.putString("captainVisible", "0")
                Pair(RouterHelper.buildSchemeUrl("juvenile.dedao.app", "/go/free_block_activity_v2"), bundle)
            }
        }
        else -> {
            // The toast is shown as a side effect inside map, on whatever thread the stream runs
            // there. The caller receives the empty route string in place of an error.
            ToastUtil.showToast("暂不支持请升级App")
            Pair("", null)
        }
    }
}

/**
 * Builds a playlist for productType from list and starts playback at the entry matching sectionId.
 * If the same item is already playing, it only opens the player screen.
 */
private fun playAlbum(
    context: Context,
    parentId: String?,
    sectionId: String?,
    subTitle: String?,
    productType: Int,
    list: List<BaseItem>?
) {
    // A null or empty list starts no playback, yet the caller still returns its route.
    if (list == null || list.isEmpty()) {
        return
    }
    // Removes the <em> and </em> tags from subTitle to form the album title. The series-book intro
    // below still receives the raw subTitle.
    var albumTitle = subTitle?.replace("<em>", "")?.replace("</em>", "")
    if (PlayerManager.getInstance().isPlaying2) {
        val currentAudio = PlayerManager.getInstance().currentAudio
        val currentAlbumId = currentAudio?.audioPid
        // Uses Kotlin's nullable String.equals, so a null sectionId matches a null audioPid. When
        // it matches, the player route opens and the playlist is left untouched.
        if (sectionId.equals(currentAlbumId)) {
            RouterHelper.openRoute(context, "juvenile.dedao.app", "/go/player")
            return
        }
    }

    // Stays null for type 3 and for any type not listed, which skips the save and play step below.
    var playList: Playlist? = null
    when (productType) {
        0 -> {//音频课
            playList = PlaylistBuilder.createCoursePlaylist(list as? List<CourseDetailListBean>, albumTitle, parentId)
        }
        3 -> {//直播
        }
        4 -> { // 伴听系列书
            // Copies the list so that appending the intro bean does not change the caller's list.
            val anyList = list.toMutableList()
            val bean = SeriesBookIntroBean().apply {
                bookPid = parentId
                bookTitle = subTitle
            }
            anyList.add(bean)
            playList = PlaylistBuilder.createSeriesBookPlaylist(false, anyList, albumTitle, parentId)
        }
        7 -> {//世界新闻
            // Wraps the list as the freeAudio of a synthetic ClassRoomHomeListBean with coursePid
            // "0" before it builds the broadcast playlist.
            playList = PlaylistBuilder.createBroadcastPlaylist(ClassRoomHomeListBean().apply {
                coursePid = "0"
                courseTitle = "少年头条"
                freeAudio = list as List<HomeBroadcastBean>
            })
        }
    }
    // Playback starts only when the album has at least one audio entity. The playlist is saved
    // before skipToPlay2, so the index computed below refers to this playlist.
    if (playList != null && playList.album?.audioEntities != null && playList.album?.audioEntities!!.size > 0) {
        PlayerManager.getInstance().savePlaylist(playList)
        var position = 0
        // Scans the playlist's audioEntities, which are separate from the album.audioEntities
        // checked above. The last entry whose strAudioId equals sectionId wins. Example: ids [a,
        // b, c] with sectionId b gives position 1, and no match leaves position at 0.
        playList.audioEntities?.forEachIndexed { index, audioEntity ->
            if (audioEntity.strAudioId == sectionId) {
                position = index
            }
        }
        PlayerManager.getInstance().skipToPlay2(position)
    }
}
