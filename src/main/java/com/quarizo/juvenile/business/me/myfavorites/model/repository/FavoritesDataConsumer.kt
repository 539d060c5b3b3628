/*
 * RxJava consumer that passes each emitted result, wrapped in a SuccessModel, to an EmptyResponse
 * load callback as a successful load.
 */
package com.quarizo.juvenile.business.me.myfavorites.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import com.quarizo.libbase.net.EmptyResponse
import io.reactivex.functions.Consumer

class FavoritesDataConsumer<T>(private var callback: LiveDataBaseRepository.LoadDataCallback<EmptyResponse>) :
    Consumer<T> {

    override fun accept(result: T) {
        // T is not checked, so this cast throws for any value that is not an EmptyResponse.
        onFavoritesData(result as EmptyResponse)
    }

    private fun onFavoritesData(response: EmptyResponse) {
        callback.onDataSuccess(SuccessModel(response))
    }
}
