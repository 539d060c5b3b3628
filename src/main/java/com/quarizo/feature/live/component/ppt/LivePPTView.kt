/*
 * Embeds a presentation view in the live screen and keeps the "ppt" service in step with signals
 * from the "signal" service. initView asks the ppt service for a view, places it in flPPTContain
 * and forwards the view's answer-status events into answerStatueChangeObservable. initData
 * subscribes to several signal streams and writes each received value into a matching property or
 * call on the ppt service. Every subscription goes to addDispose. The answer-status stream can
 * also be fed directly through closeAnswerImmediately.
 */
package com.quarizo.feature.live.component.ppt

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.feature.live.utils.subscribeNext
import com.quarizo.libbase.utils.RxJavaUtils
import com.quarizo.snddlive.model.ppt.SwitchPPTAssetsModel
import com.quarizo.snddlive.model.signal.ResetClassModel
import com.quarizo.snddlive.netservices.IGCLiveServices.LeaveRoomResponse
import com.quarizo.snddlive.services.IGCPPTServices
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.RealSignalMessageModel
import com.quarizo.snddlive.transform.transformSignal
import com.quarizo.snddlive.utils.IGCConstants
import com.quarizo.snddlive.utils.LiveRxSchedulers
import com.quarizo.snddlive.view.IGCPPTView
import io.reactivex.Flowable
import io.reactivex.processors.ReplayProcessor
import kotlinx.android.synthetic.main.com_snddlive_view_ppt.view.*

class LivePPTView : CompBaseView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var pptView: IGCPPTView? = null

    // A ReplayProcessor keeps every value, so a subscriber that joins late still receives all
    // earlier answer-status changes. It is fed by the view's own stream, by the document-url
    // signal and by closeAnswerImmediately.
    val answerStatueChangeObservable: ReplayProcessor<Boolean> = ReplayProcessor.create<Boolean>()
    override fun getLayoutId(): Int {
        return R.layout.com_snddlive_view_ppt
    }

    override fun initView() {

        mIGCLive?.run {
            val pptService: IGCPPTServices = getService("ppt") as IGCPPTServices
            val view = pptService.createPptView(context)
            // When createPptView returns null, pptView stays null and nothing is added to the
            // layout. closeAnswerImmediately then only emits false.
            if (view != null) {
                pptView = view
                // Re-emitting the view's events into this class's processor lets listeners
                // subscribe without holding a reference to the view itself.
                addDispose(view.answerStatueChangeObservable
                        .compose(RxJavaUtils.flowableToMain<Boolean>())
                        .subscribeNext { t -> answerStatueChangeObservable.onNext(t) })

                flPPTContain.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            }
        }
    }

    override fun initData() {
        mIGCLive?.run {
            val signalServices = getService("signal") as IGCSignalServices
            val pptService: IGCPPTServices = getService("ppt") as IGCPPTServices
            // The current-page, page-title and ppt-url handlers each copy model.content directly
            // into the matching service property.
            signalServices?.transformSignal(LiveSignal.signalCurrentPage)?.compose(RxJavaUtils.flowableToMain<RealSignalMessageModel<LeaveRoomResponse>>())?.subscribeNext { t ->
                pptService?.currentPage = t.model.content
            }?.let { addDispose(it) }

            signalServices?.transformSignal(LiveSignal.signalPageTitle)?.compose(RxJavaUtils.flowableToMain<RealSignalMessageModel<LeaveRoomResponse>>())?.subscribeNext { t ->
                pptService?.pageTitle = t.model.content
            }?.let { addDispose(it) }

            signalServices?.transformSignal(LiveSignal.signalPptUrl)?.compose(RxJavaUtils.flowableToMain<RealSignalMessageModel<LeaveRoomResponse>>())?.subscribeNext { t ->
                pptService?.pptUrl = t.model.content
            }?.let { addDispose(it) }

            signalServices?.transformSignal(LiveSignal.signalResetClass)?.compose(RxJavaUtils.flowableToMain<RealSignalMessageModel<ResetClassModel>>())?.subscribeNext { t ->
                pptService?.documentUrl = "{\"type\":-1}"
                if (t.realContent?.cats?.contains(IGCConstants.mediaWhiteboard) == true) {
                    pptService?.pptUrl = null
                }
            }?.let { addDispose(it) }

            signalServices?.transformSignal(LiveSignal.signalSwitchPptAssets)?.compose(RxJavaUtils.flowableToMain<RealSignalMessageModel<SwitchPPTAssetsModel>>())?.subscribeNext { t ->
                val switchAssets = t.realContent
                // Loading happens only when both ppt and webView are non-empty. A signal that
                // lacks either value is ignored.
                if (null != switchAssets && !TextUtils.isEmpty(switchAssets.ppt) && !TextUtils.isEmpty(switchAssets.webView)) {
                    pptService?.loadPpt(switchAssets.webView, switchAssets.ppt)
                }
            }?.let { addDispose(it) }
            // 重置PPT
            signalServices?.transformSignal(LiveSignal.signalResetPpt)?.observeOn(LiveRxSchedulers.MainThread.scheduler())?.subscribeNext { t ->
                pptService?.reset()
            }?.let { addDispose(it) }

            // The slide and document-url handlers observe on the main-thread scheduler directly
            // rather than using the flowableToMain transformer.
            signalServices?.transformSignal(LiveSignal.signalSlide)?.observeOn(LiveRxSchedulers.MainThread.scheduler())?.subscribeNext { t ->
                pptService?.slide = t.model.content
            }?.let { addDispose(it) }

            signalServices?.transformSignal(LiveSignal.signalDocumentUrl)?.observeOn(LiveRxSchedulers.MainThread.scheduler())?.subscribeNext { t ->
                t.run {
                    // When the incoming document URL equals the reset string, false is emitted
                    // before the URL is stored. Answer listeners therefore hear of the close
                    // before the service receives the new value.
                    if ("{\"type\":-1}" == model.content) {
                        answerStatueChangeObservable.onNext(false)
                    }
                    pptService?.documentUrl = model.content
                }
            }?.let { addDispose(it) }
        }
    }

    /**
     * 通知PPT服务是否激活
     */
    fun requestActive(isActive: Boolean) {
        mIGCLive?.run {
            val pptService: IGCPPTServices = getService("ppt") as IGCPPTServices

            // pptVisible is set on every call. The call does nothing when mIGCLive is null.
            pptService?.pptVisible = isActive
        }
    }

    fun closeAnswerImmediately() {
        // The view receives the same reset string that the document-url handler checks for, and
        // listeners are then told the answer is closed. This works even when pptView is null.
        pptView?.invokJsEnd("{\"type\":-1}")
        answerStatueChangeObservable.onNext(false)
    }

    fun getPPTClick(): Flowable<String>? {
        // Returns null when mIGCLive is null, so callers must handle a missing stream.
        val pptService: IGCPPTServices? = mIGCLive?.getService("ppt") as IGCPPTServices?
        return pptService?.observePptUrl()
    }

}
