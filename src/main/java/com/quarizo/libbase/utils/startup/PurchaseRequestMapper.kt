/*
 * Turns any Boolean into the purchase-state request for the audio stored in StartupDialogManager.
 * The input value is ignored, and the request uses that audio's type and group id.
 */
package com.quarizo.libbase.utils.startup

import com.quarizo.libbase.biz.bean.PurchaseStateBean
import com.quarizo.libbase.net.ApiResponse
import io.reactivex.Flowable
import io.reactivex.functions.Function
import retrofit2.Response

object PurchaseRequestMapper : Function<Boolean, Flowable<Response<ApiResponse<PurchaseStateBean>>>> {
    override fun apply(it: Boolean): Flowable<Response<ApiResponse<PurchaseStateBean>>> {
        // Both !! throw NullPointerException if audioEntity is still null, so apply must run only
        // after onAudioComplete has stored an entity.
        return StartupDialogManager.service.purchased(StartupDialogManager.audioEntity!!.audioType, StartupDialogManager.audioEntity!!.groupId)
    }
}
