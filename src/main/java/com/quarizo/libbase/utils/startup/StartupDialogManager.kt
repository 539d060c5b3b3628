/*
 * Picks at most one startup popup per checkAndShow call by chaining three lazy sources with
 * concat: benefit, ad banner and buy-recommend. A source either emits a flag code (20000, 10000 or
 * 30000) and stays open, which stops concat from reaching the later sources, or it completes and
 * hands over to the next source. The sources keep what they fetched in shared fields and set the
 * shared flag, which ShowDialogConsumer passes to showDialog. flag is reset to 0 after a show, on
 * completion and on error. The recommend step runs only if onAudioComplete has stored an entity
 * first.
 */
package com.quarizo.libbase.utils.startup

import android.content.Context
import android.support.v4.app.FragmentActivity
import com.bumptech.glide.Glide
import com.quarizo.core.models.AudioEntity
import com.quarizo.libbase.biz.bean.PurchaseStateBean
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.statistics.report.ReportDialog
import com.quarizo.libbase.statistics.report.sensors.ReportViewAppPage
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.libbase.utils.startup.checker.DialogShowChecker
import com.quarizo.libbase.utils.startup.guide.JuvenileGuideState
import com.quarizo.libbase.utils.startup.guide.RecommendAdTimer
import com.quarizo.libbase.widget.dialog.DialogFactory
import com.quarizo.libbase.widget.dialog.ad.AdDialog
import com.quarizo.libbase.widget.dialog.ad.bean.AdsBean
import com.quarizo.libbase.widget.dialog.newbie.BenefitDialog
import com.quarizo.libbase.widget.dialog.newbie.bean.BenefitDialogBean
import com.quarizo.libbase.widget.dialog.recommend.BuyRecommendDialog
import com.alvavan.reporter.Reporter
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import retrofit2.Response

/**
 * description :启动第一次弹窗 优先级：新手福利>首页banner运营位的弹窗>班级作答信号的包班弹窗
 */
object StartupDialogManager {
    /**
     * Built once, when the object is first used. The !! throws at that point if ServiceFactory
     * returns null.
     */
    val service: DDBaseService = ServiceFactory.create(DDBaseService::class.java, ApiConfig.baseUrl)!!
    /**
     * Set by BenefitConsumer to the first item of the response, which is null for an empty list.
     */
    private var benefitBean: BenefitDialogBean? = null
    /**
     * Set by AdsExtractor to the first ad with isShow == 1. showDialog preloads its imageUrl in
     * every branch.
     */
    private var adsBean: AdsBean? = null
    /**
     * Written by onAudioComplete and read by AuditionSubscriber, PurchaseRequestMapper, showDialog
     * and reportRecommend. AuditionPurchaseMapper also overwrites its groupTitle.
     */
    var audioEntity: AudioEntity? = null
    /**
     * Category from the purchase state, passed to BuyRecommendDialog as its tag name.
     */
    private var recommendId: String? = null
    /**
     * Shared dialog code: 0 means nothing is chosen, 20000 the benefit, 10000 the ad and 30000 the
     * buy-recommend popup. The value goes to DialogFactory and also becomes the fragment tag.
     */
    private var flag = 0
    /**
     * 处理入口
     *
     * @param context 上下文
     */
    fun checkAndShow(context: Context): Disposable? {
        // concat subscribes to a source only after the previous one completes, and a source that
        // emits stays open. The argument order is therefore the priority order. Disposing the
        // returned Disposable stops a pending flag from reaching ShowDialogConsumer.
        return Observable.concat(benefitSource(context), adsSource(context), purchaseSource(context))
                .compose(RxTransformers.observableSchedulers())
                .subscribe(ShowDialogConsumer(context), ErrorConsumer, CompleteAction)
    }

    /**
     * Observable.create puts off each source's checks and requests until concat subscribes to it.
     * A lower-priority request is therefore never sent once a higher source has emitted.
     */
    private fun benefitSource(context: Context): Observable<Int> {
        return Observable.create(BenefitSource(context))
    }

    private fun adsSource(context: Context): Observable<Int> {
        return Observable.create(AdsSource(context))
    }

    private fun purchaseSource(context: Context): Observable<Int> {
        return Observable.create(AuditionSubscriber<Int>(context))
    }

    private class AdsSource(private val context: Context) : ObservableOnSubscribe<Int> {
        override fun subscribe(emitter: ObservableEmitter<Int>) {
            val checker = DialogShowChecker(context)
            // This is the reverse of BenefitSource. When the checker passes, the ad step completes
            // at once; the ad list is requested only when check() is false.
            if (checker.check()) {
                emitter.onComplete()
            } else {
                service.getAdsInfo()
                        .map(AdsExtractor)
                        .subscribe(AdsFlagConsumer(emitter), AdsErrorConsumer)
            }
        }

        /**
         * Stores the first ad whose isShow is 1 and sets flag to 10000. Example: isShow values [0,
         * 1, 1] pick the second ad and return 10000. An empty list or a null body leaves flag as
         * it was, which is 0 after the last reset.
         */
        object AdsExtractor : Function<Response<ApiResponse<List<AdsBean>>>, Int> {
            override fun apply(t: Response<ApiResponse<List<AdsBean>>>): Int {
                val body = t.body()
                body?.data?.firstOrNull { e -> e.isShow == 1 }?.run {
                    adsBean = this
                    flag = 10000
                }
                return flag
            }
        }

        class AdsFlagConsumer(private val emitter: ObservableEmitter<Int>) : Consumer<Int> {
            override fun accept(t: Int) {
                // Reads the shared flag rather than its argument; both hold the same value.
                // Emitting without completing keeps the purchase source from being subscribed.
                if (flag == 10000) {
                    emitter.onNext(flag)
                } else {
                    emitter.onComplete()
                }
            }
        }

        object AdsErrorConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    /**
     *  新手福利
     */
    private class BenefitSource(private val context: Context) : ObservableOnSubscribe<Int> {
        override fun subscribe(emitter: ObservableEmitter<Int>) {
            val checker = DialogShowChecker(context)
            // When the checker passes, the benefit list is requested; otherwise completing hands
            // over to AdsSource.
            if (checker.check()) {
                service.benefitDialog()
                        .subscribe(
                                BenefitConsumer(
                                        emitter,
                                        checker
                                ),
                                BenefitErrorConsumer
                        )
            } else {
                emitter.onComplete()
            }
        }

        class BenefitConsumer(
                private val emitter: ObservableEmitter<Int>,
                private val checker: DialogShowChecker
        ) : Consumer<ApiResponse<List<BenefitDialogBean>>> {
            /**
             * With non-null data, 20000 is emitted and the emitter is left open, so the ad and
             * purchase sources are skipped, and markShown runs after the emit. An empty list still
             * emits 20000 with benefitBean null; the dialog then shows without reports.
             */
            override fun accept(response: ApiResponse<List<BenefitDialogBean>>) {
                response.data?.run {
                    benefitBean = this.firstOrNull()
                    flag = 20000
                    emitter.onNext(flag)
                    checker.markShown()
                }
            }
        }

        object BenefitErrorConsumer : Consumer<Throwable> {
            override fun accept(error: Throwable) {
                error.printStackTrace()
                // The toast says the cash coupon could not be issued and asks the user to check
                // the network settings.
                ToastUtil.showToast("现金券发放失败，请检查网络设置")
            }
        }
    }

    /**
     * 弹框展示者
     */
    private class ShowDialogConsumer(private val context: Context) : Consumer<Int> {
        override fun accept(t: Int) {
            showDialog(context, t)
            // The reset matters because both mappers return flag unchanged when nothing qualifies.
            // A stale 10000 would make the next AdsFlagConsumer emit when no ad is marked to show.
            flag = 0
        }
    }

    /**
     * show结束时将Flag置0
     */
    private object CompleteAction : Action {
        /**
         * Reached only when all three sources completed, that is, when none of them emitted a
         * flag.
         */
        override fun run() {
            flag = 0
        }

    }

    /**
     * 弹框错误处理
     */
    private object ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            // RxJava routes exceptions thrown inside a source's subscribe, or inside
            // ShowDialogConsumer, to this handler. The sources never call onError themselves.
            t.printStackTrace()
            flag = 0
        }
    }

    private fun showDialog(context: Context, dialogFlag: Int) {
        // Dialogs are shown through supportFragmentManager, so any other Context drops the flag
        // without showing a dialog.
        if (context !is FragmentActivity) return
        val dialog = DialogFactory().create(dialogFlag)
        // DialogFactory maps the flag to a dialog, and the dialog's runtime type picks the branch.
        // The flag string, for example "20000", becomes the fragment tag.
        when (dialog) {
            is BenefitDialog -> {
                dialog.benefit = benefitBean
                val activity = context as FragmentActivity
                Glide.with(activity).load(adsBean?.imageUrl).preload()
                dialog.show(activity.supportFragmentManager, dialogFlag.toString())
                // Reports run only when a benefit item exists, using its pid and linkUrl.
                benefitBean?.run {
                    Reporter.get(ReportViewAppPage::class.java)
                            .reportViewAppPage("首页弹窗", "新手福利", linkUrl)
                    Reporter.get(ReportDialog::class.java)
                            .onShowNewWelfare(pid, linkUrl)
                }
            }
            is AdDialog -> {
                dialog.setAdsBean(adsBean)
                val activity = context as FragmentActivity
                Glide.with(activity).load(adsBean?.imageUrl).preload()
                dialog.show(activity.supportFragmentManager, dialogFlag.toString())
                adsBean?.run {
                    Reporter.get(ReportViewAppPage::class.java)
                            .reportViewAppPage("首页弹窗", this.pid, linkUrl)
                    Reporter.get(ReportDialog::class.java)
                            .onShowAdvertisement(pid, linkUrl)
                }
            }
            is BuyRecommendDialog -> {
                // With no stored audio, the dialog is created but never shown. Inside run,
                // audioType and groupId refer to the entity.
                audioEntity?.run {
                    dialog.setAudioEntity(audioEntity)
                    dialog.setTagName(recommendId)
                    val activity = context as FragmentActivity
                    Glide.with(activity).load(adsBean?.imageUrl).preload()
                    // 200 听课，100 系列书
                    if (audioType == 200 || audioType == 100) {
                        dialog.show(activity.supportFragmentManager, dialogFlag.toString())
                        reportRecommend()
                    }
                }
            }
            else -> {
                Logger.d("dialogFlag = nothing")
            }
        }
    }

    /**
     * For type 200 or 100, builds a deep link carrying groupId and sends the buy-guide and
     * page-view reports, titled with audioTitle. Other types report nothing.
     */
    private fun reportRecommend() {
        audioEntity?.run {
            var routerUrl = ""
            when (audioType) {
                200 -> {
                    //听课
                    routerUrl = "drasazo://juvenile.dedao.app/go/course/detailunpay?params_uuid=$groupId"
                    Reporter.get(ReportDialog::class.java)
                            .onShowBuyGuide(groupId, routerUrl)
                    Reporter.get(ReportViewAppPage::class.java)
                            .reportViewAppPage("首页弹窗", this.audioTitle, routerUrl)
                }
                100 -> {
                    //系列书
                    routerUrl = "drasazo://juvenile.dedao.app/go/listen_series_book?params_uuid=$groupId"
                    Reporter.get(ReportDialog::class.java)
                            .onShowBuyGuide(groupId, routerUrl)
                    Reporter.get(ReportViewAppPage::class.java)
                            .reportViewAppPage("首页弹窗", this.audioTitle, routerUrl)
                }
            }
        }
    }

    /**
     * Keeps the audio that just finished; the purchase source of the next checkAndShow looks at it
     * to decide on the buy-recommend popup.
     */
    fun onAudioComplete(entity: AudioEntity?) {
        audioEntity = entity
    }

    /**
     * Last source; it decides on the buy-recommend popup for the stored audioEntity. Each early
     * exit completes the emitter.
     */
    class AuditionSubscriber<T>(private val context: Context) : ObservableOnSubscribe<Int> {
        override fun subscribe(emitter: ObservableEmitter<Int>) {
            // Users still in the first-register guide get no recommend popup, and completing here
            // ends the concat chain.
            if (JuvenileGuideState(context).isFirstRegisterGuide()) {
                emitter.onComplete()
                return
            }
            when {
                audioEntity == null -> {
                    emitter.onComplete()
                    return
                }
                // Only types 100 and 200 go further, and only while RecommendAdTimer allows a
                // popup.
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
                                // 30000 means AuditionPurchaseMapper found the audio unpurchased.
                                // As with the other sources, the emitter stays open after the
                                // emit.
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

        object AuditionPurchaseMapper : Function<Response<ApiResponse<PurchaseStateBean>>, Int> {
            /**
             * A body with data and hasPurchased == 0 copies title into audioEntity.groupTitle,
             * keeps category as recommendId and sets flag to 30000. Example: hasPurchased 0
             * returns 30000; hasPurchased 1 returns flag unchanged, which is 0 after the last
             * reset.
             */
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

        class AuditionErrorConsumer(private val emitter: ObservableEmitter<Int>) : Consumer<Throwable> {
            /**
             * Completes rather than erroring, so a failed purchase check ends the chain through
             * CompleteAction instead of ErrorConsumer.
             */
            override fun accept(t: Throwable) {
                t.printStackTrace()
                emitter.onComplete()
            }
        }
    }

}
