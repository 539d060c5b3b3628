/*
 * Drives the user-info edit page: it reads the field type and current value from the launch
 * intent, sends a changed name to the update endpoint, then reloads the user profile before
 * closing the page. A successful reload shows a toast, posts UpdateUserInfoEvent on the default
 * EventBus and finishes the host. Each request is passed to addDisposable.
 */
package com.quarizo.juvenile.business.me.change

import android.content.Intent

import com.quarizo.core.base.BasePagePresenter
import com.quarizo.juvenile.libs.DDService
import com.quarizo.libbase.event.UpdateUserInfoEvent
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.NetRequestUtils
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libbase.net.error.CommonErrorListener
import com.quarizo.libbase.net.error.ErrorConsumer
import com.quarizo.libbase.usercenter.UserManager
import com.quarizo.libbase.usercenter.model.IGCUserBean
import com.quarizo.libbase.utils.ToastUtil

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

class ChangeUserInfoPresenter(host: ChangeUserInfoActivity) : BasePagePresenter<ChangeUserInfoActivity>(host) {

    private var type: Int = 0
    private var content: String? = null
    private val service = ServiceFactory.create(DDService::class.java, ApiConfig.BASE_URL)

    fun handleIntent(intent: Intent) {
        //从intent初始化数据,若类型缺失则关闭页面
        if (intent.hasExtra(EXTRA_TYPE)) {
            type = intent.getIntExtra(EXTRA_TYPE, 0)
            content = intent.getStringExtra(EXTRA_CONTENT)
        }

        // type stays 0 when the extra is absent or holds 0; finishing here ends the page before
        // any view is filled.
        if (type == 0) {
            host.finish()
            return
        }

        if (content != null) {
            host.packView(type, content!!)
        }
    }

    fun updateName(newName: String): Boolean {
        // Compares against the intent's content: an unchanged name sends nothing and returns
        // false, so the caller closes the page at once.
        if (newName == content) {
            return false
        }
        // Only the name is sent, the other fields as null; success leads to loadUserInfo, and
        // failures go to ErrorConsumer with a ToastErrorListener.
        addDisposable(NetRequestUtils.request<Any>(host, service.updateUserInfo(newName, null, null, null, null), Consumer<Any> { loadUserInfo() }, ErrorConsumer(host, ToastErrorListener())))
        return true
    }

    private fun loadUserInfo() {
        // The loading indicator is hidden again in both the success and the error callback.
        host.showLoading()
        addDisposable(UserManager.fetchUserInfo({ bean: IGCUserBean ->
            ToastUtil.showToast("修改成功")
            host.hideLoading()
            EventBus.getDefault().post(UpdateUserInfoEvent(ChangeUserInfoPresenter::class.java))
            host.finish()
        }, { error: String? ->
            if (error != null) {
                host.showMessage(error)
            }
            host.hideLoading()
        }))
    }

    /**
     * Shows common request errors as a toast instead of through the host page.
     */
    class ToastErrorListener : CommonErrorListener() {

        override fun onCommonError(message: String) {
            ToastUtil.showToast(message)
        }
    }

    companion object {

        private const val EXTRA_TYPE = "params_type"
        private const val EXTRA_CONTENT = "params_content"
    }
}
