/*
 * Acts as the presenter between a player view, a PlayerInfoLoader and an ActionStatistics sink.
 * One of the init methods stores either a local file path or a serial id plus token. The first
 * playVideo call then builds a local VideoItem or asks the loader for one. The loader's answer
 * returns through onSuccess, handleVideoItem and videoItemLoaded, which pick a definition and tell
 * the view. Later playVideo calls use playState to decide between prepareAsync and start. The
 * definition and cdnIndex fields choose which stream URL is used, and player events are forwarded
 * to the statistics sink.
 */
package com.baijiahulian.player.playerview;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.CDNInfo;
import com.baijiahulian.player.bean.PlayItem;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.SectionListData;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.playerview.statistics.ActionStatistics;
import com.baijiahulian.player.utils.Utils;
import com.baijiahulian.player.BJFileLog;
import com.stealthcopter.networktools.Ping;

import java.io.File;
import java.net.URI;

public class PlayerViewPresenter implements IPlayerViewContact.IPlayer, PlayerInfoLoader.PlayerCallback {

    /**
     * Tracks how far the view's player has been asked to get. playVideo reads it, onPrepared sets
     * PREPARED, and errors, completion, a definition change or resetPlayState put it back to INIT.
     */
    public enum PlayState {
        INIT,
        PREPARING,
        PREPARED
    }

    private PlayerInfoLoader infoLoader;
    private IPlayerViewContact.PlayerView view;
    private ActionStatistics viewCallback;
    private VideoItem video;
    private SectionItem[] customSectionList;

    private long serialId;
    private long sectionId;
    private int partnerType;
    private String accessKey;
    private String videoUrl;
    private long videoId;           //extract local video
    private String userAgent;      //UA
    private PlayState playState = PlayState.INIT;

    private boolean needRate = false;

    /**
     * Definition code read by getCurrentPlayItem: 0 low, 1 high, 2 superHD, 3 720p, 4 1080p, 5
     * audio. The initial value is 0, but resetParams sets it to 1.
     */
    private int definition = 0;
    /**
     * Index into the cdnList of the current PlayItem. It returns to 0 on reset, on a definition
     * change, on reStartPlayVideo and in resetCdnIndex.
     */
    private int cdnIndex = 0;
    private float videoRate = 1.0f;

    private String videoToken = null;

    /**
     * Chooses which default-definition string of a loaded item is used: 0 takes
     * vodDefaultDefinition, and any other value takes playbackDefDefinition.
     */
    private int userOrigin = 0;

    public PlayerViewPresenter(IPlayerViewContact.PlayerView v, ActionStatistics callback) {
        view = v;
        viewCallback = callback;
    }

    @Override
    public void resetParams() {
        // Every init method calls this first, so the video, token, URL and ids of a previous video
        // are not carried over. It leaves videoId, customSectionList, partnerType, infoLoader,
        // userOrigin and needRate as they were.
        definition = 1;
        cdnIndex = 0;
        videoRate = 1.0f;
        serialId = 0;
        sectionId = 0;
        videoUrl = null;
        playState = PlayState.INIT;
        video = null;
        videoToken = null;
        accessKey = "";
    }

    @Override
    public void initPartner(long partnerId, String partnerKey, int partnerType, int sourceType) {
        // Clamps the type into 0..2, so 5 becomes 2 and -1 becomes 0.
        this.partnerType = Math.max(0, Math.min(2, partnerType));
        this.infoLoader = new PlayerInfoLoader(partnerId, partnerKey, sourceType);
    }

    @Override
    public void initUAString(String result) {
        this.userAgent = result;
        // The agent is passed to the loader only if initPartner has already created one; it is
        // still kept in the field either way.
        if (infoLoader != null) {
            infoLoader.setUserAgent(result);
        }
    }

    @Override
    public void initVideoUrl(String url) {
        resetParams();
        videoUrl = url;
    }

    @Override
    public void initVideoUrl(long videoId, String url) {
        resetParams();
        videoUrl = url;
        this.videoId = videoId;
    }

    @Override
    public void setUserInfo(String userId) {
        viewCallback.setUserId(userId);
    }

    @Override
    public void setUserInfo(String userId, int userRole) {
        viewCallback.setUserInfo(userId, userRole);
    }

    @Override
    public void setUserInfo(String userId, String userType) {
        viewCallback.setUserInfo(userId, userType);
    }

    @Override
    synchronized public void initVideoSerial(long sectionId, long videoId, String token) {
        resetParams();
        this.sectionId = sectionId;
        serialId = videoId;
        videoToken = token;
    }

    @Override
    synchronized public void initVideoSerial(long sectionId, long videoId, String token, int definition) {
        resetParams();
        this.sectionId = sectionId;
        serialId = videoId;
        videoToken = token;
        this.definition = definition;
    }

    @Override
    synchronized public void initVideoSerial(long videoId, String token, String accessKey) {
        resetParams();
        this.serialId = videoId;
        videoToken = token;
        this.accessKey = accessKey;
    }

    @Override
    @Deprecated
    public void setCustomSectionList(SectionItem[] sectionList) {
        this.customSectionList = sectionList;
        // When a video is already loaded, its sections are replaced at once and the view is
        // signalled with a null error. Otherwise the list waits in the field and videoItemLoaded
        // applies it.
        if (video != null) {
            video.sectionList = this.customSectionList;
            view.onVideoLoaded(null);
        }
    }

    @Override
    public void playVideo() {
        if (video == null) {
            // The remote path is taken when a serial id is set, or when neither an id nor a URL is
            // set. The second case only reports a load error.
            if (serialId != 0 || videoUrl == null) {
                if (serialId == 0) {
                    view.onVideoLoaded(new HttpException(PlayerConstants.ERROR_VIDEO_INFO_LOAD, "视频信息加载失败，请退出重试!"));
                    return;
                }

                // These checks throw instead of reporting through the view. initPartner and a
                // token-bearing initVideoSerial must both come before this call.
                if (infoLoader == null) {
                    throw new IllegalStateException("还未初始化合作方 ID");
                }
                if (videoToken == null || videoToken.trim().equals("")) {
                    throw new IllegalStateException("视频token不正确(当前值为null或空白字符串)");
                }

                // The loaded item or the error comes back to this presenter's onSuccess or
                // onFailure.
                infoLoader.loadVideo(serialId, sectionId, partnerType, videoToken, accessKey, this);
                view.onVideoLoading();
            } else {
                // The URL is treated as a file path here, and the built item holds a single
                // low-definition CDN entry pointing at it.
                if (!new File(videoUrl).exists()) {
                    view.onVideoLoaded(new HttpException(-5, "视频文件不存在，请重新下载"));
                    return;
                }
                video = createLocalVideoItem(videoUrl);
                // An mp3 extension selects definition 5. The local item has no audio PlayItem, so
                // getCurrentPlayItem falls back to low and still plays the same path.
                if (MimeTypeMap.getFileExtensionFromUrl(videoUrl).equals("mp3")) {
                    definition = 5;
                }
                view.onVideoLoaded(null);
                viewCallback.onVideoInfoLoaded(null, definition, videoRate, "unknown", 0);
            }
        } else {
            // With an item present, PREPARED leads to start and INIT leads to prepareAsync plus a
            // move to PREPARING. While PREPARING, repeated calls do nothing, so prepare is never
            // requested twice.
            if (playState == PlayState.PREPARED) {
                Log.d("BJPlayerView", "is prepared will call start");
                BJFileLog.d(PlayerViewPresenter.class, "PlayerPresenter", "is prepared will call start");
                view.start();
            }

            if (playState == PlayState.INIT) {
                Log.d("BJPlayerView", "not prepared will call prepareAsync");
                BJFileLog.d(PlayerViewPresenter.class, "PlayerPresenter", "not prepared will call prepareAsync");
                view.prepareAsync();
                playState = PlayState.PREPARING;
            }
        }
    }

    @Override
    public boolean isPlayLocalVideo() {
        // True when there is no positive serial id and a URL is set. For example, initVideoUrl
        // leaves serialId at 0 through resetParams, so this returns true.
        return (serialId <= 0) && videoUrl != null;
    }

    @Override
    public void pauseVideo() {
        view.pause();
    }

    @Override
    public void reloadSections(long sectionIdToLoad) {
        if (infoLoader == null) {
            throw new IllegalStateException("还未初始化合作方 ID");
        }
        // A failure is ignored. On success only the section list of the current video changes, and
        // the play state and CDN index are left alone.
        infoLoader.fetchSectionList(sectionIdToLoad, serialId, partnerType, new PlayerInfoLoader.PlayerCallback() {
            @Override
            public void onSuccess(Object result) {
                updateSectionList((SectionListData.SectionList) result);
            }

            @Override
            public void onFailure(HttpException error) {
                /* ignore sections switch failure */
            }

            public void updateSectionList(SectionListData.SectionList result) {
                if (video != null) {
                    video.sectionList = result.sectionList;
                    view.onVideoLoaded(null);
                }
            }
        });
    }

    @Override
    public void onVideoRate(boolean haveRate) {
        needRate = haveRate;
    }

    @Override
    public boolean needVideoRate() {
        return needRate;
    }

    @Override
    public void setVideoDefinition(int definition) {
        // Choosing the current definition again does nothing. Any other choice sets needRate,
        // restarts the CDN index and puts playState back to INIT, so the next playVideo prepares
        // the new stream. The reported size comes from the new item, or 0 if there is none.
        if (definition == this.definition) return;
        onVideoRate(true);
        this.definition = definition;
        cdnIndex = 0;
        playState = PlayState.INIT;
        PlayItem item = getCurrentPlayItem();
        viewCallback.onDefinitionChanged(definition, item == null ? 0 : item.size);
    }

    @Override
    public VideoItem getVideoItem() {
        return video;
    }

    @Override
    public String getSelectedVideoUrl() {
        String url = null;
        if (video == null) return null;
        PlayItem item = getCurrentPlayItem();
        if (item != null && item.cdnList != null) {
            // The modulo keeps the index within the list; for example, cdnIndex 3 with two entries
            // picks entry 1. Every call also reports the chosen URL to statistics.
            CDNInfo cdnInfo = item.cdnList[cdnIndex % item.cdnList.length];
            if (cdnInfo != null) {
                viewCallback.onCdnUrlSelected(cdnInfo.url);
            }
            url = cdnInfo != null ? cdnInfo.url : null;
        }
        return url;
    }

    @Override
    public SectionItem nextSection() {
        if (video == null) return null;
        if (video.sectionList == null) return null;
        // Returns the entry that follows the one whose videoId matches the current video. It
        // returns null with fewer than two entries, when the current entry is last, or when no
        // entry matches.
        if (video.sectionList.length <= 1) return null;
        for (int i = 0; i < video.sectionList.length; ++i) {
            if (video.sectionList[i].videoId == video.videoId) {
                if (i < video.sectionList.length - 1) return video.sectionList[i + 1];
                else break;
            }
        }
        return null;
    }

    @Override
    public boolean switchCDN() {
        if (video == null) return false;
        PlayItem item = getCurrentPlayItem();
        if (item == null || item.cdnList == null || item.cdnList.length == 0) return false;
        // Moves one step, and wrapping back to 0 means every CDN has been tried, so false is
        // returned without a report. With three entries: 0→1 is true, 1→2 is true, and 2→0 is
        // false.
        cdnIndex = (cdnIndex + 1) % item.cdnList.length;
        if (cdnIndex == 0) return false;
        viewCallback.onCdnSwitched(item.cdnList[cdnIndex].cdn);
        pingSelectedCdn();
        return true;
    }

    @Override
    public String switchCDNInfinity() {
        // Unlike switchCDN, this keeps wrapping around without end and returns the new URL. It
        // returns an empty string when there is nothing to switch.
        if (video == null || isPlayLocalVideo()) {
            return "";
        }

        PlayItem item = getCurrentPlayItem();
        if (item == null || item.cdnList == null || item.cdnList.length == 0) {
            return "";
        }
        cdnIndex = (cdnIndex + 1) % item.cdnList.length;
        viewCallback.onCdnSwitched(item.cdnList[cdnIndex].cdn);

        return item.cdnList[cdnIndex].url;
    }

    @Override
    public int getVideoDefinition() {
        return definition;
    }

    @Override
    public float getVideoRate() {
        return videoRate;
    }

    /**
     * Takes the item for the chosen definition, then falls back in the order low, high, superHD,
     * 720p, 1080p; audio is never a fallback. For example, definition 3 with _720p null and low
     * present returns low.
     */
    public PlayItem getCurrentPlayItem() {
        if (video == null || video.playInfo == null) return null;
        PlayItem playItem = null;
        if (definition == 5) playItem = video.playInfo.audio;
        else if (definition == 0) playItem = video.playInfo.low;
        else if (definition == 1) playItem = video.playInfo.high;
        else if (definition == 2) playItem = video.playInfo.superHD;
        else if (definition == 3) playItem = video.playInfo._720p;
        else if (definition == 4) playItem = video.playInfo._1080p;

        if (playItem == null) playItem = video.playInfo.low;
        if (playItem == null) playItem = video.playInfo.high;
        if (playItem == null) playItem = video.playInfo.superHD;
        if (playItem == null) playItem = video.playInfo._720p;
        if (playItem == null) playItem = video.playInfo._1080p;
        return playItem;
    }

    @Override
    public void onPrepared() {
        // PREPARED lets the next playVideo call go straight to start.
        playState = PlayState.PREPARED;
        viewCallback.onPrepared();
    }

    @Override
    public void onUpdatePlayPosition(int positionMs) {
        viewCallback.onUpdatePlayPosition(positionMs);
    }

    @Override
    public void onUpdateDuration(int durationMs) {
        viewCallback.setDuration(durationMs);
    }

    @Override
    public void onError(int what, int extra) {
        // Returning to INIT makes the next playVideo call prepareAsync instead of start.
        playState = PlayState.INIT;
        viewCallback.onError(what, extra);
    }

    @Override
    public void onCompletion() {
        playState = PlayState.INIT;
        viewCallback.onComplete();
    }

    @Override
    public void onSeekTo(int ms, int type) {
        viewCallback.onSeekTo(ms, type);
    }

    @Override
    public void onBufferingUpdate(int ms, int status) {
        viewCallback.onBufferingUpdate(ms, status);
    }

    @Override
    public void onBufferingBlock() {
        viewCallback.onBufferingBlock();
    }

    @Override
    public void onSetRate(float rate) {
        videoRate = rate;
        viewCallback.onRateChanged(rate);
    }

    @Override
    public void onPlay(int ms, int duration) {
        viewCallback.onPlay(ms, duration);
    }

    @Override
    public void onPause() {
        viewCallback.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling the loader keeps load results from arriving after the view is gone.
        viewCallback.onDestroy();
        if (infoLoader != null) infoLoader.cancel();
    }

    @Override
    public void onIjkCaton() {
        viewCallback.onIjkCaton();
    }

    @Override
    public void onCaton(String data) {

    }

    @Override
    public void ijkBufferStart() {
        viewCallback.ijkBufferStart();
    }

    @Override
    public void ijkBufferEnd() {
        viewCallback.ijkBufferEnd();
    }

    /**
     * The id comes from the videoId field, which only initVideoUrl(long, String) sets and
     * resetParams never clears. It is therefore 0 or whatever an earlier call left.
     */
    private VideoItem createLocalVideoItem(String url) {
        VideoItem video = new VideoItem();
        video.videoId = videoId;
        video.videoInfo = new SectionItem();
        video.videoInfo.videoId = video.videoId;
        video.videoInfo.title = url;
        video.playInfo = new VideoItem.PlayInfo();
        video.playInfo.low = new PlayItem();
        video.playInfo.low.cdnList = new CDNInfo[1];
        CDNInfo cdnInfo = new CDNInfo();
        cdnInfo.url = url;
        video.playInfo.low.cdnList[0] = cdnInfo;
        return video;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast relies on loadVideo delivering a VideoItem.
        handleVideoItem((VideoItem) result);
    }

    @Override
    public void onFailure(HttpException error) {
        view.onVideoLoaded(error);
        Log.e("PlayerPresenter", "load video info failure " + error.getMessage());
        BJFileLog.e(PlayerViewPresenter.class, "PlayerPresenter", "load video info failure " + error.getMessage());
    }

    public synchronized void handleVideoItem(VideoItem result) {
        // Drops results for a serial that is no longer current, such as an earlier load that
        // finishes after initVideoSerial was called with another id.
        if (serialId != result.videoId) {
            Log.w("PlayerPresenter", "videoId not match");
            return;
        }
        videoItemLoaded(result);
    }

    @Override
    public void onChangeContentType(int type) {
        viewCallback.onChangeContentType(type);
    }

    public void resetPlayState() {
        this.playState = PlayState.INIT;
    }

    /**
     * ping 所选 CDN 的域名服务器
     */
    private void pingSelectedCdn() {
        if (isPlayLocalVideo()) return;

        // getSelectedVideoUrl also reports the URL to statistics as a side effect.
        final String selectedUrl = getSelectedVideoUrl();
        if (selectedUrl == null) return;

        // URI parsing and the ping run on a new thread so the caller is not blocked. Results are
        // only logged, and exceptions are logged and never passed on.
        new Thread() {
            @Override
            public void run() {
                try {
                    String host = new URI(selectedUrl).getHost();
                    if (TextUtils.isEmpty(host)) {
                        Log.w("PlayerPresenter", "the host of cdn is empty");
                        BJFileLog.w(PlayerViewPresenter.class, "PlayerPresenter", "the host of cdn is empty");
                        return;
                    }

                    final Ping ping = Ping.a(host);
                    ping.b(50).a(3000).c(3).a(new Ping.PingListener() {
                        @Override
                        public void onResult(com.stealthcopter.networktools.a.b pingResult) {
                            if (!pingResult.a() || pingResult.b() || pingResult.d() == null) {
                                Log.d("PlayerPresenter", pingResult.toString());
                                BJFileLog.i(PlayerViewPresenter.class, "PlayerPresenter", "ping-> " + pingResult.toString());
                                return;
                            }
                            if (!TextUtils.isEmpty(pingResult.d().getHostAddress())) {
                                BJFileLog.i(PlayerViewPresenter.class, "PlayerPresenter", "ping-> " + pingResult.toString());
                                Log.d("PlayerPresenter", pingResult.toString());
                            }
                            ping.a();
                        }

                        @Override
                        public void onFinished(com.stealthcopter.networktools.a.c result) {
                        }
                    });
                } catch (Exception e) {
                    Log.w("PlayerPresenter", "ping cdn host failed " + e.getMessage());
                    BJFileLog.w(PlayerViewPresenter.class, "PlayerPresenter", "ping cdn host failed " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void setCurUserOrigin(int curUserOrigin) {
        this.userOrigin = curUserOrigin;
    }

    @Override
    public void reStartPlayVideo(String playVideoToken) {
        // Clearing video sends playVideo down the loading path again with the current serialId. An
        // empty token keeps the previous one.
        video = null;
        cdnIndex = 0;
        if (!TextUtils.isEmpty(playVideoToken)) {
            videoToken = playVideoToken;
        }

        playVideo();
    }


    @Override
    public void videoItemLoaded(VideoItem videoItem) {
        videoItemLoaded(videoItem, "");
    }

    @Override
    public void videoItemLoaded(VideoItem videoItem, String playVideoToken) {
        video = videoItem;
        // Adopting the item's id keeps later stale checks and reloadSections consistent with what
        // is shown; sectionId is cleared after the load.
        serialId = video.videoId;

        if(!TextUtils.isEmpty(playVideoToken)){
            videoToken=playVideoToken;
        }

        sectionId = 0;
        if (userOrigin == 0)
            definition = Utils.getVideoDefinitionFromString(video.vodDefaultDefinition);
        else
            definition = Utils.getVideoDefinitionFromString(video.playbackDefDefinition);

        String videoDefinition = Utils.getVideoDefinitionFromInt(getVideoDefinition());
        BJFileLog.d(PlayerViewPresenter.class, "PlayerPresenter", "videoItemLoaded mVideoDefinition=" + videoDefinition);

        // Builds an audio PlayItem from audioUrl, only when playInfo exists, so that definition 5
        // can resolve to a stream.
        if (!TextUtils.isEmpty(video.audioUrl) && video.playInfo != null) {
            video.playInfo.audio = new PlayItem();
            video.playInfo.audio.cdnList = new CDNInfo[1];
            CDNInfo cdnInfo = new CDNInfo();
            cdnInfo.url = video.audioUrl;
            cdnInfo.size = video.audioSize;
            video.playInfo.audio.cdnList[0] = cdnInfo;
        }
        PlayItem item = getCurrentPlayItem();
        // When no definition has a playable item, the view gets error code -1 with an empty
        // message, and neither statistics nor sections are updated.
        if (item == null) {
            view.onVideoLoaded(new HttpException(-1, ""));
            return;
        }
        String cdnInfo = String.valueOf(item.cdnList[cdnIndex].cdn);
        viewCallback.onVideoInfoLoaded(video, definition, videoRate, cdnInfo, item.size);
        viewCallback.setReportInterval(videoItem.reportInterval);

        // A custom section list set earlier overrides the loaded one.
        if (customSectionList != null) {
            video.sectionList = customSectionList;
        }
        view.onVideoLoaded(null);
        pingSelectedCdn();
    }

    @Override
    public void resetCdnIndex() {
        this.cdnIndex=0;
    }
}
