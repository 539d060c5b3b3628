/*
 * Callback that delivers a loaded ScheduleInfoBean, or a failure code and message.
 */
package com.quarizo.snddlive.callback

import com.quarizo.snddlive.model.room.ScheduleInfoBean

interface IGCSchedlueCallBack {

    fun onSuccess(scheduleInfo: ScheduleInfoBean);

    fun onFailed(code: String, msg: String);
}
