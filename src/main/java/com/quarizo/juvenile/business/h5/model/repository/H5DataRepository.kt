/*
 * Sends generic GET and POST requests against the app environment's base URL and reports each
 * outcome to a LoadDataCallback. The service is built lazily through ServiceInitializer on the
 * first request, so the base URL is read at that moment, not when the repository is created. Each
 * call wraps the service observable with requestDDResponse, subscribes one success and one error
 * consumer, and registers the disposable with the base repository through addDispose. Success
 * delivers the JsonObject inside a NativeCallBackBean whose first argument is 0; failure delivers
 * an ErrorModel.
 */
package com.quarizo.juvenile.business.h5.model.repository

import com.quarizo.juvenile.business.h5.model.bean.NativeCallBackBean
import com.quarizo.libbase.mvvmlivedata.ErrorModel
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.DDBaseService
import com.quarizo.libbase.net.requestDDResponse
import com.google.gson.JsonObject
import com.drasazo.creator.AppDelegate
import io.reactivex.functions.Consumer

class H5DataRepository : LiveDataBaseRepository() {

  /**
   * The default lazy mode is synchronized, so concurrent first requests still create the service
   * only once.
   */
  private val serviceLazy = lazy(ServiceInitializer())
  private val mService: DDBaseService by serviceLazy

  private inner class ServiceInitializer : () -> DDBaseService {

    override fun invoke(): DDBaseService {
      return createService()
    }

    private fun createService(): DDBaseService {
      // This runs only on the first access of mService, so a later change of environment does not
      // rebuild the service.
      val serviceUrl = AppDelegate.getAppEnv().baseUrl
      // This resolves to the outer repository's two-argument createService, which is reachable
      // because this class is inner.
      return createService(DDBaseService::class.java, serviceUrl)
    }
  }

  fun getData(url: String,datas:Map<String,String>, callback: LoadDataCallback<NativeCallBackBean>) {
    // Results reach the caller only through the callback; nothing is returned from this method.
    val disposable = requestDDResponse(mService.commonGet(url,datas))
        .subscribe(GetSuccessConsumer(callback), GetErrorConsumer(callback))
    disposable.addDispose()

  }

  fun postData(url: String,datas:Map<String,String>, callback: LoadDataCallback<NativeCallBackBean>) {
    val disposable = requestDDResponse(mService.commonPost(url,datas))
        .subscribe(PostSuccessConsumer(callback), PostErrorConsumer(callback))
    disposable.addDispose()
  }

  private class GetSuccessConsumer(
      private val callback: LoadDataCallback<NativeCallBackBean>) : Consumer<JsonObject> {

    override fun accept(data: JsonObject) {
      this.handleSuccess(data)
    }

    private fun handleSuccess(data: JsonObject) {
      callback.onDataSuccess(SuccessModel(NativeCallBackBean(0, data)))
    }
  }

  private class GetErrorConsumer(
      private val callback: LoadDataCallback<NativeCallBackBean>) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
      this.handleError(error)
    }

    private fun handleError(error: Throwable) {
      // Only the error's toString text survives, because the new Throwable drops the original
      // type, cause and stack trace.
      callback.onDataNotAvailable(ErrorModel(Throwable(error.toString())))
    }
  }


  /**
   * Its body matches GetSuccessConsumer, but editing one does not change the other.
   */
  private class PostSuccessConsumer(
      private val callback: LoadDataCallback<NativeCallBackBean>) : Consumer<JsonObject> {

    override fun accept(data: JsonObject) {
      this.handleSuccess(data)
    }

    private fun handleSuccess(data: JsonObject) {
      callback.onDataSuccess(SuccessModel(NativeCallBackBean(0, data)))
    }
  }

  private class PostErrorConsumer(
      private val callback: LoadDataCallback<NativeCallBackBean>) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
      this.handleError(error)
    }

    private fun handleError(error: Throwable) {
      callback.onDataNotAvailable(ErrorModel(Throwable(error.toString())))
    }
  }
}
