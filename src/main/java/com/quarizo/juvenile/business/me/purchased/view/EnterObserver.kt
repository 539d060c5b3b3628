package com.quarizo.juvenile.business.me.purchased.view

import android.arch.lifecycle.Observer
import android.text.TextUtils
import com.quarizo.bizmodel.bean.course.LiveCourseBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataModel
import com.quarizo.libbase.utils.ToastUtil

/**
 * 进入直播间校验结果的观察者
 */
class EnterObserver(private val layout: PurchaseLiveEnterLayout) : Observer<LiveDataModel<LiveCourseBean>> {

  /**
   * LiveData may deliver null; handleModel treats null like a success and opens the live page.
   */
  override fun onChanged(t: LiveDataModel<LiveCourseBean>?) {
    handleModel(t)
  }

  /**
   * Anything other than an ErrorModel counts as passing the check. An ErrorModel whose error
   * message is null shows the error's own description instead.
   */
  fun handleModel(model: LiveDataModel<LiveCourseBean>?) {
    var message = ""
    if (model is ErrorModel<*>) {
      message = model.error.message ?: model.error.toString()
    }
    // An ErrorModel with an empty message also falls through to opening the live page.
    if (TextUtils.isEmpty(message)) {
      layout.goToLivePage()
    } else {
      ToastUtil.showToast(message)
    }
  }
}
