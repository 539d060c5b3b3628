package com.youzan.mobile.zanim.model

import com.google.gson.annotations.SerializedName

/**
 * Counts as sent by the server. Each falls back to zero when its field is absent.
 */
data class Reception(
        @SerializedName("reception_num")
        val receptionNumber: Int = 0, // 当前接待数
        @SerializedName("receive_number_max")
        val maxNumber: Int = 0, // 最大接待数
        @SerializedName("inactive_num")
        val inactiveNum: Int = 0, // 非活跃会话
        @SerializedName("waiting_total")
        val waitingNumber: Int = 0 // 排队数
)
