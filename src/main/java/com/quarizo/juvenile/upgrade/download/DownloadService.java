/*
 * Runs one apk download as an Android service: a bound client calls DownloadBinder.start, which
 * checks the bean, fetches bean.apkUrl through a Retrofit DownloadApi, streams the body into a
 * file and checks its MD5. Progress travels on a separate path: the progress listener pushes
 * percentages into progressEmitter, and a second Flowable forwards distinct values to
 * callback.onProgress. The two subscriptions and the emitter live in fields shared by
 * startDownload and releaseResources. Every outcome of writeApkFile, and stop from the binder,
 * goes through releaseResources, which stops the service and disposes both subscriptions.
 */
package com.quarizo.juvenile.upgrade.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.quarizo.juvenile.appupgrade.R;
import com.quarizo.juvenile.upgrade.UpgradeConfig;
import com.quarizo.juvenile.upgrade.bean.UpdateConfigBean;
import com.quarizo.juvenile.upgrade.net.DownloadApi;
import com.quarizo.juvenile.upgrade.net.DownloadResponseBody;
import com.quarizo.juvenile.upgrade.net.RetrofitClient;
import com.quarizo.juvenile.upgrade.utils.AppUpgradeLog;
import com.quarizo.juvenile.upgrade.utils.UpgradeAppUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class DownloadService extends Service {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Handed to clients by onBind; both methods run on the caller's thread and delegate to the
     * enclosing service instance.
     */
    public class DownloadBinder extends Binder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public void start(UpdateConfigBean bean, UpgradeConfig upgradeConfig, DownloadCallback callback) {
            if (PatchProxy.proxy(new Object[]{bean, upgradeConfig, callback}, this, changeQuickRedirect, false, 8847, new Class[]{UpdateConfigBean.class, UpgradeConfig.class, DownloadCallback.class}, Void.TYPE).isSupported) {
                return;
            }
            AppUpgradeLog.info("AppUpgrade", "start");
            DownloadService.this.startDownload(bean, upgradeConfig, callback);
        }

        public void stop(String message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 8848, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            AppUpgradeLog.info("AppUpgrade", "stop");
            DownloadService.this.stopWithError(message);
        }
    }

    /**
     * One binder per service instance, returned to every bind.
     */
    private DownloadBinder binder = new DownloadBinder();
    /**
     * Set synchronously when the progress Flowable is subscribed in startDownload, then used by
     * the progress listener to push percentages.
     */
    private FlowableEmitter<Integer> progressEmitter;
    private Disposable downloadDisposable;
    private Disposable progressDisposable;

    @Override
    public IBinder onBind(Intent intent) {
        PatchProxyResult
                proxy = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 8834, new Class[]{Intent.class}, IBinder.class);
        if (proxy.isSupported) {
            return (IBinder) proxy.result;
        }
        AppUpgradeLog.info("AppUpgrade", "onBind");
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        PatchProxyResult
                proxy = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 8835, new Class[]{Intent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        AppUpgradeLog.info("AppUpgrade", "onUnbind");
        return super.onUnbind(intent);
    }

    /**
     * startService keeps the service running apart from the binding, and BIND_AUTO_CREATE creates
     * it if needed; the binder then arrives through the connection's onServiceConnected.
     */
    public static void connectToService(Context context, ServiceConnection connection) {
        if (PatchProxy.proxy(new Object[]{context, connection}, null, changeQuickRedirect, true, 8836, new Class[]{Context.class, ServiceConnection.class}, Void.TYPE).isSupported) {
            return;
        }
        AppUpgradeLog.info("AppUpgrade", "bindService");
        Intent intent = new Intent(context, DownloadService.class);
        context.startService(intent);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private void startDownload(UpdateConfigBean bean, UpgradeConfig upgradeConfig, DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{bean, upgradeConfig, callback}, this, changeQuickRedirect, false, 8837, new Class[]{UpdateConfigBean.class, UpgradeConfig.class, DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null URL ends the attempt before onStart: the callback gets the localized
        // error and the service stops.
        if (TextUtils.isEmpty(bean.apkUrl)) {
            String message = getString(R.string.strUpgradeDialogApkUrlError);
            callback.onError(message);
            stopWithError(message);
            return;
        }
        final String fileName = UpgradeAppUtils.getFileName(bean.apkUrl);
        // Base directory from the config; writeApkFile later creates the version subdirectory
        // below it.
        File file = new File(upgradeConfig.getFilePath());
        if (!file.exists()) {
            file.mkdirs();
        }
        callback.onStart();
        // The version becomes a subdirectory, e.g. base "/data/upgrade" and version "2.1.0" give
        // "/data/upgrade/2.1.0", with the apk named from the URL inside it.
        final String filePath = file + File.separator + bean.version;
        // This Flowable must be subscribed before the download starts, because subscribing is what
        // assigns progressEmitter; Flowable.create calls subscribe synchronously, so the field is
        // set when this statement ends. No scheduler is applied, so callback.onProgress runs on
        // whichever thread calls progressEmitter.onNext.
        progressDisposable = Flowable.create(new FlowableOnSubscribe<Integer>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(FlowableEmitter<Integer> emitter) throws Exception {
                if (PatchProxy.proxy(new Object[]{emitter}, this, changeQuickRedirect, false, 8842, new Class[]{FlowableEmitter.class}, Void.TYPE).isSupported) {
                    return;
                }
                progressEmitter = emitter;
            }
        }, BackpressureStrategy.DROP).distinctUntilChanged().subscribe(new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object percent) throws Exception {
                publishProgress((Integer) percent);
            }

            public void publishProgress(Integer percent) throws Exception {
                if (PatchProxy.proxy(new Object[]{percent}, this, changeQuickRedirect, false, 8841, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                callback.onProgress(percent);
            }
        }, new Consumer() {
            @Override
            public void accept(Object error) throws Exception {
                onProgressError((Throwable) error);
            }

            public void onProgressError(Throwable throwable) throws Exception {
            }
        });

        // The listener given to RetrofitClient.create receives read counts for the response;
        // subscribeOn(io) runs the request on the IO pool and observeOn(computation) moves the
        // file writing onto the computation pool.
        downloadDisposable = RetrofitClient
                .create(DownloadApi.class, upgradeConfig.getGatewayUrl(), new DownloadResponseBody.ProgressListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onProgress(long currentRead, long contentLength, boolean done) {
                        if (PatchProxy.proxy(new Object[]{new Long(currentRead), new Long(contentLength), new Byte(done ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8846, new Class[]{Long.TYPE, Long.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Float percentage, rounded: e.g. 512000 of 2048000 bytes gives 0.25 * 100
                        // = 25.
                        int percent = Math.round(currentRead * 1.0F / contentLength * 100);
                        progressEmitter.onNext(percent);
                        AppUpgradeLog.info("AppUpgrade", "total = " + contentLength + " progress = " + percent + "%");
                    }
                }).download(bean.apkUrl)
                .map(new Function() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public Object apply(Object body) throws Exception {
                        // Only the body's byte stream goes downstream; writeApkFile reads and
                        // closes it.
                        return toInputStream((ResponseBody) body);
                    }

                    public InputStream toInputStream(ResponseBody body) throws Exception {
                        PatchProxyResult
                                proxy = PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 8845, new Class[]{ResponseBody.class}, InputStream.class);
                        return proxy.isSupported ? (InputStream) proxy.result : body.byteStream();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(new Consumer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Object inputStream) throws Exception {
                        writeToFile((InputStream) inputStream);
                    }

                    public void writeToFile(InputStream inputStream) throws Exception {
                        if (PatchProxy.proxy(new Object[]{inputStream}, this, changeQuickRedirect, false, 8843, new Class[]{InputStream.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppUpgradeLog.info("AppUpgrade", "write apk file to local cache。");
                        // Runs on the computation thread; writeApkFile reports success or failure
                        // to the callback and releases the service.
                        writeApkFile(inputStream, filePath, fileName, bean.md5, callback);
                    }
                }, new Consumer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Object error) throws Exception {
                        // Network or mapping failures are reported as throwable.toString(), i.e.
                        // the exception class plus its message.
                        handleError((Throwable) error);
                    }

                    public void handleError(Throwable throwable) throws Exception {
                        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 8844, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        AppUpgradeLog.info("AppUpgrade", throwable.toString());
                        callback.onError(throwable.toString());
                    }
                });
    }


    /**
     * Copies the stream into fileName under filePath, then verifies the MD5 before calling
     * onComplete.
     */
    private void writeApkFile(InputStream inputStream, String filePath, String fileName, String apkMd5, DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{inputStream, filePath, fileName, apkMd5, callback}, this, changeQuickRedirect, false, 8838, new Class[]{InputStream.class, String.class, String.class, String.class, DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            boolean result = file.mkdirs();
            if (!result) {
                callback.onError("");
            }
        }
        // An existing file with the same name is overwritten, since FileOutputStream truncates it.
        File apkFile = new File(file, fileName);
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(apkFile);
            // 1 KB buffer; read returns -1 at end of stream, and only len bytes of each read are
            // written, so a short final chunk is not padded.
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            // Both streams are closed before verification so every byte is on disk when the digest
            // is computed.
            inputStream.close();
            fos.close();

            if (UpgradeAppUtils.verifyFileMd5(apkFile, apkMd5)) {
                callback.onComplete(apkFile);
            } else {
                callback.onError("apk file is invalid.");
            }
            // Reached for both a valid and an invalid apk; each catch below releases too, so the
            // service stops on every outcome of the write.
            releaseResources();
        } catch (FileNotFoundException e) {
            callback.onError(e.getMessage());
            releaseResources();
        } catch (IOException e) {
            callback.onError(e.getMessage());
            releaseResources();
        } catch (Exception e) {
            callback.onError(e.getMessage());
            releaseResources();
        }
    }

    /**
     * Called for the empty-URL case and by DownloadBinder.stop; its work is releaseResources.
     */
    private void stopWithError(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 8839, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        releaseResources();
    }

    /**
     * stopSelf ends the service only once clients have also unbound, because it was both started
     * and bound; the null checks cover calls made before startDownload created the subscriptions.
     */
    private void releaseResources() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8840, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stopSelf();
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }
        if (progressDisposable != null) {
            progressDisposable.dispose();
        }
    }

    /**
     * onStart is sent only after the URL check passes; progress values are whole percentages.
     */
    public interface DownloadCallback {

        /**
         * 已经开始下载
         */
        void onStart();

        /**
         * 下载失败
         */
        void onError(String msg);

        /**
         * 下载进度
         */
        void onProgress(int progress);

        /**
         * 下载完毕
         */
        void onComplete(File apkFile);
    }
}
