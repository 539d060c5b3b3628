/*
 * Forms the Gson-mapped submission payload from course, chapter and scheduleWorkId strings plus a
 * list of SubjectiveHomeWorksBean entries. Unlike the other beans, it does not extend BaseBean.
 */
package com.quarizo.exercises.subjective.model.bean

import android.support.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubjectiveSubmitBean(
        @SerializedName("courseId") var courseId: String?,
        @SerializedName("chapterId") var chapterId: String?,
        @SerializedName("scheduleWorkId") var scheduleWorkId: String?,
        @SerializedName("homeWorks") var homeWorks: ArrayList<SubjectiveHomeWorksBean>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is SubjectiveSubmitBean) {
            // homeWorks compares through ArrayList equality, which checks size, order and each
            // entry's own equals.
            return courseId == other.courseId &&
                    chapterId == other.chapterId &&
                    scheduleWorkId == other.scheduleWorkId &&
                    homeWorks == other.homeWorks
        }
        return false
    }

    override fun hashCode(): Int {
        var result = courseId?.hashCode() ?: 0
        result = 31 * result + (chapterId?.hashCode() ?: 0)
        result = 31 * result + (scheduleWorkId?.hashCode() ?: 0)
        // The list hash comes from each entry's hashCode. Changing an entry's var fields after
        // this bean is stored in a hash-based set therefore changes its hash.
        result = 31 * result + (homeWorks?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubjectiveSubmitBean(courseId=$courseId, chapterId=$chapterId, scheduleWorkId=$scheduleWorkId, homeWorks=$homeWorks)"
    }
}
