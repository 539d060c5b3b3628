/*
 * Acts as the RxJava success Consumer for the search-word request: accept casts the value to
 * SearchWordBean, and onSearchWordLoaded wraps it in a SuccessModel for onDataSuccess.
 */
package com.quarizo.feature.home.model.repository

import com.quarizo.feature.home.model.bean.SearchWordBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class SearchWordSuccessConsumer internal constructor(private val callback: LiveDataBaseRepository.LoadDataCallback<SearchWordBean>) : Consumer<Any> {

    override fun accept(o: Any) {
        // The stream must emit a SearchWordBean; any other type throws ClassCastException here.
        onSearchWordLoaded(o as SearchWordBean)
    }

    fun onSearchWordLoaded(bean: SearchWordBean){
        callback.onDataSuccess(SuccessModel(bean))
    }
}
