/*
 * Shows the result screen after answering: total score, per-topic scores and right/wrong state, a
 * star image, and an optional box. onCreate builds the view and then creates an
 * AnswerResultPresenter from the launching intent. The presenter calls back into the show* methods
 * to fill the views. Each click, and the back key, is forwarded to the presenter. The label on
 * btnAnswer is set once at startup and later passed back to the presenter, so the presenter
 * chooses its action from that label.
 */
package com.quarizo.componentanswer.ui.result.answer

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.LinearLayout
import com.quarizo.componentanswer.R
import com.quarizo.libbase.baseui.SwipeBackActivity
import com.quarizo.libbase.playengine.PlayerManager
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.textview.IGCTextView
import java.text.MessageFormat

@Deprecated("3.2.0废弃")
class DDAnswerResultActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Created in initPresenter; every use after that dereferences it with !!.
     */
    private var presenter: AnswerResultPresenter? = null

    /**
     * setContentView must come before initPresenter, which looks up btnAnswer in the inflated
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusAndNavigationBar(0, getParentToolbar())
        setContentView(R.layout.activity_dd_answer_result)
        setToolbar("")
        initPresenter()
        initViews()
    }

    /**
     * Lets the presenter release its resources while the activity is still intact.
     */
    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    private fun initPresenter() {
        presenter = AnswerResultPresenter(this)
        // The intent must be parsed first, because mediaFrom is read right after.
        presenter!!.handleIntent(intent)
        // Opened from the media player: offer the next audio unless the player says otherwise
        if ("params_media_from_media_player" == presenter!!.mediaFrom) {
            val playerManager = PlayerManager.getInstance()
            // On the last playlist item there is nothing to play next, so the button gets the back
            // label instead.
            if (playerManager.isLastInPlaylist) {
                findViewById<Button>(R.id.btnAnswer).text = getString(R.string.dd_answer_back)
            } else {
                findViewById<Button>(R.id.btnAnswer).text = "播放下一音频"
            }
        } else {
            findViewById<Button>(R.id.btnAnswer).text = getString(R.string.dd_answer_back)
        }
    }

    private fun initViews() {
        findViewById<LinearLayout>(R.id.llAnswerBox).setOnClickListener(this)
        findViewById<Button>(R.id.btnNext).setOnClickListener(this)
        findViewById<Button>(R.id.btnAnswer).setOnClickListener(this)
        // Starts the star "explode" animation once, when the screen opens.
        findViewById<DDImageView>(R.id.ivExplod).startAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_answer_star_explod_anim))
    }

    override fun showMiniBar(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.llAnswerBox -> {
                presenter!!.openBox()
            }
            R.id.btnAnswer -> {
                // Sends the button's current label rather than an action code; it is whichever of
                // the two labels initPresenter chose.
                presenter!!.handleButtonClick(findViewById<Button>(R.id.btnAnswer).text.toString())
            }
            R.id.btnNext -> presenter!!.navigateToHost()
        }
    }


    /**
     * Runs the same presenter action as tapping btnAnswer, without finishing the activity.
     */
    fun beforeClickBack() {
        presenter!!.handleButtonClick(findViewById<Button>(R.id.btnAnswer).text.toString())
    }

    override fun onBackPressed() {
        // The presenter acts on the button label before super closes the screen.
        presenter!!.handleButtonClick(findViewById<Button>(R.id.btnAnswer).text.toString())
        super.onBackPressed()
    }

    fun showBox(isShow: Boolean) {
        findViewById<LinearLayout>(R.id.llAnswerBox).visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun showTotalScore(score: String) {
        findViewById<IGCTextView>(R.id.tvScore).text = score
    }

    /**
     * Only indexes 0–2 map to a score view; any other index is silently ignored. For example,
     * index 1 with scoreCount 5 sets tvSubjectScore2 to "+5". MessageFormat applies locale
     * grouping to large numbers, so 1000 may appear as "+1,000".
     */
    fun showTopicScore(index: Int, scoreCount: Int) {
        when (index) {
            0 -> findViewById<IGCTextView>(R.id.tvSubjectScore1).text = MessageFormat.format("+{0}", scoreCount)
            1 -> findViewById<IGCTextView>(R.id.tvSubjectScore2).text = MessageFormat.format("+{0}", scoreCount)
            2 -> findViewById<IGCTextView>(R.id.tvSubjectScore3).text = MessageFormat.format("+{0}", scoreCount)
            else -> {
            }
        }
    }

    /**
     * Uses the same 0–2 index mapping as showTopicScore; any other index leaves every state view
     * unchanged.
     */
    fun showTopicRightWrong(index: Int, isRight: Boolean) {
        when (index) {
            0 -> findViewById<IGCTextView>(R.id.tvSubjectState1).text = if (isRight) "正确" else "错误"
            1 -> findViewById<IGCTextView>(R.id.tvSubjectState2).text = if (isRight) "正确" else "错误"
            2 -> findViewById<IGCTextView>(R.id.tvSubjectState3).text = if (isRight) "正确" else "错误"
            else -> {
            }
        }
    }

    /**
     * Star counts 0–3 each pick an image; any other value keeps whatever image is already shown.
     */
    fun showStar(gradeStar: Int) {
        when (gradeStar) {
            0 -> findViewById<DDImageView>(R.id.ivScore).setImageResource(R.mipmap.ic_answer_star)
            1 -> findViewById<DDImageView>(R.id.ivScore).setImageResource(R.mipmap.ic_answer_star_1)
            2 -> findViewById<DDImageView>(R.id.ivScore).setImageResource(R.mipmap.ic_answer_star_2)
            3 -> findViewById<DDImageView>(R.id.ivScore).setImageResource(R.mipmap.ic_answer_star_3)
            else -> {
            }
        }
    }
}
