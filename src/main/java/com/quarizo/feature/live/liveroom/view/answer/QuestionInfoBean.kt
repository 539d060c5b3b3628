/*
 * Pairs a fixed URL with an optional, replaceable QuestionBean; viewType defaults to zero when
 * omitted.
 */
package com.quarizo.feature.live.liveroom.view.answer

import android.support.annotation.Keep

import com.quarizo.libanswer.beans.QuestionBean

@Keep
data class QuestionInfoBean(val url: String,
                            var topicData: QuestionBean?,
                            var viewType: Int = 0)
