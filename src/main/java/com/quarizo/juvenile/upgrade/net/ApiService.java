/*
 * Retrofit request for the upgrade configuration: a GET of a fixed path under the base URL, with
 * the caller's headers attached and the body parsed into UpgradeBean.
 */
package com.quarizo.juvenile.upgrade.net;

import com.quarizo.juvenile.upgrade.bean.UpgradeBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface ApiService {

    @GET("app-api-user-server/white/gray-upgrading/android/notify.json")
    Flowable<UpgradeBean> getUpgradeConfig(@HeaderMap Map<String, String> headers);
}
