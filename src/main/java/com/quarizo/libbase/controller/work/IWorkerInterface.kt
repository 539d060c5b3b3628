/*
 * Contract for generating workers from a mutable list, storing a UUID under each live id, and
 * cancelling an existing worker by live id.
 */
package com.quarizo.libbase.controller.work

import android.content.Context
import java.util.UUID

interface IWorkerInterface {
    /**
     * 生成新的worker
     */
    fun generateWorkers(context: Context, workers: MutableList<WorkerBean>)

    /**
     * 保存workerUUID
     */
    fun saveWorker(context: Context, liveId: String, uuid: UUID)

    /**
     * 取消已经存在的
     */
    fun cancelExistWorker(context: Context, liveId: String): Boolean
}
