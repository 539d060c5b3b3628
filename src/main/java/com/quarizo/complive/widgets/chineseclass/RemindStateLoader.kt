/*
 * Loads the remind state for one schedule, course and chapter and renders it onto a
 * ChineseClassRemindItemView. invoke subscribes to the view model's getState for the current pid.
 * On success, the bean is stored on the view, the tip text, button and background follow linkType,
 * and the view is added to or removed from the Timer. On failure a fixed tip is shown, and the
 * Disposable is kept in stateDispose.
 */
package com.quarizo.complive.widgets.chineseclass

import android.view.View
import com.quarizo.complive.R
import com.quarizo.complive.model.bean.chineseclass.ChineseClassRemindStateBean
import com.quarizo.libbase.net.error.NetErrorHandler
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.utils.timer.Timer
import com.quarizo.libwidget.textview.IGCTextView
import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function3

class RemindStateLoader internal constructor(private val view: ChineseClassRemindItemView) : (String, String, String) -> Unit {
    override fun invoke(scheduleId: String, courseId: String, chapterId: String) {
        // With a null view model nothing subscribes, and stateDispose is set to null.
        val disposable = view.chineseClassTabViewModel?.getState(UserManager.getCurrentPid(), scheduleId, courseId, chapterId)?.subscribe(Consumer<ChineseClassRemindStateBean> { bean ->
            view.remindStateBean = bean
            // The note text is set in both branches; only the button's visibility and label depend
            // on linkType.
            if (bean.linkType != ChineseClassRemindStateBean.STATE_NO_BUTTON) {
                // The two linkType checks are independent, so a background is still chosen even
                // when the button is hidden.
                view.findViewById<IGCTextView>(R.id.tvRemindBtnName).visibility = View.VISIBLE
                view.findViewById<IGCTextView>(R.id.tvCourseTip).text = bean.note
                view.findViewById<IGCTextView>(R.id.tvRemindBtnName).text = bean.linkNote
            } else {
                view.findViewById<IGCTextView>(R.id.tvRemindBtnName).visibility = View.GONE
                view.findViewById<IGCTextView>(R.id.tvCourseTip).text = bean.note
            }
            // Only the playback-loading state gets the grey fill background; every other state
            // uses the selector.
            if (bean.linkType != ChineseClassRemindStateBean.STATE_PLAY_BACK_LOADING) {
                view.findViewById<IGCTextView>(R.id.tvRemindBtnName).setBackgroundResource(R.drawable.bg_button_fill_selector)
            } else {
                view.findViewById<IGCTextView>(R.id.tvRemindBtnName).setBackgroundResource(R.drawable.bg_button_fill_e6e6eb_radius_100)
            }
            // 仅在 buildTime 不小于 0 且为 STATE_CONCAT_TEACH 状态时注册倒计时，否则移除
            if (view.buildTime() >= 0 && ChineseClassRemindStateBean.STATE_CONCAT_TEACH == bean.linkType) {
                // Timer is a single shared instance, so the view stays registered across results
                // until a later result with another state, or any other caller, removes it.
                Timer.getInstance().addObserver(view)
            } else {
                Timer.getInstance().removeObserver(view)
            }

        }, object : NetErrorHandler() {
            override fun onCommonError(message: String?) {
                // The base handler runs first, then the view is changed.
                super.onCommonError(message)
                // On error the button is hidden and a fixed tip replaces the note, whatever state
                // was shown before.
                view.findViewById<IGCTextView>(R.id.tvRemindBtnName).visibility = View.GONE
                view.findViewById<IGCTextView>(R.id.tvCourseTip).text = view.context.getString(R.string.chinese_class_remind_tips)
            }
        })
        // Kept on the view so the subscription can be disposed when the item is reused or
        // detached.
        view.stateDispose = disposable
    }
}
