/*
 * Gives callers a handle on DownloadService: bind starts and binds the service, the connection
 * callback stores the returned DownloadBinder, and download and stop forward to that binder.
 * Binding is asynchronous, so download only works after onServiceConnected has run; before that it
 * reports an error instead of starting.
 */
package com.quarizo.juvenile.upgrade.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.quarizo.juvenile.upgrade.UpgradeConfig;
import com.quarizo.juvenile.upgrade.bean.UpdateConfigBean;
import com.quarizo.juvenile.upgrade.utils.AppUpgradeLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownloadClient {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private DownloadService.DownloadBinder binder;

    public DownloadClient(Context context) {
        this.context = context;
    }

    /**
     * Receives the binder once the system has connected the service; the cast holds because
     * DownloadService.onBind returns its DownloadBinder.
     */
    private ServiceConnection connection = new ServiceConnection() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (PatchProxy.proxy(new Object[]{name, service}, this, changeQuickRedirect, false, 8828, new Class[]{ComponentName.class, IBinder.class}, Void.TYPE).isSupported) {
                return;
            }
            AppUpgradeLog.info("AppUpgrade", name + " DownloadService Connected.");
            binder = (DownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 8829, new Class[]{ComponentName.class}, Void.TYPE).isSupported) {
                return;
            }
            AppUpgradeLog.error("AppUpgrade", name + " DownloadApi an error occurred.");
        }
    };

    /**
     * Must be called before download, and the connection must complete before download can start
     * anything.
     */
    public void bind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DownloadService.connectToService(context, connection);
    }

    /**
     * Passes an empty message to the service, which disposes both download subscriptions and calls
     * stopSelf; does nothing if the service never connected.
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (binder != null) {
            binder.stop("");
        }
    }

    /**
     * While binder is still null, the callback gets onError("IBinder is null.") and no download
     * starts; otherwise the bean, config and callback go straight to
     * DownloadService.startDownload.
     */
    public void download(UpdateConfigBean bean, UpgradeConfig upgradeConfig, DownloadService.DownloadCallback callback) {
        if (PatchProxy.proxy(new Object[]{bean, upgradeConfig, callback}, this, changeQuickRedirect, false, 8827, new Class[]{UpdateConfigBean.class, UpgradeConfig.class, DownloadService.DownloadCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (binder == null) {
            callback.onError("IBinder is null.");
            AppUpgradeLog.info("AppUpgrade", " DownloadService Connected.");
            return;
        }
        binder.start(bean, upgradeConfig, callback);
    }
}
