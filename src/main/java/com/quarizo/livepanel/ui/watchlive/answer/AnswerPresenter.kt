/*
 * Turns a received survey into a question bean, shows it in the view, tracks which options the
 * user checks, and sends the checked keys through the router's live room when the user posts. The
 * constructor and reBindData both rebuild the question and restart a 30-second timer that hides
 * the answer fragment. Posting starts a separate 3-second timer that hides the fragment and shows
 * the divider again. Until setRouter supplies a listener, every router call is skipped by the
 * null-safe access. destroy disposes both timers.
 */
package com.quarizo.livepanel.ui.watchlive.answer

import com.baijiahulian.livecore.models.imodels.ISurveyReceiveModel
import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomRouterListener
import com.quarizo.livepanel.ui.watchlive.beans.DDLiveAnswerOptionBean
import com.quarizo.livepanel.ui.watchlive.beans.DDLiveQuestionBean
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class AnswerPresenter : AnswerContract.Presenter {

  constructor(view: AnswerContract.View, data: ISurveyReceiveModel, liveData: LiveCourseBean) {
    surveyData = data
    this.view = view
    refreshView()
    liveCourse = liveData
    startAutoHide()
  }

  override fun subscribe() {

  }

  override fun unSubscribe() {

  }

  private var routerListener: LiveRoomRouterListener? = null

  val router: LiveRoomRouterListener?
    get() = routerListener

  private var surveyData: ISurveyReceiveModel? = null
  private var view: AnswerContract.View? = null
  private var question: DDLiveQuestionBean? = null
  private var liveCourse: LiveCourseBean? = null
  private var postAnswerTimer: Disposable? = null
  private var autoHideTimer: Disposable? = null
  private val singleChoiceLabel = "单选题"
  private val multiChoiceLabel = "多选题"
  private var multiChoice: Boolean = false

  /**
   * 检测问题数据并且刷新view
   */
  private fun refreshView() {
    // If there is no survey or it holds no question, question keeps its previous value and the
    // view is rebound with that.
    surveyData?.let {
      it.getSurvey()?.let { it1 ->
        question = DDLiveQuestionBean().apply {
          order = it1.order
          question = it1.question
          for (questionOption in it1.optionList) {
            optionList.add(DDLiveAnswerOptionBean().apply {
              isAnswer = questionOption.isAnswer
              // Options always start unchecked, so rebinding a survey clears the user's earlier
              // picks.
              isChecked = false
              key = questionOption.key
              userCount = questionOption.userCount
            })
          }
        }
      }
    }
    question?.let { view?.bindAnswerInfo(it) }
    view?.setQuestionType(resolveQuestionType())
    // The post button is enabled only while the bean's answer status is not -1, which the status
    // comment treats as no answer.
    view?.setPostBtnEnable(currentAnswerStatus() != -1)
  }

  /**
   * @return the question type label; also updates whether several options may be checked
   */
  private fun resolveQuestionType(): String {
    var result = singleChoiceLabel
    // Reset first, so a single-answer question that follows a multi-answer one does not stay in
    // toggle mode.
    multiChoice = false
    question?.let {
      it.optionList?.let { it1 ->
        it1.filter {
          it.isAnswer
        }
      }?.toMutableList()?.let { it ->

        if (it.size > 1) {
          result = multiChoiceLabel
          multiChoice = true
        }
      }
    }
    return result
  }

  /**
   * @return status of the current answer, 0 if it's right, -1 if there is none.
   */
  private fun currentAnswerStatus(): Int {
    return question?.answerStatus ?: -1
  }

  override fun reBindData(data: ISurveyReceiveModel) {
    surveyData = data
    refreshView()
    startAutoHide()
  }

  /**
   * 选中选项
   */
  override fun checkOption(opotion: DDLiveAnswerOptionBean) {
    question?.let {
      it.optionList?.forEach { currentOption ->
        if (multiChoice){
          if (currentOption?.key == opotion.key) {
            currentOption.isChecked = !currentOption.isChecked
            view?.bindAnswerInfo(question!!)
          }
        }else {
          // Single choice clears every option and then checks the matching one, so tapping B while
          // A is checked leaves only B checked.
          currentOption.isChecked = false
          if (currentOption.key == opotion.key) {
            currentOption.isChecked = true
          }
        }

      }
    }

    question?.let { view?.bindAnswerInfo(it) }
    view?.setPostBtnEnable(currentAnswerStatus() != -1)
  }

  /**
   * 提交答案
   */
  override fun postAnswer() {
    // The status Int is the receiver of apply, so this below is that status; it is passed to
    // sendAnswer and compared with 0.
    currentAnswerStatus().apply answerStatus@{
      if (this == -1) {
        return@answerStatus
      }

      val order = question?.order ?: 0
      var nickName = ""
      var userNumber = ""
      var classType = 0
      liveCourse?.let {
        nickName = it.nickName
        userNumber = it.userNumber
        classType = it.classType
      }

      val choiceOptions = mutableListOf<String>()
      question?.let { it ->
        it.optionList?.let {
          it.forEach {
            if (it.isChecked) {
              choiceOptions.add(it.key)
            }
          }
        }
      }
      // classType 0 sends the course bean's userNumber and 1 sends the live room's current user
      // number; any other value sends nothing but still shows the result.
      if (classType == 0) {
        router?.liveRoom?.surveyVM?.sendAnswer(order, nickName, userNumber, choiceOptions, this)
      } else if (classType == 1) {
        router?.liveRoom?.surveyVM?.sendAnswer(order, nickName, router?.liveRoom?.currentUser?.number, choiceOptions, this)
      }

      view?.apply {
        if (this@answerStatus == 0) {
          showSuccess()
          router?.hideBothExpandIcon()
        } else {
          showError()
          router?.hideBothExpandIcon()
        }
        router?.showAndHideDivider(false)
      }


      // After 3000 ms the fragment is hidden and the divider shown again; errors go to a handler
      // whose body is empty.
      postAnswerTimer = Flowable.just(1).delay(3000L, TimeUnit.MILLISECONDS).compose(RxTransformers.flowableSchedulers()).subscribe({
        showDivider()
      }, PostAnswerErrorHandler.instance)
    }
  }

  private fun showDivider() {
    router?.visibleAnswerFragment(false)
    router?.showAndHideDivider(true)
  }

  private class PostAnswerErrorHandler private constructor() : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = handleError(throwable)

    @Throws(Exception::class)
    fun handleError(throwable: Throwable) {
    }

    companion object {
      val instance = PostAnswerErrorHandler()
    }

  }

  override fun viewCreated() {
    refreshView()
  }

  override fun setRouter(liveRoomRouterListener: LiveRoomRouterListener?) {
    routerListener = liveRoomRouterListener
  }

  private fun startAutoHide() {
    // Disposing the old timer makes each rebind restart the countdown, so an earlier timer cannot
    // hide the new question.
    autoHideTimer?.dispose()

    // Both branches give 30 seconds, and the call also resets multiChoice as a side effect.
    val time = if (resolveQuestionType() == multiChoiceLabel) {
      30L
    } else {
      30L
    }

    autoHideTimer = Flowable.just(1).delay(time, TimeUnit.SECONDS).compose(RxTransformers.flowableSchedulers())
        .subscribe({
          hideAnswer(it)
        }, SilentErrorHandler.instance)
    return
  }

  private class SilentErrorHandler private constructor() : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = handleError(throwable)


    @Throws(Exception::class)
    fun handleError(throwable: Throwable) {
    }

    companion object {
      val instance = SilentErrorHandler()
    }

  }


  override fun destroy() {
    postAnswerTimer?.dispose()
    autoHideTimer?.dispose()
  }

  /**
   * The emitted value is not used; only the fragment is hidden, and the divider is not shown.
   */
  private fun hideAnswer(time: Int) {
    router?.visibleAnswerFragment(false)
  }

}
