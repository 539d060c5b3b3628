/*
 * Writes the requested course id into the exercise bean of a Retrofit response, as an RxJava
 * mapping step. The same response object is then passed on.
 */
package com.quarizo.exercises.subjective.model.datasource

import com.quarizo.exercises.subjective.model.bean.SubjectiveExerciseDryBean
import com.quarizo.libbase.net.ApiResponse
import retrofit2.Response

class CoursePidMapper(private val params: SubjectiveMainDataSource.SubjectMainParams?) : io.reactivex.functions.Function<Response<ApiResponse<SubjectiveExerciseDryBean>>, Response<ApiResponse<SubjectiveExerciseDryBean>>> {

    override fun apply(response: Response<ApiResponse<SubjectiveExerciseDryBean>>): Response<ApiResponse<SubjectiveExerciseDryBean>> {
        return mapCourseId(response)
    }

    // Stamps the requested course id onto the returned bean
    fun mapCourseId(response: Response<ApiResponse<SubjectiveExerciseDryBean>>): Response<ApiResponse<SubjectiveExerciseDryBean>> {
        // A missing body or data leaves the response unchanged. A null params or courseId is
        // written as the text "null" by toString.
        response.body()?.let { body ->
            body.data?.setCoursePid(params?.courseId.toString())
        }
        return response
    }

}
