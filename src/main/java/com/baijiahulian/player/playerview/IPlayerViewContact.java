/*
 * Declares both sides of the player screen. IPlayer is configured with partner, user and video
 * identity and loads the video item and its sections. It picks URLs, CDNs, definition and rate,
 * and receives the playback events. PlayerView is told when loading starts and ends and is driven
 * through prepareAsync, start and pause.
 */
package com.baijiahulian.player.playerview;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;

/**
 * The player view and its presenter: the presenter loads the video info and tells the view to
 * prepare, start and pause; the view reports playback events back.
 */
public interface IPlayerViewContact {

    interface PlayerView {
        void onVideoLoading();

        /**
         * The exception argument carries the failure of the info load, if any.
         */
        void onVideoLoaded(HttpException exp);

        void prepareAsync();

        void start();

        void pause();
    }

    interface IPlayer {
        void resetParams();

        void initPartner(long partnerId, String partnerKey, int partnerType, int sourceType);

        void initUAString(String result);

        void initVideoUrl(String url);

        void initVideoUrl(long videoId, String url);

        void setUserInfo(String userId);

        void setUserInfo(String userId, int userRole);

        void setUserInfo(String userId, String userType);

        /**
         * Three ways to name the video: by section and video with a token, optionally with a
         * starting definition, or by video with a token and an access key.
         */
        void initVideoSerial(long sectionId, long videoId, String token);

        void initVideoSerial(long sectionId, long videoId, String token, int definition);

        void initVideoSerial(long videoId, String token, String accessKey);

        /**
         * Supplies the section list directly instead of loading it.
         */
        void setCustomSectionList(SectionItem[] sectionList);

        void playVideo();

        boolean isPlayLocalVideo();

        void pauseVideo();

        void reloadSections(long sectionId);

        void onVideoRate(boolean haveRate);

        boolean needVideoRate();

        void setVideoDefinition(int definition);

        VideoItem getVideoItem();

        String getSelectedVideoUrl();

        SectionItem nextSection();

        boolean switchCDN();

        String switchCDNInfinity();

        int getVideoDefinition();

        float getVideoRate();

        /**
         * From here, the on* methods take the playback events the view forwards. Units appear in
         * the parameter names, such as positionMs and durationMs.
         */
        void onPrepared();

        void onUpdatePlayPosition(int positionMs);

        void onUpdateDuration(int durationMs);

        void onError(int what, int extra);

        void onCompletion();

        void onSeekTo(int ms, int type);

        void onBufferingUpdate(int ms, int status);

        void onBufferingBlock();

        void onSetRate(float rate);

        void onPlay(int ms, int duration);

        void onPause();

        void onDestroy();

        void onIjkCaton();

        void onCaton(String data);

        void ijkBufferStart();

        void ijkBufferEnd();

        void onChangeContentType(int type);

        void setCurUserOrigin(int curUserOrigin);

        /**
         * A loaded video item arrives with or without a play token, while reStartPlayVideo takes
         * only the token.
         */
        void reStartPlayVideo(String playVideoToken);

        void videoItemLoaded(VideoItem videoItem);

        void videoItemLoaded(VideoItem videoItem, String playVideoToken);

        void resetCdnIndex();
    }
}
