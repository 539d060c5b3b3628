/*
 * Decides which version of each appId/channelId package to use and starts update downloads, keyed
 * by host version, appId and channelId. Update checks are posted as events on UpdateEventBus, and
 * batch requests come back through enqueueBatchCall, whose callback hands every entry with a new
 * version to PackageDownloader. resolveVersion picks the highest compatible version among the
 * embedded and downloaded packages. When the downloaded package wins, its local path is stored in
 * updateCache for getCachedPath. Last-check times are kept in SpUtils and gate which requests
 * getValidRequests lets through.
 */
package com.luojilab.ddrncore;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.common.base.Preconditions;
import com.luojilab.ddrncore.callback.UpdateCallback;
import com.luojilab.ddrncore.config.ApiConfig;
import com.luojilab.ddrncore.download.PackageDownloader;
import com.luojilab.ddrncore.entity.BatchUpdateRequestBean;
import com.luojilab.ddrncore.entity.BatchUpdateResponseBean;
import com.luojilab.ddrncore.entity.PackageDataBean;
import com.luojilab.ddrncore.entity.PackageInfoBean;
import com.luojilab.ddrncore.entity.SingleUpdateResponseBean;
import com.luojilab.ddrncore.event.BatchUpdateEvent;
import com.luojilab.ddrncore.event.CheckUpdateEvent;
import com.luojilab.ddrncore.event.UpdateEventBus;
import com.luojilab.ddrncore.loader.PackageInfoLoader;
import com.luojilab.ddrncore.util.ErrorReporter;
import com.luojilab.ddrncore.util.UpdateLogger;
import com.luojilab.ddrncore.util.SpUtils;
import com.luojilab.ddrncore.util.VersionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.xutils.x;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 每个更新都有3个参数：
 * host版本号、appID、channelID。
 */

public class AppUpdateManager {
    /**
     * Created lazily by getInstance from the Application held by ApiConfig, so ApiConfig must
     * already hold one before the first call.
     */
    private static AppUpdateManager instance;
    private Context context;

    /**
     * Written only to null in the shown callbacks; batchCall is the in-flight call that
     * enqueueBatchCall replaces.
     */
    private volatile Call<SingleUpdateResponseBean> singleCall;
    private volatile Call<BatchUpdateResponseBean> batchCall;
    /**
     * One callback object of each kind is shared by every call enqueued with it, so its handlers
     * must not keep per-call state.
     */
    private Callback<SingleUpdateResponseBean> singleCallback = new SingleUpdateCallback();
    private Callback<BatchUpdateResponseBean> batchCallback = new BatchUpdateCallback();


    // appId_channelId -> 本地下载包的路径
    private Map<String, String> updateCache = new ConcurrentHashMap<>();
    /**
     * The host app's version name, compared against each package's required container version in
     * isCompatible.
     */
    private String hostVersion;

    /**
     * Keeps the application context rather than an activity, and initializes the xUtils library
     * for later use.
     */
    public AppUpdateManager(Application application) {
        this.context = application.getApplicationContext();
        hostVersion = VersionUtils.getVersionName(application);

        x.Ext.init(application);
    }

    public static AppUpdateManager getInstance() {
        if (instance == null) {
            synchronized (AppUpdateManager.class) {
                if (instance == null) {
                    // The Application comes from ApiConfig, so a null there fails at
                    // application.getApplicationContext() in the constructor.
                    instance = new AppUpdateManager(ApiConfig.getInstance().getApplication());
                }
            }
        }
        return instance;
    }

    public void requestUpdate(@NonNull Context context, @NonNull List<Pair<String,String>> appIdChannelIdList) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(appIdChannelIdList);

        // Only posts a CheckUpdateEvent; whatever subscribes to the bus does the actual check.
        UpdateEventBus.getInstance().post(new CheckUpdateEvent(context, appIdChannelIdList));
    }


    public void enqueueBatchCall(@NonNull Call<BatchUpdateResponseBean> call) {
        // Only one batch request is in flight at a time: the older call is cancelled, and its
        // callback then sees isCanceled() and skips handling the result.
        if (batchCall != null) {
            batchCall.cancel();
            UpdateLogger.log("取消正在请求的包批量更新接口");
        }
        batchCall = call;
        batchCall.enqueue(batchCallback);
    }

    public void postBatchUpdate(@NonNull List<BatchUpdateRequestBean> batchUpdateRequestBeen) {
        Preconditions.checkNotNull(batchUpdateRequestBeen);

        // Passes this manager and hostVersion into the event, so subscribers can call back into
        // enqueueBatchCall or getValidRequests.
        UpdateEventBus.getInstance().post(new BatchUpdateEvent(context, this, hostVersion, batchUpdateRequestBeen));
    }


    /**
     * 过滤出已到检查间隔的请求。
     */
    @NonNull
    public List<BatchUpdateRequestBean> getValidRequests(@NonNull List<BatchUpdateRequestBean> requestList) {
        // Keeps the input order, and returns an empty list when nothing is due or the input is
        // empty.
        List<BatchUpdateRequestBean> list = new ArrayList<>();

        for (BatchUpdateRequestBean bean : requestList) {
            if (isCheckDue(bean.getAppId(), bean.getChannelId())) {
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * 根据间隔时间，决定是否可更新。
     */
    public boolean isCheckDue(@NonNull String appId, @NonNull String channelId) {
        long lastCheckedTime = getLastCheckTime(appId, channelId);

        // Due once the distance from the last stored check reaches the configured interval. With
        // an interval of 3600000 ms and a check stored 1000 ms ago, 1000 < 3600000 gives false.
        // Math.abs counts a stored time in the future the same way as one in the past.
        return Math.abs(System.currentTimeMillis() - lastCheckedTime) >= ApiConfig.getInstance().getCheckInterval();
    }

    /**
     * 判断包是否与容器兼容。
     */
    private boolean isCompatible(@NonNull PackageInfoBean bean) {
        String containerVersion = bean.getDepend().getContainerVersion();
        // Compatible when compareVersions puts the host version at or above the container version
        // the package depends on; a negative result excludes the package from selection.
        return VersionUtils.compareVersions(hostVersion, containerVersion) >= 0;
    }

    @Nullable
    public String getCachedPath(@NonNull String appId, @NonNull String channelId) {
        Preconditions.checkNotNull(appId);
        Preconditions.checkNotNull(channelId);

        // With appId "news" and channelId "beta" the key is "news_beta", the same key cachePath
        // writes.
        String key = appId + "_" + channelId;
        return updateCache.get(key);
    }

    private void cachePath(@NonNull String appId, @NonNull String channelId, @NonNull String path) {
        Preconditions.checkNotNull(appId);
        Preconditions.checkNotNull(channelId);

        String key = appId + "_" + channelId;
        updateCache.put(key, path);
    }

    /**
     * 决策，获取一个合适的版本
     * 在内嵌包与本地下载包中，选取与host兼容且版本最高的一个，
     * 返回其版本号；无可用包时返回 null。
     */
    @Nullable
    public String resolveVersion(@NonNull Context context, @NonNull String appId, @NonNull String channelId) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(appId);
        Preconditions.checkNotNull(channelId);

        Pair<PackageInfoBean, String> packageInfoPair = selectPackage(context, appId, channelId);
        if (packageInfoPair == null) {
            UpdateLogger.log("无有效包信息");
            ErrorReporter.report(new Throwable(), "无效的包信息,appId:" + appId + ",channelId:" + channelId);
            return null;
        } else if (packageInfoPair.first.isEmbedPackageInfo()) {
            UpdateLogger.log("使用内嵌包信息,version:" + packageInfoPair.first.getVersion());
        } else {
            UpdateLogger.log("使用本地包信息,version:" + packageInfoPair.first.getVersion());
        }
        return packageInfoPair.first.getVersion();
    }

    @Nullable
    private Pair<PackageInfoBean, String> selectPackage(@NonNull Context context, @NonNull String appId, @NonNull String channelId) {
        List<Pair<PackageInfoBean, String>> packageInfoPairs = new ArrayList<>();

        Pair<PackageInfoBean, String> embedPair = PackageInfoLoader.loadEmbeddedPackageInfo(context, appId, channelId);
        if (embedPair != null && isCompatible(embedPair.first)) {
            packageInfoPairs.add(embedPair);
        }

        Pair<PackageInfoBean, String> downloadPair = PackageInfoLoader.loadDownloadedPackageInfo(context, appId, channelId);
        if (downloadPair != null && isCompatible(downloadPair.first)) {
            packageInfoPairs.add(downloadPair);
        }

        // Sorts in ascending version order, so the last element is the highest. Collections.sort
        // is stable and the embedded pair is added first, so on equal versions the downloaded pair
        // ends up last and wins.
        Collections.sort(packageInfoPairs, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareVersions((Pair<PackageInfoBean, String>) o1, (Pair<PackageInfoBean, String>) o2);
            }

            public int compareVersions(Pair<PackageInfoBean, String> pair1, Pair<PackageInfoBean, String> pair2) {
                return VersionUtils.compareVersions(pair1.first.getVersion(), pair2.first.getVersion());
            }
        });

        // Null only when neither package exists or neither is compatible; resolveVersion reports
        // that case.
        Pair<PackageInfoBean, String> result = packageInfoPairs.isEmpty() ? null : packageInfoPairs.get(packageInfoPairs.size() - 1);

        // Identity comparison: logs when a downloaded package exists but the embedded one was
        // chosen, either because it is newer or because the download was incompatible.
        if (downloadPair != null && result != null && result != downloadPair) {
            UpdateLogger.log("本地包存在，由于版本问题不可用，内置包版本:" + result.first.getVersion() + ",本地包版本:" + downloadPair.first.getVersion());
        }

        // Only a chosen download records its path. Choosing the embedded package leaves any
        // earlier cache entry for this key untouched.
        if (downloadPair != null && downloadPair == result) {
            cachePath(appId, channelId, downloadPair.second);
        }
        return result;
    }

    /**
     * 获取上次请求成功检查的时间。
     */
    public long getLastCheckTime(@NonNull String appId, @NonNull String channelId) {
        // With appId "a1" and channelId "c1" the key is "sp_single_check_update_a1_c1".
        // setLastCheckTime must build the identical string or isCheckDue never sees the stored
        // time.
        String key = String.format("sp_single_check_update_%s_%s", appId, channelId);
        return SpUtils.getInstance().getLong(key);
    }

    /**
     * 设置上次请求成功检查的时间
     */
    public void setLastCheckTime(@NonNull String appId, @NonNull String channelId, long time) {
        String key = String.format("sp_single_check_update_%s_%s", appId, channelId);
        SpUtils.getInstance().putLong(key, time);
    }

    /**
     * 更新请求的回调
     */
    public class SingleUpdateCallback extends UpdateCallback<SingleUpdateResponseBean> {

        SingleUpdateCallback() {}

        @Override
        public void onResponse(Call<SingleUpdateResponseBean> call, Response<SingleUpdateResponseBean> response) {

            // A cancelled call's result is ignored. The field is cleared in both branches, so the
            // slot is free after any completion.
            if (!call.isCanceled()) {
                handleSingleResponse(response.body());
            } else {
                UpdateLogger.log("更新请求被取消,但结果已经返回");
            }
            singleCall = null;
        }

        @Override
        public void onFailure(Call<SingleUpdateResponseBean> call, Throwable t) {
            // Runs the base class's failure handling before clearing the field and logging.
            super.onFailure(call, t);
            singleCall = null;
            UpdateLogger.log("更新请求失败");
        }

        private void handleSingleResponse(SingleUpdateResponseBean response) {
            // Retrofit returns a null body for unsuccessful HTTP responses, so those end here
            // without downloading.
            if (response == null) {
                return;
            }

            if (response.getData() != null) {
                PackageDataBean bean = response.getData();
                if (bean.isHasNewVersion()) {
                    // Downloads use the manager's application context, not the caller's context.
                    PackageDownloader.getInstance().download(context, bean);
                    UpdateLogger.log("更新返回，开始下载更新包");
                } else {
                    UpdateLogger.log("无更新文件:" + bean.getAppId());
                }
            }
        }

    }

    public class BatchUpdateCallback extends UpdateCallback<BatchUpdateResponseBean> {

        BatchUpdateCallback() {}

        @Override
        public void onResponse(Call<BatchUpdateResponseBean> call, Response<BatchUpdateResponseBean> response) {
            // Mirrors SingleUpdateCallback. A superseded batch call reaches here cancelled, so
            // only the latest request's data triggers downloads.
            if (!call.isCanceled()) {
                handleBatchResponse(response.body());
            } else {
                UpdateLogger.log("批量更新接口返回，但是被取消");
            }
            batchCall = null;
        }

        @Override
        public void onFailure(Call<BatchUpdateResponseBean> call, Throwable t) {
            super.onFailure(call, t);
            batchCall = null;
            UpdateLogger.log("批量更新接口失败");
        }

        private void handleBatchResponse(BatchUpdateResponseBean response) {
            if (response == null) {
                return;
            }

            if (response.getData() != null) {
                List<PackageDataBean> beanList = response.getData();
                // Each entry is handled independently; entries without a new version are only
                // logged.
                for (PackageDataBean bean : beanList) {
                    if (bean.isHasNewVersion()) {
                        PackageDownloader.getInstance().download(context, bean);
                        UpdateLogger.log("下载增量更新文件," + bean.getUrl());
                    } else {
                        UpdateLogger.log("无更新文件" + bean.getAppId());
                    }
                }
            }
        }
    }

}
