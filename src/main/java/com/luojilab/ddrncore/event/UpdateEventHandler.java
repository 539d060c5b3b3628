/*
 * Every handler runs on the posting thread, so a post returns only after its work is done. A check
 * becomes a batch request posted back through the manager. A batch is filtered, stamped and sent
 * as one API call, and a download is installed. Installation unpacks into root/staging and moves
 * it onto root/package only after info.json is found and update.json is written.
 */
package com.luojilab.ddrncore.event;

import android.util.Pair;

import com.luojilab.ddrncore.AppUpdateManager;
import com.luojilab.ddrncore.api.RNSupportApiClient;
import com.luojilab.ddrncore.archive.ArchiveExtractor;
import com.luojilab.ddrncore.config.ApiConfig;
import com.luojilab.ddrncore.entity.BatchUpdateRequestBean;
import com.luojilab.ddrncore.entity.PackageDataBean;
import com.luojilab.ddrncore.entity.UpdateDataBean;
import com.luojilab.ddrncore.util.ErrorReporter;
import com.luojilab.ddrncore.util.UpdateLogger;
import com.luojilab.ddrncore.util.PackagePaths;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Does the work the update manager posts: turns a check into a batch request, sends due batch
 * requests, and installs a downloaded full package (tar.gz with info.json) as the package's
 * current files.
 */
public class UpdateEventHandler {

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onCheckUpdate(CheckUpdateEvent event) {
        AppUpdateManager manager = AppUpdateManager.getInstance();
        List<BatchUpdateRequestBean> requests = new ArrayList<>();
        for (Pair<String, String> pair : event.appIdChannelIdList) {
            String version = manager.resolveVersion(event.context, pair.first, pair.second);
            // A package with no known version is sent as version "0".
            requests.add(new BatchUpdateRequestBean(pair.first, pair.second, version == null ? "0" : version));
        }
        manager.postBatchUpdate(requests);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBatchUpdate(BatchUpdateEvent event) {
        // The manager decides which requests are due, and with none due nothing is sent.
        List<BatchUpdateRequestBean> due = event.manager.getValidRequests(event.requests);
        if (due.isEmpty()) {
            UpdateLogger.log("no package is due for an update check");
            return;
        }
        // One timestamp serves the whole batch. It is recorded before the call is enqueued, so the
        // check counts even if the call later fails.
        long now = System.currentTimeMillis();
        for (BatchUpdateRequestBean bean : due) {
            bean.setContainerVersion(event.hostVersion);
            if (bean.getPackageType() == null) {
                // Requests with no package type ask for full packages.
                bean.setPackageType("full");
            }
            event.manager.setLastCheckTime(bean.getAppId(), bean.getChannelId(), now);
        }
        event.manager.enqueueBatchCall(RNSupportApiClient.getInstance().getService()
                .checkBatchPackagesUpdate(ApiConfig.BATCH_UPDATE_PATH, due));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onDownloaded(DownloadEvent event) {
        PackageDataBean data = event.packageData;
        // Any failure, the patch case included, is reported with the app and channel ids and not
        // rethrown, so the posting thread carries on.
        try {
            install(event);
        } catch (Exception e) {
            ErrorReporter.report(e, "package install failed, appId:" + data.getAppId() + ",channelId:" + data.getChannelId());
        }
    }

    static void install(DownloadEvent event) throws Exception {
        PackageDataBean data = event.packageData;
        // The download is moved to the target path unless it is already there. An existing target
        // is deleted first so the rename has a free path.
        if (!event.downloadedFile.equals(event.targetFile)) {
            event.targetFile.delete();
            if (!event.downloadedFile.renameTo(event.targetFile)) {
                throw new IllegalStateException("cannot move " + event.downloadedFile);
            }
        }
        if ("patch".equals(data.getType())) {
            // No diff format is known to this module: a patch download is kept but not applied.
            throw new UnsupportedOperationException("patch packages are not applied");
        }
        File root = PackagePaths.getPackageRoot(event.context, data.getAppId(), data.getChannelId());
        File staging = new File(root, "staging");
        // Clears any staging folder left by an earlier failed install before extracting.
        deleteTree(staging);
        staging.mkdirs();
        ArchiveExtractor.extract(event.targetFile, staging.getAbsolutePath());
        // info.json must sit at the archive's top level. Without it staging is removed and the
        // current package stays as it was.
        if (!new File(staging, "info.json").exists()) {
            deleteTree(staging);
            throw new IllegalStateException("package has no info.json");
        }
        UpdateDataBean update = new UpdateDataBean();
        update.setVersion(data.getVersion());
        update.setType(data.getType());
        update.setUpdateTime(System.currentTimeMillis());
        // update.json records version, type and install time beside the package files.
        // try-with-resources closes the stream even on a write failure.
        try (OutputStream os = new FileOutputStream(new File(staging, "update.json"))) {
            os.write(ErrorReporter.toJson(update).getBytes(StandardCharsets.UTF_8));
        }
        File current = new File(root, "package");
        // The current package is removed so the staging folder can be renamed onto its path.
        deleteTree(current);
        if (!staging.renameTo(current)) {
            throw new IllegalStateException("cannot install package");
        }
        UpdateLogger.log("package installed: " + data.getAppId() + "," + data.getVersion());
    }

    private static void deleteTree(File f) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion.
        // Children are deleted before their folder, because File.delete removes only empty
        // folders.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                deleteTree(c);
            }
        }
        f.delete();
    }
}
