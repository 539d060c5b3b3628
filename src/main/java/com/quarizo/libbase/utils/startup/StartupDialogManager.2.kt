package com.quarizo.libbase.utils.startup

import android.content.Context
import com.quarizo.core.models.AudioEntity
import com.quarizo.libbase.biz.bean.PurchaseStateBean
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.utils.startup.guide.JuvenileGuideState
import com.quarizo.libbase.utils.startup.guide.RecommendAdTimer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import retrofit2.Response

/**
 * 弹窗管理
 */
object StartupDialogManager {

    private var recommendId: String = ""
    var audioEntity: AudioEntity? = null
    private var flag: Int = 0

    /**
     * Emits flag only when a popup should show; every other path completes with no value.
     */
    class AuditionSubscriber<T>(private val context: Context) : ObservableOnSubscribe<Int> {
        override fun subscribe(emitter: ObservableEmitter<Int>) {
            // The first-register guide takes precedence over the audition popup.
            if (JuvenileGuideState(context).isFirstRegisterGuide()) {
                emitter.onComplete()
                return
            }
            when {
                audioEntity == null -> {
                    emitter.onComplete()
                    return
                }
                // Only audio types 100 and 200 go on to the popup check; any other type completes
                // without a value.
                audioEntity!!.audioType == 100 || audioEntity!!.audioType == 200 -> {
                    //根据弹窗时间状态，决定能不能显示弹窗
                    Observable.just(RecommendAdTimer(context).shouldShowRecommendAd())
                            .filter {
                                //先判断能不能显示弹窗
                                it
                            }.concatMap {
                                Observable.empty<Response<ApiResponse<PurchaseStateBean>>>()
                            }
                            .map(AuditionPurchaseMapper)
                            .subscribe(Consumer<Int> {
                                // The time is recorded before onNext, so the next popup waits a
                                // full interval from this one.
                                if (flag == 30000) {
                                    //设置弹窗时间的状态记录，为了统计一个时间段类不出弹窗
                                    RecommendAdTimer(context).recordRecommendAdTime()
                                    emitter.onNext(flag)
                                } else {
                                    emitter.onComplete()
                                }
                            }, AuditionErrorConsumer(emitter))
                }
                else -> {
                    emitter.onComplete()
                    return
                }

            }
        }

        /**
         * Sets flag to 30000 only when both body and data are present and hasPurchased is 0.
         * Otherwise it returns flag as it already stands.
         */
        object AuditionPurchaseMapper : Function<Response<ApiResponse<PurchaseStateBean>>, Int> {
            override fun apply(response: Response<ApiResponse<PurchaseStateBean>>): Int {
                val body = response.body()
                if (body != null) {
                    val data = body.data
                    if (data != null) {
                        if (data.hasPurchased == 0) {
                            audioEntity?.groupTitle = data.title
                            recommendId = data.category
                            flag = 30000
                        }
                    }
                }
                return flag
            }
        }

        /**
         * Errors end the stream with onComplete, not onError, so subscribers never see a failure.
         */
        class AuditionErrorConsumer(private val emitter: ObservableEmitter<Int>) : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                t.printStackTrace()
                emitter.onComplete()
            }
        }
    }

}
