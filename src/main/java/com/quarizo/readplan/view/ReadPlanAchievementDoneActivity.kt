/*
 * Shows one reading-plan medal, chosen by the uuid extra in the launching intent. onCreate sets up
 * the layout and share helper, reads the uuid, subscribes under key_api_achievement_detail, wires
 * the clicks and then sends the request. A success response fills the texts, avatar, medal image
 * and status tag, and renders a share widget into the hidden share container. An error response
 * switches to the error page.
 */
package com.quarizo.readplan.view

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.FrameLayout

import com.quarizo.ViewClickHelper
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libbase.widget.common.DDImageView
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.LoadingCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.libwidget.textview.IGCTextView
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanMedalDetailBean
import com.quarizo.readplan.planHelper.BgmPlayerHelper
import com.quarizo.readplan.planHelper.ShareImageHelper
import com.quarizo.readplan.view.widget.IGCPlanAchievementShareWidget
import com.quarizo.readplan.viewmodel.ReadPlanAchievementViewModel
import com.drasazo.creator.AppDelegate
import com.luojilab.router.facade.annotation.RouteNode

@RouteNode(path = "/readplan/achievement/done", desc = "阅读计划 - 成就 - 获得")
class ReadPlanAchievementDoneActivity : LiveDataBaseActivity() {
    companion object {
        /**
         * Serves as both the request key and the subscription key, so the two calls must pass the
         * same value for responses to arrive.
         */
        const val key_api_achievement_detail = "key_api_achievement_detail"
    }

    /**
     * Set only in checkParams; while it is null, neither the first request nor a retry is sent.
     */
    private var uuid: String? = null

    private val viewModel by lazy { obtainViewModel(ReadPlanAchievementViewModel::class.java) }

    private var shareHelper : ShareImageHelper? = null
    private var medalBean: ReadPlanMedalDetailBean? = null

    override fun showMiniBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_plan_achievement_done)
        initShareHelper()
        // Must run before bindClickListeners, which sends the request with the uuid read here.
        checkParams()
        subscribeData()
        bindClickListeners()
        // Ties background-music playback to this activity's lifecycle through the helper instance
        // obtained for the application context.
        BgmPlayerHelper.getInstance(AppDelegate.getApplicationContext()).bindLifecycle(this)
    }

    /**
     * Sends the detail request again under the same key, so the existing subscription handles its
     * result, and shows the loading page in the meantime.
     */
    override fun onRetryClick() {
        uuid?.let {
            viewModel.achievement(it, key_api_achievement_detail)
        }
        mStatusFrameLayout.showCallback(LoadingCallback::class.java)
    }

    private fun initShareHelper(){
        removeToolbar()
        initStatusAndNavigationBar(0, findViewById<View>(R.id.baseline))
        shareHelper = ShareImageHelper(this, findViewById<FrameLayout>(R.id.invisibleShareView))
    }

    private fun checkParams(){
        uuid = intent?.getStringExtra("params_uuid")
        // A missing or empty extra shows the error page and a message, but onCreate still goes on
        // with the rest of its setup.
        if (uuid.isNullOrEmpty()) {
            mStatusFrameLayout.showCallback(ErrorCallback::class.java)
            showMessage("页面载入错误，请关闭页面")
        }
    }

    private fun subscribeData() {
        viewModel.subscribe<ReadPlanMedalDetailBean>(key_api_achievement_detail).subToMain { response ->
            if (response is SuccessModel) {
                mStatusFrameLayout.showCallback(SuccessCallback::class.java)
                medalBean = response.data
                response.data.run ach@{

                    // Each nullable text field updates its view only when it is present; null
                    // keeps the layout's text.
                    introduction?.let {
                        findViewById<IGCTextView>(R.id.tvTitle).run {
                            text = it
                        }
                    }

                    nickName?.let {
                        findViewById<IGCTextView>(R.id.tvName).run {
                            text = it
                        }
                    }

                    receiveText?.let {
                        findViewById<IGCTextView>(R.id.tvDesc).run {
                            text = it
                        }
                    }

                    findViewById<DDImageView>(R.id.ivAvatar).run {
                        setAvatar(
                            R.drawable.icon_home_page_top_information_default_head,
                            this@ach.headUrl
                        )
                    }

                    DdImageUtils.loadWithPlaceholder(self(), findViewById(R.id.ivMedal),imageUrl,R.color.grey1)

                    // Each success response adds another widget to the share container, and
                    // earlier widgets are not removed.
                    addShareWidget(response.data)

                    findViewById<IGCTextView>(R.id.tvTag).run {
                        // Status 0, 1 and 2 each choose a label and a background, and any other
                        // value keeps the tag as the layout defines it. For 2, the label is the
                        // receive time followed by the fixed suffix.
                        when (status) {
                            0 -> {
                                text = "未获得"
                                setBackgroundResource(R.drawable.bg_plan_tag_black)
                            }
                            1 -> {
                                text = "进行中"
                                setBackgroundResource(R.drawable.bg_plan_tag_green)
                            }
                            2 -> {
                                text = "${receiveTime}获得"
                                setBackgroundResource(R.drawable.bg_plan_tag_purple)
                            }
                        }
                    }
                }
            } else if (response is ErrorModel) {
                mStatusFrameLayout.showCallback(ErrorCallback::class.java)
            }
        }
    }

    /**
     * Builds a widget of full width and content height, renders the bean into it, and adds it to
     * the invisible share container rather than to the visible page.
     */
    private fun addShareWidget(bean: ReadPlanMedalDetailBean) {
        val params = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT)
        IGCPlanAchievementShareWidget(self()).run {
            layoutParams = params
            render(bean)
            this@ReadPlanAchievementDoneActivity.findViewById<FrameLayout>(R.id.invisibleShareView).addView(this)
        }
    }

    private fun bindClickListeners(){
        ViewClickHelper.click(findViewById(R.id.ivClose)){
            finish()
        }
        // These two buttons pass their own view to the matching share-helper listener, and a null
        // listener makes the click do nothing.
        ViewClickHelper.click(findViewById(R.id.ivWx)){
            shareHelper?.wechatListener?.invoke(findViewById(R.id.ivWx))
        }
        ViewClickHelper.click(findViewById(R.id.ivPyq)){
            shareHelper?.momentsListener?.invoke(findViewById(R.id.ivPyq))
        }
        ViewClickHelper.click(findViewById(R.id.ivShare)){
            shareHelper?.showShareDialog()
        }

        // Sends the first request last, after the subscription is already in place.
        uuid?.let {
            viewModel.achievement(it, key_api_achievement_detail)
        }
    }
}
