/*
 * Provides three loads over one lazily created service: study (debris) data, the content of one
 * book, and medal achievement details. Each load unwraps the response with unwrapDataChecked. It
 * then subscribes with a matching consumer and error callback pair that both report to the
 * caller's callback. Each subscription is passed to addDispose.
 */
package com.quarizo.readplan.model.repository

import com.quarizo.libbase.mvvmlivedata.LiveDataBaseRepository
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.readplan.model.bean.ReadPlanBookItemBean
import com.quarizo.readplan.model.bean.ReadPlanMedalDetailBean
import com.quarizo.readplan.model.bean.ReadPlanStudyBean
import com.quarizo.readplan.model.service.ReadPlanService

class ReadPlanStudyRepository : LiveDataBaseRepository() {
    /**
     * The service is shared by all three loads and is created only when the first of them runs.
     */
    private val apis: ReadPlanService by lazy {
        createDefaultService(ReadPlanService::class.java)
    }

    fun loadDebris(planId: String, unitId: String, callback: LoadDataCallback<ReadPlanStudyBean>) {
        val dis = apis.getDebris(planId, unitId)
            .unwrapDataChecked()
            .subscribe(
                DebrisConsumer(callback),
                DebrisErrorCallback(callback)
            )
        // The subscription is handed to addDispose, so this repository keeps no reference to it.
        dis.addDispose()
    }

    /**
     * The plan, unit and book ids are passed to getBookContent in that order. The callback
     * receives the whole list in a single result.
     */
    fun loadBookContent(
        planId: String,
        unitId: String,
        bookId: String,
        callback: LoadDataCallback<List<ReadPlanBookItemBean>>
    ) {
        val disposable = apis.getBookContent(planId, unitId, bookId)
            .unwrapDataChecked()
            .subscribe(BookContentConsumer(callback), BookContentErrorCallback(callback))
        disposable.addDispose()
    }


    /**
     * Only one id is sent here, while the other loads send a plan id and a unit id.
     */
    fun loadAchievement(id: String, callback: LoadDataCallback<ReadPlanMedalDetailBean>) {
        val disposable = apis.achievement(id)
            .unwrapDataChecked()
            .subscribe(
                AchievementConsumer(callback),
                AchievementErrorCallback(callback)
            )
        disposable.addDispose()
    }
}
