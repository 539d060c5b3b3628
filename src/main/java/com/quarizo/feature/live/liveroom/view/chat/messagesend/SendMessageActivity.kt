/*
 * Shows a full-window, undimmed text input that opens the soft keyboard, sends the trimmed text
 * through the "im" service of a shared live instance, then clears the field and closes. The live
 * instance sits in the companion object, so it must be set before the activity starts; if it is
 * null, a send only clears and closes. Three outside paths also close the page: any emission on
 * forceFinishObseval, an answerQuestionStart signal, and a touch that no view consumes. Every
 * finish skips the exit transition.
 */
package com.quarizo.feature.live.liveroom.view.chat.messagesend

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.quarizo.feature.live.R
import com.quarizo.feature.live.liveroom.view.chat.utilfix.AndroidBug54971Workaround
import com.quarizo.feature.live.utils.LiveRoomState
import com.quarizo.feature.live.utils.collectIn
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.libbase.utils.ToastUtil
import com.quarizo.snddlive.IGCLive
import com.quarizo.snddlive.services.LiveChatService
import com.quarizo.snddlive.services.IGCSignalServices
import com.quarizo.snddlive.transform.LiveSignal
import com.quarizo.snddlive.transform.transformSignal
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor

/**
 * Full-screen input page for sending a chat message in the live room.
 */

class SendMessageActivity : Activity() {

    /**
     * Subscription to forceFinishObseval; onDestroy disposes it so the companion-held processor
     * stops reaching this activity.
     */
    var diposFinish: Disposable? = null
    var toolsContentWidth: AndroidBug54971Workaround? = null

    companion object {

        /**
         * Static holder shared by every instance. It is read at each send and once in
         * observeSignal.
         */
        private var liveInstance: IGCLive? = null
        /**
         * Any emitted string closes each subscribed instance, and its value is ignored. A
         * PublishProcessor does not replay, so an event emitted before initView subscribes is
         * lost.
         */
        var forceFinishObseval: PublishProcessor<String> = PublishProcessor.create<String>()

        fun getLive(): IGCLive? {
            return this.liveInstance
        }

        fun setLive(live: IGCLive?) {
            this.liveInstance = live
        }

        /**
         * An instance already open keeps the signal subscription made from the earlier value, but
         * its later sends use the new one.
         */
        fun updateLive(live: IGCLive?) {
            setLive(live)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.com_snddlive_activity_send_message)
        // A failure here is swallowed so the page still opens, and toolsContentWidth stays null.
        try {
            toolsContentWidth = AndroidBug54971Workaround(this.findViewById(android.R.id.content))
        } catch (ignore: Exception) {

        }
        // setupWindow runs after setContentView because it looks up flagHolder in the layout.
        setupWindow()
        initView()
        observeSignal()
    }

    private fun initView() {
        findViewById<EditText>(R.id.et_message_send_et).isFocusable = true
        findViewById<EditText>(R.id.et_message_send_et).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.et_message_send_et).requestFocus()
        // The keyboard request is posted 100 ms after focus is requested; flag 1 is SHOW_IMPLICIT.
        findViewById<EditText>(R.id.et_message_send_et)?.postDelayed(Runnable {
            this@SendMessageActivity.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
                (it as InputMethodManager).showSoftInput(this@SendMessageActivity.findViewById<EditText>(R.id.et_message_send_et), 1)
            }
        }, 100)
        // While chat is forbidden, any key, not just enter, clears the field, closes the page and
        // is consumed.
        findViewById<EditText>(R.id.et_message_send_et).setOnKeyListener { v, keyCode, event ->
            if (LiveRoomState.isChatForbidden) {
                clearAndFinish()
                return@setOnKeyListener true
            }

            // Only enter key-down is handled. The matching key-up goes to the else branch and
            // returns false.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // If the input method is not active, enter is consumed without sending.
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                    val messageString = findViewById<EditText>(R.id.et_message_send_et).text.toString()
                    // "   " trims to empty, so the toast shows and the page stays open; " hi "
                    // sends "hi".
                    if (!TextUtils.isEmpty(messageString.trim())) {
                        getLive()?.let {
                            (it.getService("im") as LiveChatService)?.sendMessage(findViewById<EditText>(R.id.et_message_send_et).text.toString().trim())
                        }
                        clearAndFinish()
                    } else {
                        ToastUtil.showMessage("消息不能为空哦!")
                    }
                }

                return@setOnKeyListener true
            } else {
                return@setOnKeyListener false
            }
        }


        // Follows the same rules as enter, but without the isActive check.
        findViewById<LinearLayout>(R.id.ll_message_send_btn).setOnClickListener {
            if (LiveRoomState.isChatForbidden) {
                clearAndFinish()
                return@setOnClickListener
            }
            val messageString = findViewById<EditText>(R.id.et_message_send_et).text.toString()
            if (!TextUtils.isEmpty(messageString.trim())) {
                getLive()?.let {
                    (it.getService("im") as LiveChatService)?.sendMessage(findViewById<EditText>(R.id.et_message_send_et).text.toString().trim())
                }
                clearAndFinish()
            } else {
                ToastUtil.showMessage("消息不能为空哦!")
            }
        }

        //finish when a force-finish event is emitted

        diposFinish = forceFinishObseval.compose(RxTransformers.flowableSchedulers()).subscribe({
            finish()
        }
            // errors are ignored
            , { })
    }

    private fun observeSignal() {
        // Read once at creation; if null, no subscription is made and a question start will not
        // close this page.
        val live = liveInstance

        live?.let {
            (it.getService("signal") as IGCSignalServices)?.transformSignal(LiveSignal.answerQuestionStart)?.compose(RxTransformers.flowableSchedulers())?.collectIn {
                hideKeyboard()
                finish()
            }
        }
    }

    private fun hideKeyboard() {
        val imm = findViewById<RelativeLayout>(R.id.sendRoot).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            imm.hideSoftInputFromWindow(findViewById<RelativeLayout>(R.id.sendRoot).applicationWindowToken, 0)
        }
    }

    private fun clearAndFinish() {
        // The field is emptied before the keyboard is hidden and the page closes.
        findViewById<EditText>(R.id.et_message_send_et).setText("")
        hideKeyboard()
        finish()
    }

    private fun setupWindow() {
        val window = this.window
        window.setGravity(Gravity.CENTER)
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.dimAmount = 0.0f
        lp.windowAnimations = com.quarizo.libbase.R.style.dialogAnim
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp

        // flagHolder gets the width the real display has beyond the app's usable display. For
        // example, 2340 real and 2210 usable give 130 px. Equal widths give 0, and abs keeps the
        // result non-negative.
        val flagHolderParams = findViewById<View>(R.id.flagHolder).layoutParams as RelativeLayout.LayoutParams
        val metrics = DisplayMetrics()
        this.windowManager.defaultDisplay.getRealMetrics(metrics)
        val metricsShow = DisplayMetrics()
        this.windowManager.defaultDisplay.getMetrics(metricsShow)
        flagHolderParams.width = Math.abs(metrics.widthPixels - metricsShow.widthPixels)
        findViewById<View>(R.id.flagHolder).layoutParams = flagHolderParams
    }

    /**
     * Only ACTION_DOWN closes the page; super's result is still returned.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN ->  // 点击非键盘区域可关闭页面
            {
                hideKeyboard()
                finish()
            }
        }
        return super.onTouchEvent(event)
    }

    public override fun onDestroy() {
        // Also runs after clearAndFinish, so the keyboard is hidden on every exit path.
        hideKeyboard()
        super.onDestroy()
        diposFinish?.dispose()
    }

    override fun finish() {
        super.finish()
        // Runs after each finish, including the direct calls from signal and force-finish, so the
        // page closes without a transition animation.
        this.overridePendingTransition(0, 0)
    }
}
