/*
 * Retrofit API that declares a GET returning the benefit data, wrapped in ApiResponse inside the
 * raw Retrofit Response and delivered as a Flowable.
 */
package com.quarizo.guide.net;

import com.quarizo.guide.ui.benefit.bean.BenefitBean;
import com.quarizo.libbase.net.ApiResponse;

import io.reactivex.Flowable;

import retrofit2.Response;
import retrofit2.http.GET;

public interface DdGuideService {

    @GET("app-api-product-server/oath/purchase.json")
    Flowable<Response<ApiResponse<BenefitBean>>> benefitInfo();
}
