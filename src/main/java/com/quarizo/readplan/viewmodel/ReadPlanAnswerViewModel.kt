/*
 * Loads and uploads a plan unit's answers through the repository. Each method returns nothing; the
 * result comes back through the callback built by postCallBack(key).
 */
package com.quarizo.readplan.viewmodel

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseViewModel
import com.quarizo.readplan.model.repository.ReadPlanAnswerRepository
import com.quarizo.readplan.model.bean.ReadPlanUploadAnswerBean

class ReadPlanAnswerViewModel : LiveDataBaseViewModel<ReadPlanAnswerRepository>() {

    fun getAnswer(planId: String, unitId: String, bookId: String, key: String) {
        mRepository?.loadAnswerData(planId, unitId, bookId, postCallBack(key))
    }

    /**
     * If mRepository is null, the upload is skipped and no callback is made.
     */
    fun uploadAnswer(bean: ReadPlanUploadAnswerBean, key: String) {
        mRepository?.uploadAnswer(bean, postCallBack(key))
    }
}
