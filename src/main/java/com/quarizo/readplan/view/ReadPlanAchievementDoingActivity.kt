/*
 * Shows one medal's details. It reads a uuid and plan and unit ids from the intent, asks the view
 * model for the details under key_api_achievement_detail, and fills the avatar, texts, medal image
 * and status tag when a matching result arrives. The color and music ids from that result are kept
 * in fields and passed on, with the plan and unit ids, when the user opens the study route. An
 * error result or a missing uuid switches the status layout to its error view. Background music
 * playback is bound to this activity's lifecycle.
 */
package com.quarizo.readplan.view

import android.os.Bundle
import com.quarizo.click
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.router.RouterHelper
import com.quarizo.libbase.utils.glide.DdImageUtils
import com.quarizo.libwidget.statuslayout.callback.ErrorCallback
import com.quarizo.libwidget.statuslayout.callback.SuccessCallback
import com.quarizo.readplan.R
import com.quarizo.readplan.model.bean.ReadPlanMedalDetailBean
import com.quarizo.readplan.planHelper.BgmPlayerHelper
import com.quarizo.readplan.viewmodel.ReadPlanAchievementViewModel
import com.drasazo.creator.AppDelegate
import com.luojilab.router.facade.annotation.RouteNode
import kotlinx.android.synthetic.main.activity_read_plan_achievement_doing.*

@RouteNode(desc = "阅读计划 - 成就 - 已获得", path = "/readplan/achievement/doing")
class ReadPlanAchievementDoingActivity : LiveDataBaseActivity() {

    companion object {
        /**
         * The same key is passed both to the request and to subscribe, which ties each detail
         * result to the observer in subscribeViewModel.
         */
        const val key_api_achievement_detail = "key_api_achievement_detail"
    }

    var uuid: String? = null
    var unitId: String? = null
    var planId: String? = null
    // colorId and bgmId stay null until a successful detail result has been handled.
    var colorId: String? = null
    var bgmId: String? = null

    private val viewModelLazy = lazy {
        obtainViewModel(ReadPlanAchievementViewModel::class.java)
    }

    private val viewModel: ReadPlanAchievementViewModel
        get() {
            return viewModelLazy.value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_read_plan_achievement_doing)

        initViews()
        // parseIntentParams has to run before bindListeners, because bindListeners starts the
        // first request with uuid. With a null uuid, no request is made.
        parseIntentParams()
        subscribeViewModel()
        bindListeners()

        BgmPlayerHelper.getInstance(AppDelegate.getApplicationContext()).bindLifecycle(this)
    }

    override fun onRetryClick() {
        // Retry repeats the request only when uuid is set. It switches the layout back to its
        // success view without waiting for the result.
        uuid?.let { viewModel.achievement(it, key_api_achievement_detail) }
        mStatusFrameLayout.showCallback(SuccessCallback::class.java)
    }

    private fun initViews() {
        removeToolbar()
        initStatusAndNavigationBar(0, baseline)
    }

    private fun parseIntentParams() {
        uuid = intent?.getStringExtra("params_uuid")
        unitId = intent?.getStringExtra("params_1")
        planId = intent?.getStringExtra("params_2")
        // A uuid that is absent or empty shows the error view, and bindListeners then skips the
        // request.
        if (uuid.isNullOrEmpty()) {
            mStatusFrameLayout.showCallback(ErrorCallback::class.java)
            showMessage("页面载入错误，请关闭页面")
        }
    }

    private fun subscribeViewModel() {
        viewModel.subscribe<ReadPlanMedalDetailBean>(key_api_achievement_detail).subToMain { model ->
            if (model is SuccessModel) {
                ivAvatar.setAvatar(R.drawable.icon_home_page_top_information_default_head, model.data.headUrl)
                model.data.introduction?.let { tvTitle.text = it }
                model.data.nickName?.let { tvName.text = it }
                model.data.receiveText?.let { tvDesc.text = it }
                DdImageUtils.loadWithPlaceholder(self(), ivMedal, model.data.imageUrl, R.color.grey1)

                // Status values other than 0, 1 and 2 leave the tag as the layout set it. For
                // status 2, receiveTime comes before the rest of the tag text.
                when (model.data.status) {
                    0 -> {
                        tvTag.text = "未获得"
                        tvTag.setBackgroundResource(R.drawable.bg_plan_tag_black)
                    }
                    1 -> {
                        tvTag.text = "进行中"
                        tvTag.setBackgroundResource(R.drawable.bg_plan_tag_green)
                    }
                    2 -> {
                        tvTag.text = "${model.data.receiveTime}已获得"
                        tvTag.setBackgroundResource(R.drawable.bg_plan_tag_purple)
                    }
                }

                colorId = model.data.colorId
                bgmId = model.data.musicId
            } else if (model is ErrorModel) {
                mStatusFrameLayout.showCallback(ErrorCallback::class.java)
            }
        }
    }

    private fun bindListeners() {
        ivClose.click {
            finish()
        }
        tvDoing.click {
            RouterHelper.openRouteWithBundle(self(), "juvenile.dedao.readplan", "/readplan/study", Bundle().also {
                // Missing plan or unit ids are sent as empty strings. colorId and bgmId are sent
                // as they are, so they are null if no details have loaded yet.
                it.putString("planId", planId ?: "")
                it.putString("unitId", unitId ?: "")
                it.putString("themeId", "")
                it.putString("themeId", colorId)
                it.putString("bgmId", bgmId)
            })
        }

        // The first load happens here, after the subscription is in place, so it runs once per
        // onCreate.
        uuid?.let {
            viewModel.achievement(it, key_api_achievement_detail)
        }
    }

    override fun showMiniBar(): Boolean = false
}
