/*
 * Writes and reads per-user playback records of DDLiveVideoEntity through RealmQueries, so each
 * change runs inside a transaction on a Realm that is closed right after. updateLiveVideoRecord
 * fills in a record for a course section with its position at zero. updateSectionProgress later
 * changes the position, duration and listened flag of the record that matches a section.
 * findLiveVideo looks a record up by course and section.
 */
package com.quarizo.libbase.utils.realmmanagers

import com.quarizo.core.models.DDLiveVideoEntity
import com.quarizo.libbase.usercenter.UserManager
import io.realm.Realm

object LiveVideoRealm {

    /*
        学习进度保存，为用户保留学习的小尾巴
     */
    fun updateLiveVideoRecord(coursePid: String, sectionPid: String, duration: Long) {
        RealmQueries.executeTransaction(Realm.Transaction {
            // Each apply below runs only when it.a returns non-null; a null result skips all of
            // them and nothing is set.
            val liveVideo = it.a(DDLiveVideoEntity::class.java)
                    ?.apply {
                        this.coursePid = coursePid
                    }
                    ?.apply {
                        this.sectionPid = sectionPid
                    }?.apply {
                        // The position always starts at 0 here; only updateSectionProgress moves
                        // it forward.
                        this.currentPosition = 0
                    }?.apply {
                        this.duration = duration
                    }?.apply {
                        this.lastAccessTime = System.currentTimeMillis()
                    }?.apply {
                        this.userId = UserManager.getCurrentPid()
                    }?.apply {
                        this.videoType = 201
                    }
        })

    }


    /**
     * 依据部分字段信息，在数据库中查找记录
     */
    fun findLiveVideo(coursePid: String?, sectionPid: String): DDLiveVideoEntity? {
        return RealmQueries.queryObject {
            it.b(DDLiveVideoEntity::class.java)
                    .a("coursePid", coursePid)
                    .a("sectionPid", sectionPid)
                    .b()
        }
    }

    fun updateSectionProgress(sectionPid: String,currentPosition:Int,duration: Int,
                              listened:Boolean){
        RealmQueries.executeTransaction(Realm.Transaction {
            // The record is matched by sectionPid alone, without the coursePid and userId that
            // updateLiveVideoRecord stores.
            val entity: DDLiveVideoEntity? = it.b(DDLiveVideoEntity::class.java)
                    .a("sectionPid",sectionPid)
                    .b()
            entity?.also {
                it.currentPosition = currentPosition
            }
            // For example, a call with position 30 and duration 0 updates only the position and
            // keeps the stored duration.
            if (duration>0){ //duration有可能为0
                entity?.also {
                    it.duration = duration.toLong()
                }
            }
            entity?.also {
                it.isListened = if (listened) 1 else 0
            }
        })
    }

}
