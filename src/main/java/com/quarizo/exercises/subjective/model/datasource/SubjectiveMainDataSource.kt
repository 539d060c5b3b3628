/*
 * Feeds a paged list of subjective exercises. The first load requests the title section
 * (getHomeWorkDetails) and the content section (getWorkList) together, merges their results into
 * one list, and turns it into display items: section headers, the current user's submission with
 * its flattened replies, other users' submissions, and empty-state entries. Later pages fetch only
 * the content section and pass it to ResultConsumer. Paging is closed with onFinish or
 * onFinishWithoutNoMoreData depending on which branch built the items. buildItems and
 * collectReplies share the flatReplies buffer.
 */
package com.quarizo.exercises.subjective.model.datasource

import android.support.annotation.Keep
import com.quarizo.exercises.subjective.model.bean.SubjectExerciseListReplyBean
import com.quarizo.exercises.subjective.model.bean.SubjectExerciseListStudentReplyBean
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseDryBean
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseListBean
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseListError
import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseTitle
import com.quarizo.exercises.subjective.model.bean.SubjectiveMainError
import com.quarizo.exercises.subjective.model.service.SubjectiveService
import com.quarizo.libbase.net.unwrapDataChecked
import com.quarizo.libbase.usercenter.UserManager
import com.alvavan.list.paging.PageKeyDataSource
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.reactivestreams.Publisher

class SubjectiveMainDataSource(private val service:SubjectiveService) :
    PageKeyDataSource<SubjectiveMainDataSource.SubjectMainParams, Any>(){

    /**
     * Passed to retry(), which resubscribes the whole merged request up to two more times after an
     * error, so both sections are requested again.
     */
    private val retryCount = 2L
    private val titleKey = "title"
    private var contentKey = "content"
    private var typeKeys = listOf(titleKey,contentKey)
    /**
     * Scratch buffer shared by buildItems and collectReplies. It is cleared before each top-level
     * reply is flattened, so its contents are valid only until the next clear.
     */
    private val flatReplies = arrayListOf<SubjectExerciseListStudentReplyBean>()

    /**
     * Page key identifying one assignment. Two keys are equal when all three ids match, with null
     * equal to null.
     */
    @Keep
    data class SubjectMainParams(var courseId:String?, var chapterId:String?, var scheduleWorkId:String?){
        override fun equals(other: Any?): Boolean = if (this === other) true else{
            if (other is SubjectMainParams){
                courseId == other.courseId && chapterId == other.chapterId && scheduleWorkId == other.scheduleWorkId
            }else false
        }

        override fun hashCode(): Int {
            // Null fields contribute 0. For example, with all three ids null the hash is 0, and
            // with only courseId set it is courseId.hashCode() * 31 * 31.
            var result = courseId?.hashCode() ?: 0
            result = 31 * result + (chapterId?.hashCode() ?: 0)
            result = 31 * result + (scheduleWorkId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SubjectMainParams(courseId=$courseId, chapterId=$chapterId, scheduleWorkId=$scheduleWorkId)"
        }
    }

    override fun loadInitial(params: LoadParams, callback: LoadCallback<Any>) {
        loadFromKeys(params,callback)
    }

    /**
     * Unlike loadInitial, follow-up pages request only the content section, so no title items or
     * self/others split are rebuilt for them.
     */
    override fun loadAfter(params: LoadParams, callback: LoadCallback<Any>) {
        requestSection(params,contentKey)?.subscribe(
            ResultConsumer<Any>(callback),
            LoadErrorCallback(callback)
        )
    }

    // Requests every section (title and content), collects the results into one list and builds the display items
    private fun loadFromKeys(params: LoadParams, callback: LoadCallback<Any>){

        // The flatMap flag delays errors, so a failing section does not cancel the other one. The
        // error surfaces only after both finish, and then triggers retry. An unknown key maps to
        // an empty Flowable instead of null.
        val region = Flowable.just<List<String>>(typeKeys).flatMap(ListToObservable.instance as Function<List<String>, Publisher<String>>).flatMap({
                key->requestSection(params,key) ?: Flowable.empty<Any>()
        },true)
            .retry(retryCount)
            ?.switchIfEmpty(Flowable.empty<Any>() as Publisher<Any>)?.toList()


        // toList gathers every emitted item, whichever section it came from, into one list. An
        // empty result, or one buildItems cannot use, falls through to the empty-state branch
        // below.
        region?.toFlowable()?.subscribe(Consumer<List<Any>>  {
            buildItems(it,callback).takeIf { it.isNotEmpty() }?.let {
                callback.onResult(it)
            }?: run{
                val errorList = arrayListOf<Any>()
                SubjectiveMainError().apply {
                    errorMessage = "暂无作业记录"
                    errorImg = com.quarizo.exercises.R.drawable.pic_bs_submit
                }.let{
                    errorList.add(it)
                }
                callback.onResult(errorList)
                callback.onError(Throwable("data is Empty"))
                callback.onFinishWithoutNoMoreData()
            }
        },ErrorCallback(callback))
    }

    /**
     * The key may be null, in which case all three ids are sent as null. A key other than title or
     * content yields null.
     */
    internal fun requestSection(params: LoadParams, key:String): Flowable<Any>? = params.getKey().run{
        when(key){
            titleKey->{
                service.getHomeWorkDetails(this?.courseId, this?.chapterId, this?.scheduleWorkId)
                    .map(CoursePidMapper(this))
                    .unwrapDataChecked()
            }
            contentKey->{
                // Page number and page size come from the paging params. The fifth argument is
                // fixed at 1.
                service.getWorkList(this?.courseId, this?.chapterId, this?.scheduleWorkId,1,params.getPage(),params.getPageSize())
                    .unwrapDataChecked()
            }
            else ->null
        }
    }

    /**
     * Picks items by type rather than by position, so the order in which the two sections arrived
     * does not matter. It may call onFinish or onFinishWithoutNoMoreData itself before returning.
     */
    internal fun buildItems(it: List<Any>, callback: LoadCallback<Any>): ArrayList<Any> {
        val items = arrayListOf<Any>()

        var latestSubject:SubjectiveExerciseDryBean? = null
        // Title beans are kept only if the last one has non-empty contents. Otherwise all of them
        // are dropped and latestSubject stays null, which skips the title-only branches below.
        it.filterIsInstance(SubjectiveExerciseDryBean::class.java).takeIf {
            it.isNotEmpty() && !it.last().contents.isNullOrEmpty()
        }?.let {
            latestSubject = it.last()
            items.addAll(it)
        }
        val list1 = it.filterIsInstance(SubjectiveExerciseListBean::class.java)
        if (items.isNotEmpty() || list1.isNotEmpty()) {

            // A title whose state is 0 and isOverdue() is 0 is shown alone: no submission list is
            // added, and paging ends.
            if(items.isNotEmpty() && latestSubject?.state == 0 && latestSubject?.isOverdue() == 0){
                callback.onFinishWithoutNoMoreData()
                return items
            }

            // Titles exist but there is no submission data, so a "submitted" header with count "0"
            // and an empty-state entry are appended.
            if (items.isNotEmpty() && (list1.isEmpty() || list1.last<SubjectiveExerciseListBean>()?.list.isNullOrEmpty())
            ){
                items.add(SubjectiveExerciseTitle("已提交", "0"))
                SubjectiveExerciseListError().apply {
                    errorMessage = "暂无人提交"
                    errorImg = com.quarizo.exercises.R.drawable.pic_bs_submit
                }.let {
                    items.add(it)
                }
                callback.onFinishWithoutNoMoreData()
                return items
            }

            list1.last<SubjectiveExerciseListBean>()?.let { bean ->
                bean.hasNextPage?.takeIf { !it }?.let { callback.onFinish() }
                // Entries whose userId matches the current pid form the user's own section. Only
                // the last of them supplies replyFlag, courseId and the replies, which are
                // flattened into replysHelp after each direct reply.
                bean.list?.filter{it.userId == UserManager.getCurrentPid()}?.takeIf { it.isNotEmpty() }?.let { list ->
                    items.add(SubjectiveExerciseTitle("我的练习", null))
                    items.addAll(list)
                    val repliesMain = SubjectExerciseListReplyBean()
                    with(list.last()){
                        repliesMain.replyFlag = replyFlag ?: 0
                        repliesMain.courseId = courseId ?: ""
                        flatReplies.clear()
                        replys?.forEach {
                            repliesMain.replysHelp.add(it)
                            flatReplies.clear()
                            repliesMain.replysHelp.addAll(collectReplies(it))
                        }
                    }
                    items.add(repliesMain)
                }
                bean.list?.let { list ->
                    val notMe = list.filter{it.userId != UserManager.getCurrentPid()}
                    // The header count is the bean's total, not the size of the loaded list.
                    items.add(SubjectiveExerciseTitle("已提交", bean.total.toString()))
                    if(latestSubject?.state == 0 && latestSubject?.isOverdue() == 0){
                        SubjectiveExerciseListError().apply {
                            errorMessage = "提交练习，即可查看哟~"
                            errorImg = com.quarizo.exercises.R.drawable.pic_bs_view
                        }.let {
                            items.add(it)
                        }
                        callback.onFinishWithoutNoMoreData()
                        return items
                    }
                    // When every loaded entry belongs to the current user, an empty-state entry
                    // replaces the others' list, and paging ends.
                    if (notMe.isEmpty()){
                        SubjectiveExerciseListError().apply {
                            errorMessage = "其他学员还未提交"
                            errorImg = com.quarizo.exercises.R.drawable.pic_bs_submit
                        }.let {
                            items.add(it)
                        }
                        callback.onFinishWithoutNoMoreData()
                    }else {
                        items.addAll(notMe)
                    }
                }
            }
        }
        return items
    }

    // Recursively appends all nested replies to flatReplies
    private fun collectReplies(replyBean: SubjectExerciseListStudentReplyBean):List<SubjectExerciseListStudentReplyBean>{
        // The depth of recursion follows the nesting of replys, and the same shared list is
        // returned at every level.
        return if (!replyBean.replys.isNullOrEmpty()) {
            replyBean.replys?.forEach{
                flatReplies.add(it)
                collectReplies(it)
            }
            flatReplies
        } else flatReplies
    }
}
