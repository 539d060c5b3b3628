/*
 * Shows a loading view during playback with its status text and progress container hidden, and
 * removes it when the status service reports the IGCPPTView service as succeeded. initView hides
 * the two child views, and initData subscribes to the status processor of the service_init_statue
 * service on the schedulers from RxTransformers.
 */
package com.quarizo.feature.live.component.load

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.snddlive.services.ServiceStatue
import com.quarizo.snddlive.services.ServiceStatueService
import com.quarizo.snddlive.utils.rx.RxSubscribeHelper

class PlayBackLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CompBaseView(context, attrs, defStyleAttr) {
    override fun initView() {
        findViewById<TextView>(R.id.tvInitStatus).visibility = GONE
        findViewById<RelativeLayout>(R.id.lnProgressStatueContainer).visibility = GONE
    }

    override fun initData() {
        mIGCLive?.getService("service_init_statue")?.let {
            /**
             * 监听服务状态
             */
            val statueObservable = (it as ServiceStatueService).processor.compose(RxTransformers.flowableSchedulers())
            RxSubscribeHelper.subscribe(statueObservable, { bean ->
                when (bean.statue) {
                    ServiceStatue.SUCCESS -> {

                        // Other services' successes and every non-SUCCESS state leave the view as
                        // it is, and nothing here makes it visible again.
                        if (bean.serviceName == "IGCPPTView") {
                            setVisibility(View.GONE)
                        }
                    }
                    else -> {
                    }
                }

            }, { error ->
            })
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.view_loading
    }
}
