/*
 * RxJava consumer that turns the CourseIfBuyBean returned by the purchase check into a Boolean
 * success on the load callback.
 */
package com.quarizo.juvenile.business.me.myfavorites.model.repository

import com.quarizo.libbase.biz.bean.CourseIfBuyBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

class IfBuyConsumer<T>(private var callback: LiveDataBaseRepository.LoadDataCallback<Boolean>) :
    Consumer<T> {

    override fun accept(o: T) {
        onBuyCheckResult(o as CourseIfBuyBean)
    }

    private fun onBuyCheckResult(bean: CourseIfBuyBean) {
        // Only ifBuy equal to 1 gives true; 0, 2 or any other value gives false.
        callback.onDataSuccess(SuccessModel(bean.ifBuy == 1))
    }
}
