/*
 * Starts background HTTP downloads of update packages through xUtils, keeping at most one pending
 * request per URL, and announces finished files on UpdateEventBus. download picks a cache folder
 * by package type and saves into a .tmp file there. It records the cancelable request in
 * pendingTasks, keyed by URL. FileDownloadCallback removes that key on error or completion so the
 * same URL can be fetched again. The DownloadEvent carries both the downloaded file and the
 * destination file without .tmp; this class never moves the file itself.
 */
package com.luojilab.ddrncore.download;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.luojilab.ddrncore.callback.DownloadCallback;
import com.luojilab.ddrncore.event.DownloadEvent;
import com.luojilab.ddrncore.event.UpdateEventBus;
import com.luojilab.ddrncore.entity.PackageDataBean;
import com.luojilab.ddrncore.util.UpdateLogger;
import com.luojilab.ddrncore.util.PackagePaths;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PackageDownloader {

  private static PackageDownloader instance;


  /**
   * Keyed by package URL; a present key means a request for that URL is still in flight.
   */
  private ConcurrentHashMap<String, Callback.Cancelable> pendingTasks;


  private PackageDownloader() {

    pendingTasks = new ConcurrentHashMap<>();
  }

  public static PackageDownloader getInstance() {
    if (null == instance) {
      synchronized (PackageDownloader.class) {
        if (null == instance) {
          instance = new PackageDownloader();
        }
      }
    }

    return instance;
  }

  public void download(@NonNull Context context, @NonNull PackageDataBean updateData) {
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(updateData);

    Context appContext = context.getApplicationContext();

    String cacheDir;
    // Patch packages reuse one cache folder per app and channel. Full packages get a new folder
    // named with the current time in milliseconds, so each full download lands somewhere fresh.
    if ("patch".equals(updateData.getType())) {

      cacheDir = PackagePaths.getPatchCacheDir(appContext,
              updateData.getAppId(), updateData.getChannelId());

    } else {

      cacheDir = PackagePaths.getFullCacheDir(appContext, updateData.getAppId(), updateData.getChannelId(),
              String.valueOf(System.currentTimeMillis()));
    }

    String url = updateData.getUrl();
    String pkgFileName = url.substring(url.lastIndexOf("/") + 1);

    UpdateLogger.log("计算下载类型，路径,type:" + updateData.getType() + ",cacheDir:" + cacheDir + ",file name:" + pkgFileName);

    // A URL that is already downloading is skipped, so repeated update checks do not start a
    // second request.
    if (!pendingTasks.containsKey(url)) {
      File tmpFile = new File(cacheDir, pkgFileName + ".tmp");
      // A .tmp file left from an earlier run is deleted, which matches setAutoResume(false) below:
      // every download starts from byte zero.
      if (tmpFile.exists()) {
        org.apache.commons.io.FileUtils.deleteQuietly(tmpFile);

        UpdateLogger.log("开始下载前，删除本地的临时文件");
      }

      RequestParams request = new RequestParams(url);
      // Each request gets its own new single-thread FIFO executor.
      request.setExecutor(new PriorityExecutor(1, true));
      request.setSaveFilePath(tmpFile.getAbsolutePath());
      request.setAutoResume(false);
      // Turning auto-rename off keeps the saved file at exactly the .tmp path chosen here.
      request.setAutoRename(false);

      File destFile = new File(cacheDir, pkgFileName);
      FileDownloadCallback downloadCallback = new FileDownloadCallback(appContext, updateData, destFile);
      Callback.Cancelable cancelableReq = x.http().request(HttpMethod.GET, request, downloadCallback);

      pendingTasks.put(updateData.getUrl(), cancelableReq);

      UpdateLogger.log("开始下载rn包文件," + updateData.getUrl());
    } else {
      UpdateLogger.log("全量更新正在下载，不重新下载,appId:" + updateData.getAppId() + ",channelId:" + updateData.getChannelId());
    }
  }

  /**
   * Bound to one package and its destination file; both ending paths remove that package's URL
   * from pendingTasks.
   */
  public class FileDownloadCallback extends DownloadCallback {

    private Context context;
    private PackageDataBean packageBean;
    private File targetFile;

    @Override
    public void onSuccess(Object result) {
      // xUtils delivers the saved file as the result, which is forwarded to onComplete.
      onComplete((File) result);
    }

    public FileDownloadCallback(
            @NonNull Context context, @NonNull PackageDataBean bean, @NonNull File targetFile) {

      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(bean);
      Preconditions.checkNotNull(targetFile);

      this.context = context;
      this.packageBean = bean;
      this.targetFile = targetFile;


    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
      UpdateLogger.log("包文件下载异常:" + ex.getLocalizedMessage());

      // Only logs the error and clears the key: no event is posted, and a later download call for
      // the URL can retry.
      pendingTasks.remove(packageBean.getUrl());
    }

    @Override
    public void onComplete(File file) {
      // A null file posts nothing, but the pending key is still cleared below.
      if (null != file) {

        UpdateEventBus.getInstance().post(new DownloadEvent(context, file, packageBean, targetFile));

      } else {
        UpdateLogger.log("下载结束，但下载文件为null");
      }

      pendingTasks.remove(packageBean.getUrl());
    }


  }
}
