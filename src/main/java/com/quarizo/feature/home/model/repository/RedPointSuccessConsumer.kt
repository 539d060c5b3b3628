/*
 * Acts as the RxJava success Consumer for the red-point request: accept casts the value to
 * HomeRedPointBean, and onRedPointLoaded wraps it in a SuccessModel for onDataSuccess.
 */
package com.quarizo.feature.home.model.repository

import com.quarizo.feature.home.model.bean.HomeRedPointBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class RedPointSuccessConsumer internal constructor(private val callback: LiveDataBaseRepository.LoadDataCallback<HomeRedPointBean>) : Consumer<Any> {

    override fun accept(o: Any) {
        // The stream must emit a HomeRedPointBean; any other type throws ClassCastException here.
        onRedPointLoaded(o as HomeRedPointBean)
    }

    fun onRedPointLoaded(bean: HomeRedPointBean){
        callback.onDataSuccess(SuccessModel(bean))
    }
}
