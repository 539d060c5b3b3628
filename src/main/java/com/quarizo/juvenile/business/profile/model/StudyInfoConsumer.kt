/*
 * Forwards each value an RxJava stream emits to the repository's LoadDataCallback as a
 * SuccessModel, so it can serve as the subscribe success action.
 */
package com.quarizo.juvenile.business.profile.model

import com.quarizo.juvenile.business.me.mine.bean.UserStudyInfoBean
import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository.LoadDataCallback
import com.quarizo.libbase.mvvmlivedata.SuccessModel
import io.reactivex.functions.Consumer

/**
 * 类描述：获取学习记录回调Consumer
 **/
class StudyInfoConsumer<T>(private val callback: LoadDataCallback<UserStudyInfoBean>) : Consumer<Any> {
    @Throws(Exception::class)
    override fun accept(userInfoBean: Any) {
        // Any value that is not a UserStudyInfoBean throws ClassCastException here, before the
        // callback is reached.
        handleStudyInfo(userInfoBean as UserStudyInfoBean)
    }

    fun handleStudyInfo(bean: UserStudyInfoBean) {
        callback.onDataSuccess(SuccessModel(bean))
    }

}
