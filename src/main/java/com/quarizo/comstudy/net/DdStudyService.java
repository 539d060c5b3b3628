/*
 * Declares the Retrofit endpoints the study module calls. Each one returns an RxJava Flowable that
 * wraps the raw HTTP Response around a DataResponse body, so callers can read the status code as
 * well as the payload. The four GET queries page through series audios, book audios, courses and
 * listening series by pageIndex. Only courseList is typed, to a PageBean of CourseListItemBean;
 * the others leave the payload as Object. payout is the single form-encoded POST.
 */
package com.quarizo.comstudy.net;

import android.support.annotation.Nullable;

import com.quarizo.comstudy.ui.studycourse.multi.CourseListItemBean;
import com.example.ddbase.PayoutResult;
import com.example.ddbase.net.DataResponse;
import com.example.ddbase.net.PageBean;

import io.reactivex.Flowable;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface DdStudyService {

    @GET("app-api-book-server/option/book/series.json")
    Flowable<Response<DataResponse<Object>>> seriesList(@Query("seriesPid") String seriesId,
                                                   @Query("pageIndex") int pageIndex);

    @GET("app-api-book-server/option/book/audios.json")
    Flowable<Response<DataResponse<Object>>> bookList(@Query("bookPid") String bookId,
                                                 @Query("pageIndex") int pageIndex);

    @GET("app-api-course-server/option/courses.json")
    Flowable<Response<DataResponse<PageBean<CourseListItemBean>>>> courseList(@Query("pageIndex") int pageIndex);

    @GET("app-api-book-server/white/series/info.json")
    Flowable<Response<DataResponse<Object>>> listenList(@Query("pageIndex") int pageIndex);

    @FormUrlEncoded
    @POST("app-api-pay-server/oath/trade/order/payout.json")
    Flowable<Response<DataResponse<PayoutResult>>> payout(@Field("source") int type,
                                                     @Nullable @Field("pid") String colId,
                                                     @Nullable @Field("bookSeriesPid") String seriesId);


}
