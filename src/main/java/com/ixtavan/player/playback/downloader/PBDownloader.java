/*
 * Queues downloads of a playback room's video and its signal package through the shared video
 * download manager, after asking the data loader for the room's info. Each public lookup or
 * download first loads room info with the stored deploy value and reports that result to the
 * caller's listener. Only when SDK download is on and a wanted definition exists does it add two
 * tasks: the video at that definition, and the signal package at priority 0. Both tasks share one
 * DownloadTaskListener, which passes download errors back as room info failures. Loader errors
 * reach listeners as code|message text.
 */
package com.ixtavan.player.playback.downloader;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.ixtavan.player.playback.bean.PBRoomData;
import com.ixtavan.player.playback.dataloader.PBDataLoader;
import com.ixtavan.player.playback.util.PBUtils;
import com.baijiahulian.downloader.download.DownloadInfo;
import com.baijiahulian.downloader.download.VideoDownloadManager;
import com.baijiahulian.downloader.download.VideoDownloadService;
import com.baijiahulian.downloader.listener.DownloadListener;
import com.baijiahulian.downloader.request.GetRequest;
import com.baijiahulian.livecore.context.LPError;
import com.baijiayun.download.constant.VideoDefinition;

import java.util.List;

@Deprecated
public class PBDownloader {

    /**
     * Taken from VideoDownloadService and set up for the partner in the constructor; every task
     * and definition call goes through it.
     */
    private VideoDownloadManager downloadManager;
    /**
     * Passed to every room info request.
     */
    private int deploy;
    private String targetFolderPath;
    /**
     * Fetches room info; it gets the same mode as the download manager and is flagged for download
     * use.
     */
    private PBDataLoader mDataLoader;
    /**
     * When false, room info is still loaded and reported, but no download task is added.
     */
    private boolean useSDKDownload;

    /**
     * Callbacks for getAllDefinitions.
     */
    public interface OnGetRoomInfoListener {
        void onGetRoomInfoSuccess(PBRoomData roomData);

        void onGetRoomInfoFailed(String reason);
    }

    /**
     * Callbacks for downloadRoomPackage. onRoomInfoGetFailed also receives download errors and the
     * no-definition message.
     */
    public interface OnAddDownloadTaskListener {
        void onRoomInfoGetSuccess(PBRoomData roomData);

        void onRoomInfoGetFailed(String reason);

        void onAddDownloadTaskSuccess();
    }

    /**
     * Turns SDK download on; the mode falls to 1 through the boolean constructor.
     */
    public PBDownloader(Context context, long partnerId, int deploy) {
        this(context, partnerId, deploy, true);
    }

    /**
     * Keeps the given mode and turns SDK download on.
     */
    public PBDownloader(Context context, long partnerId, int deploy, int mode) {
        this(context, partnerId, deploy, mode, true);
    }

    public PBDownloader(Context context, long partnerId, int deploy, boolean useSDKDownload) {
        this(context, partnerId, deploy, 1, useSDKDownload);
    }

    /**
     * Every other constructor ends here. Partner, deploy and mode go to the download manager, and
     * the loader gets the same mode and the UA string from PBUtils.
     */
    public PBDownloader(Context context, long partnerId, int deploy, int mode, boolean useSDKDownload) {
        this.deploy = deploy;
        this.useSDKDownload = useSDKDownload;
        downloadManager = VideoDownloadService.getDownloadManager(context);
        downloadManager.initDownloadPartner(partnerId, deploy, mode);

        mDataLoader = new PBDataLoader(mode);
        mDataLoader.setUaString(PBUtils.getUAString(context));
        mDataLoader.setIsDownload(1);
    }

    /**
     * 设置下载文件的目标文件夹。
     *
     * @param folderPath 下载文件的目标文件夹路径
     */
    public void setTargetFolder(String folderPath) {
        // The path is kept for getTargetFolderPath and also handed to the download manager.
        targetFolderPath = folderPath;
        downloadManager.setTargetFolder(targetFolderPath);
    }

    /**
     * 获取下载文件的目标文件夹
     */
    public String getTargetFolderPath() {
        return targetFolderPath;
    }

    /**
     * 设置最大下载任务数
     */
    public void setMaxCorePoolSize(int maxSize) {
        // Passes the value straight to the core pool size of the manager's thread pool.
        downloadManager.getThreadPool().setCorePoolSize(maxSize);
    }

    /**
     * 获取所有可下载的清晰度
     *
     * @param listener   获取信息的监听，获取所有的清晰度
     */
    public void getAllDefinitions(long roomId, long sessionId, String urlPrefix, final OnGetRoomInfoListener listener) {
        // No definition is picked here; the whole room info goes to the listener.
        mDataLoader.loadRoomInfo(String.valueOf(roomId), sessionId, urlPrefix, deploy, new PBDataLoader.LoadCallback() {
            @Override
            public void onSuccess(Object roomData) {
                handleRoomInfo((PBRoomData) roomData);
            }

            @Override
            public void onError(LPError error) {
                // For example, an error with code 5 and message timeout reaches the listener as
                // 5|timeout.
                if (listener != null)
                    listener.onGetRoomInfoFailed(error.getCode() + "|" + error.getMessage());
            }

            public void handleRoomInfo(PBRoomData roomData) {
                if (listener != null)
                    listener.onGetRoomInfoSuccess(roomData);
            }
        });
    }

    /**
     * Queues downloads for one definition given as an int.
     */
    public void downloadRoomPackage(String className, long roomId, long sessionId, String urlPrefix, final int definition, final int priority, final String urlParam, final OnAddDownloadTaskListener listener) {
        mDataLoader.loadRoomInfo(String.valueOf(roomId), sessionId, urlPrefix, deploy, new PBDataLoader.LoadCallback() {

            @Override
            public void onSuccess(Object roomData) {
                handleRoomInfo((PBRoomData) roomData);
            }

            @Override
            public void onError(LPError error) {
                if (listener != null)
                    listener.onRoomInfoGetFailed(error.getCode() + "|" + error.getMessage());
            }

            public void handleRoomInfo(PBRoomData roomData) {
                // One listener is built per call and shared by both tasks, so a failure in either
                // reaches the same callback.
                DownloadTaskListener downloadTaskListener = new DownloadTaskListener(listener);

                if (listener != null)
                    listener.onRoomInfoGetSuccess(roomData);

                // With SDK download off, the caller gets only the room info.
                if (!useSDKDownload) {
                    return;
                }

                // When the room lacks this definition, nothing is queued and the listener hears
                // nothing after onRoomInfoGetSuccess.
                if (downloadManager.hasThisDefinition(roomData, definition)) {
                    GetRequest request = new GetRequest(downloadManager.getDownloadUrl(roomData, definition));
                    // For example, class name math, video 88 and a URL ending in v.mp4 give
                    // math_88.mp4.
                    String fileName = getUniqueFileName(className, roomData.videoId, request.getBaseUrl());
                    // The manager's key for this video and definition identifies the video task.
                    String key = downloadManager.getVideoDownloadKey(roomData.videoId, definition);
                    downloadManager.addVideoTask(fileName, key, request, downloadTaskListener, (int) roomData.videoId, definition,
                            priority, urlPrefix, urlParam);

                    /* download signal.zip as well */
                    request = new GetRequest(roomData.packageSignal.packageUrl);
                    // The signal task uses s_ plus the video id as both file name and key, for
                    // example s_88, so it stays apart from the video file. It runs at priority 0,
                    // not the caller's priority.
                    fileName = getSignalTaskKey(roomData.videoId);
                    downloadManager.addVideoTask(fileName, getSignalTaskKey(roomData.videoId), request, downloadTaskListener, (int) roomData.videoId, definition,
                            0, urlPrefix, urlParam);

                    if (listener != null)
                        listener.onAddDownloadTaskSuccess();
                }
            }
        });
    }

    /**
     * List form: definitions are tried in list order, and the first one the room has is
     * downloaded.
     */
    public void downloadRoomPackage(String className, long roomId, long sessionId, String urlPrefix, final List<VideoDefinition> definitions, final int priority, final String urlParam, final OnAddDownloadTaskListener listener) {
        mDataLoader.loadRoomInfo(String.valueOf(roomId), sessionId, urlPrefix, deploy, new PBDataLoader.LoadCallback() {
            @Override
            public void onSuccess(Object roomData) {
                handleRoomInfo((PBRoomData) roomData);
            }

            @Override
            public void onError(LPError error) {
                if (listener != null)
                    listener.onRoomInfoGetFailed(error.getCode() + "|" + error.getMessage());
            }

            public void handleRoomInfo(PBRoomData roomData) {
                DownloadTaskListener downloadTaskListener = new DownloadTaskListener(listener);

                if (listener != null)
                    listener.onRoomInfoGetSuccess(roomData);

                if (!useSDKDownload) {
                    return;
                }

                VideoDefinition myDefinition = null;
                for (VideoDefinition def : definitions) {
                    // Availability is checked by the enum ordinal through PBUtils rather than the
                    // manager, and that ordinal is what is passed on as the definition.
                    if (PBUtils.hasThisDefinition(roomData, def.ordinal())) {
                        myDefinition = def;
                        break;
                    }
                }
                if (myDefinition != null) {
                    int definition = myDefinition.ordinal();
                    GetRequest request = new GetRequest(downloadManager.getDownloadUrl(roomData, definition));

                    String fileName = getUniqueFileName(className, roomData.videoId, request.getBaseUrl());
                    String key = downloadManager.getVideoDownloadKey(roomData.videoId, definition);
                    downloadManager.addVideoTask(fileName, key, request, downloadTaskListener, (int) roomData.videoId, definition,
                            priority, urlPrefix, urlParam);

                    /* download signal.zip as well */
                    request = new GetRequest(roomData.packageSignal.packageUrl);
                    fileName = getSignalTaskKey(roomData.videoId);
                    downloadManager.addVideoTask(fileName, getSignalTaskKey(roomData.videoId), request, downloadTaskListener, (int) roomData.videoId, definition,
                            0, urlPrefix, urlParam);

                    if (listener != null)
                        listener.onAddDownloadTaskSuccess();
                } else {
                    // No listed definition is available, which is reported through the room info
                    // failure callback.
                    if (listener != null)
                        listener.onRoomInfoGetFailed("没有找到对应清晰度");
                }
            }
        });
    }

    /**
     * Prefixes s_ to the id; both callers pass the video id.
     */
    private String getSignalTaskKey(long roomId) {
        return "s_" + String.valueOf(roomId);
    }

    /**
     * 使用roomId来区分不同文件，防止相同文件名的内容被覆盖
     */
    private String getUniqueFileName(String fileName, long roomId, String url) {
        // The extension is taken from the download URL by MimeTypeMap, and callers pass the video
        // id as roomId.
        return fileName + "_" + roomId + "." + MimeTypeMap.getFileExtensionFromUrl(url);
    }

    /**
     * 下载任务的监听
     */
    public static class DownloadTaskListener extends DownloadListener {
        /**
         * May be null, in which case errors are dropped.
         */
        private OnAddDownloadTaskListener listener;

        public DownloadTaskListener(OnAddDownloadTaskListener listener) {
            this.listener = listener;
        }

        @Override
        public void onProgress(DownloadInfo info) {

        }

        @Override
        public void onError(DownloadInfo info, String error, Exception e) {
            // Download errors arrive through onRoomInfoGetFailed with the downloader's error text,
            // the same callback used for room info failures.
            if (listener != null) {
                listener.onRoomInfoGetFailed(error);
            }
        }

        @Override
        public void onFinish(DownloadInfo info) {

        }
    }

}
