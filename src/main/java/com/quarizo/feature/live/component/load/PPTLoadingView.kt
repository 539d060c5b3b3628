/*
 * Shows a PPT loading overlay and hides it once the status stream reports the service named
 * IGCPPTView as succeeded. initView resets state through showInit, then initData reads the
 * schedule's PPT archive URL and subscribes to the status processor of the service_init_statue
 * service. Each emitted bean updates the success map and recomputes visibility. An empty archive
 * URL keeps the view gone whatever the stream reports.
 */
package com.quarizo.feature.live.component.load

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import com.quarizo.feature.live.R
import com.quarizo.feature.live.component.CompBaseView
import com.quarizo.libbase.utils.RxTransformers
import com.quarizo.snddlive.services.ServiceStatue
import com.quarizo.snddlive.services.ServiceStatueBean
import com.quarizo.snddlive.services.ServiceStatueService
import com.quarizo.snddlive.utils.rx.RxSubscribeHelper
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap

class PPTLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CompBaseView(context, attrs, defStyleAttr) {
    /**
     * Latest SUCCESS bean per service name; a repeated success for the same name replaces the
     * earlier entry.
     */
    private val serviceSuccessMap = HashMap<String, ServiceStatueBean>()

    private val pptserviceAllStep = arrayListOf<ServiceStatueBean>()
    private val allStatueMsg: ArrayList<Pair<Int, Int>> = arrayListOf()
    private var totalMainServiceCount = 1
    override fun initView() {
        showInit()
    }

    override fun initData() {
        allStatueMsg.clear()
        //ppt
        val pptExtend = mIGCLive?.callBack?.getScheduleInfo()?.pptExtend
        // Only a non-null URL reaches this block: an empty one hides the view at once, while a
        // null URL or missing extension leaves visibility to the stream.
        pptExtend?.ppt7zUrl?.let {
            if (TextUtils.isEmpty(it)) {
                visibility = GONE
            } else {
                totalMainServiceCount = 3
            }
        }


        mIGCLive?.getService("service_init_statue")?.let {
            /**
             * 监听服务状态
             */
            val statueObservable = (it as ServiceStatueService).processor.compose(RxTransformers.flowableSchedulers())
            RxSubscribeHelper.subscribe(statueObservable, { bean ->
                if (bean.serviceName == "IGCPPTView") {
                    pptserviceAllStep.add(bean)
                }
                when (bean.statue) {
                    ServiceStatue.SUCCESS -> {
                        serviceSuccessMap[bean.serviceName] = bean
                    }
                    else -> {}
                }

                //PPT 服务加载成功后隐藏加载视图
                val mainServiceMap = LinkedHashMap<String, ServiceStatueBean>()
                serviceSuccessMap.forEach { entry ->
                    if (entry.value.statue == ServiceStatue.SUCCESS && entry.value.serviceName == "IGCPPTView") {
                        mainServiceMap[entry.key] = entry.value
                    }
                }
                // Keying by name allows at most one IGCPPTView entry, so size 1 means its success
                // was seen; e.g. IGCPPTView LOADING then SUCCESS gives VISIBLE after the first
                // bean and GONE after the second.
                val visibilityLoading = if (mainServiceMap.size == 1) {
                    GONE
                } else {
                    VISIBLE
                }
                // The empty-URL check runs per bean so no stream event can reshow the view; a null
                // URL yields false here and the loading result applies.
                visibility = if (pptExtend?.ppt7zUrl?.isEmpty() == true) GONE else visibilityLoading

            }, { error ->
                Log.e("LoadingView", "  loadingViewError--->$error")
            })
        }
    }

    /**
     * 显示加载视图并清空状态
     */
    public fun showInit() {
        val centerLayout = findViewById<LinearLayout>(com.quarizo.feature.live.R.id.lnCenter)
        centerLayout.setVisibility(VISIBLE)
        // Clearing the recorded successes makes a later status stream start from the visible
        // loading state.
        serviceSuccessMap.clear()
        allStatueMsg.clear()
        pptserviceAllStep.clear()
    }

    override fun getLayoutId(): Int = R.layout.com_snddlive_view_view_loading_ppt
}
