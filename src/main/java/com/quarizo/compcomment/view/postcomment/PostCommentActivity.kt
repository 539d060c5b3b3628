/*
 * Lets the user write a comment and submit it either against module/chapter ids or against a
 * banner activity id, all taken from intent extras. onCreate calls initView, which reads the
 * extras, opens the draft store, attaches the character counter, restores the saved draft and
 * subscribes to the post result. Submit checks length and blankness, shows loading and asks the
 * view model to post. A success event clears the draft and closes the page, while an error only
 * shows its message. Cancel and the back key both save the current text as the draft.
 */
package com.quarizo.compcomment.view.postcomment

import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.quarizo.compcomment.R
import com.quarizo.compcomment.view.postcomment.viewmodel.PostCommentViewModel
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.utils.PreferenceStore
import com.quarizo.libbase.widget.common.DDEditextView
import com.quarizo.libbase.widget.toolbars.CoreToolBarDefault
import com.quarizo.libwidget.textview.IGCTextView
import com.luojilab.router.facade.annotation.RouteNode

/**
 *
 * 提交用户评论信息页面
 */

@RouteNode(path = "/comment/postcomment", desc = "提交用户评论信息页面")
class PostCommentActivity : LiveDataBaseActivity() {

  companion object {
    /**
     * One key tags both the post request and the subscription, so the result reaches the handler
     * in initView.
     */
    const val EVENT_POST_COMMENT = "EVENT_POST_COMMENT"
  }

  /** Characters still allowed out of 2000; negative when the limit is exceeded. */
  private var remainingCount: Int = 0
  private val commentViewModel: PostCommentViewModel by lazy {
    this@PostCommentActivity.obtainViewModel(PostCommentViewModel::class.java)
  }
  /**
   * Null until initView creates it, and every draft read or save passes it to the view model.
   */
  private var ddsp: PreferenceStore? = null
  private var moduleType = ""
  private var modulePid = ""
  private var chapterPid = ""
  /**广告*/
  private var activityPid = ""

  /**
   * Gives "" when the field is null, empty or only whitespace, and otherwise the untrimmed text.
   * For example, "   " becomes "" and " hi " stays " hi ", so blank drafts are stored as empty.
   */
  private val commentText: String
    get() {
      if (findViewById<DDEditextView>(R.id.editComment).text == null
          || TextUtils.isEmpty(findViewById<DDEditextView>(
              R.id.editComment).text)
          || TextUtils.isEmpty(findViewById<DDEditextView>(
              R.id.editComment).text?.trim())) {
        return ""
      } else {
        return findViewById<DDEditextView>(R.id.editComment).text.toString()
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.comment_post_comment_activity)
    hideToolbar()
    initStatusAndNavigationBar(0, null)
    initView()
    initToolbar()
    // This runs after initView has read the extra, so a "0" modulePid is sent as an empty string.
    if (modulePid == "0") {
      modulePid = ""
    }
    focusAndShowKeyboard()
  }

  private fun initToolbar() {
    findViewById<CoreToolBarDefault>(R.id.commentToolbar).setLeftTitle("取消")
    findViewById<CoreToolBarDefault>(R.id.commentToolbar).setMainTitle("写留言")
    findViewById<CoreToolBarDefault>(R.id.commentToolbar).setRightTitleText("提交")
    // Cancel stores the text as the draft, and the tip appears only when that text is not blank.
    findViewById<CoreToolBarDefault>(R.id.commentToolbar).setLeftTitleClickListener(
        object : View.OnClickListener {
          override fun onClick(v: View) {
            closeKeyboard()
            commentViewModel.saveLastCommentContent(ddsp, commentText)
            showSaveDraftTip()
            finish()
          }
        })
    findViewById<CoreToolBarDefault>(R.id.commentToolbar).setRightTitleClickListener(
        object : View.OnClickListener {
          override fun onClick(v: View) {
            // The count is kept by the text watcher, so an over-long comment is rejected before
            // the blank check runs.
            if (remainingCount < 0) {
              showMessage(getString(R.string.comment_tip_beyond))
              return
            }

            if (commentText.isEmpty()) {
              showMessage(getString(R.string.comment_tip_empty))
              return
            }

            // Loading is hidden only by the success or error branch of the result subscription.
            showLoading()

            // An empty activityPid means a module/chapter post. Otherwise only activityPid and the
            // text are sent.
            if (TextUtils.isEmpty(activityPid)) {
              commentViewModel.postComment(PostCommentActivity.EVENT_POST_COMMENT,
                  moduleType, modulePid, chapterPid, commentText)
              return
            }

            commentViewModel.postBannerComment(PostCommentActivity.EVENT_POST_COMMENT, activityPid,
                commentText)
          }
        })
  }

  private fun focusAndShowKeyboard() {
    // Posted to the field and delayed 500 ms, then it focuses the field and toggles the soft
    // keyboard.
    findViewById<DDEditextView>(R.id.editComment).postDelayed(Runnable {
      findViewById<DDEditextView>(R.id.editComment).requestFocus()
      (findViewById<DDEditextView>(R.id.editComment).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
          0,
          InputMethodManager.HIDE_NOT_ALWAYS)
    }, 500)
  }

  private fun initView() {
    moduleType = intent.getStringExtra("moduleType") ?: ""
    modulePid = intent.getStringExtra("modulePid") ?: ""
    chapterPid = intent.getStringExtra("chapterPid") ?: ""
    activityPid = intent.getStringExtra("activityPid") ?: ""

    ddsp = PreferenceStore(this, "dd.juvenile.comment")
    findViewById<DDEditextView>(R.id.editComment).addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int,
                                     after: Int) {
      }

      override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int,
                                 count: Int) {
      }

      override fun afterTextChanged(editable: Editable) {
        // Counts down from 2000, so 1990 characters shows 10 and 2005 shows -5. The number
        // switches to the other colour resource once it goes below zero.
        remainingCount = 2000 - editable.length
        if (remainingCount < 0) {
          findViewById<IGCTextView>(R.id.tvCount).setTextColor(ContextCompat.getColor(
              findViewById<IGCTextView>(R.id.tvCount).context, R.color.color_FF5E2E))
        } else {
          findViewById<IGCTextView>(R.id.tvCount).setTextColor(ContextCompat.getColor(
              findViewById<IGCTextView>(R.id.tvCount).context, R.color.color_C2C2CC))
        }
        findViewById<IGCTextView>(R.id.tvCount).setText(remainingCount.toString())
      }
    })
    // The watcher is attached first, so restoring the draft here updates the counter and
    // remainingCount at once.
    findViewById<DDEditextView>(R.id.editComment).setText(commentViewModel.getLastCommentContent(
        ddsp))
    // Puts the cursor after the restored draft, or at 0 if there is no text.
    findViewById<DDEditextView>(R.id.editComment).setSelection(
        if (findViewById<DDEditextView>(R.id.editComment).text == null) 0
        else
          findViewById<DDEditextView>(R.id.editComment).text!!.length)
    initToolbar()
    commentViewModel.subscribe<Any?>(EVENT_POST_COMMENT).subToMain {
      if (it is SuccessModel<*>) {
        // The stored draft is cleared before the field is emptied, so a posted comment is not
        // restored next time.
        commentViewModel.saveLastCommentContent(ddsp, "")
        findViewById<DDEditextView>(R.id.editComment).setText("")
        closeKeyboard()
        showMessage(getString(R.string.comment_tip_post_success))
        hideLoading()
        finish()
      } else if (it is ErrorModel<*>) {
        // The page stays open with the text kept, so the user can retry.
        showMessage(it.error.message)
        hideLoading()
      }
    }
  }

  override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The draft is saved before the default back handling runs.
      commentViewModel.saveLastCommentContent(ddsp, commentText)
      showSaveDraftTip()
      return super.onKeyDown(keyCode, event)
    }
    return super.onKeyDown(keyCode, event)
  }

  private fun showSaveDraftTip() {
    // Uses the same blank test as commentText, so whitespace-only text shows no tip.
    if (!TextUtils.isEmpty(commentText)) {
      showMessage(this.getString(R.string.comment_tip_save_last_one))
    }
  }

}
