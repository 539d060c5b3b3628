/*
 * Hosts a screen for editing one user field and leaves all data work to ChangeUserInfoPresenter.
 * initViews creates the presenter and has it read the launch intent, which either closes the page
 * or calls back packView to fill the field and title. Typing is capped at 20 characters and shows
 * the error tip. A back press submits the trimmed name through the presenter, and on success the
 * presenter, not this activity, finishes the page.
 */
package com.quarizo.juvenile.business.me.change

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import com.quarizo.juvenile.R
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.router.facade.annotation.RouteNode

@RouteNode(path = "/go/user_info_change", desc = "修改用户信息 ChangeUserInfoActivity")
open class ChangeUserInfoActivity : SwipeBackActivity() {

    private var presenter: ChangeUserInfoPresenter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_user_info)
        initStatusAndNavigationBar(0, parentToolbar)
        initViews()
        // The toolbar's go-back path hides the keyboard and finishes without submitting, unlike
        // onBackPressed.
        setExtraGoBackListener {
            closeKeyboard()
            finish()
        }
    }

    public override fun onDestroy() {
        // Hands teardown to the presenter before the base class destroys the page.
        presenter?.onDestroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // A sent name closes the page when its update has gone through (the presenter finishes
        // it); leaving at once would cancel the request.
        if (!submitName()) {
            super.onBackPressed()
        }
    }

    private fun initViews() {
        // Created before handleIntent so that packView callbacks and later submitName calls find
        // it set; submitName relies on this with !!.
        presenter = ChangeUserInfoPresenter(this)
        presenter!!.handleIntent(intent)
        (findViewById<EditText>(R.id.etChange)).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Example: pasting 25 characters keeps the first 20 and moves the cursor to the
                // end; setText re-enters this listener with 20 characters, which then only updates
                // the tip.
                if (s.length > 20) {
                    findViewById<EditText>(R.id.etChange).setText(s.subSequence(0, 20))
                    findViewById<EditText>(R.id.etChange).setSelection(findViewById<EditText>(R.id.etChange).text.length)
                }
                updateErrorTip(s)
            }
        })
        (findViewById<View>(R.id.ivClear) as DDImageView).setOnClickListener {
            (findViewById<View>(R.id.etChange) as EditText).setText("")
        }
    }

    private fun updateErrorTip(sequence: CharSequence) {
        // Only makes the tip visible; nothing in this file hides it again.
        if (sequence.length > 0) {
            (findViewById<View>(R.id.tvErrorTip) as IGCTextView).visibility = View.VISIBLE
        }
    }

    fun packView(type: Int, nickName: String) {
        // Only type 1 sets up nickname editing; any other non-zero type leaves the field empty and
        // the title unchanged.
        if (type == 1) {
            findViewById<EditText>(R.id.etChange).setHint(R.string.user_center_edittext_hint)
            setToolbar(getString(R.string.user_center_update_nikename))
            findViewById<EditText>(R.id.etChange).setText(nickName)
            findViewById<EditText>(R.id.etChange).setSelection(findViewById<EditText>(R.id.etChange).text.length)
            updateErrorTip(nickName)
        }
    }

    /**
     * Returns true only when the presenter has started an update request, which keeps
     * onBackPressed on the page; a blank entry shows a message and an unchanged name returns
     * false, so the page closes normally.
     */
    private fun submitName(): Boolean {
        val name = findViewById<EditText>(R.id.etChange).text.toString().trim()
        if (!TextUtils.isEmpty(name)) {
            return presenter!!.updateName(name)
        } else {
            showMessage("姓名未发生更改")
        }
        return false
    }

    /**
     * Sets the tip's text without changing its visibility.
     */
    fun showErrorMessage(message: String) {
        (findViewById<View>(R.id.tvErrorTip) as IGCTextView).setText(message)
    }
}
