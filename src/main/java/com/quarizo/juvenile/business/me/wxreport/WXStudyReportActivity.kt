/*
 * Runs the WeChat report page from three keyed view-model streams: one for the bind state, and one
 * each for turning the report on and off. Each switch result asks for the state again instead of
 * changing the page itself. showState redraws the page and also stores the bean that both click
 * handlers read. Clicks before the first state arrives treat the report as off.
 */
package com.quarizo.juvenile.business.me.wxreport

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quarizo.juvenile.R
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseActivity
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.router.RouterHelper
import com.luojilab.router.facade.annotation.RouteNode

/**
 * 微信学习报告: the subscription's intro picture, a button that turns the WeChat report on or off
 * and, while it is on, the link to the report. Written from its view model and bind-state bean.
 */
@RouteNode(path = "/go/WXStudyReport", desc = "微信学习报告")
class WXStudyReportActivity : LiveDataBaseActivity() {

    /**
     * Each key pairs a view-model request with the subscription that receives its result, and the
     * same constant is passed on both sides.
     */
    companion object {
        const val KEY_STATE = "KEY_STATE"
        const val KEY_OPEN = "KEY_OPEN"
        const val KEY_CLOSE = "KEY_CLOSE"
    }

    private val viewModel: WXStudyReportViewModel by lazy { obtainViewModel(WXStudyReportViewModel::class.java) }
    /**
     * Holds the last state shown. It stays null until the first successful load, and both click
     * listeners read it.
     */
    private var state: WXBindStateBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wx_study_report)
        setToolbar(getString(R.string.user_center_wx_study_report))
        // The subscriptions are set up before the first request at the end of onCreate. An error
        // shows the page error, and onRetryClick starts again from there.
        viewModel.subscribe<WXBindStateBean>(KEY_STATE).subToMain {
            if (it is SuccessModel) showState(it.data) else if (it is ErrorModel) showPageError()
        }
        // Opening and closing share one handler, and both end in a fresh state request or a
        // message.
        viewModel.subscribe<String>(KEY_OPEN).subToMain { onSwitched(it) }
        viewModel.subscribe<String>(KEY_CLOSE).subToMain { onSwitched(it) }
        findViewById<View>(R.id.tv_switch).setOnClickListener {
            // Status 1 means the report is on, so the button closes it. Any other status, or no
            // state yet, opens it.
            if (state?.status == 1) viewModel.closeSubscribeReport(KEY_CLOSE) else viewModel.openSubscribeReport(KEY_OPEN)
        }
        findViewById<View>(R.id.tv_report).setOnClickListener {
            // The report address is URL-encoded because it travels as a query parameter of the
            // in-app web page route. The toolbar title goes along as the page title.
            RouterHelper.openUrl(this, "drasazo://juvenile.dedao.app/go/h5?params_url=" + Uri.encode(state?.reportUrl)
                    + "&params_title=" + getString(R.string.user_center_wx_study_report))
        }
        viewModel.getSubscribeReportState(KEY_STATE)
    }

    override fun onRetryClick() {
        // Clears the error page before loading again. A second failure shows the error again
        // through the KEY_STATE subscriber.
        showPageSuccess()
        viewModel.getSubscribeReportState(KEY_STATE)
    }

    /** After turning it on or off the state is asked again; a failure shows the server's message. */
    private fun onSwitched(model: LiveDataModel<String>) {
        // On success the button text and the link are not switched here; the page waits for the
        // reloaded state.
        if (model is SuccessModel) viewModel.getSubscribeReportState(KEY_STATE)
        else if (model is ErrorModel) showMessage(model.error.message ?: "")
    }

    private fun showState(bean: WXBindStateBean) {
        state = bean
        val on = bean.status == 1
        findViewById<TextView>(R.id.tv_switch).setText(if (on) R.string.wx_report_close else R.string.wx_report_open)
        // The link shows only while the report is on and has an address. For example, status 1
        // with an empty reportUrl keeps it hidden.
        findViewById<View>(R.id.tv_report).visibility = if (on && !bean.reportUrl.isNullOrEmpty()) View.VISIBLE else View.GONE
        val intro = findViewById<ImageView>(R.id.iv_intro)
        // The intro picture is decoded as a bitmap and handed, together with its view, to
        // ImageAspectListener.
        Glide.with(this).asBitmap().load(bean.introImage).listener(ImageAspectListener(intro)).into(intro)
    }
}
