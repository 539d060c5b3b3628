/*
 * Retrofit interface for the topic and pet endpoints, resolved against the base URL given when the
 * service is created. Each call returns a Flowable of the raw Response around an ApiResponse, so
 * callers can see the HTTP status as well as the body. The POST calls send form-encoded fields.
 */
package com.quarizo.componentanswer.services;

import com.quarizo.componentanswer.common.BoxBean;
import com.quarizo.componentanswer.ui.answer.beans.AnswerListBean;
import com.quarizo.componentanswer.ui.answer.beans.UseSkillWrapBean;
import com.quarizo.componentanswer.widgets.skills.SkillModel;
import com.quarizo.libbase.net.ApiResponse;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DDAnswerService {
    /**
     * All three query values are strings, and Retrofit leaves out any query parameter whose value
     * is null.
     */
    @GET("app-api-topic-server/oath/topics.json")
    Flowable<Response<ApiResponse<AnswerListBean>>> answerList(@Query("topicSource") String topicSource,
                                                   @Query("topicRelaPid") String topicRelaPid, @Query("topicType") String topicType);

    @GET("app-api-pet-server/oath/pet/skill.json")
    Flowable<Response<ApiResponse<List<SkillModel>>>> skillList(@Query("petPid") String petPid);

    @POST("app-api-topic-server/oath/topic/answer.json")
    @FormUrlEncoded
    Flowable<Response<ApiResponse<AnswerListBean>>> postAnswer(@Field("gradePid") String gradePid,
                                                   @Field("firstCode") String firstCode, @Field("gradeStar") int answerCount,
                                                   @Field("gradeRelaPid") String routeRelaPid,
                                                   @Field("gradeIntegral") int score, @Field("answerMap") String answerMap);

    @POST("app-api-pet-server/oath/pet/skill/use.json")
    @FormUrlEncoded
    Flowable<Response<ApiResponse<UseSkillWrapBean>>> useSkill(@Field("skillPid") String skillPid);

    @POST("app-api-topic-server/oath/topic/box.json")
    @FormUrlEncoded
    Flowable<Response<ApiResponse<BoxBean>>> openBox(@Field("gradePid") String gradePid);
}
