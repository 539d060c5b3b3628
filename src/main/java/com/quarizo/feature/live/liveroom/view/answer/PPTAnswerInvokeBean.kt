/*
 * Carries an optional QuestionBean with two integer codes and a remaining answer time, all
 * mutable.
 */
package com.quarizo.feature.live.liveroom.view.answer

import android.support.annotation.Keep

import com.quarizo.libanswer.beans.QuestionBean

@Keep
data class PPTAnswerInvokeBean(
        var type: Int,
        var viewType: Int,
        var questionInfo: QuestionBean?,
        var answerQuestionLeftTime: Long)
