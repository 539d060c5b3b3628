/*
 * Activity that shows a chat input box over a live room, focusing the text field and raising the
 * soft keyboard as it opens. Typed text goes to a MessageSendPresenter, which sends it as a
 * private or public message, and the presenter reports back through the View callbacks. A success
 * callback clears the field, hides the keyboard and finishes. The router listener is stored on the
 * companion and given to the presenter in onCreate, so it has to be set before the activity
 * starts. A keyboard state listener keeps the bottom input bar just above the keyboard, and
 * closing the keyboard also closes the screen.
 */
package com.quarizo.livepanel.ui.watchlive.chat.messagesent

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.quarizo.livepanel.R
import com.quarizo.livepanel.ui.watchlive.activity.LiveRoomRouterListener
import com.quarizo.livepanel.ui.watchlive.chat.utils.SoftKeyBroadManager
import com.gyf.barlibrary.BarHide
import com.gyf.barlibrary.ImmersionBar
import com.orhanobut.logger.Logger

class MessageSendActivity : Activity(), MessageSendContract.View, SoftKeyBroadManager.SoftKeyboardStateListener {

    private var presenter: MessageSendContract.Presenter? = null
    private var textWatcher: TextChangeWatcher? = null
    /**
     * onDestroy reads this field: when it is non-null, this activity is removed from the manager's
     * keyboard callbacks.
     */
    var mManager: SoftKeyBroadManager? = null

    companion object {
        /**
         * This value is shared by every instance and read only once, in initViews. Setting it
         * after onCreate does not reach the presenter of an open instance.
         */
        private var listener: LiveRoomRouterListener? = null

        fun setRouterListener(listener: LiveRoomRouterListener?) {
            this.listener = listener
        }

        /**
         * This is the same as setRouterListener, but it accepts only a non-null listener.
         */
        fun setRouterListenerChecked(liveListener: LiveRoomRouterListener) {
            setRouterListener(liveListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_message_send)
        initViews()
        // Theme type 0 selects dark status bar text, with no title bar view.
        initStatusAndNavigationBar(0, null)
    }

    /**
     * This hides the status bar. Theme types 0 and 1 run the same code, and any other value does
     * nothing. On API 19 and below it only logs and returns.
     */
    fun initStatusTransparent(themeType: Int, view: View?) {
        if (themeType == 0) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                Logger.e("当前手机为4.4，editText错误绕不过去")
                return
            }
            if (view == null) {
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
            } else {
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).titleBar(view).init()
            }
        } else if (themeType == 1) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                Logger.e("当前手机为4.4，editText错误绕不过去")
                return
            }
            if (view == null) {
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
            } else {
                ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).titleBar(view).init()
            }
        }
    }

    private fun initViews() {
        textWatcher = TextChangeWatcher()
        findViewById<EditText>(R.id.dialog_message_send_et).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.dialog_message_send_et).isFocusable = true
        findViewById<EditText>(R.id.dialog_message_send_et).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.dialog_message_send_et).requestFocus()
        // The keyboard request is posted with a 100 ms delay instead of being made at once, which
        // gives the focus request above time to take effect.
        findViewById<EditText>(R.id.dialog_message_send_et)?.postDelayed({
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.showSoftInput(findViewById<EditText>(R.id.dialog_message_send_et), InputMethodManager.SHOW_IMPLICIT)
        }, 100)
        findViewById<LinearLayout>(R.id.dialog_message_send_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The text is read when the button is clicked. The presenter's private-chat state
                // decides whether it goes to one user or to the room.
                if (presenter?.isPrivateChat()!!) {
                    presenter?.sendMessageToUser(findViewById<EditText>(R.id.dialog_message_send_et).editableText.toString())
                } else {
                    presenter?.sendMessage(findViewById<EditText>(R.id.dialog_message_send_et).editableText.toString())
                }
            }
        })
        // The button starts disabled. TextChangeWatcher enables it once the field holds text.
        findViewById<LinearLayout>(R.id.dialog_message_send_btn).isEnabled = false
        // Tapping the tempOurSide view dismisses the input screen.
        findViewById<View>(R.id.tempOurSide).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                hideKeyboard()
                finish()
            }
        })
        // subscribe runs before setRouter. The casts depend on the presenter being the concrete
        // MessageSendPresenter.
        presenter = MessageSendPresenter(this)
        (presenter as MessageSendPresenter).subscribe()
        (presenter as MessageSendPresenter).setRouter(listener)
        SoftKeyBroadManager(findViewById<RelativeLayout>(R.id.rootChat)).addSoftKeyboardStateListener(this)
    }

    private fun hideKeyboard() {
        // When no view has focus, there is no window token to hide with, so nothing happens.
        if (this.currentFocus != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        }
    }

    override fun showEmojiPanel() {

    }

    override fun showPrivateChatUserPanel() {

    }

    /**
     * Touches that no child view consumes hide the keyboard, and then default handling continues.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        hideKeyboard()
        return super.onTouchEvent(event)
    }

    override fun showMessageSuccess() {
        findViewById<EditText>(R.id.dialog_message_send_et).setText("")
        hideKeyboard()
        finish()
    }

    override fun showPrivateChatChange() {
        // The hint changes only when the live room allows whispers. Otherwise the current hint
        // stays.
        if (presenter?.isLiveCanWhisper()!!) {
            if (presenter?.isPrivateChat()!!) {
                findViewById<EditText>(R.id.dialog_message_send_et).hint = "私聊" + presenter?.getPrivateChatUser()?.name
            } else {
                findViewById<EditText>(R.id.dialog_message_send_et).hint = "输入聊天内容"
            }
        }
    }

    override fun onPictureSend() {
        hideKeyboard()
        finish()
    }

    override fun setPresenter(presenter: MessageSendContract.Presenter?) {
        this.presenter = presenter
    }

    override fun finish() {
        // The root is hidden before finishing. overridePendingTransition is called after
        // super.finish so that it applies to this activity's exit.
        findViewById<RelativeLayout>(R.id.rootChat).visibility = View.GONE
        super.finish()
        overridePendingTransition(-1, -1)
    }

    override fun onDestroy() {
        super.onDestroy()
        (presenter as MessageSendPresenter).unSubscribe()
        (presenter as MessageSendPresenter).destroy()
        findViewById<EditText>(R.id.dialog_message_send_et).removeTextChangedListener(textWatcher)
        presenter = null
        if (mManager != null) {
            mManager!!.removeSoftKeyboardStateListener(this)
        }
    }

    override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
        val params = findViewById<RelativeLayout>(R.id.bottomInput).layoutParams as RelativeLayout.LayoutParams
        // The top margin places the bar just above the keyboard. For example, with a 1920 px root,
        // an 800 px keyboard and a 120 px bar, the margin is 1000, so the bar ends at 1120, where
        // the keyboard begins.
        params.topMargin = findViewById<RelativeLayout>(R.id.rootChat).height - keyboardHeightInPx -
                findViewById<RelativeLayout>(R.id.bottomInput).height
        findViewById<RelativeLayout>(R.id.bottomInput).layoutParams = params
    }

    override fun onSoftKeyboardClosed() {
        val params = findViewById<RelativeLayout>(R.id.bottomInput).layoutParams as RelativeLayout.LayoutParams
        // The bar returns to the bottom: with the same sizes, 1920 - 120 gives 1800. The activity
        // then finishes, so dismissing the keyboard also closes the screen.
        params.topMargin = findViewById<RelativeLayout>(R.id.rootChat).height - findViewById<RelativeLayout>(R.id.bottomInput).height
        findViewById<RelativeLayout>(R.id.bottomInput).layoutParams = params
        finish()
    }

    inner class TextChangeWatcher : TextWatcher {

        override fun afterTextChanged(s: Editable) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The button is enabled for any non-empty text, including text that is only
            // whitespace.
            findViewById<LinearLayout>(R.id.dialog_message_send_btn).isEnabled = !TextUtils.isEmpty(s)
        }

    }

    /**
     * initStatusAndNavigationBar setting EditText
     * themeType:0 white;1 black
     */

    fun initStatusAndNavigationBar(themeType: Int, view: View?) {
        // Theme type 0 gives dark status bar text and type 1 gives light text. Other values do
        // nothing, and API 19 and below only log.
        if (themeType == 0) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                Logger.e("当前手机为4.4，editText错误绕不过去")
                return
            }
            if (view == null) {
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init()
            } else {
                ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).titleBar(view).init()
            }
        } else if (themeType == 1) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                Logger.e("当前手机为4.4，editText错误绕不过去")
                return
            }
            if (view == null) {
                ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).init()
            } else {
                ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).titleBar(view).init()
            }
        }
    }
}
