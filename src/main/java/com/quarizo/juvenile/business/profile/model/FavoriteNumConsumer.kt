/*
 * Forwards each favorite count emitted by ProfileRepository.loadFavoriteNum to the callback as a
 * SuccessModel.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class FavoriteNumConsumer(private val callback: LoadDataCallback<Int>) :
    Consumer<Int> {
    override fun accept(t: Int) {
        emitSuccess(t)
    }

    private fun emitSuccess(integer: Int) {
        // Any value, including 0, is passed on as it is.
        callback.onDataSuccess(SuccessModel(integer))
    }
}
