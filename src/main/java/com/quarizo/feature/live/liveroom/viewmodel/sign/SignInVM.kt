/*
 * Sends a sign-in request for a live course section. It builds a JSON body from the course,
 * schedule and user ids and hands it to the repository together with a callback created from key.
 */
package com.quarizo.feature.live.liveroom.viewmodel.sign

import com.quarizo.feature.live.LiveBaseViewModel
import com.quarizo.feature.live.liveroom.model.c.SignInModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 直播间签到ViewModel
 * @function: 签到
 */
class SignInVM : LiveBaseViewModel<SignInModel>() {

    /**
     * 签到
     */
    fun signIn(courseId: String, sectionId: String, userId: String, key: String) {

        // The parameter names differ from the JSON keys: courseId is sent as coursePid, sectionId
        // as schedulePid and userId as userPid.
        val json = JsonObject().apply {
            addProperty("coursePid", courseId)
            addProperty("schedulePid", sectionId)
            addProperty("userPid", userId)
        }

        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(json))
        // When mRepository is null, nothing is sent and the callback never runs.
        mRepository?.signIn(requestBody, postCallBack(key))
    }

}
