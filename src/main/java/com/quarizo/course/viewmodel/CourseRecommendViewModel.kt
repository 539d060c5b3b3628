/*
 * Loads a recommended-course list and a combined price for coursePid through the repository, and
 * delivers each result under its own key to the handlers that registerSubscribe attaches to the
 * fragment. A successful list is wrapped into recommendItems, each entry marked checked when its
 * productId is in checkedIds. An empty or failed list clears both collections, and the adapter is
 * refreshed after each change. A successful price is not kept here but posted on EventBus. Set
 * arguments through initArguments or updateArguments before requesting, since coursePid and
 * audioType are sent with the requests and audioType and the purchase flag go into every wrapper.
 */
package com.quarizo.course.viewmodel

import android.os.Bundle
import com.quarizo.course.event.CourseRecommendSelectEvent
import com.quarizo.course.model.callback.CourseRepository
import com.quarizo.course.view.CourseRecommendFragment
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libwidget.statuslayout.callback.NoDataCallback
import com.quarizo.models.course.CoursePriceBean
import com.quarizo.models.course.CourseRecommendBean
import com.quarizo.models.course.RecommendWrapperBean
import org.greenrobot.eventbus.EventBus

class CourseRecommendViewModel : LiveDataBaseViewModel<CourseRepository>() {
    var coursePid: String? = null
    private var data: MutableList<CourseRecommendBean>? = null
    private var isPurchased = false
    /**
     * Default 200 is also the fallback in initArguments and updateArguments; it is sent with the
     * price request and copied into every wrapper.
     */
    var audioType = 200

    companion object {
        const val KEY_REQUEST_RECOMMEND_LIST = "KEY_REQUEST_RECOMMEND_LIST"
        const val KEY_REQUEST_PRICE = "KEY_REQUEST_PRICE"
    }

    val recommendItems: MutableList<Any> = mutableListOf()  // adapter数据
    /**
     * Selected product ids, held as a set so duplicates collapse; getSelectedIds joins them for
     * the price request, and dealData reads them when wrapping entries.
     */
    val checkedIds: MutableSet<String> = mutableSetOf()

    fun getPreSaleRecommendList(){
        mRepository?.loadRecommendList(coursePid, postCallBack(KEY_REQUEST_RECOMMEND_LIST))
    }

    fun getRecommendPrice(){
        mRepository?.loadRecommendPrice(coursePid, getSelectedIds(), audioType, postCallBack(KEY_REQUEST_PRICE))
    }

    //init fragment arguments
    fun initArguments(arguments: Bundle?) {
        // A null bundle leaves the previous values unchanged.
        arguments?.let {
            coursePid = it.getString("pid")
            isPurchased = it.getBoolean("isPurchased")
            audioType = it.getInt("audioType", 200)
        }
    }

    fun registerSubscribe(fragment: CourseRecommendFragment){
        fragment.apply {
            subscribe<CoursePriceBean>(KEY_REQUEST_PRICE).subToMain { model ->
                fragment.dismissDialog()
                when(model){
                    is SuccessModel -> {
                        dealPriceData(model.data)
                    }
                    is ErrorModel -> {
                        fragment.showToast2(model.error.message)
                    }
                }
            }
            subscribe<MutableList<CourseRecommendBean>>(KEY_REQUEST_RECOMMEND_LIST).subToMain { model ->
                fragment.dismissDialog()
                when(model){
                    is SuccessModel -> {
                        dealData(fragment, model.data)
                    }
                    is ErrorModel -> {
                        // A failed list request is shown the same way as an empty result.
                        dealNoData(fragment)
                    }
                }
            }
        }
    }

    /*
     * 更新请求的参数pid和已购买状态
     */
    fun updateArguments(coursePid: String?, isPurchased: Boolean, audioType: Int?) {
        this.coursePid = coursePid
        this.isPurchased = isPurchased
        // A null audioType resets to 200 rather than keeping the old value.
        this.audioType = audioType ?: 200
    }

    /*
     * 获取已选中的id列表
     */
    fun getSelectedIds(): String {
        val sb = StringBuilder()
        // Joins with commas, e.g. {"a","b"} gives "a,b" and an empty set gives an empty string;
        // mutableSetOf keeps insertion order.
        checkedIds.forEachIndexed { index, s ->
            if (index > 0) sb.append(',')
            sb.append(s)
        }
        return sb.toString()
    }

    /*
     * 请求返回无数据
     */
    internal fun dealNoData(fragment: CourseRecommendFragment) {
        fragment.hideStatusCallback(NoDataCallback::class.java)
        this.recommendItems.clear()
        this.checkedIds.clear()
        fragment.adapter.notifyDataSetChanged()
    }

    /*
     * 更新价格数据
     */
    internal fun dealPriceData(data: CoursePriceBean){
        // Posted rather than stored, so other subscribers receive the price and notice together
        // with the pid.
        EventBus.getDefault().post(CourseRecommendSelectEvent(
            coursePid = coursePid,
            notice = data.couponCopy,
            price = data.totalPaidOut
        ))
    }

    /*
     * 更新UI
     */
    internal fun dealData(fragment: CourseRecommendFragment, data: MutableList<CourseRecommendBean>) {
        this.data = data
        if (data.isEmpty()) {
            dealNoData(fragment)
        } else {
            fragment.hideErrorStatus()
            this.recommendItems.clear()
            data.forEach {
                // The checked flag comes from checkedIds, so earlier selections stay marked when
                // the list reloads.
                this.recommendItems.add(RecommendWrapperBean(it, isPurchased, checkedIds.contains(it.productId), audioType))
            }
            fragment.adapter.notifyDataSetChanged()
        }
    }
}
