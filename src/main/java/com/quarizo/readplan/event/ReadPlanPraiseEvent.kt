/*
 * Carries which praise refresh applies, REFRESH_MINE or REFRESH_ALL.
 */
package com.quarizo.readplan.event

/**
 * Description  点赞后, 发送刷新列表事件
 *
 */

data class ReadPlanPraiseEvent(val type:Int){
    companion object {
        const val REFRESH_MINE = 4
        const val REFRESH_ALL = 5
    }
}
