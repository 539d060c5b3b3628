/*
 * Keeps exercise drafts in Realm, keyed by user, course, chapter and schedule-work ids. Each
 * public method wraps its work in a small private Function1 or Realm.Transaction holding the four
 * ids and passes it to RealmQueries. Saving first goes through deleteDraft, so it replaces any
 * earlier draft with the same ids and also removes that key's audio and image records.
 */
package com.quarizo.exercises.subjective.model.local

import com.quarizo.core.models.ExerciseAudioImageBean
import com.quarizo.core.models.ExerciseDraftRealmBean
import com.quarizo.libbase.utils.realmmanagers.RealmQueries
import io.realm.Realm
import io.realm.RealmModel

class ExerciseDraftStore {

    fun queryDraft(userId:String?, courseId:String?, chapterId:String?, scheduleWorkId:String?): ExerciseDraftRealmBean? {
        return RealmQueries.run(QueryDraftFunction(userId, courseId, chapterId, scheduleWorkId))
    }


    /**
     * Runs as two separate transactions, so the audio and image records are already removed if the
     * draft deletion then fails.
     */
    fun deleteDraft(userId:String?, courseId:String?, chapterId:String?, scheduleWorkId:String?){
        //先删除附带的音频与图片
        RealmQueries.executeTransaction(DeleteAudioImageTransaction(userId, courseId, chapterId, scheduleWorkId))
        //再删除草稿
        RealmQueries.executeTransaction(DeleteDraftTransaction(userId, courseId, chapterId, scheduleWorkId))
    }

    /**
     * A null bean still goes through deleteDraft with all four ids null.
     */
    fun saveDraft(bean:ExerciseDraftRealmBean?){
        //先删除之前的
        deleteDraft(bean?.userId, bean?.courseId, bean?.chapterId, bean?.scheduleWorkId)
        // Writing after the delete means the new bean does not sit beside a stale draft for the
        // same ids.
        RealmQueries.executeTransaction(SaveDraftTransaction(bean))
    }


    /**
     * Pairs each id with its field-name string, in the same order and with the same names as the
     * two delete transactions use.
     */
    private class QueryDraftFunction(private val userId:String?,
                                     private val courseId:String?,
                                     private val chapterId:String?,
                                     private val scheduleWorkId:String?) : Function1<Realm, ExerciseDraftRealmBean?> {
        override fun invoke(realm: Realm): ExerciseDraftRealmBean? {
            return realm.b(ExerciseDraftRealmBean::class.java)
                    .a("userId", userId)
                    .a("courseId", courseId)
                    .a("chapterId", chapterId)
                    .a("scheduleWorkId", scheduleWorkId).b()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }
    }


    /**
     * deleteAllFromRealm removes every record in the result, so duplicate drafts with the same
     * four ids all go, not only the first.
     */
    private class DeleteDraftTransaction(private val userId:String?,
                                         private val courseId:String?,
                                         private val chapterId:String?,
                                         private val scheduleWorkId:String?) : Realm.Transaction {
        override fun execute(realm: Realm?) {
            val result = realm!!.b(ExerciseDraftRealmBean::class.java)
                    .a("userId", userId)
                    .a("courseId", courseId)
                    .a("chapterId", chapterId)
                    .a("scheduleWorkId", scheduleWorkId).a()
            if(result != null){
                result?.deleteAllFromRealm()
            }

        }

        companion object {
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }
    }

    /**
     * Same four id fields as the draft, applied to ExerciseAudioImageBean, so a draft's
     * attachments are found by the draft's key.
     */
    private class DeleteAudioImageTransaction(private val userId:String?,
                                              private val courseId:String?,
                                              private val chapterId:String?,
                                              private val scheduleWorkId:String?) : Realm.Transaction {
        override fun execute(realm: Realm?) {
            val result = realm!!.b(ExerciseAudioImageBean::class.java)
                    .a("userId", userId)
                    .a("courseId", courseId)
                    .a("chapterId", chapterId)
                    .a("scheduleWorkId", scheduleWorkId).a()
            if(result != null){
                result?.deleteAllFromRealm()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }
    }

    /**
     * The nullable bean is cast to RealmModel? before it is handed to the Realm; no null check
     * happens here.
     */
    private class SaveDraftTransaction(private val bean:ExerciseDraftRealmBean?) : Realm.Transaction{
        override fun execute(realm: Realm?) {
            realm!!.a(bean as RealmModel?)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }
    }




    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
