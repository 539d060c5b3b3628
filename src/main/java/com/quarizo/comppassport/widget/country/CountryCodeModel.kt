/*
 * Loads the country code list, first from cached JSON and then from the network. getCountryCode
 * concatenates the two sources, so a subscriber may receive the cached bean followed by the fresh
 * one. A network result overwrites the cache before it is emitted, while request errors and empty
 * responses end the stream normally.
 */
package com.quarizo.comppassport.widget.country

import android.content.Context
import com.quarizo.comppassport.net.DdPassportService
import com.quarizo.comppassport.ui.login.bean.CountryCodeBean
import com.quarizo.libbase.net.ApiConfig
import com.quarizo.libbase.net.ApiResponse
import com.quarizo.libbase.net.ServiceFactory
import com.quarizo.libdata.manager.ManagerRegistry
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class CountryCodeModel(private val context: Context) {

    fun getCountryCode(): Observable<CountryCodeBean>? {
        // share lets subscribers that overlap use a single run of the chain. The work runs on the
        // io scheduler, and results are delivered on the main thread.
        return Observable.concat(getCountryCodeFromLocal(), getCountryCodeFromNet())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .share()
    }

    private val service = ServiceFactory.create(DdPassportService::class.java, ApiConfig.BASE_URL)

    private fun getCountryCodeFromNet(): Observable<CountryCodeBean> {
        return Observable.create { emitter ->
            service.phoneCode().subscribe(Consumer { handleResponse(it, emitter) }, ErrorCompleteConsumer(emitter))
        }
    }

    // Caches the received country codes and passes them on; an empty answer completes the stream
    private fun handleResponse(response: Response<ApiResponse<CountryCodeBean>>, emitter: ObservableEmitter<CountryCodeBean>) {
        val data = response.body()?.data
        var gson = Gson()
        // The bean is serialised back to JSON with Gson, which is the form getCountryCodeFromLocal
        // parses into a CountryCodeBean.
        val json = gson.toJson(response.body()?.data)
        if (data!=null) {
            ManagerRegistry.getCountryCodeManager(context).setCountryCode(json)
            emitter.onNext(data)
        }else{
            emitter.onComplete()
        }
    }

    private fun getCountryCodeFromLocal(): Observable<CountryCodeBean> {
        // Completes after a cached value too, so concat goes on to the network request.
        return Observable.create {
            // With no cache, only onComplete runs, so concat goes straight to the network request.
            if (ManagerRegistry.getCountryCodeManager(context).hasCountryCode()) {
                val json = ManagerRegistry.getCountryCodeManager(context).getCountryCode()
                val countryCodeBean = Gson().fromJson(json, CountryCodeBean::class.java)
                it.onNext(countryCodeBean)
            }
            it.onComplete()
        }
    }

}
