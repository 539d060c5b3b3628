/*
 * Uploads local files to a fixed bucket through the OSS SDK, using one shared instance. upload
 * reuses the cached OSS client when it exists and was built for the current endpoint. Otherwise it
 * first fetches temporary STS credentials from the backend, builds a new client and then uploads.
 * An InvalidAccessKeyId failure clears the client and reruns upload, which fetches fresh
 * credentials. objectUrl derives the address an uploaded key is served at, and the listener
 * receives progress, success or failure.
 */
package com.quarizo.libbase.utils.oss;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.OSSUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.quarizo.core.exception.ApiException;
import com.quarizo.libbase.extension.ThrowableExtensions;
import com.quarizo.libbase.net.DDBaseService;
import com.quarizo.libbase.net.ApiConfig;
import com.quarizo.libbase.net.ApiResponse;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.utils.RxTransformers;
import com.quarizo.libbase.utils.StringUtils;
import com.google.gson.Gson;
import com.drasazo.creator.AppDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import android.text.TextUtils;

import java.net.URI;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * oss的工具类，内部提供网络获取oss信息
 *
 * The store's endpoint is a setting, read at each upload: system property juvenile.ossEndpoint
 * (default oss-accelerate.aliyuncs.com); a run or test points it at its own server.
 */
public class OssUploader {
    /**
     * Used when the system property is unset or empty.
     */
    private static final String DEFAULT_ENDPOINT = "oss-accelerate.aliyuncs.com";
    /**
     * Target bucket for every upload, and the host prefix objectUrl adds on OSS hosts.
     */
    private static final String BUCKET = "drasazo";
    public static ChangeQuickRedirect patchRedirect;
    private DDBaseService service;
    /**
     * Created eagerly at class load, so every caller shares the same client, credentials and
     * pending task.
     */
    private static OssUploader instance = new OssUploader();
    private Disposable subscription;
    /**
     * Overwritten by each credential fetch and shared by all instances as statics.
     */
    private static String accessKeyId;
    private static String accessKeySecret;
    private static String securityToken;
    /**
     * Null until the first credential fetch succeeds, and set back to null on InvalidAccessKeyId
     * so that upload fetches credentials again.
     */
    private OSS ossClient;
    private OSSAsyncTask uploadTask;
    private OSSCredentialProvider credentialProvider;//鉴权模式
    /**
     * Endpoint the current client was built for; upload compares the live setting against it to
     * detect a change.
     */
    private String ossEndpoint;

    private OssUploader() {
        // Used only to fetch the OSS credentials.
        service = ServiceFactory.create(DDBaseService.class, ApiConfig.BASE_URL);
    }

    public static OssUploader getInstance() {
        return instance;
    }

    /**
     * Runs asynchronously. On success it rebuilds the client and continues with uploadObject using
     * the captured arguments, and on error it reports failure to the listener.
     */
    private void requestOssInfoAndUpload(final String objectKey, final String path, final OnUploadListener uploadListener) {
        if (PatchProxy.proxy(new Object[]{objectKey, path, uploadListener}, this, patchRedirect, false, 11084, new Class[]{String.class, String.class, OnUploadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call replaces the stored subscription handle with the new one.
        subscription = service.getOssInfo().compose(RxTransformers.flowableSchedulers()).subscribe(new Consumer() {
            public static ChangeQuickRedirect patchRedirect;

            public void accept(Object t) throws Exception {
                // The response data is expected to be a JSON string that describes the
                // credentials.
                handleOssInfo((ApiResponse<String>) t);
            }

            public void handleOssInfo(ApiResponse<String> response) throws Exception {
                if (PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 11088, new Class[]{ApiResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                String json = StringUtils.orDefault(response.data, "");
                OssBean bean = new Gson().fromJson(json, OssBean.class);

                // If parsing gave no bean these getter calls throw, and RxJava hands that
                // exception to the error consumer below.
                accessKeyId = bean.getAccessKeyId();
                accessKeySecret = bean.getAccessKeySecret();
                securityToken = bean.getSecurityToken();
                // A new provider is built on every fetch, so older credentials are never reused.
                credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                ClientConfiguration conf = new ClientConfiguration();
                // Both timeouts are in milliseconds: 15 * 1000 = 15000, that is 15 s.
                conf.setConnectionTimeout(15 * 1000); // 连接超时
                conf.setSocketTimeout(15 * 1000); // socket超时
                conf.setMaxConcurrentRequest(5); // 最大并发请求数
                conf.setMaxErrorRetry(2); // 失败后最大重试次数
                OSSLog.enableLog();
                // Recorded so that a later change of the property makes upload rebuild the client.
                ossEndpoint = endpoint();
                // an endpoint given by its address sends this as its Host
                conf.setIpWithHeader(endpointUri().getAuthority());
                // Replaces any previous client and uses the application context from AppDelegate.
                ossClient = new OSSClient(AppDelegate.getContext(), ossEndpoint, credentialProvider, conf);

                Logger.d("AccessKeyId=" + accessKeyId);
                // Continues the upload that started this fetch, with the same key, path and
                // listener.
                uploadObject(objectKey, path, uploadListener);
            }
        }, new Consumer() {
            public static ChangeQuickRedirect patchRedirect;

            public void accept(Object t) throws Exception {
                handleError((Throwable) t);
            }

            public void handleError(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 11089, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Generic handling runs first; an ApiException additionally has its message
                // logged.
                ThrowableExtensions.handle(throwable);
                if (throwable instanceof ApiException) {
                    ApiException apiException = (ApiException) throwable;
                    apiException.getCode();
                    Logger.e(apiException.getMsg());
                }
                // no credentials (a failed request, or data that parses to nothing): the upload fails
                if (uploadListener != null) {
                    // The throwable is wrapped as the client exception, and the service exception
                    // is null.
                    uploadListener.onUploadFailure(new ClientException(throwable), null);
                }
            }
        });
    }

    /**
     * Read on every call, so a changed property takes effect at the next upload or objectUrl call.
     */
    private static String endpoint() {
        String endpoint = System.getProperty("juvenile.ossEndpoint");
        return TextUtils.isEmpty(endpoint) ? DEFAULT_ENDPOINT : endpoint;
    }

    private static URI endpointUri() {
        String endpoint = endpoint();
        return URI.create(endpoint.contains("://") ? endpoint : "http://" + endpoint);
    }

    /**
     * The address an uploaded object is served at, as the upload put it: on the store's own
     * hosts the bucket's host, on any other endpoint (a server of its own) the endpoint itself.
     */
    public static String objectUrl(String objectKey) {
        URI uri = endpointUri();
        String host = OSSUtils.isOssOriginHost(uri.getHost()) ? BUCKET + "." + uri.getAuthority() : uri.getAuthority();
        return uri.getScheme() + "://" + host + "/" + objectKey;
    }

    public void upload(String objectKey, String path, OnUploadListener uploadListener) {
        if (PatchProxy.proxy(new Object[]{objectKey, path, uploadListener}, this, patchRedirect, false, 11085, new Class[]{String.class, String.class, OnUploadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Credentials are fetched again whenever there is no client or the endpoint setting
        // differs from the one the client was built for, even if the old credentials are still
        // valid.
        if (null == ossClient || !endpoint().equals(ossEndpoint)) {
            requestOssInfoAndUpload(objectKey, path, uploadListener);
        } else {
            uploadObject(objectKey, path, uploadListener);
        }

    }

    /**
     * Requires a non-null ossClient; upload and the credential callback only call it once the
     * client has been set.
     */
    private void uploadObject(final String objectKey, String path, final OnUploadListener listener) {
        if (PatchProxy.proxy(new Object[]{objectKey, path, listener}, this, patchRedirect, false, 11086, new Class[]{String.class, String.class, OnUploadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(BUCKET, objectKey, path);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // The longs are boxed only to pass them through PatchProxy.
                if (PatchProxy.proxy(new Object[]{request, new Long(currentSize), new Long(totalSize)}, this, patchRedirect, false, 11090, new Class[]{PutObjectRequest.class, long.class, long.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onUploadProgress(currentSize, totalSize);
                }
            }
        });
        // Each upload overwrites this field, so it holds only the most recently started task.
        uploadTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            public static ChangeQuickRedirect patchRedirect;

            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                handleSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                handleFailure(request, clientException, serviceException);
            }

            // Success reports only the object key, not the PutObjectResult.
            public void handleSuccess(PutObjectRequest request, PutObjectResult result) {
                if (PatchProxy.proxy(new Object[]{request, result}, this, patchRedirect, false, 11091, new Class[]{PutObjectRequest.class, PutObjectResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onUploadSuccess(objectKey);
                }
            }

            public void handleFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (PatchProxy.proxy(new Object[]{request, clientExcepion, serviceException}, this, patchRedirect, false, 11092, new Class[]{PutObjectRequest.class, ClientException.class, ServiceException.class}, Void.TYPE).isSupported) {
                    return;
                }
                //当返回为访问密钥不存在 重新鉴权上传
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    serviceException.printStackTrace();
                    Logger.e("ErrorCode \uff1a" + serviceException.getErrorCode());
                    Logger.e("RequestId \uff1a" + serviceException.getRequestId());
                    Logger.e("HostId \uff1a" + serviceException.getHostId());
                    Logger.e("RawMessage \uff1a" + serviceException.getRawMessage());

                    // Rejected credentials: clearing the client makes upload fetch new ones and
                    // retry with the same arguments, without telling the listener about this
                    // failure. This repeats for each rejection.
                    if (serviceException.getErrorCode().equals("InvalidAccessKeyId")) {
                        ossClient = null;
                        upload(objectKey, path, listener);
                        return;
                    }
                }
                // All other failures pass both exceptions through unchanged, and either of them
                // may be null.
                if (listener != null) {
                    listener.onUploadFailure(clientExcepion, serviceException);
                }
            }
        });
    }
}
