package com.quarizo.feature.live.liveroom.view.ppt

import android.os.Bundle
import android.widget.FrameLayout
import com.quarizo.feature.live.LiveBaseFragment
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.ppt.LivePPTView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.processors.PublishProcessor

/**
 * The room's slides: a [LivePPTView] on the room's PPT service. It tells its screen when a
 * question shows on the slides (true) or is closed (false), and when the slides are tapped.
 */
class PPTFragment : LiveBaseFragment() {

    /** Told when the slides are tapped. */
    interface SignalTapClicklistener {
        fun onSignalClick()
    }

    override val layoutId: Int
        get() = R.layout.com_snddlive_fragment_ppt

    /**
     * A PublishProcessor: subscribers get only the states emitted after they subscribe, none from
     * before.
     */
    private val answerStatusProcessor: PublishProcessor<Boolean> = PublishProcessor.create()
    private var pptView: LivePPTView? = null
    /**
     * Read at each tap, so it may be set before or after the slides view is built.
     */
    var signalTapClicklistener: SignalTapClicklistener? = null

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Without a context nothing is built. pptView then stays null and closeAnswerImmediately
        // does nothing.
        val context = attachedContext ?: return
        val view = LivePPTView(context)
        pptView = view
        rootView?.findViewById<FrameLayout>(R.id.rootPPT)?.addView(view,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // Without a room the slides view is added but never given the room or activated.
        igcLive?.let { live ->
            view.setLiveRoom(live)
            // Relays the view's question state, so screens subscribe to the fragment rather than
            // to the view.
            addDisposable(view.answerStatueChangeObservable.subscribe({ answerStatusProcessor.onNext(it) }, { it.printStackTrace() }))
            // Taps are delivered on the main thread because the listener works on views.
            view.getPPTClick()?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe({ signalTapClicklistener?.onSignalClick() }, { it.printStackTrace() })
                    ?.let { addDisposable(it) }
            view.requestActive(true)
        }
    }

    /** Whether a question is showing on the slides. */
    fun getAnswerStatusProcessor(): Flowable<Boolean> = answerStatusProcessor

    /** Closes the question on the slides at once. */
    fun closeAnswerImmediately() {
        pptView?.closeAnswerImmediately()
    }
}
