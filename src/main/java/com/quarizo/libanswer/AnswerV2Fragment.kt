/*
 * Hosts one quiz question at a time and reports the learner's answer to an AnswerV2Contract
 * presenter. The presenter first calls bindOptionInfo to store the question and context, then
 * bindView. bindView picks an AnswerBaseView subclass from the question type, mounts it in the
 * option container, binds the question and asks the presenter to auto-finish. The answer is
 * submitted through either the post button or the multi-colour toolbar's post stream, and both
 * send answerView.getAnswer() to the presenter. The presenter then drives showSuccess, showError,
 * showFinish or showAlreadyPost. onViewCreated must bind the lateinit views before any of these
 * run; the readyProcessor emission signals that point, and the clicked, drawlineMode and two
 * disposable fields carry state between callbacks.
 */
package com.quarizo.libanswer

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quarizo.libanswer.base.BaseFragment
import com.quarizo.libanswer.beans.QuestionBean
import com.quarizo.libanswer.beans.QuestionNameType
import com.quarizo.libanswer.utils.PlayAudio
import com.quarizo.libanswer.views.base.AnswerBaseView
import com.quarizo.libanswer.views.choice.ChoiceQuestionView
import com.quarizo.libanswer.views.choice.ChoiceVerticalQuestionView
import com.quarizo.libanswer.views.choicepic.ChoicpicBaseTextAndPicView
import com.quarizo.libanswer.views.circle.CircleQuestionView
import com.quarizo.libanswer.views.connection.ConnectionQuestionView
import com.quarizo.libanswer.views.drawline.SelectAndDrawlineMutiColorIndexView
import com.quarizo.libanswer.views.drawline.SelectAndDrawlineMutiColorView
import com.quarizo.libanswer.views.drawline.SelectAndDrawlineView
import com.quarizo.libanswer.views.drawline.beans.CirclePenSelectStatusBean
import com.quarizo.libanswer.views.drawline.uikit.DDSelectAndDrawlineTextView
import com.quarizo.libanswer.views.drawline.uikit.MultiDrawlinePostToolsView
import com.quarizo.libanswer.views.inductive.InductiveQuestionView
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.utils.getDp
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * View side of AnswerV2Contract: it holds the answer view for the current question and the widgets
 * around it (timer, post button, result icons, drawline tools) and forwards user actions to
 * contractPresenter.
 */
class AnswerV2Fragment : BaseFragment(), AnswerV2Contract.View {
    /**
     * Routes contract injection through bindPresenter so the typed field and the base class always
     * receive the same presenter object.
     */
    override fun setPresenter(presenter: AnswerV2Contract.Presenter?) {
        bindPresenter(presenter)
    }

    /**
     * Only defers to the base class; no bundle arguments are read here.
     */
    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
    }

    /**
     * The lateinit widgets are assigned in bindViews, so touching them before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var timeBackImage: ImageView
    private lateinit var timeIconImage: ImageView
    private lateinit var timeCountText: TextView
    private lateinit var postInputText: TextView
    /**
     * Resolved lazily in updateLayoutForView, only for the multi-colour drawline views; once set
     * it is reused, so its stream subscriptions are made just once per fragment.
     */
    private var postTools: MultiDrawlinePostToolsView? = null
    /**
     * Becomes true when either submit path fires and is reset to false by show(); getClick exposes
     * it to the presenter.
     */
    private var clicked = false
    private var contractPresenter: AnswerV2Contract.Presenter? = null
    /**
     * Holds the 3-second hide timer started by showAlreadyPost; each result method disposes it so
     * a pending hide cannot blank the result panel it has just shown.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Set by hideCountDown and read in bindOptionInfo; nothing in this class sets it back to
     * false.
     */
    private var countDownHidden = false
    /**
     * Replaced on each bindView whose type is supported and whose hostContext is non-null; read at
     * call time by the toolbar subscriptions, tip logic and getOptionView.
     */
    private var answerView: AnswerBaseView? = null
    private var optionContainer: FrameLayout? = null
    private var questionBean: QuestionBean? = null
    /**
     * A single MATCH_PARENT params instance is reused for every addView, so each answer view fills
     * the option container.
     */
    private val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT)
    /**
     * Holds the -1 start value until initDrawlineTools sets MODE_DRAWLINE; the pen/eraser toggle,
     * onStartSelect and scheduleTipHide all branch on it.
     */
    var drawlineMode = -1//操作模式，用于设置画笔，橡皮；

    override fun getLayoutId(): Int = R.layout.lib_answer_fragment_answerv2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must run before the ready signal, because subscribers reacting to it call
        // methods that use the lateinit widgets; a PublishProcessor does not replay, so a
        // subscriber attached after this point misses the signal.
        bindViews()
        //先提示布局加载完成再去初始化视图
        readyProcessor.onNext(true)
    }

    /**
     * Every lookup must succeed: a null viewHelper or a missing view turns into a null that fails
     * the non-null `as` cast with an exception.
     */
    private fun bindViews() {
        timeBackImage = viewHelper?.findCachedView(R.id.imTimeBack)?.currentView as ImageView
        timeIconImage = viewHelper?.findCachedView(R.id.imvTimeIcon)?.currentView as ImageView
        timeCountText = viewHelper?.findCachedView(R.id.tvTimeCount)?.currentView as TextView
        postInputText = viewHelper?.findCachedView(R.id.tvPostInputV2)?.currentView as TextView
        optionContainer = viewHelper?.findCachedView(R.id.fl_option_view)?.currentView as FrameLayout
        transportView = viewHelper?.findCachedView(R.id.viewTransport)?.currentView as View
        answerTypeText = viewHelper?.findCachedView(R.id.tvAnswerType)?.currentView as TextView
        // Submit path for ordinary questions: disabling the button first stops further clicks, the
        // transport overlay covers the answer view, and the label and background switch to the
        // already-posted look until show() resets them.
        postInputText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clicked = true
                setPostBtnEnable(false)
                setTransportVisible(true)
                val tp = postInputText.paint
                tp.isFakeBoldText = true
                postInputText.text = hostContext?.resources?.getString(R.string.live_answer_post_already)
                postInputText.setBackgroundResource(R.drawable.post_answer_btn_wait_explain_drawable_v2)
                // When getAnswer returns null, nothing is posted, but the button stays disabled
                // and the overlay stays visible until the next show().
                answerView?.getAnswer()?.let {
                    contractPresenter?.postAnswer(it)
                }
                hideDrawlineActions()
            }
        })
        // After a submit, the overlay sits over the answer area, and any tap on it is forwarded to
        // the presenter's onSingleClick instead of reaching the answer view.
        transportView.setOnClickListener {
            contractPresenter?.onSingleClick()
        }
    }

    private lateinit var transportView: View
    private lateinit var answerTypeText: TextView


    /**
     * Both references are set here: contractPresenter keeps the contract type for the calls in
     * this class, while the base class gets the same object.
     */
    fun bindPresenter(presenter: AnswerV2Contract.Presenter?) {
        this.contractPresenter = presenter
        setLifecyclePresenter(presenter)
    }


    /**
     * Must run before bindView, which reads questionBean and hostContext. The countdown visibility
     * is decided here, so hideCountDown only affects questions bound after it is called.
     */
    override fun bindOptionInfo(data: QuestionBean, context: Context) {
        this.hostContext = context
        this.questionBean = data
        if (countDownHidden)
            viewHelper?.findCachedView(R.id.lnTimeCountDown)?.currentView?.visibility = View.GONE
        else
            viewHelper?.findCachedView(R.id.lnTimeCountDown)?.currentView?.visibility = View.VISIBLE
    }

    override fun bindView() {
        // show() runs while answerView still refers to the previous question's view, so its
        // rlActionTip check sees the old type; the hideDrawlineActions call after it and the
        // drawline branches below then set the tips for the new question.
        show()
        hideDrawlineActions()
        viewHelper?.findCachedView(R.id.rlAnswer2Container)?.currentView?.visibility = View.VISIBLE
        // Worked examples: type 21 yields ChoiceQuestionView, 24 yields
        // ChoicpicBaseTextAndPicView, 32 yields ConnectionQuestionView, and 15 or a null type
        // falls to the else branch.
        val questionType = questionBean?.questionType
        when (questionType) {
            10, 11, 20, 21 -> {
                hostContext?.let {
                    answerView = ChoiceQuestionView(it, this)
                }
                answerTypeText.text = getString(R.string.text_choice)
            }
            14, 24 -> {
                hostContext?.let {
                    answerView = ChoicpicBaseTextAndPicView(it, this)
                }
                answerTypeText.text = getString(R.string.text_choice)
            }
            12, 22, 13, 23 -> {
                hostContext?.let {
                    answerView = ChoiceVerticalQuestionView(it, this)
                }
                answerTypeText.text = getString(R.string.text_choice)
            }
            30, 31, 32, 33 -> {
                hostContext?.let {
                    answerView = ConnectionQuestionView(it, this)
                }
                answerTypeText.text = getString(R.string.text_connect)
            }
            40, 41 -> {
                hostContext?.let {
                    answerView = InductiveQuestionView(it, this)
                }
                answerTypeText.text = getString(R.string.text_inductive)
            }
            50, 51 -> {
                hostContext?.let {
                    answerView = CircleQuestionView(it, this)
                }
                answerTypeText.text = getString(R.string.text_circle)
            }
            // Types 70, 71 and 72 each build a drawline view whose resultHandler hides the tip for
            // the current pen/eraser mode as soon as the learner starts selecting; the label,
            // drawline actions and tools are set only inside the let, so they are skipped when
            // hostContext is null.
            70 ->
                hostContext?.let {
                    answerView = SelectAndDrawlineView(it, this).apply {
                        resultHandler = (object : DDSelectAndDrawlineTextView.IDDSelectAndDrawlineTextView {
                            override fun onSelectedChanged(selectedList: ArrayList<String>) {
                                //nothing
                            }

                            override fun onStartSelect() {
                                // Example: in MODE_BRASH with the eraser tip visible, the first
                                // touch fades the eraser tip; fadeOutView also cancels any pending
                                // scheduleTipHide so the tip is not faded a second time.
                                if (this@AnswerV2Fragment.drawlineMode == DDSelectAndDrawlineTextView.MODE_BRASH) {
                                    val eraserTip = viewHelper?.findCachedView(R.id.tipEraser)?.currentView
                                    if (eraserTip?.visibility == View.VISIBLE) {
                                        fadeOutView(eraserTip)
                                    }
                                } else if (this@AnswerV2Fragment.drawlineMode == DDSelectAndDrawlineTextView.MODE_DRAWLINE) {
                                    val penTip = viewHelper?.findCachedView(R.id.tipPen)?.currentView
                                    if (penTip?.visibility == View.VISIBLE) {
                                        fadeOutView(penTip)
                                    }
                                }
                            }
                        })
                    }
                    answerTypeText.text = getString(R.string.text_drawline)
                    showDrawlineActions()
                    initDrawlineTools()
                }
            71 ->
                hostContext?.let {
                    answerView = SelectAndDrawlineMutiColorView(it, this).apply {
                        this.resultHandler = (object : DDSelectAndDrawlineTextView.IDDSelectAndDrawlineTextView {
                            override fun onSelectedChanged(selectedList: ArrayList<String>) {

                            }

                            override fun onStartSelect() {
                                if (this@AnswerV2Fragment.drawlineMode == DDSelectAndDrawlineTextView.MODE_BRASH) {
                                    val eraserTip = viewHelper?.findCachedView(R.id.tipEraser)?.currentView
                                    if (eraserTip?.visibility == View.VISIBLE) {
                                        fadeOutView(eraserTip)
                                    }
                                } else if (this@AnswerV2Fragment.drawlineMode == DDSelectAndDrawlineTextView.MODE_DRAWLINE) {
                                    val penTip = viewHelper?.findCachedView(R.id.tipPen)?.currentView
                                    if (penTip?.visibility == View.VISIBLE) {
                                        fadeOutView(penTip)
                                    }
                                }
                            }

                        })
                    }
                    answerTypeText.text = getString(R.string.text_drawline)
                    showDrawlineActions()
                    initDrawlineTools()
                }
            72 ->
                hostContext?.let {
                    answerView = SelectAndDrawlineMutiColorIndexView(it, this).apply {
                        this.resultHandler = (object : DDSelectAndDrawlineTextView.IDDSelectAndDrawlineTextView {
                            override fun onSelectedChanged(selectedList: ArrayList<String>) {

                            }

                            override fun onStartSelect() {
                                if (this@AnswerV2Fragment.drawlineMode == DDSelectAndDrawlineTextView.MODE_BRASH) {
                                    val eraserTip = viewHelper?.findCachedView(R.id.tipEraser)?.currentView
                                    if (eraserTip?.visibility == View.VISIBLE) {
                                        fadeOutView(eraserTip)
                                    }
                                } else if (this@AnswerV2Fragment.drawlineMode == DDSelectAndDrawlineTextView.MODE_DRAWLINE) {
                                    val penTip = viewHelper?.findCachedView(R.id.tipPen)?.currentView
                                    if (penTip?.visibility == View.VISIBLE) {
                                        fadeOutView(penTip)
                                    }
                                }
                            }

                        })
                    }
                    answerTypeText.text = getString(R.string.text_drawline)
                    showDrawlineActions()
                    initDrawlineTools()
                }
            else -> {
                // Unsupported type: the toast and the messageProcessor emission carry the same
                // text, and the early return leaves the container, title and auto-finish
                // untouched, so the previously mounted answer view stays in place.
                ToastUtil.showToast("当前版本过低,请升级至最新版本")
                messageProcessor.onNext("当前版本过低,请升级至最新版本")
                return
            }
        }
        var titleNameType: QuestionNameType? = null
        var titleImgType: QuestionNameType? = null
        // The title comes from the first name entry whose type is "text"; when there is none, the
        // title view keeps its previous text.
        titleNameType = questionBean?.name?.find { "text" == it.type }
        questionBean?.name?.any {
            if ("img".equals(it.type)) {
                titleImgType = it
                true
            } else
                false
        }
        if (titleNameType != null) {
            viewHelper?.findCachedView(R.id.tv_title_question)?.setText(titleNameType!!.content)
        }
        // The old view is removed before the new one is added, so the container holds exactly one
        // answer view.
        optionContainer?.removeAllViews()
        optionContainer?.addView(answerView, layoutParams)
        // The question is bound only after the view is attached, and only when both values are
        // present.
        if (answerView != null && questionBean != null) {
            answerView!!.bind(questionBean!!)
        }
        // contractPresenter is asked to auto-finish only after the view is bound, so that it can read
        // the fresh answerView through getOptionView.
        contractPresenter?.autoFinishAnswer()
        viewHelper?.findCachedView(R.id.rlAnswer2Container)?.currentView?.setOnClickListener(AnswerClickListener)
        // This runs after the new view is mounted because it chooses the toolbar and bottom bar
        // layout from answerView's runtime type.
        updateLayoutForView()
    }

    override fun setTimeCountDown(time: String) {
        // The presenter supplies the text already formatted; it is shown as given.
        viewHelper?.findCachedView(R.id.tvTimeCount)?.setText(time)
    }

    /**
     * true gives a white background with a 2 dp yellow stroke and brown text; false gives a red
     * background, the tips icon and white text. The cast requires the timer background to be a
     * GradientDrawable, which is recoloured in place.
     */
    override fun setTimeCountColor(isNormal: Boolean) {
        if (isNormal) {
            val bgUp = timeBackImage.background as GradientDrawable
            bgUp.setColor(resources.getColor(R.color.color_FFFFFF))
            bgUp.setStroke(getDp(2), resources.getColor(R.color.color_ffe88e))
            timeIconImage.setBackgroundResource(R.mipmap.pra_class_answer_icon_time)
            timeCountText.setTextColor(resources.getColor(R.color.color_663400))
        } else {
            val bgDown = timeBackImage.background as GradientDrawable
            bgDown.setColor(resources.getColor(R.color.color_ff6c6c))
            bgDown.setStroke(getDp(2), resources.getColor(R.color.color_EB5353))
            timeIconImage.setBackgroundResource(R.mipmap.pra_class_answer_icon_time_tips)
            timeCountText.setTextColor(resources.getColor(R.color.color_FFFFFF))
        }
    }

    override fun finishQuiz() {
        // Only forwards the call to the presenter.
        contractPresenter?.finishQuiz()
    }

    override fun getClick(): Boolean {
        return clicked
    }

    /**
     * Nothing happens while hostContext is null. Otherwise the same flag also goes to the
     * multi-colour toolbar through colorEnablePostObserval, so its post control follows the main
     * button's state.
     */
    override fun setPostBtnEnable(enable: Boolean) {
        if (hostContext != null) {
            postInputText.isEnabled = enable
            postTools?.colorEnablePostObserval?.onNext(enable)
            if (enable)
                postInputText.setBackgroundResource(R.drawable.post_answer_btn_enable_drawable_v2)
            else
                postInputText.setBackgroundResource(R.drawable.post_answer_btn_disable_drawable_v2_1)
        }
    }

    private fun setTransportVisible(visible: Boolean) {
        transportView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Per-question reset: clicked is cleared, the post button starts disabled with its original
     * label, the overlay and result panel are hidden, and the bottom bar is shown.
     */
    override fun show() {
        clicked = false
        setPostBtnEnable(false)
        setTransportVisible(false)
        postInputText.text = hostContext?.resources?.getString(R.string.live_answer_post)
        viewHelper?.findCachedView(R.id.tvPostInputV2)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.rlAnswerBottom)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.rlActionTip)?.currentView?.visibility = if (answerView is SelectAndDrawlineView) View.VISIBLE else View.GONE
    }

    override fun showSuccess() {
        // Disposing the already-posted timer first means its delayed hide cannot hide the success
        // panel shown next.
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
        // Hides both submit paths (button, bottom bar, multi-colour toolbar) and shows only the
        // success icon inside the result container, then plays the right-answer sound.
        viewHelper?.findCachedView(R.id.tvPostInputV2)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.rlAnswerBottom)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvSuccessIcon)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvErrorIcon)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvFinishIcon)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvAlreadyPostTip)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.multiDrawlineTool)?.currentView?.visibility = View.GONE
        PlayAudio.play("answer_right.mp3", hostContext, null)
    }

    override fun showError() {
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
        // Same layout as showSuccess with the error icon instead; it also hides rlActionTip and
        // plays the fail sound.
        viewHelper?.findCachedView(R.id.tvPostInputV2)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.rlAnswerBottom)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvSuccessIcon)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvErrorIcon)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvFinishIcon)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvAlreadyPostTip)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.rlActionTip)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.multiDrawlineTool)?.currentView?.visibility = View.GONE
        PlayAudio.play("answer_fail.mp3", hostContext, null)
    }

    override fun showFinish() {
        // Like showError but shows the finish icon and plays no sound.
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
        viewHelper?.findCachedView(R.id.tvPostInputV2)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.rlAnswerBottom)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvSuccessIcon)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvErrorIcon)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvFinishIcon)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvAlreadyPostTip)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.rlActionTip)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.multiDrawlineTool)?.currentView?.visibility = View.GONE
    }

    /**
     * Shows only the already-posted tip, then hides it and the result container after 3 seconds.
     * Disposing the previous timer first restarts the delay, so calls at t=0 s and t=2 s hide the
     * panel at t=5 s, not t=3 s.
     */
    override fun showAlreadyPost() {
        viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.imvSuccessIcon)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvErrorIcon)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvFinishIcon)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.imvAlreadyPostTip)?.currentView?.visibility = View.VISIBLE
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
        timerDisposable = Flowable.timer(3, TimeUnit.SECONDS)
                .compose(RxTransformers.flowableSchedulers())
                .subscribe(
                        { onTick ->
                            viewHelper?.findCachedView(R.id.imvAlreadyPostTip)?.currentView?.visibility = View.GONE
                            viewHelper?.findCachedView(R.id.rlAnswerResultContainer)?.currentView?.visibility = View.GONE
                        },
                        ErrorDropConsumer
                )
    }

    /**
     * Returns null until the first supported bindView with a non-null hostContext; afterwards it
     * returns whichever view is mounted now.
     */
    override fun getOptionView(): AnswerBaseView? {
        return answerView
    }

    override fun getTheContext(): Context? {
        return hostContext
    }

    /**
     * Delegates to the current answer view and does nothing when none is mounted.
     */
    override fun switchFull() {
        answerView?.switchFull()
    }

    /**
     * rlActionTip and lnDrawlineAction are always shown or hidden together by this pair.
     */
    fun showDrawlineActions() {
        viewHelper?.findCachedView(R.id.rlActionTip)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.lnDrawlineAction)?.currentView?.visibility = View.VISIBLE
    }

    fun hideDrawlineActions() {
        viewHelper?.findCachedView(R.id.rlActionTip)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.lnDrawlineAction)?.currentView?.visibility = View.GONE
    }

    /**
     * Starts every drawline question in pen mode: the pen tip is shown, the eraser tip is hidden,
     * the button has the brush background, and drawlineMode is MODE_DRAWLINE whether or not
     * answerView is a SelectAndDrawlineView.
     */
    fun initDrawlineTools() {
        viewHelper?.findCachedView(R.id.rlActionTip)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.lnDrawlineAction)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.tipEraser)?.currentView?.setOnClickListener(TrackedClickListener)
        viewHelper?.findCachedView(R.id.tipEraser)?.currentView?.visibility = View.GONE
        viewHelper?.findCachedView(R.id.tipPen)?.currentView?.visibility = View.VISIBLE
        viewHelper?.findCachedView(R.id.lnDrawlineAction)?.currentView?.setBackgroundResource(R.mipmap.bg_draw_brush)
        if (answerView is SelectAndDrawlineView) {
            (answerView as SelectAndDrawlineView).setDrawlineMode(DDSelectAndDrawlineTextView.MODE_DRAWLINE)
        }
        drawlineMode = DDSelectAndDrawlineTextView.MODE_DRAWLINE
        // The action button toggles between pen and eraser only when answerView is a
        // SelectAndDrawlineView; for any other view the click does nothing.
        viewHelper?.findCachedView(R.id.lnDrawlineAction)?.currentView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (answerView is SelectAndDrawlineView) {
                    // Example: in MODE_DRAWLINE a tap switches the view to MODE_BRASH, shows the
                    // eraser tip with the eraser background, and records MODE_BRASH; the next tap
                    // reverses this.
                    if (drawlineMode == DDSelectAndDrawlineTextView.MODE_DRAWLINE) {
                        //change to eraser
                        (answerView as SelectAndDrawlineView).setDrawlineMode(DDSelectAndDrawlineTextView.MODE_BRASH)
                        viewHelper?.findCachedView(R.id.tipEraser)?.currentView?.visibility = View.VISIBLE
                        viewHelper?.findCachedView(R.id.tipPen)?.currentView?.visibility = View.GONE
                        viewHelper?.findCachedView(R.id.lnDrawlineAction)?.currentView
                                ?.setBackgroundResource(R.mipmap.bg_draw_eraser)
                        drawlineMode = DDSelectAndDrawlineTextView.MODE_BRASH
                    } else {
                        //change to brush
                        (answerView as SelectAndDrawlineView).setDrawlineMode(DDSelectAndDrawlineTextView.MODE_DRAWLINE)
                        viewHelper?.findCachedView(R.id.tipEraser)?.currentView?.visibility = View.GONE
                        viewHelper?.findCachedView(R.id.tipPen)?.currentView?.visibility = View.VISIBLE
                        viewHelper?.findCachedView(R.id.lnDrawlineAction)?.currentView
                                ?.setBackgroundResource(R.mipmap.bg_draw_brush)
                        drawlineMode = DDSelectAndDrawlineTextView.MODE_DRAWLINE
                    }
                    // Each toggle restarts the 3-second timer that fades out the tip just shown.
                    scheduleTipHide()
                }
            }
        })
        // Tapping a tip dismisses it right away through the same fade used by the timer.
        viewHelper?.findCachedView(R.id.tipPen)?.currentView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                fadeOutView(v)
            }
        })
        viewHelper?.findCachedView(R.id.tipEraser)?.currentView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                fadeOutView(v)
            }
        })
    }

    //初始化多图形连线的工具类
    private fun updateLayoutForView() {
        // There are three layouts. Multi-colour views get the floating toolbar in place of the
        // action button, post button and bottom bar. A single-colour drawline view gets the action
        // button and the normal post button. All other views get only the post button and bottom
        // bar.
        if (answerView is SelectAndDrawlineMutiColorView || answerView is SelectAndDrawlineMutiColorIndexView) {
            //多图形的view
            if (postTools == null) {
                // This block runs only on the first multi-colour question; later questions reuse
                // the same toolbar and subscriptions.
                postTools = viewHelper?.findCachedView(R.id.multiDrawlineTool)?.currentView as MultiDrawlinePostToolsView
                //订阅相关点击事件
                postTools?.apply {
                    // answerView is read when each colour event arrives rather than when
                    // subscribing, so the one-time subscription keeps updating whichever
                    // multi-colour view is currently mounted.
                    this.colorChangeObserval
                            .compose(RxTransformers.flowableSchedulers())
                            .subscribe(
                                    { colorbean ->
                                        if (answerView is SelectAndDrawlineMutiColorView)
                                            (answerView as SelectAndDrawlineMutiColorView).setPaintColor(colorbean.paraseColor)
                                        else if (answerView is SelectAndDrawlineMutiColorIndexView) {
                                            (answerView as SelectAndDrawlineMutiColorIndexView).setPaintColor(colorbean.paraseColor)
                                        }
                                    }
                            )
                    // Tool index 0 selects pen mode and any other value selects the eraser; for
                    // example, 1 gives MODE_BRASH.
                    this.toolsChangeObserval
                            .compose(RxTransformers.flowableSchedulers())
                            .subscribe(
                                    { integer ->
                                        if (answerView is SelectAndDrawlineMutiColorView) {
                                            (answerView as SelectAndDrawlineView).setDrawlineMode(if (integer == 0)
                                                DDSelectAndDrawlineTextView.MODE_DRAWLINE
                                            else
                                                DDSelectAndDrawlineTextView.MODE_BRASH)
                                        } else if (answerView is SelectAndDrawlineMutiColorIndexView) {
                                            (answerView as SelectAndDrawlineMutiColorIndexView).setDrawlineMode(if (integer == 0)
                                                DDSelectAndDrawlineTextView.MODE_DRAWLINE
                                            else
                                                DDSelectAndDrawlineTextView.MODE_BRASH)
                                        }
                                    }
                            )
                    // Toolbar submit path: it marks clicked and shows the overlay like the post
                    // button, but does not change any button label, and it posts only when
                    // getAnswer returns non-null.
                    this.onPostAnswerClickObserval
                            .compose(RxTransformers.flowableSchedulers())
                            .subscribe(
                                    {
                                        clicked = true
                                        setTransportVisible(true)
                                        answerView?.getAnswer()?.let {
                                            contractPresenter?.postAnswer(it)
                                        }
                                    }
                            )
                }
            }
            if (postTools != null) {
                // Rebuilt on every multi-colour bind from the first group's colorOptions. For
                // three options this gives beans with mIndex 0, 1 and 2; only index 0 is selected,
                // and its colour is applied to the view as the starting paint. A missing group or
                // empty list yields an empty toolbar, and no paint colour is set.
                val answerList = ArrayList<CirclePenSelectStatusBean>()
                var i = 0
                questionBean?.apply {
                    for (options in this.groups?.firstOrNull()?.colorOptions.orEmpty()) {
                        val thisbean = CirclePenSelectStatusBean()
                        thisbean.mIndex = i
                        thisbean.mColor = options
                        thisbean.isSelected = false
                        if (i == 0) {
                            thisbean.isSelected = true
                            if (answerView is SelectAndDrawlineMutiColorView)
                                (answerView as SelectAndDrawlineMutiColorView).setPaintColor(thisbean.paraseColor)
                            else if (answerView is SelectAndDrawlineMutiColorIndexView) {
                                (answerView as SelectAndDrawlineMutiColorIndexView).setPaintColor(thisbean.paraseColor)
                            }
                        }
                        answerList.add(thisbean)
                        i++
                    }
                }
                postTools?.onBindOptions(answerList)
                // The toolbar replaces the action tips, the post button and the bottom bar, which
                // were made visible earlier in bindView.
                hideDrawlineActions()
                viewHelper?.findCachedView(R.id.multiDrawlineTool)?.currentView?.visibility = View.VISIBLE
                viewHelper?.findCachedView(R.id.lnDrawlineAction)?.currentView?.visibility = View.GONE
                viewHelper?.findCachedView(R.id.tvPostInputV2)?.currentView?.visibility = View.GONE
                viewHelper?.findCachedView(R.id.rlAnswerBottom)?.currentView?.visibility = View.GONE
            }
        } else if (answerView is SelectAndDrawlineView) {
            // A single-colour drawline view uses the action button and the regular post button
            // instead of the toolbar.
            viewHelper?.findCachedView(R.id.multiDrawlineTool)?.currentView?.visibility = View.GONE
            viewHelper?.findCachedView(R.id.lnDrawlineAction)?.currentView?.visibility = View.VISIBLE
            viewHelper?.findCachedView(R.id.tvPostInputV2)?.currentView?.visibility = View.VISIBLE
            viewHelper?.findCachedView(R.id.rlAnswerBottom)?.currentView?.visibility = View.VISIBLE
        } else {
            viewHelper?.findCachedView(R.id.multiDrawlineTool)?.currentView?.visibility = View.GONE
            viewHelper?.findCachedView(R.id.lnDrawlineAction)?.currentView?.visibility = View.GONE
            viewHelper?.findCachedView(R.id.tvPostInputV2)?.currentView?.visibility = View.VISIBLE
            viewHelper?.findCachedView(R.id.rlAnswerBottom)?.currentView?.visibility = View.VISIBLE
        }
    }

    //定时隐藏操作提示view，延迟几秒
    fun scheduleTipHide() {
        // Only the latest schedule may fire: any pending hide is disposed before a new one starts.
        if (tipDisposable != null && !tipDisposable!!.isDisposed)
            tipDisposable!!.dispose()
        tipDisposable = Flowable.create(EmitOnceSubscribe, BackpressureStrategy.DROP)
                .delay(3000, TimeUnit.MILLISECONDS)
                .compose(RxTransformers.flowableSchedulers())
                .subscribe(
                        {
                            // After 3000 ms the tip matching drawlineMode at that moment is faded,
                            // not the mode at scheduling time.
                            if (drawlineMode == DDSelectAndDrawlineTextView.MODE_BRASH) {
                                (viewHelper?.findCachedView(R.id.tipEraser)?.currentView)?.let {
                                    fadeOutView(it)
                                }
                            } else if (drawlineMode == DDSelectAndDrawlineTextView.MODE_DRAWLINE) {
                                (viewHelper?.findCachedView(R.id.tipPen)?.currentView)?.let {
                                    fadeOutView(it)
                                }
                            }
                        },
                        ErrorIgnoreConsumer
                )
    }

    //执行隐藏的动画
    fun fadeOutView(view: View) {
        // Cancels any pending scheduled hide, so a manual or start-select fade is not followed by
        // a second one.
        if (tipDisposable != null && !tipDisposable!!.isDisposed)
            tipDisposable!!.dispose()
        // The view is set to GONE in the same call, right after the 600 ms alpha animation starts.
        val animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 600
        view.clearAnimation()
        view.startAnimation(animation)
        view.visibility = View.GONE
    }

    //销毁presenter
    fun destroyPresenter() {
        // Delegates teardown to the presenter; the fragment does not call this itself.
        this.contractPresenter?.destroy()
    }

    fun hideCountDown() {
        // Takes effect at the next bindOptionInfo, which reads the flag.
        countDownHidden = true
    }

    /**
     * Shared by scheduleTipHide and fadeOutView: each of them disposes the pending tip hide before
     * doing its own work.
     */
    private var tipDisposable: Disposable? = null

    /**
     * Emits true once per onViewCreated, after bindViews; as a PublishProcessor it gives no value
     * to late subscribers.
     */
    val readyProcessor = PublishProcessor.create<Boolean>()

    /**
     * Emits the upgrade message each time bindView meets an unsupported question type.
     */
    val messageProcessor = PublishProcessor.create<String>()

    companion object

}
