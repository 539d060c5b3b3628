/*
 * A FrameLayout video player that stacks a black background, the main BJVideoView, an audio cover,
 * the center, top and bottom controller views, and on demand an ad video view, an ad mask and a
 * watermark. It forwards the main player's callbacks to a PlayerViewPresenter that holds the video
 * item, URL, rate and definition. Playback is a small state machine over head ad, formal video and
 * tail ad: prepareAsync chooses among them from mCurrentVideoContentType and the set of played
 * types, and the video-ad and image-ad listeners advance it when an ad ends. Errors are met by CDN
 * switching, a delayed IJK retry or local-file retries before they reach the center view and
 * OnPlayerViewListener. Positions flow from onUpdatePlayPosition and pause into
 * mCurrentPlayPosition and a MemoryPlayHelper record, which onVideoLoaded reads to resume, while
 * the host's onResume, onPause and onDestroy calls drive background pause, saving and cleanup.
 */
package com.baijiahulian.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.player.ad.AdController;
import com.baijiahulian.player.ad.AdLayout;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.baijiahulian.player.mediaplayer.IJKMediaPlayer;
import com.baijiahulian.player.mediaplayer.IMediaPlayer;
import com.baijiahulian.player.playerview.ADPlayListener;
import com.baijiahulian.player.playerview.CenterViewStatus;
import com.baijiahulian.player.playerview.IPlayerBottomContact;
import com.baijiahulian.player.playerview.IPlayerCenterContact;
import com.baijiahulian.player.playerview.IPlayerTopContact;
import com.baijiahulian.player.playerview.IPlayerViewContact;
import com.baijiahulian.player.playerview.AdPlayerPresenter;
import com.baijiahulian.player.playerview.PlayerConstants;
import com.baijiahulian.player.playerview.PlayerErrorCodes;
import com.baijiahulian.player.playerview.PlayerViewPresenter;
import com.baijiahulian.player.playerview.statistics.ActionStatistics;
import com.baijiahulian.player.subscriber.ActionSubscriber;
import com.baijiahulian.player.utils.BJLog;
import com.baijiahulian.player.utils.MainThread;
import com.baijiahulian.player.utils.NetUtils;
import com.baijiahulian.player.utils.Utils;
import com.baijiahulian.player.videoview.BJVideoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.baijiahulian.player.BJFileLog;
import com.baijiayun.persistence.MemoryPlayHelper;
import com.baijiayun.persistence.model.PlayRecord;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Serves two roles at once: it is the listener for the mVideoView callbacks registered in
 * initViews, and it is the IPlayer that the top, center and bottom controller presenters and the
 * PlayerViewPresenter call back into. Both sides share the fields below, so a change on one
 * callback path often needs a matching change on the other.
 */
public class BJPlayerView extends FrameLayout
        implements IMediaPlayer.OnBufferingBlockListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnCatonListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnSeekCompleteListener,
        IMediaPlayer.OnUpdatePlayPositionListener, IMediaPlayer.OnVideoSizeChangedListener,
        IMediaPlayer.OnWillPlayListener, IPlayerBottomContact.IPlayer, IPlayerCenterContact.IPlayer,
        IPlayerTopContact.IPlayer, IPlayerViewContact.PlayerView {

    private static final String TAG = "BJPlayerView";

    // player origin
    public static final int ORIGIN_VIDEO_PLAYER = 0;
    /**
     * initPartner(long) passes 1, the value of this constant, as origin; the deprecated
     * initPartner(int) passes its own argument instead, and the presenter receives whichever
     * origin it is given.
     */
    public static final int ORIGIN_PLAY_BACK = 1;

    // deploy environment
    public static final int PLAYER_DEPLOY_DEBUG = 0;
    public static final int PLAYER_DEPLOY_BETA = 1;
    /**
     * initPartner sets the statistics debug flag to 0 for this deploy type and to 1 for any other,
     * so DEBUG and BETA both report as debug.
     */
    public static final int PLAYER_DEPLOY_ONLINE = 2;

    // player type
    public static final int PLAYER_TYPE_IJK_SURFACE_VIEW = 2;
    /**
     * setVideoType accepts just these two values. onError handles them in one shared case, while
     * player types 0 and 1 have separate CDN-retry branches, and onCompletion gates the completion
     * callback for these two types on shouldCallIJKOnComplete.
     */
    public static final int PLAYER_TYPE_IJK_TEXTURE_VIEW = 3;

    // video definition
    public static final int VIDEO_DEFINITION_STD = 0;
    public static final int VIDEO_DEFINITION_HIGH = 1;
    public static final int VIDEO_DEFINITION_SUPER = 2;
    public static final int VIDEO_DEFINITION_720p = 3;
    public static final int VIDEO_DEFINITION_1080p = 4;
    /**
     * Selecting this definition makes updateAudioCoverStatus show the full-size audio cover image
     * over the video; onVideoLoaded switches to it by itself when playAudioFirst is set and the
     * loaded item has a non-empty audioUrl.
     */
    public static final int VIDEO_DEFINITION_AUDIO = 5;

    // video rate
    @Deprecated
    public static final int VIDEO_RATE_1_X = 10;
    /**
     * The deprecated integer rates are the speed factor times ten: setVideoRate(int) divides by 10
     * for the presenter, so 12 becomes 1.2, and getVideoRate multiplies the presenter's float by
     * 10 and truncates.
     */
    @Deprecated
    public static final int VIDEO_RATE_1_2_X = 12;
    @Deprecated
    public static final int VIDEO_RATE_1_5_X = 15;
    @Deprecated
    public static final int VIDEO_RATE_1_1_X = 11;
    @Deprecated
    public static final int VIDEO_RATE_1_8_X = 18;
    @Deprecated
    public static final int VIDEO_RATE_2_X = 20;

    // video orientation
    public static final int VIDEO_ORIENTATION_PORTRAIT = 0;
    public static final int VIDEO_ORIENTATION_LANDSCAPE = 1;

    // ad control command
    private final static int PAUSE_COMMAND = 0;
    private final static int START_COMMAND = 1;
    /**
     * Commands for controlAdStateIfNeed. pause() passes NONE_COMMAND, so while a head or tail ad
     * is on screen it returns early without pausing either player, whereas start() passes
     * START_COMMAND and resumes the ad player.
     */
    private final static int NONE_COMMAND = 2;

    /**
     * Written only by onConfigurationChanged when the system reports a new orientation;
     * switchOrientation reads it to choose which orientation to request and does not change it
     * itself.
     */
    private int mVideoOrientation = VIDEO_ORIENTATION_PORTRAIT;
    private View mBottomView;
    private IPlayerBottomContact.BottomView mIBottomView;
    private View mTopView;
    private IPlayerTopContact.TopView mITopView;
    private View mCenterView;
    private IPlayerCenterContact.CenterView mICenterView;
    /**
     * Main player for the formal video; switchToAdView removes it from the layout and
     * switchToVideoView re-inserts it at child index 1, just above the background.
     */
    private BJVideoView mVideoView;
    /**
     * Separate player for head and tail ad videos, driven by mAdPlayerPresenter. It is added to
     * the layout by switchToAdView for video ads and removed again by switchToVideoView or
     * resetAdImageStatus.
     */
    private BJVideoView mAdVideoView;
    /**
     * When enabled, onPrepared adds a PlayRecord for videoId, position callbacks, pause, onPause
     * and onSeekComplete update its pos, and onVideoLoaded looks it up to resume.
     */
    private MemoryPlayHelper memoryPlayHelper;
    /**
     * Carries the delayed controller hide (message 1) and the seek issued at the end of a progress
     * slide (message 0).
     */
    private PlayerHandler mHandler;
    /**
     * Created as a PlayerViewPresenter in initViews; onResume and onAdFinished cast it back to
     * that class to call resetPlayState, so another IPlayer implementation here would throw
     * ClassCastException there.
     */
    private IPlayerViewContact.IPlayer mPlayerPresenter;
    private AudioManager mAudioManager;
    /**
     * Non-null exactly while the connectivity receiver is registered; registerNetReceiver and
     * unregisterNetReceiver use it as the guard, so repeated calls do nothing.
     */
    private NetChangeReceiver netChangeReceiver;
    /**
     * Receives ad lifecycle events from mAdPlayerPresenter, which gets it in initViews, and moves
     * the content-type state on: a finished head ad starts the formal video, a finished tail ad
     * completes playback, and a tail that failed to preload is marked as played. Head finish,
     * will-play and prepared events are also forwarded to outterAdPlayListener when one is
     * registered.
     */
    ADPlayListener mAdPlayListener = new ADPlayListener() {
        @Override
        public void onAdPlayFinish(int type, boolean normalFinish) {
            // Cleared first so the next ad, head or tail, starts from 0 rather than from the
            // position saved by onPause.
            adPlayPosition = 0;
            if (mCurrentVideoContentType == VIDEO_CONTENT_TYPE_HEAD && type == VIDEO_CONTENT_TYPE_HEAD) {
                BJLog.i(TAG, "onAdPlayFinish head");
                BJFileLog.i(BJPlayerView.class, TAG, "onAdPlayFinish head");
                isPlayingAd = false;
                // Keeps the head ad's prepared state before it is cleared below; the check further
                // down acts on a recorded false, not on null.
                Boolean prevStatus = isAdPrepared;
                isAdPrepared = null;
                // Marking the head as played makes a later prepareAsync skip its head branch; with
                // the content type now formal it falls through to the formal branch.
                mPlayedVideoContentTypes.add(VIDEO_CONTENT_TYPE_HEAD);
                mCurrentVideoContentType = VIDEO_CONTENT_TYPE_FORMAL;
                releaseAdPlayer();

                mIBottomView.setCurrentPosition(0);
                switchToVideoView();
                // When the head ad ended normally, auto play was off at construction and the
                // recorded prepared state is false, the formal video goes through prepareAsync,
                // which sets its path, plays from mCurrentPlayPosition and shows loading, instead
                // of the direct play below.
                if (normalFinish && !mOriginAutoPlayConfig && prevStatus != null && !prevStatus) {
                    prepareAsync();
                    return;
                }
                // After a normal finish the loading indicator is hidden; after an abnormal one it
                // is shown unless the formal video has already reported prepared.
                if (normalFinish && mICenterView != null) {
                    mICenterView.dismissLoading();
                } else if (!isFormalVideoPrepared && mICenterView != null) {
                    mICenterView.showLoading(getContext().getString(R.string.bjplayer_play_loading));
                }

                showControllers(false);
                // play formal video
                mVideoView.setAutoPlay(true);
                mVideoView.play(mCurrentPlayPosition);
                if (outterAdPlayListener != null) {
                    outterAdPlayListener.onAdPlayFinish(type, normalFinish);
                }
            } else if (mCurrentVideoContentType == VIDEO_CONTENT_TYPE_TAIL && type == VIDEO_CONTENT_TYPE_TAIL) {
                BJLog.i(TAG, "onAdPlayFinish tail");
                BJFileLog.i(BJPlayerView.class, TAG, "onAdPlayFinish tail");
                isPlayingAd = false;
                isAdPrepared = null;
                isTailPrepared = null;
                checkedTailLoad = false;
                mCurrentVideoContentType = VIDEO_CONTENT_TYPE_FORMAL;
                mPlayedVideoContentTypes.add(VIDEO_CONTENT_TYPE_TAIL);
                releaseAdPlayer();
                showControllers(false);
                onCompletion(null);
            } else if (mCurrentVideoContentType == VIDEO_CONTENT_TYPE_FORMAL && isTailPrepared != null
                    && !isTailPrepared && type == VIDEO_CONTENT_TYPE_TAIL) {
                mPlayedVideoContentTypes.add(VIDEO_CONTENT_TYPE_TAIL);
                BJLog.i(TAG, "load tail error");
                BJFileLog.i(BJPlayerView.class, TAG, "load tail error");
                isPlayingAd = false;
                isAdPrepared = null;
                isTailPrepared = null;
                checkedTailLoad = false;
                releaseAdPlayer();
            }
        }

        // Player type 1 has its media player released directly; other types are paused and closed
        // through the view. Any exception is printed and swallowed, so ad teardown cannot
        // interrupt the state changes around it.
        private void releaseAdPlayer() {
            try {
                if (mAdVideoView.getPlayerType() == 1) {
                    mAdVideoView.getMediaPlayer().release();
                } else {
                    mAdVideoView.pause();
                    mAdVideoView.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Holds the ad when the view is in the background or when online playback has no network
        // (netType 1 or lower); for a head ad it also force-hides the controllers and removes the
        // loading indicator before the ad appears.
        @Override
        public void onAdWillPlay(int type) {
            if (isInBackground) {
                BJLog.i(TAG, "onAdWillPlay and in background");
                mAdVideoView.pause();
            }
            int netType = NetUtils.getNetworkType(getContext());
            // no network
            if (!mPlayerPresenter.isPlayLocalVideo() && netType <= 1) {
                mAdVideoView.pause();
            }
            if (mCurrentVideoContentType == VIDEO_CONTENT_TYPE_HEAD) {
                if (mICenterView != null) {
                    mICenterView.dismissLoading();
                }
                hideControllers(true);
            }
            if (outterAdPlayListener != null) {
                outterAdPlayListener.onAdWillPlay(type);
            }
        }

        // For the head ad, records it as prepared and, when auto play was off at construction on
        // player type 1, pauses it so it waits for start(); showControllers does nothing while
        // isPlayingAd is set. For a tail, isTailPrepared becomes true only if prepareTailVideo had
        // set it to false, which lets tryToPlayTail go ahead.
        @Override
        public void onAdPrepared(int type) {
            if (mCurrentVideoContentType == VIDEO_CONTENT_TYPE_HEAD) {
                isAdPrepared = true;
                showControllers(true);
                if (!mOriginAutoPlayConfig && mAdVideoView.getPlayerType() == 1) {
                    mAdVideoView.pause();
                }
            } else {
                if (isTailPrepared != null) {
                    isTailPrepared = true;
                }
                BJLog.i(TAG, "tail video prepared");
                BJFileLog.i(BJPlayerView.class, TAG, "tail video prepared");
            }
            if (outterAdPlayListener != null) {
                outterAdPlayListener.onAdPrepared(type);
            }
        }
    };

    // gesture
    private GestureDetector mGestureDetector;
    /**
     * Target of the current horizontal progress slide, or -1 when none is pending; onTouchEvent
     * sends it as a seek on ACTION_UP and the handler resets it to -1.
     */
    private long mProgressSlideNewPosition = -1;
    // control is show or hide
    private boolean mControllIsShowing = false;
    // volume info
    private int mVolume = -1, mMaxVolume = 0;
    // brightness info
    private float brightness = -1;
    /**
     * Set only by the three-argument setVideoId overload and passed to initVideoSerial whenever no
     * definition is given; it stays set for later calls until replaced.
     */
    private String accessKey;
    /**
     * Resume position handed to mVideoView.play. onUpdatePlayPosition sets it to whole seconds
     * (position / 1000), onPause from mVideoView.getCurrentPosition, onVideoLoaded from a saved
     * record, and a new video resets it to 0.
     */
    private volatile int mCurrentPlayPosition = 0;

    /**
     * Only flips the flag; because onResume and onPause return early depending on it, setting it
     * by hand changes whether those calls do any work.
     */
    @Deprecated
    public void setInBackground(boolean inBackground) {
        isInBackground = inBackground;
    }

    /**
     * Acts only after onPause has run; a second onResume without an onPause in between returns at
     * once.
     */
    public void onResume() {
        if (!isInBackground) {
            return;
        }
        isInBackground = false;
        BJLog.i(TAG, "onResume");
        BJFileLog.i(BJPlayerView.class, TAG, "onResume");
        // If a different video was set while in the background, the saved position belongs to the
        // old one, so playback restarts at 0.
        if (mPlayerPresenter.getVideoItem() != null && mPlayerPresenter.getVideoItem().videoId != mLastPlayVideoId) {
            mCurrentPlayPosition = 0;
        }
        // Playback resumes when there is a loaded item or a local file; a formal video the user
        // had paused before onPause stays paused, and only the controllers are shown.
        if (mPlayerPresenter.getVideoItem() != null || mPlayerPresenter.isPlayLocalVideo()) {
            ((PlayerViewPresenter) mPlayerPresenter).resetPlayState();
            if (!isPausedFormalVideoOnPause) {
                playVideo();
            } else {
                showControllers(true);
            }
        }
        if (adImagePresenter != null) {
            adImagePresenter.startCountdown();
        }
    }

    /**
     * Saves positions, cancels the ad countdown, writes the play record and releases both players;
     * isInBackground makes repeat calls do nothing until onResume.
     */
    public void onPause() {
        if (isInBackground) {
            return;
        }
        unSubscribeTimer();
        isInBackground = true;
        BJLog.i(TAG, "onPause");
        BJFileLog.i(BJPlayerView.class, "BJPla\u00f8yerView", "onPause");
        // The ad position is saved so prepareAsync can resume the head ad there via playAdVideo; a
        // failing query counts as 0.
        try {
            adPlayPosition = mAdPlayerPresenter.getCurrentPosition();
        } catch (Exception e) {
            adPlayPosition = 0;
        }
        // While an ad is showing the formal video has not started, so its resume position is
        // reset.
        if (mCurrentVideoContentType != VIDEO_CONTENT_TYPE_FORMAL) {
            mCurrentPlayPosition = 0;
        } else {
            // True when the formal player exists, has a non-zero play state and is not playing,
            // meaning it was paused before backgrounding; onResume then keeps it paused, and
            // seekVideo ignores seeks while it stays paused.
            isPausedFormalVideoOnPause =
                    getVideoView().getMediaPlayer() != null && getVideoView().getMediaPlayer().getPlayState() != 0 && !isPlaying();
            checkedTailLoad = false;
            if (mPlayerPresenter.getVideoItem() != null) {
                mLastPlayVideoId = mPlayerPresenter.getVideoItem().videoId;
            } else {
                mLastPlayVideoId = 0;
            }
            // A finished video resumes from 0 instead of its last position.
            mCurrentPlayPosition = isCompleted ? 0 : mVideoView.getCurrentPosition();
        }
        if (adImagePresenter != null) {
            adImagePresenter.cancelCountdown();
        }
        // The record must be written before stopAllVideoView releases the players, because
        // updatePlayRecord reads the current position from mVideoView.
        updatePlayRecord();
        stopAllVideoView();
    }

    /**
     * Final teardown: stops the caton timer, unregisters the network receiver, destroys both
     * players and the presenter, finishes an image ad and drops the host's ad and token listeners.
     */
    public void onDestroy() {
        BJLog.i(TAG, "onDestroy");
        BJFileLog.i(BJPlayerView.class, TAG, "onDestroy");
        unSubscribeTimer();
        unregisterNetReceiver();
        mVideoView.onDestroy();
        mAdVideoView.onDestroy();
        mPlayerPresenter.onDestroy();
        mCurrentPlayPosition = 0;

        if (getAdType() == AD_TYPE_IMAGE && adImagePresenter != null) {
            adImagePresenter.finishAd();
        }
        if (outterAdPlayListener != null) {
            outterAdPlayListener = null;
        }
        if (onTokenInvalidListener != null) {
            onTokenInvalidListener = null;
        }
        // The pending one second CDN retry is removed so it does not run after destroy.
        removeCallbacks(cdnRetryRunnable);
    }

    /**
     * Deprecated form that passes its argument as origin, with partner id 0 and the online deploy
     * type.
     */
    @Deprecated
    public void initPartner(int type) {
        initPartner(0, PLAYER_DEPLOY_ONLINE, type);
    }

    public void initPartner(long partnerId) {
        initPartner(partnerId, PLAYER_DEPLOY_ONLINE, 1);
    }

    @Deprecated
    public void initPartner(long partnerId, int deployType) {
        initPartner(partnerId, deployType, 1);
    }

    /**
     * A random UUID is stored in app-private preferences on the first call and reused afterwards,
     * giving the presenter the same device id across sessions; the ad presenter receives the
     * partner id, and the main presenter a user-agent built by getUAString.
     */
    public void initPartner(long partnerId, int deployType, int origin) {
        SharedPreferences sp = getContext().getApplicationContext()
                .getSharedPreferences("ixtavanCloud_video_player", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        actionStatistics.setDebugFlag(deployType != PLAYER_DEPLOY_ONLINE ? 1 : 0);
        mPlayerPresenter.initPartner(partnerId, uuid, deployType, origin);
        mAdPlayerPresenter.initPartner(partnerId);
        mPlayerPresenter.initUAString(getUAString(getContext()));
    }

    public void setUserInfo(String userName) {
        mPlayerPresenter.setUserInfo(userName);
    }

    @Deprecated
    public void setUserInfo(String userName, int userType) {
        mPlayerPresenter.setUserInfo(userName, userType);
    }

    public void setUserInfo(String userNumber, String userName) {
        mPlayerPresenter.setUserInfo(userNumber, userName);
    }

    /**
     * Plays a local file: empty paths and paths starting with http are ignored. Running playback
     * is paused and both players released before the presenter gets the new path.
     */
    public void setVideoPath(String path) {
        BJLog.i(TAG, "setVideoPath " + path);
        BJFileLog.i(BJPlayerView.class, TAG, "setVideoPath " + path);
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return;
        }
        if (isPlaying()) {
            pauseVideo();
        }
        stopAllVideoView();
        mCurrentPlayPosition = 0;
        // The video id is read from the text between the last underscore and the last dot of an
        // absolute path, e.g. /sdcard/v_12345.mp4 gives 12345; a path without a dot throws in
        // substring and a non-numeric part fails parsing, both leaving 0.
        if (path.startsWith("/")) {
            try {
                videoId = Long.parseLong(path.substring(path.lastIndexOf("_") + 1, path.lastIndexOf(".")));
            } catch (Exception e) {
                videoId = 0;
                e.printStackTrace();
            }
        } else {
            videoId = 0;
        }
        mPlayerPresenter.initVideoUrl(videoId, path);
        // A new path clears both local retry flags; retryPlayLocalVideo restores them right after
        // calling this method.
        hasRetryLocalVideoAfterUnEncrypt = false;
        hasRetryLocalVideoWithEv1Suffix = false;
    }

    /**
     * Reloads the same path, which clears the flags and sets mCurrentPlayPosition to 0, then
     * restores the flags so onError can tell which retries are done; playback therefore restarts
     * from 0.
     */
    private void retryPlayLocalVideo(boolean hasOriginRetry, boolean hasRetryEv1Video) {
        setVideoPath(getVideoPath());
        hasRetryLocalVideoAfterUnEncrypt = hasOriginRetry;
        hasRetryLocalVideoWithEv1Suffix = hasRetryEv1Video;
        playVideo(mCurrentPlayPosition);
    }

    public String getVideoPath() {
        return mPlayerPresenter.getSelectedVideoUrl();
    }

    /**
     * The overloads below all end in the four-argument setVideoId, with class id 0 when none is
     * given and definition -1 selecting the accessKey path.
     */
    public void setVideoId(long videoId, String serial) {
        setVideoId(0, videoId, serial, -1);

    }
    public void setVideoId(long videoId, String serial, String accessKey) {
        this.accessKey = accessKey;
        setVideoId(0, videoId, serial);

    }

    public void setVideoId(long videoId, String serial, int definition) {
        setVideoId(0, videoId, serial, definition);
    }

    public void setVideoId(long classId, long videoId, String serial) {
        setVideoId(classId, videoId, serial, -1);
    }

    /**
     * Synchronized; releases both players before switching the presenter to the new serial. A
     * definition of 0 or more uses the class-aware initVideoSerial, otherwise the accessKey stored
     * by the three-argument overload is passed.
     */
    public synchronized void setVideoId(long classId, long videoId, String serial, int definition) {
        BJLog.i(TAG, "BJPlayerView setVideoId " + classId + " " + videoId);
        BJFileLog.i(BJPlayerView.class, TAG, "BJPlayerView setVideoId " + classId + " " + videoId);
        stopAllVideoView();
        if (definition >= 0) {
            BJLog.i(TAG, "setPlayDefinition " + definition);
            mPlayerPresenter.initVideoSerial(classId, videoId, serial, definition);
        } else {
            mPlayerPresenter.initVideoSerial(videoId, serial, accessKey);
        }
        mCurrentPlayPosition = 0;
        // With a positive class id in play-once mode, head and tail are cleared from the played
        // set so they play again for the new video.
        if (classId > 0 && mHeadTailPlayMethod == HEAD_TAIL_PLAY_ONCE) {
            mPlayedVideoContentTypes.clear();
        }
        resetVideoContentTypeStatus();
        showControllers(true);
        if (mICenterView != null) {
            mICenterView.onHide();
        }
        // Reapplies the last rate given to the integer setVideoRate so the presenter's rate
        // carries over to the new video; the float overload does not write lastSetVideoRate.
        mPlayerPresenter.onSetRate(lastSetVideoRate);
        this.videoId = videoId;
    }

    /**
     * Cancels the caton timer and releases the players of both views; isAdPrepared is cleared so a
     * later head ad waits for a fresh prepared event.
     */
    private void stopAllVideoView() {
        BJLog.i(TAG, "stopAllVideoView");
        BJFileLog.i(BJPlayerView.class, TAG, "stopAllVideoView");
        unSubscribeTimer();
        mVideoView.releasePlayers();
        isAdPrepared = null;
        mAdVideoView.releasePlayers();
    }

    /**
     * Reloads sections through the presenter and resets the head, formal and tail state for the
     * current play mode.
     */
    public void loadSections(long classId) {
        mPlayerPresenter.reloadSections(classId);
        resetVideoContentTypeStatus();
    }

    /**
     * A null list only reaches the presenter; a non-null one also resets the content-type state,
     * clearing played head and tail first in play-once mode.
     */
    public void setCustomSectionList(SectionItem[] sectionList) {
        mPlayerPresenter.setCustomSectionList(sectionList);
        if (sectionList != null) {
            if (mHeadTailPlayMethod == HEAD_TAIL_PLAY_ONCE) {
                mPlayedVideoContentTypes.clear();
            }
            resetVideoContentTypeStatus();
        }
    }

    public void setOnPlayerViewListener(OnPlayerViewListener onPlayerViewListener) {
        this.mOnPlayerViewListener = onPlayerViewListener;
    }

    /**
     * bind bottom view
     *
     * @param bottomPresenter bottom view presenter
     */
    public void setBottomPresenter(IPlayerBottomContact.BottomView bottomPresenter) {
        mIBottomView = bottomPresenter;
        mIBottomView.onBind(this);
    }

    /**
     * onBind is called without a null check, so unlike setPresenter a null argument throws here.
     */
    public void setTopPresenter(IPlayerTopContact.TopView topPresenter) {
        mITopView = topPresenter;
        mITopView.onBind(this);
    }

    public void setCenterPresenter(IPlayerCenterContact.CenterView centerPresenter) {
        mICenterView = centerPresenter;
        mICenterView.onBind(this);
    }

    /**
     * Binds each non-null presenter and leaves the previous one in place for a null argument.
     */
    public void setPresenter(IPlayerTopContact.TopView topPresenter, IPlayerCenterContact.CenterView centerPresenter,
                             IPlayerBottomContact.BottomView bottomPresenter) {
        if (bottomPresenter != null) {
            mIBottomView = bottomPresenter;
            mIBottomView.onBind(this);
        }
        if (topPresenter != null) {
            mITopView = topPresenter;
            mITopView.onBind(this);
        }
        if (centerPresenter != null) {
            mICenterView = centerPresenter;
            mICenterView.onBind(this);
        }
    }

    public BJVideoView getVideoView() {
        return mVideoView;
    }

    public View getTopView() {
        return mTopView;
    }

    public IPlayerTopContact.TopView getTopViewPresenter() {
        return mITopView;
    }

    public View getBottomView() {
        return mBottomView;
    }

    public IPlayerBottomContact.BottomView getBottomViewPresenter() {
        return mIBottomView;
    }

    public View getCenterView() {
        return mCenterView;
    }

    public IPlayerCenterContact.CenterView getCenterViewPresenter() {
        return mICenterView;
    }

    /**
     * The presenter receives the main view's current position and the percent; the mp argument is
     * not used.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        mPlayerPresenter.onBufferingUpdate(getCurrentPosition(), percent);
        if (mIBottomView != null) {
            mIBottomView.onBufferingUpdate(percent);
        }
    }

    @Override
    public void onBufferingBlock(IMediaPlayer mp) {
        mPlayerPresenter.onBufferingBlock();
        BJLog.d(TAG, "BJPlayerView onBufferingBlock ");
    }

    /**
     * Returns false after passing the time string to the presenter.
     */
    @Override
    public boolean onCaton(IMediaPlayer mp, String time) {
        BJLog.d(TAG, "BJPlayerView onCaton ");
        mPlayerPresenter.onCaton(time);
        return false;
    }

    /**
     * Runs on formal-video completion and is re-entered with null from the tail-ad paths; a
     * pending tail ad defers completion until it finishes.
     */
    @Override
    public void onCompletion(IMediaPlayer mp) {
        BJLog.i(TAG, "BJPlayerView onCompletion ");
        BJFileLog.i(BJPlayerView.class, TAG, "onCompletion");
        if (mICenterView != null && mICenterView.isDialogShowing()
                && mICenterView.getStatus() == CenterViewStatus.LOADING) {
            mICenterView.dismissLoading();
        }
        unSubscribeTimer();
        mPlayedVideoContentTypes.add(VIDEO_CONTENT_TYPE_FORMAL);
        adPlayPosition = 0;

        // An image tail ad needs no preload, so it is marked ready here and tryToPlayTail starts
        // it without waiting.
        if (getAdType() == AD_TYPE_IMAGE && hasTailAdImage(getVideoItem()) && !mPlayedVideoContentTypes.contains(
                VIDEO_CONTENT_TYPE_TAIL)) {
            isTailPrepared = true;
        }
        // isTailPrepared is non-null only while a tail is pending or ready; the completion
        // callbacks below then run later, when the tail finishes.
        if (isTailPrepared != null) {
            tryToPlayTail();
            return;
        }

        mCurrentPlayPosition = 0;
        isFormalVideoPrepared = false;
        if (mIBottomView != null) {
            mIBottomView.setCurrentPosition(0);
            mIBottomView.setIsPlaying(false);
        }
        mPlayerPresenter.onCompletion();
        // For the two IJK types the completion callback is suppressed after an error until the
        // next onPrepared sets shouldCallIJKOnComplete again; other types report it without that
        // check.
        if (mVideoView.getPlayerType() == PLAYER_TYPE_IJK_SURFACE_VIEW
                || mVideoView.getPlayerType() == PLAYER_TYPE_IJK_TEXTURE_VIEW) {
            if (shouldCallIJKOnComplete) {
                mOnPlayerViewListener.onPlayCompleted(this, mPlayerPresenter.getVideoItem(),
                        mPlayerPresenter.nextSection());
            }
        } else {
            mOnPlayerViewListener.onPlayCompleted(this, mPlayerPresenter.getVideoItem(),
                    mPlayerPresenter.nextSection());
        }
        // Makes onPause save 0 instead of the final position; prepareAsync clears it.
        isCompleted = true;
    }

    /**
     * Handles player errors by type: CDN switching for listed codes, a delayed retry for -10000 on
     * the IJK types, a two-step retry for local files without an extension, and otherwise an error
     * shown to the user. Retries call playVideo, which returns without playing if it was last
     * called less than 500 ms before.
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        BJLog.i(TAG, "BJPlayerView onError w=" + what + ",e=" + extra);
        BJFileLog.e(BJPlayerView.class, TAG, "onError w=" + what + ",e=" + extra);
        unSubscribeTimer();
        mPlayerPresenter.onError(what, extra);
        switch (mVideoView.getPlayerType()) {
            case 0:
                if (what == 3 || what == 16 || what == 17) {
                    // switchCDN reports whether another CDN is available; the retry goes ahead
                    // only if the presenter then returns a non-null URL, otherwise the code falls
                    // through to the error display.
                    if (mPlayerPresenter.switchCDN()) {
                        String nextUrl = mPlayerPresenter.getSelectedVideoUrl();
                        if (nextUrl != null) {
                            mVideoView.setVideoPath(nextUrl);
                            playVideo();
                            return false;
                        }
                    }
                }
                break;
            case 1:
                if (what == 1 || what == 100 || what == 200 || what == -1004 || what == -1007
                        || what == -1010 || what == -110) {
                    if (mPlayerPresenter.switchCDN()) {
                        String nextUrl = mPlayerPresenter.getSelectedVideoUrl();
                        if (nextUrl != null) {
                            mVideoView.setVideoPath(nextUrl);
                            playVideo();
                            return false;
                        }
                    }
                }
                break;
            case PLAYER_TYPE_IJK_SURFACE_VIEW:
            case PLAYER_TYPE_IJK_TEXTURE_VIEW:
                shouldCallIJKOnComplete = false;
                // -88888 asks the presenter to restart with an empty token, then still falls
                // through to the error display below.
                if (what == -88888) {
                    mPlayerPresenter.reStartPlayVideo("");
                } else if (what == 1 || what == 100 || what == 200 || what == -1004 || what == -1007
                        || what == -1010 || what == -110) {
                    if (mPlayerPresenter.switchCDN()) {
                        String nextUrl = mPlayerPresenter.getSelectedVideoUrl();
                        if (nextUrl != null) {
                            BJLog.d("bjy", "onError what=" + what + ", retry url=" + nextUrl);
                            BJFileLog.d(BJPlayerView.class, TAG, "onError what=" + what + ", retry url=" + nextUrl);
                            mVideoView.setVideoPath(nextUrl);
                            playVideo();
                            return true;
                        }
                    }
                } else if (what == -10000) {
                    // retry with the next cdn after one second
                    removeCallbacks(cdnRetryRunnable);
                    cdnRetryRunnable = new Runnable() {
                        @Override
                        public void run() {
                            String retryUrl = mPlayerPresenter.switchCDNInfinity();
                            if (!TextUtils.isEmpty(retryUrl)) {
                                BJLog.d("bjy", "onError what=" + what + ", retry url=" + retryUrl);
                                BJFileLog.d(BJPlayerView.class, TAG, "onError what=" + what + ", retry url=" + retryUrl);
                                mVideoView.setVideoPath(retryUrl);
                                playVideo();
                            }
                        }
                    };
                    postDelayed(cdnRetryRunnable, 1000);
                    // only show the error the first time
                    if (!isIJKMediaDefaultErrorOccurred) {
                        if (mICenterView != null) {
                            mICenterView.showError(what, extra);
                        }
                        showControllers(true);
                        mOnPlayerViewListener.onError(this, what);
                    }
                    // The flag stays set until onPrepared clears it, which also suppresses
                    // showLoading and the play-record writes in onSeekComplete during the retry
                    // cycle; a new -10000 replaces any pending retry, and onDestroy removes it.
                    isIJKMediaDefaultErrorOccurred = true;
                    return true;
                }
                break;
            default:
                break;
        }
        if (mIBottomView != null) {
            mIBottomView.setIsPlaying(false);
        }
        // Local files without an extension get two retries before an error is shown: first
        // Utils.simpleUnEncryptFile and a replay, then on the next failure the .ev1 rename in
        // tryPlayEv1Video. For the IJK types -10000 has already returned above, so this path is
        // reached by the other player types.
        if (what == -10000 && isPlayLocalVideo() && isWithoutSuffix(getVideoPath())
                && (!hasRetryLocalVideoWithEv1Suffix || !hasRetryLocalVideoAfterUnEncrypt)) {
            BJLog.i(TAG, "BJPlayerView retry invoke");
            BJFileLog.e(BJPlayerView.class, TAG, "retry invoke");
            if (!hasRetryLocalVideoAfterUnEncrypt) {
                Utils.simpleUnEncryptFile(getVideoPath());
                retryPlayLocalVideo(true, hasRetryLocalVideoWithEv1Suffix);
                BJLog.i(TAG, "BJPlayerView retry unEncrypt invoke");
                BJFileLog.e(BJPlayerView.class, TAG, "BJPlayerView retry unEncrypt invoke");
            } else if (!hasRetryLocalVideoWithEv1Suffix) {
                Utils.simpleUnEncryptFile(getVideoPath());
                tryPlayEv1Video(getVideoPath());
                BJLog.i(TAG, "BJPlayerView retry ev1 invoke");
                BJFileLog.e(BJPlayerView.class, TAG, "BJPlayerView retry ev1 invoke");
            }
            return false;
        }

        // Final error path: shows the error, keeps the controllers up, notifies the listener and
        // resets the presenter's CDN index.
        if (mICenterView != null) {
            mICenterView.showError(what, extra);
        }
        showControllers(true);
        mOnPlayerViewListener.onError(this, what);
        // reset cdn index
        mPlayerPresenter.resetCdnIndex();
        // A failing ad is finished as if it ended normally, which moves a head ad on to the formal
        // video and a tail ad on to completion.
        if (isPlayingAd) {
            mAdPlayListener.onAdPlayFinish(mCurrentVideoContentType, true);
        }
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
            case 701: // buffering start
                mPlayerPresenter.ijkBufferStart();
                break;
            case 702: // buffering end
                mPlayerPresenter.ijkBufferEnd();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * shouldCallIJKOnComplete is re-armed before any early return. The rest runs only when the
     * main player exists and its play state is neither 0 nor 1; otherwise duration, rate and the
     * history record are not updated.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        shouldCallIJKOnComplete = true;
        BJLog.i(TAG, "onPrepared");
        BJFileLog.i(BJPlayerView.class, TAG, "onPrepared");
        if (mVideoView.getMediaPlayer() == null) {
            return;
        }
        int playState;
        try {
            playState = mVideoView.getMediaPlayer().getPlayState();
        } catch (Exception e) {
            return;
        }
        if (playState == 0 || playState == 1) {
            return;
        }
        // A newly prepared player is given the presenter's stored rate again.
        resetVideoRate();
        isFormalVideoPrepared = true;
        mPlayerPresenter.onPrepared();
        mPlayerPresenter.onUpdateDuration((int) mp.getDuration());
        if (mIBottomView != null) {
            mIBottomView.setDuration((int) mp.getDuration());
        }
        mOnPlayerViewListener.onVideoPrepared(this);
        // Loading stays visible while an ad plays, while a seek is in progress, or when the net
        // watcher is on and netType is 4, one of the values treated as mobile network elsewhere.
        if (mICenterView != null && !isPlayingAd && !isSeeking
                && (!isEnableNetWatcher || NetUtils.getNetworkType(getContext()) != 4)) {
            mICenterView.dismissLoading();
        }
        if (isPlayingAd && getAdType() == AD_TYPE_IMAGE && mICenterView != null) {
            mICenterView.dismissLoading();
        }
        // Kept for ijkInternalError, which compares it with mCurrentPlayPosition.
        videoDuration = (int) mp.getDuration();
        //////////////////////////   history saver  /////////////////////////////////
        if (memoryPlayHelper.isEnable()) {
            recordItem = new PlayRecord(videoId, 0, (int) mp.getDuration());
            memoryPlayHelper.add(recordItem);
        }
        // reset to default error state
        isIJKMediaDefaultErrorOccurred = false;
        // reset cdn index
        mPlayerPresenter.resetCdnIndex();
    }

    /**
     * Marks the seek as done for onUpdatePlayPosition, then re-checks the network: on mobile data
     * with the watcher on it pauses and warns, with no network it pauses and reports error -1, and
     * otherwise it refreshes the bottom position and notifies the listener.
     */
    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        isSeekComplement = true;
        isSeeking = false;
        int netType = NetUtils.getNetworkType(getContext());
        BJLog.i(TAG, "BJPlayerView onSeekComplete netType=" + netType);
        BJFileLog.d(BJPlayerView.class, TAG, "BJPlayerView onSeekComplete netType=" + netType);
        boolean playLocalVideo = mPlayerPresenter.isPlayLocalVideo();
        // mobile network
        if (!playLocalVideo && isEnableNetWatcher && (netType == 2 || (netType >= 4 && netType <= 6))) {
            pauseVideo();
            if (mICenterView != null) {
                mICenterView.showWarning(getContext().getString(R.string.bjplayer_play_no_wifi));
            }
            showControllers(true);
        } else if (!playLocalVideo && netType <= 1) {
            pause();
            if (mICenterView != null) {
                mICenterView.showError(-1,
                        getContext().getString(R.string.bjplayer_video_player_error_no_network));
            }
            // -1 matches none of the retry codes, so onError goes straight to its final error path
            // and shows the error a second time.
            onError(mVideoView.getMediaPlayer(), -1, 0);
        } else {
            if (!mVideoView.isPlaying() && mIBottomView != null) {
                int currentPosition = mVideoView.getCurrentPosition();
                if (currentPosition > 0) {
                    mIBottomView.setCurrentPosition(currentPosition);
                }
            }
            // When paused after the seek, loading is removed after 600 ms, because
            // onUpdatePlayPosition returns early while nothing is playing and would not dismiss
            // it.
            if (!mVideoView.isPlaying() && mICenterView != null) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mICenterView.dismissLoading();
                    }
                }, 600);
            }
            mOnPlayerViewListener.onSeekComplete(this, getCurrentPosition());
        }
        // Skipped during an IJK default-error cycle; setCurrentPlayPosition drops positions
        // outside 0..duration.
        if (!isIJKMediaDefaultErrorOccurred) {
            updatePlayRecord();
            setCurrentPlayPosition((int) mp.getCurrentPosition());
        }
    }

    /**
     * Last whole second seen by onUpdatePlayPosition; used to skip repeated updates within the
     * same second.
     */
    private int lastUpdatePosition = 0;

    /**
     * Called repeatedly during playback, but the main work happens once per whole second:
     * positions 12000 to 12999 all give 12, so the first of them updates state and the rest run
     * only the seek-confirmation and loading checks at the end.
     */
    @Override
    public void onUpdatePlayPosition(IMediaPlayer mp, long position) {
        if (!isPlaying()) {
            return;
        }

        int currentTime = (int) (position / 1000);
        if (currentTime == lastUpdatePosition) {
            // jump this repeat seconds update
        } else {
            lastUpdatePosition = currentTime;
            mCurrentPlayPosition = currentTime;
            // IJKMediaPlayer instances count as playing without asking them; mCurrentPlayPosition
            // has already been updated even when this check returns.
            boolean isPlaying = mp instanceof IJKMediaPlayer || mp.isPlaying();
            if (mCurrentVideoContentType != VIDEO_CONTENT_TYPE_FORMAL || !isPlaying) {
                BJLog.w(TAG, "not play formal video, but found onUpdatePlayPosition " + position);
                return;
            }
            // The tail ad video is preloaded at the first formal position update, once until
            // checkedTailLoad is cleared by a content reset, onPause, or a tail finish or failure.
            if (!checkedTailLoad && position >= 0 && getAdType() == AD_TYPE_VIDEO) {
                BJLog.w(TAG, "onUpdatePlayPosition prepareTailVideo");
                prepareTailVideo();
            }
            mPlayerPresenter.onUpdatePlayPosition(mCurrentPlayPosition);
            // Logs the TCP speed every fifth second of play time.
            if (currentTime % 5 == 0) {
                String tcpSpeed = Utils.formatedSpeed(mp.getTcpSpeed(), 1000);
                BJFileLog.w(BJPlayerView.class, TAG, "onUpdatePlayPosition " + currentTime + ", tcpSpeed=" + tcpSpeed);
            }
            unSubscribeTimer();
            // No watchdog is started while the first update after a seek is awaited. When the
            // timer fires during playback it shows loading and sets isCaton, and the next position
            // update then dismisses it.
            if (!isSeekComplement) {
                // report caton when no position update arrives within 3 seconds
                observableOfTimer = Observable.timer(3000, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ActionSubscriber<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mPlayerPresenter.onIjkCaton();
                                BJLog.i(TAG, "caton");
                                final int currentPosition = mCurrentPlayPosition;
                                BJFileLog.w(BJPlayerView.class, TAG, "caton currentPos=" + currentPosition);
                                if (isPlaying()) {
                                    showLoading();
                                    isCaton = true;
                                }
                                mOnPlayerViewListener.onCaton(BJPlayerView.this);
                            }
                        });
            }

            if (mIBottomView != null) {
                mIBottomView.setCurrentPosition(mCurrentPlayPosition);
            }
            // Listener position updates are held back while seeking and until the seek is
            // confirmed below.
            if (!isSeeking && !isSeekComplement) {
                mOnPlayerViewListener.onUpdatePosition(this, mCurrentPlayPosition);
                BJLog.w(TAG, "onUpdatePlayPosition " + position);
            }
            // update history
            if (memoryPlayHelper.isEnable() && recordItem != null) {
                if (currentTime != 0 && currentTime % memoryPlayHelper.getSaveInterval() == 0) {
                    recordItem.pos = currentTime;
                    memoryPlayHelper.update(recordItem);
                }
            }
        }

        // The seek counts as confirmed at the first update whose position differs from
        // seekPosition * 1000; that update dismisses loading and reports the position.
        if (isSeekComplement && position != seekPosition * 1000) {
            if (mICenterView != null) {
                mICenterView.dismissLoading();
            }
            isSeekComplement = false;
            mOnPlayerViewListener.onUpdatePosition(this, mCurrentPlayPosition);
            BJLog.w(TAG, "seekComplement onUpdatePlayPosition " + position);
        }
        // Loading is removed after a caton, and so is any center status other than LOADING or
        // NONE.
        if (mICenterView != null && (isCaton
                || (mICenterView.getStatus() != CenterViewStatus.LOADING && mICenterView.getStatus() != CenterViewStatus.NONE))) {
            mICenterView.dismissLoading();
        }
        isCaton = false;

        BJFileLog.updatePosition(mCurrentPlayPosition);
    }

    /**
     * Can be called repeatedly: it unsubscribes a live timer and clears the field either way.
     */
    private void unSubscribeTimer() {
        if (observableOfTimer != null && !observableOfTimer.isUnsubscribed()) {
            observableOfTimer.unsubscribe();
        }
        observableOfTimer = null;
    }

    /**
     * Called when the main player is about to start. If the view is in the background or pause()
     * was called before the player was ready, it pauses at once; mIBottomView is used without a
     * null check, so a bottom presenter must be bound by then.
     */
    @Override
    public void onWillPlay(IMediaPlayer mp) {
        BJLog.w(TAG, "BJPlayerView onWillPlay");
        BJFileLog.i(BJPlayerView.class, TAG, "onWillPlay");
        if (isInBackground || hasCalledPause) {
            BJLog.w(TAG, "BJPlayerView onWillPlay isPauseWhenPlayerNotReady=" + hasCalledPause);
            mVideoView.pause();
            mIBottomView.setIsPlaying(false);
            showControllers(true);
        } else {
            mIBottomView.setIsPlaying(true);
            showControllers(false);
            mPlayerPresenter.onPlay(NetUtils.getNetworkType(getContext()), mCurrentPlayPosition);
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
    }

    private void resetVideoRate() {
        mVideoView.setVideoRate(mPlayerPresenter.getVideoRate());
    }

    /////////////////////////////////////// IPLAYER FUNCTION  ///////////////////////////////////////

    public void playVideo(boolean checkNetStatus) {
        if (System.currentTimeMillis() - lastPlayVideoTimeStamp < 500) {
            return;
        }
        lastPlayVideoTimeStamp = System.currentTimeMillis();
        // A new play request clears a pending seek flag and the pause-before-ready flag that
        // onWillPlay and start() check.
        isSeeking = false;
        hasCalledPause = false;
        BJLog.w(TAG, "BJPlayerView playVideo");
        BJFileLog.start();
        BJFileLog.i(BJPlayerView.class, TAG, "playVideo");
        int netType = NetUtils.getNetworkType(getContext());
        boolean playLocalVideo = mPlayerPresenter.isPlayLocalVideo();
        if (checkNetStatus && !playLocalVideo && isEnableNetWatcher && (netType == 2
                || (netType >= 4 && netType <= 6))) {
            if (mICenterView != null) {
                mICenterView.showWarning(getContext().getString(R.string.bjplayer_play_no_wifi));
            }
            mOnPlayerViewListener.onError(this, PlayerErrorCodes.NET_ERROR_NO_WIFI);
        } else if (!playLocalVideo && netType <= 1) {
            if (mICenterView != null) {
                mICenterView.showError(PlayerErrorCodes.NET_ERROR_NO_NETWORK,
                        getContext().getString(R.string.bjplayer_video_player_error_no_network));
            }
            mOnPlayerViewListener.onError(this, PlayerErrorCodes.NET_ERROR_NO_NETWORK);
        } else {
            mPlayerPresenter.playVideo();
            showControllers(false);
            mOnPlayerViewListener.onPlay(this);
        }
    }

    @Override
    synchronized public void playVideo() {
        playVideo(true);
    }

    /**
     * Negative positions are clamped to 0 before the shared playVideo(true) path.
     */
    @Override
    synchronized public void playVideo(int seekPosition) {
        mCurrentPlayPosition = seekPosition < 0 ? 0 : seekPosition;
        playVideo(true);
    }

    /**
     * Delegates to the deprecated pause(), which holds the actual logic.
     */
    @Override
    public void pauseVideo() {
        pause();
    }

    /**
     * Only requests the new orientation and toggles fullscreen; mVideoOrientation and the
     * controllers follow once onConfigurationChanged runs. Does nothing if the context is not an
     * Activity.
     */
    @Override
    public void switchOrientation() {
        Context mContext = getContext();
        if (!(mContext instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) mContext;
        if (mVideoOrientation == VIDEO_ORIENTATION_PORTRAIT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Updates orientation state and layout when the system orientation really changes; repeated
     * events for the same orientation return early. The watermark is recreated because its size
     * and margin depend on the view size.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (isForbidConfiguration()) {
            return;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mVideoOrientation == VIDEO_ORIENTATION_LANDSCAPE) {
                return;
            }
            mVideoOrientation = VIDEO_ORIENTATION_LANDSCAPE;
        } else {
            if (mVideoOrientation == VIDEO_ORIENTATION_PORTRAIT) {
                return;
            }
            mVideoOrientation = VIDEO_ORIENTATION_PORTRAIT;
        }
        doOnConfigurationChanged();
        if (mIBottomView != null) {
            mIBottomView.setOrientation(mVideoOrientation);
        }
        if (mITopView != null) {
            mITopView.setOrientation(mVideoOrientation);
        }
        if (mICenterView != null) {
            mICenterView.setOrientation(mVideoOrientation);
        }

        // reset water mark
        if (ivWatermark != null) {
            removeView(ivWatermark);
        }
        if (needShowWaterMark()) {
            showWaterMark(getVideoItem().waterMark);
        }
    }

    /**
     * Landscape fills the parent; portrait restores fixedHeight, captured from the layout on
     * attach unless setFixedVideoHeight set it first. fixedHeight is unboxed here, so it must be
     * set before the first switch back to portrait.
     */
    private void doOnConfigurationChanged() {
        if (mVideoOrientation == VIDEO_ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = fixedHeight;
            setLayoutParams(layoutParams);
        }
    }

    /**
     * Seeks within 500 ms of the previous accepted one are dropped, the limit being inclusive
     * here, unlike playVideo. No seek happens while an ad view is showing, without a player, or
     * while a video paused before onPause is still not playing.
     */
    @Override
    public void seekVideo(int msec) {
        if (System.currentTimeMillis() - lastSeekTimestamp <= 500) {
            return;
        }
        lastSeekTimestamp = System.currentTimeMillis();
        if (mVideoView.getMediaPlayer() == null || isAdViewShowing) {
            return;
        }
        if (!mVideoView.isPlaying() && isPausedFormalVideoOnPause) {
            return;
        }
        BJLog.w(TAG, "BJPlayerView seekVideo " + msec);
        BJFileLog.i(BJPlayerView.class, TAG, "seekVideo " + msec);
        mPlayerPresenter.onSeekTo(msec, mVideoView.getCurrentPosition());
        mVideoView.seekTo(msec);
        showLoading();
        // seekPosition and isSeeking let onUpdatePlayPosition hold back listener updates until the
        // seek shows up in the position.
        seekPosition = msec;
        isSeeking = true;
    }

    private int seekPosition;

    @Override
    public boolean hasNext() {
        return mPlayerPresenter.nextSection() != null;
    }


    /**
     * True if either the main or the ad view is playing or preparing by isPlayingOrPreparing's
     * rule.
     */
    @Override
    public boolean isPlaying() {
        return isPlayingOrPreparing(mVideoView) || isPlayingOrPreparing(mAdVideoView);
    }

    /**
     * Play states 1 and 2 count only while the view has auto play on; state 8 counts regardless of
     * it.
     */
    private boolean isPlayingOrPreparing(BJVideoView videoView) {
        return (videoView.getMediaPlayer() != null
                && ((videoView.getMediaPlayer().getPlayState() == 1
                && videoView.getAutoPlay()) || (videoView.getMediaPlayer().getPlayState() == 2
                && videoView.getAutoPlay()) || videoView.getMediaPlayer().getPlayState() == 8));
    }


    @Override
    public int getOrientation() {
        return mVideoOrientation;
    }

    /**
     * Chooses what to play next: the head ad when one exists for the ad type and has not been
     * played, the tail ad when the formal video has been played and the state is TAIL, and the
     * formal video otherwise.
     */
    @Override
    public void prepareAsync() {
        // The connectivity receiver follows isEnableNetWatcher at each call, so toggling the
        // watcher takes effect on the next prepare.
        if (!isEnableNetWatcher) {
            unregisterNetReceiver();
        } else {
            registerNetReceiver();
        }

        // choose cdn
        String nextUrl = mPlayerPresenter.getSelectedVideoUrl();

        // With no URL selected, onError gets code 3 and a null player; for player type 0 that code
        // can still switch CDN, otherwise it reaches the final error path.
        if (TextUtils.isEmpty(nextUrl)) {
            BJLog.e(TAG, "prepareAsync found empty url");
            BJFileLog.i(BJPlayerView.class, TAG, "prepareAsync found empty url");
            onError(null, 3, 2);
            return;
        }
        final VideoItem videoItem = mPlayerPresenter.getVideoItem();
        // isWaterMarkInited becomes true only when showWaterMarkInternal has placed the mark,
        // after the image loads.
        if (!isWaterMarkInited && needShowWaterMark()) {
            showWaterMark(videoItem.waterMark);
        }
        if (videoItem != null && !mPlayedVideoContentTypes.contains(VIDEO_CONTENT_TYPE_HEAD) && ((getAdType() == AD_TYPE_VIDEO && hasStartVideo(
                videoItem)) || (getAdType() == AD_TYPE_IMAGE && hasFrontAdImage(videoItem)))) {
            if (getAdType() == AD_TYPE_VIDEO && hasStartVideo(videoItem)) {
                BJLog.i(TAG, "prepareAsync:set startStartVideo");
                BJFileLog.i(BJPlayerView.class, TAG, "prepareAsync:set startStartVideo");
                // A head video ad starts only when the ad view is not already playing; otherwise
                // nothing changes apart from the formal path set below.
                if (mAdVideoView != null && !mAdVideoView.isPlaying()) {
                    mCurrentVideoContentType = VIDEO_CONTENT_TYPE_HEAD;
                    isPlayingAd = true;
                    switchToAdView();
                    mAdVideoView.setPlayerType(PLAYER_TYPE_IJK_SURFACE_VIEW);
                    mAdPlayerPresenter.playAdVideo(mPlayerPresenter.getVideoItem().startVideo, true, getContext(),
                            VIDEO_CONTENT_TYPE_HEAD, adPlayPosition);
                    // Loading is shown unless the head ad has already reported prepared.
                    if (isAdPrepared == null || !isAdPrepared) {
                        showLoading();
                    }

                    hideControllers(true);
                } else {
                    BJLog.i(TAG, "prepareAsync:set startVideo but ad is playing");
                }
            } else if (getAdType() == AD_TYPE_IMAGE && hasFrontAdImage(videoItem)) {
                mCurrentVideoContentType = VIDEO_CONTENT_TYPE_HEAD;
                switchToAdView();
            }
            // In the head branch the formal path is set but not played; the head-finish handlers
            // play it afterwards.
            isFormalVideoPrepared = false;
            mVideoView.setVideoPath(nextUrl);
        } else if (mPlayedVideoContentTypes.contains(VIDEO_CONTENT_TYPE_FORMAL) && mCurrentVideoContentType
                == VIDEO_CONTENT_TYPE_TAIL && ((getAdType() == AD_TYPE_VIDEO && hasEndVideo(
                videoItem)) || (getAdType() == AD_TYPE_IMAGE && hasTailAdImage(videoItem)))) {
            if (getAdType() == AD_TYPE_VIDEO && hasEndVideo(videoItem)) {
                BJLog.i(TAG, "prepareAsync:set startEndVideo");
                BJFileLog.i(BJPlayerView.class, TAG, "prepareAsync:set startEndVideo");
                // A tail that is already playing is left alone, and isCompleted is not cleared.
                if (mCurrentVideoContentType == VIDEO_CONTENT_TYPE_TAIL && mAdVideoView.isPlaying()) {
                    return;
                }
                isPlayingAd = true;
                switchToAdView();
                mAdVideoView.setPlayerType(PLAYER_TYPE_IJK_SURFACE_VIEW);
                mAdPlayerPresenter.playAdVideo(mPlayerPresenter.getVideoItem().endVideo, true, getContext(),
                        VIDEO_CONTENT_TYPE_TAIL, adPlayPosition);
            } else if (getAdType() == AD_TYPE_IMAGE) {
                if (hasTailAdImage(videoItem)) {
                    // Image ad logic has been handle in video completion
                }
            }
        } else {
            BJLog.i(TAG, "prepareAsync:set formalVideo pos=" + mCurrentPlayPosition);
            // Formal branch: switches the layout back to the main view and plays from
            // mCurrentPlayPosition, with loading shown until a position update or the prepared
            // event dismisses it.
            final int currentPosition = mCurrentPlayPosition;
            BJFileLog.i(BJPlayerView.class, TAG, "prepareAsync:set formalVideo pos=" + currentPosition);
            mCurrentVideoContentType = VIDEO_CONTENT_TYPE_FORMAL;
            isPlayingAd = false;
            switchToVideoView();
            mVideoView.setVideoPath(nextUrl);
            mVideoView.play(mCurrentPlayPosition);
            showLoading();
        }
        isCompleted = false;
    }

    /**
     * Expects a non-null item; unlike the image checks below, these two do not test for null.
     */
    private boolean hasStartVideo(final VideoItem videoItem) {
        return !TextUtils.isEmpty(videoItem.startVideo);
    }

    private boolean hasEndVideo(final VideoItem videoItem) {
        return !TextUtils.isEmpty(videoItem.endVideo);
    }

    /**
     * Only the first start entry is checked: it must exist and have a non-empty image URL. The
     * tail check below applies the same rule to the end entries.
     */
    private boolean hasFrontAdImage(final VideoItem videoItem) {
        return (videoItem != null && videoItem.ad != null && videoItem.ad.start != null
                && videoItem.ad.start.length != 0
                && videoItem.ad.start[0] != null) && !TextUtils.isEmpty(videoItem.ad.start[0].imageUrl);
    }

    private boolean hasTailAdImage(final VideoItem videoItem) {
        return (videoItem != null && videoItem.ad != null && videoItem.ad.end != null
                && videoItem.ad.end.length != 0
                && videoItem.ad.end[0] != null) && !TextUtils.isEmpty(videoItem.ad.end[0].imageUrl);
    }

    /**
     * Resumes playback, or the ad while a head or tail ad is on screen. It does nothing after
     * pause() until a playVideo call clears hasCalledPause, and with no network it pauses and
     * reports error -1.
     */
    @Override
    public void start() {
        if (controlAdStateIfNeed(START_COMMAND)) {
            return;
        }
        if (mVideoView.getMediaPlayer() == null || hasCalledPause) {
            return;
        }
        BJLog.i(TAG, "start mVideoView.start()");
        BJFileLog.i(BJPlayerView.class, TAG, "start mVideoView.start()");
        int netType = NetUtils.getNetworkType(getContext());
        boolean playLocalVideo = mPlayerPresenter.isPlayLocalVideo();
        BJLog.i(TAG, "start netType=" + netType + ", specificNetType=" + NetUtils.getSpecificNet(getContext()));
        if (!playLocalVideo && netType <= 1) {
            pause();
            if (mICenterView != null) {
                mICenterView.showError(-1,
                        getContext().getString(R.string.bjplayer_video_player_error_no_network));
            }
            onError(mVideoView.getMediaPlayer(), -1, 0);
            return;
        }
        // Starting the formal player means no ad is playing; the layout is switched back in case
        // an ad view was showing.
        isPlayingAd = false;
        switchToVideoView();
        mVideoView.start();
        if (mIBottomView != null) {
            mIBottomView.setIsPlaying(true);
        }
        mPlayerPresenter.onPlay(netType, mCurrentPlayPosition);
    }

    /**
     * Returns true whenever a head or tail ad is on screen and the ad view has a player, telling
     * the caller not to touch the formal player. Play state 16 and exceptions also return true
     * without running the command.
     */
    private boolean controlAdStateIfNeed(int command) {
        if ((mCurrentVideoContentType != VIDEO_CONTENT_TYPE_FORMAL) && isAdViewShowing) {
            if (mAdVideoView.getMediaPlayer() != null) {
                int adState = mAdVideoView.getMediaPlayer().getPlayState();
                BJLog.i(TAG, "controlAdStateIfNeed ad stat=" + adState + ", command=" + command);
                if (adState == 16) {
                    return true;
                }
                try {
                    if (command == PAUSE_COMMAND) {
                        mAdVideoView.pause();
                    } else if (command == START_COMMAND) {
                        mAdVideoView.start();
                    }
                } catch (Exception e) {
                    return true;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Pauses the formal player, notifies the presenter and listener, dismisses a loading indicator
     * and saves the play record; while an ad is on screen it returns after cancelling the caton
     * timer and pauses neither player.
     */
    @Override
    @Deprecated
    public void pause() {
        BJLog.i(TAG, "pause");
        BJFileLog.i(BJPlayerView.class, TAG, "pause");
        unSubscribeTimer();
        if (controlAdStateIfNeed(NONE_COMMAND)) {
            BJLog.i(TAG, "pause ad");
            BJFileLog.i(BJPlayerView.class, TAG, "pause ad");
            return;
        }
        // Makes start() do nothing and onWillPlay pause the player as soon as it is ready, until
        // playVideo clears it.
        hasCalledPause = true;
        mVideoView.pause();

        mPlayerPresenter.onPause();
        if (mIBottomView != null) {
            mIBottomView.setIsPlaying(false);
        }

        mOnPlayerViewListener.onPause(this);
        if (mICenterView != null) {
            if (mICenterView.getStatus() == CenterViewStatus.LOADING) {
                mICenterView.dismissLoading();
            }
        }
        updatePlayRecord();
    }

    /*-------------------------IPLAYER INTERFACE------------------*/
    @Override
    public void onVideoLoading() {
        showLoading();
    }

    /**
     * Controls whether prepareAsync registers the connectivity receiver and whether playVideo,
     * onSeekComplete and onPrepared react to mobile networks; the no-network checks do not depend
     * on it.
     */
    private boolean isEnableNetWatcher = true;

    /**
     * Presenter callback once video info has loaded. On success it picks the resume position,
     * marks a seek as pending when resuming past 0, applies audio-first, sets the title, resets
     * the content-type state and asks the presenter to play. On failure it shows the error and may
     * ask the host for a new token, and the listener is notified in both cases.
     */
    @Override
    public void onVideoLoaded(HttpException exp) {
        if (exp == null) {
            if (mPlayerPresenter.getVideoItem() != null) {
                videoId = mPlayerPresenter.getVideoItem().videoId;
                // A saved position is used only when the caller set none; the lookup key is a
                // record carrying this videoId.
                if (mCurrentPlayPosition == 0 && memoryPlayHelper.isEnable()) {
                    PlayRecord item =
                            memoryPlayHelper.get(
                                    new PlayRecord(videoId, 0, 0));
                    if (item != null && item.pos > 0) {
                        BJLog.i(TAG, "BJPlayerView playVideo memoryPlay mCurrentPlayPosition=" + item.pos);
                        int currentPlayPosition = item.pos;
                        BJFileLog.d(BJPlayerView.class, TAG, "BJPlayerView playVideo memoryPlay mCurrentPlayPosition=" + currentPlayPosition );
                        mCurrentPlayPosition = item.pos;
                    }
                }
                // Treating the resume as a seek holds listener position updates back until
                // playback reaches the new place.
                if (mCurrentPlayPosition > 0) {
                    seekPosition = mCurrentPlayPosition;
                    isSeeking = true;
                }
                if (playAudioFirst && !TextUtils.isEmpty(mPlayerPresenter.getVideoItem().audioUrl)) {
                    setVideoDefinition(VIDEO_DEFINITION_AUDIO);
                    BJFileLog.d(BJPlayerView.class, TAG, "playAudioFirst");
                }
                if (mITopView != null) {
                    mITopView.setTitle(mPlayerPresenter.getVideoItem().videoInfo.title);
                }
            }
            if (mICenterView != null) {
                mICenterView.onVideoInfoLoaded(mPlayerPresenter.getVideoItem());
            }
            updateAudioCoverStatus();
            resetVideoContentTypeStatus();
            mPlayerPresenter.playVideo();
        } else {
            if (mICenterView != null) {
                String msg = exp.getMessage();
                int code = exp.getCode();
                BJLog.e(TAG, "onVideoLoaded exception code=" + code + ", message=" + msg);
                BJFileLog.e(BJPlayerView.class, TAG, "onVideoLoaded exception code=" + code + ", message=" + msg);
                mICenterView.showError(code, msg);
                // Codes 5101 to 5103 inclusive ask the host's token listener for a new token, and
                // a fetched token restarts playback. This happens only when a center view is
                // bound, since the check sits inside that branch.
                if ((code >= 5101) && (code <= 5103) && onTokenInvalidListener != null) {
                    onTokenInvalidListener.onTokenInvalid(videoId, new OnTokenInvalidContract.OnTokenFetchedListener() {
                        @Override
                        public void onTokenFetchSuccess(String newToken) {
                            mPlayerPresenter.reStartPlayVideo(newToken);
                        }
                    });
                }
            }
        }
        if (mOnPlayerViewListener != null) {
            mOnPlayerViewListener.onVideoInfoInitialized(this, exp);
        }
    }

    /**
     * Registers on the view's context; the null guard keeps it to one registration.
     */
    private void registerNetReceiver() {
        if (netChangeReceiver == null) {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            netChangeReceiver = new NetChangeReceiver();
            getContext().registerReceiver(netChangeReceiver, filter);
        }
    }

    private void unregisterNetReceiver() {
        if (netChangeReceiver != null) {
            getContext().unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
    }

    /**
     * Reacts to connectivity broadcasts while registered: local playback, image ads and netType 3
     * are ignored; mobile networks pause with a warning and error -2, and no network pauses with
     * error -1.
     */
    public class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mPlayerPresenter.isPlayLocalVideo()) {
                return;
            }
            if (getAdType() == AD_TYPE_IMAGE) {
                return;
            }
            int netType = NetUtils.getNetworkType(context);
            BJLog.i(TAG, "NetChangeReceiver netType=" + netType + ", specificNetType="
                    + NetUtils.getSpecificNet(getContext()));
            if (netType == 3) {
                return;
            }
            if (netType == 2 || (netType >= 4 && netType <= 6)) {
                // mobile network
                pauseVideo();
                if (mICenterView != null) {
                    mICenterView.showWarning(context.getString(R.string.bjplayer_play_no_wifi));
                }
                showControllers(true);
                mOnPlayerViewListener.onError(BJPlayerView.this, -2);
            } else if (netType <= 1) {
                // no network
                pauseVideo();
                if (mICenterView != null) {
                    mICenterView.showError(-1,
                            context.getString(R.string.bjplayer_video_player_error_no_network));
                }
                mOnPlayerViewListener.onError(BJPlayerView.this, -1);
                showControllers(true);
            }
        }
    }

    /**
     * In landscape, back returns to portrait and is consumed; in portrait it is left to the host.
     */
    @Override
    public boolean onBackPressed() {
        if (mVideoOrientation == VIDEO_ORIENTATION_LANDSCAPE) {
            switchOrientation();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both getters below read the main view, even while an ad plays.
     */
    @Override
    public int getDuration() {
        return mVideoView.getDuration();
    }

    @Override
    public int getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    @Override
    public void setEnableNetWatcher(boolean enableNetWatcher) {
        isEnableNetWatcher = enableNetWatcher;
    }

    /**
     * The presenter receives the new definition even with no loaded item; with one, the main view
     * switches URL and playback restarts. hasCalledPause is restored after playVideo, so a paused
     * player stays paused through onWillPlay.
     */
    @Override
    public void setVideoDefinition(int definition) {
        BJLog.i(TAG, "setVideoDefinition " + definition);
        BJFileLog.i(BJPlayerView.class, TAG, "setVideoDefinition " + definition);
        mPlayerPresenter.setVideoDefinition(definition);
        if (mPlayerPresenter.getVideoItem() == null) {
            return;
        }
        mVideoView.setVideoPath(mPlayerPresenter.getSelectedVideoUrl());
        updateAudioCoverStatus();
        boolean hasCalledPauseBefore = hasCalledPause;
        playVideo();
        hasCalledPause = hasCalledPauseBefore;
        mOnPlayerViewListener.onVideoDefinition(this, definition);
    }

    /**
     * @deprecated use {@link BJPlayerView#setVideoRate(float)}
     */
    @Deprecated
    @Override
    public void setVideoRate(int rate) {
        BJLog.i(TAG, "Deprecated setVideoRate " + rate + ", c=" + mPlayerPresenter.getVideoRate());
        BJFileLog.i(BJPlayerView.class, TAG, "setVideoRate " + rate + ", c=" + mPlayerPresenter.getVideoRate());
        if ((mPlayerPresenter.getVideoRate() * 10) == rate) {
            return;
        }
        float speedUp = 1;
        lastSetVideoRate = (float) rate / 10;
        switch (rate) {
            case VIDEO_RATE_1_1_X:
                speedUp = 1.1f;
                break;
            case VIDEO_RATE_1_2_X:
                speedUp = 1.2f;
                break;
            case VIDEO_RATE_1_5_X:
                speedUp = 1.5f;
                break;
            case VIDEO_RATE_1_8_X:
                speedUp = 1.8f;
                break;
            case VIDEO_RATE_2_X:
                speedUp = 2f;
                break;
            default:
                break;
        }
        mVideoView.setVideoRate(speedUp);
        mPlayerPresenter.onSetRate((float) rate / 10);
        mOnPlayerViewListener.onSpeedUp(this, speedUp);
    }

    /**
     * Accepts 0.5 to 2.0 inclusive and skips the current rate; other values return without effect.
     */
    @Override
    public void setVideoRate(float rate) {
        BJLog.i(TAG, "setVideoRate " + rate + ", c=" + mPlayerPresenter.getVideoRate());
        BJFileLog.i(BJPlayerView.class, TAG, "setVideoRate " + rate + ", c=" + mPlayerPresenter.getVideoRate());
        if (rate < 0.5 || rate > 2.0) {
            return;
        }
        if (mPlayerPresenter.getVideoRate() == rate) {
            return;
        }
        mVideoView.setVideoRate(rate);
        mPlayerPresenter.onSetRate(rate);
        mOnPlayerViewListener.onSpeedUp(this, rate);
    }

    /**
     * @deprecated use {@link BJPlayerView#getVideoRateInFloat()}
     */
    @Deprecated
    @Override
    public int getVideoRate() {
        return (int) (mPlayerPresenter.getVideoRate() * 10);
    }

    @Override
    public float getVideoRateInFloat() {
        return mPlayerPresenter.getVideoRate();
    }

    @Override
    public int getVideoDefinition() {
        return mPlayerPresenter.getVideoDefinition();
    }

    @Override
    public VideoItem getVideoItem() {
        return mPlayerPresenter.getVideoItem();
    }

    /**
     * Out-of-range indexes, a missing list and the section already playing are ignored; otherwise
     * the section is handed to the listener through onPlayCompleted, and this view does not load
     * it itself.
     */
    @Override
    public void onPlaySection(int index) {
        if (mPlayerPresenter.getVideoItem() == null) {
            return;
        }
        final VideoItem videoItem = mPlayerPresenter.getVideoItem();
        if (videoItem.sectionList == null || videoItem.sectionList.length == 0) {
            return;
        }
        if (index >= 0 && index < videoItem.sectionList.length) {
            SectionItem sectionItem = videoItem.sectionList[index];
            if (sectionItem.videoId == videoItem.videoId) {
                return;
            }
            mOnPlayerViewListener.onPlayCompleted(this, videoItem, sectionItem);
        }
    }

    /**
     * Within 5 of the end (videoDuration minus position, e.g. 300 and 297) the restart begins at 0
     * instead of near the end; the presenter restarts with an empty token.
     */
    @Override
    public void ijkInternalError() {
        if (videoDuration - mCurrentPlayPosition <= 5) {
            mCurrentPlayPosition = 0;
        }
        mPlayerPresenter.reStartPlayVideo("");
    }

    /**
     * Hides top and bottom without touching the center view or mControllIsShowing.
     */
    @Override
    public void hideTopAndBottom() {
        mTopView.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);
        // cancel the delayed hide message
        mHandler.removeMessages(1);
    }

    /**
     * Ignored during an ad; the auto-hide is scheduled only while playing, so a paused player
     * keeps its controllers.
     */
    @Override
    public void showTopAndBottom() {
        if (isPlayingAd) {
            return;
        }
        mTopView.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.VISIBLE);
        showControllers(!isPlaying());
    }

    @Override
    public boolean isPlayLocalVideo() {
        return mPlayerPresenter.isPlayLocalVideo();
    }

    /**
     * Head/tail play modes applied by resetVideoContentTypeStatus: NONE marks head and tail as
     * played so they are skipped, ONCE keeps them in the played set across resets unless
     * setVideoId with a class id or a custom section list clears it, and EVERY clears the set at
     * each reset.
     */
    public static final int HEAD_TAIL_PLAY_NONE = 0;
    public static final int HEAD_TAIL_PLAY_ONCE = 1;
    public static final int HEAD_TAIL_PLAY_EVERY = 2;
    private int mHeadTailPlayMethod = HEAD_TAIL_PLAY_NONE;

    public void setHeadTailPlayMethod(int mHeadTailPlayMethod) {
        this.mHeadTailPlayMethod = mHeadTailPlayMethod;
    }

    public static final int VIDEO_CONTENT_TYPE_FORMAL = 0;
    public static final int VIDEO_CONTENT_TYPE_HEAD = 1;
    public static final int VIDEO_CONTENT_TYPE_TAIL = 2;
    /**
     * Content types already played for the current video; prepareAsync, onCompletion and
     * prepareTailVideo consult it to decide whether head or tail still needs to run.
     */
    private Set<Integer> mPlayedVideoContentTypes = new HashSet<>();
    /**
     * Content on screen now; the ad listeners, onPause and controlAdStateIfNeed branch on it.
     */
    private volatile int mCurrentVideoContentType = VIDEO_CONTENT_TYPE_FORMAL;

    /**
     * Returns to the formal state for a new video or section list: updates the played set by play
     * mode, restores the original auto-play setting, clears ad and tail preparation, removes the
     * watermark and tears down ad views.
     */
    private void resetVideoContentTypeStatus() {
        mCurrentVideoContentType = VIDEO_CONTENT_TYPE_FORMAL;
        if (mHeadTailPlayMethod == HEAD_TAIL_PLAY_NONE) {
            mPlayedVideoContentTypes.remove(VIDEO_CONTENT_TYPE_FORMAL);
            mPlayedVideoContentTypes.add(VIDEO_CONTENT_TYPE_HEAD);
            mPlayedVideoContentTypes.add(VIDEO_CONTENT_TYPE_TAIL);
        } else if (mHeadTailPlayMethod == HEAD_TAIL_PLAY_ONCE) {
            mPlayedVideoContentTypes.remove(VIDEO_CONTENT_TYPE_FORMAL);
        } else if (mHeadTailPlayMethod == HEAD_TAIL_PLAY_EVERY) {
            mPlayedVideoContentTypes.clear();
        }
        // Restores the value captured in initViews, undoing the auto play forced on when a head ad
        // finishes.
        mVideoView.setAutoPlay(mOriginAutoPlayConfig);
        isFormalVideoPrepared = false;
        checkedTailLoad = false;
        adPlayPosition = 0;
        isAdPrepared = null;
        isTailPrepared = null;
        if (ivWatermark != null) {
            removeView(ivWatermark);
        }
        isWaterMarkInited = false;
        resetAdImageStatus();
        isPausedFormalVideoOnPause = false;
    }

    /**
     * In NONE mode isAdViewShowing is left as it is; the ad controller, mask layout and ad video
     * view are removed regardless.
     */
    private void resetAdImageStatus() {
        if (mHeadTailPlayMethod != HEAD_TAIL_PLAY_NONE) {
            isAdViewShowing = false;
        }
        if (adImagePresenter != null) {
            adImagePresenter.finishAd();
            adImagePresenter = null;
        }
        if (adMaskViewLayout != null) {
            removeView(adMaskViewLayout);
            adMaskViewLayout = null;
        }
        removeView(mAdVideoView);
    }

    /**
     * The three gesture flags are read by GestureListener.onScroll; they do not affect taps.
     */
    public void enableVolumeGesture(boolean enable) {
        enableVolumeCtrl = enable;
    }

    public void enableBrightnessGesture(boolean enable) {
        enableBrightnessCtrl = enable;
    }

    public void enableSeekGesture(boolean enable) {
        enableSeekCtrl = enable;
    }

    /**
     * When true, onConfigurationChanged ignores orientation changes, so layout and controllers
     * keep their current orientation.
     */
    public boolean isForbidConfiguration() {
        return forbidConfiguration;
    }

    public void setForbidConfiguration(boolean forbidConfiguration) {
        this.forbidConfiguration = forbidConfiguration;
    }

    public int getAdType() {
        return adType;
    }

    /**
     * Switches between video and image ad handling across prepareAsync, onCompletion, the view
     * switching and the network receiver; defaults to AD_TYPE_VIDEO.
     */
    public void setAdType(int adType) {
        this.adType = adType;
    }

    /**
     * hide all controllers
     *
     * @param forceHide hide even when the center view handles the back touch
     */
    private void hideControllers(boolean forceHide) {
        // Without force, the controllers stay when the center view handles the back touch.
        if (mICenterView != null && mICenterView.onBackTouch() && !forceHide) {
            return;
        }
        mTopView.setVisibility(View.GONE);
        mBottomView.setVisibility(View.GONE);
        if (mICenterView != null) {
            mICenterView.onHide();
        }
        mControllIsShowing = false;
        mHandler.removeMessages(1);
    }

    /**
     * Does nothing while an ad plays. With ignoreDelayHide false, message 1 is rescheduled so the
     * controllers hide after 5 seconds.
     */
    private void showControllers(boolean ignoreDelayHide) {
        if (isPlayingAd) {
            return;
        }
        mTopView.setVisibility(View.VISIBLE);
        mBottomView.setVisibility(View.VISIBLE);
        if (mICenterView != null) {
            mICenterView.onShow();
        }
        mControllIsShowing = true;
        mHandler.removeMessages(1);
        if (!ignoreDelayHide) {
            mHandler.scheduleHideControllers();
        }
    }

    /**
     * Sets the slide target from the current position; the step is min(100, remaining) times
     * ratio, clamped to 0..end. E.g. current 50, duration 1000, ratio 0.3 gives 80; current 20,
     * ratio -0.5 gives 0 with delta -20. The seek is issued later, on ACTION_UP.
     */
    private void onProgressSlide(float ratio) {
        long current = getCurrentPosition();
        long end = getDuration() + 1;
        long delta = (long) (Math.min(100, end - current) * ratio);
        long newPosition = delta + current;
        if (newPosition > end) {
            newPosition = end;
        } else if (newPosition <= 0) {
            newPosition = 0;
            delta = -current;
        }
        int showDelta = (int) delta;
        mProgressSlideNewPosition = newPosition;
        if (showDelta != 0) {
            if (mICenterView != null) {
                mICenterView.showProgressSlide(showDelta);
            }
        }
    }

    /**
     * Reads the window brightness once per gesture (brightness is -1 after ACTION_UP), using 0.5
     * when unset. ratio comes from the total drag since the gesture began, so start plus ratio is
     * the target: 0.5 plus 0.3 gives 0.8, clamped to 0.01..1. The context must be an Activity.
     */
    private void onBrightnessSlide(float ratio) {
        if (brightness < 0) {
            brightness = ((Activity) getContext()).getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f) {
                brightness = 0.50f;
            } else if (brightness < 0.01f) {
                brightness = 0.01f;
            }
        }
        WindowManager.LayoutParams mWindowLayoutParams = ((Activity) getContext()).getWindow().getAttributes();
        mWindowLayoutParams.screenBrightness = brightness + ratio;
        if (mWindowLayoutParams.screenBrightness > 1.0f) {
            mWindowLayoutParams.screenBrightness = 1.0f;
        } else if (mWindowLayoutParams.screenBrightness < 0.01f) {
            mWindowLayoutParams.screenBrightness = 0.01f;
        }
        if (mICenterView != null) {
            mICenterView.showBrightnessSlide((int) (mWindowLayoutParams.screenBrightness * 100));
        }
        ((Activity) getContext()).getWindow().setAttributes(mWindowLayoutParams);
    }

    /**
     * Same scheme for media volume: the start volume is read once per gesture and the drag ratio
     * scales the maximum, e.g. max 15, start 5, ratio 0.4 gives 6 + 5 = 11, clamped to 0..max.
     */
    private void onVolumeSlide(float percent) {
        if (mVolume == -1) {
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

            if (mVolume < 0) {
                mVolume = 0;
            }
        }
        hideControllers(true);
        int index = (int) (percent * mMaxVolume) + mVolume;
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }

        // 变更声音
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

        if (mICenterView != null) {
            mICenterView.showVolumeSlide(index, mMaxVolume);
        }
    }

    /**
     * Sets checkedTailLoad at once so position updates queue no further posts; on the main thread
     * it loads the tail without auto play and sets isTailPrepared to false, which onAdPrepared
     * turns to true. Nothing happens if the tail was played or the item has no end video.
     */
    private void prepareTailVideo() {
        checkedTailLoad = true;
        MainThread.post(new MainThread.MainThreadTask() {
            @Override
            public void run() {
                VideoItem videoItem = mPlayerPresenter.getVideoItem();
                if (videoItem == null || mPlayedVideoContentTypes.contains(VIDEO_CONTENT_TYPE_TAIL)) {
                    return;
                }
                if (videoItem.endVideo != null && videoItem.endVideo.trim().length() > 0) {
                    isTailPrepared = false;
                    BJLog.i(TAG, "loadTailVideo tail video");
                    BJFileLog.i(BJPlayerView.class, TAG, "loadTailVideo tail video");
                    String adUrl = mPlayerPresenter.getVideoItem().endVideo;
                    mAdVideoView.setPlayerType(PLAYER_TYPE_IJK_SURFACE_VIEW);
                    mAdPlayerPresenter.playAdVideo(adUrl, false, getContext(), VIDEO_CONTENT_TYPE_TAIL, adPlayPosition);
                }
            }
        });
    }

    /**
     * Blocks the calling thread: 500 ms, then up to ten 200 ms polls, 2.5 s at most, waiting for
     * isTailPrepared, which must be non-null as onCompletion ensures. A tail still not ready is
     * finished as abnormal, which leads back into onCompletion for the normal completion path.
     */
    private void tryToPlayTail() {
        BJLog.i(TAG, "BJPlayerView tryToPlayTail");
        BJFileLog.i(BJPlayerView.class, TAG, "tryToPlayTail");
        mCurrentVideoContentType = VIDEO_CONTENT_TYPE_TAIL;
        sleep(500);
        for (int i = 0; !isTailPrepared && i < 10; i++) {
            sleep(200);
        }
        if (isTailPrepared) {
            BJLog.i(TAG, "BJPlayerView tryToPlayTail can play tail");
            BJFileLog.i(BJPlayerView.class, TAG, "tryToPlayTail can play tail");
            isPlayingAd = true;
            switchToAdView();
            mAdVideoView.start();
            hideControllers(true);
        } else {
            BJLog.i(TAG, "BJPlayerView tryToPlayTail finish tail");
            BJFileLog.i(BJPlayerView.class, TAG, "tryToPlayTail finish tail");
            mAdPlayListener.onAdPlayFinish(VIDEO_CONTENT_TYPE_TAIL, false);
        }
    }

    private void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException ignored) {
        }
    }

    /**
     * Callbacks from the AdLayout that switchToAdView creates, for image ads and for the mask
     * shown over video ads.
     */
    AdLayout.AdImageListener adImageListener = new AdLayout.AdImageListener() {
        @Override
        public void onImageLoaded() {
            // The countdown starts when the image has loaded; isPlayingAd then blocks controllers
            // and single taps.
            adImagePresenter.startCountdown();
            isPlayingAd = true;
            hideControllers(true);
            if (mICenterView != null && mICenterView.getStatus() == CenterViewStatus.LOADING) {
                BJLog.d(TAG, "onAdImageLoadSuccess dismiss loading");
                mICenterView.dismissLoading();
            }

            // report ad shown
            adImagePresenter.reportAction(mCurrentVideoContentType, 0, getVideoItem());
        }

        // On load failure a toast is shown and the controllers return, but the content type stays
        // as it was.
        @Override
        public void onImageError(final String error) {
            Toast.makeText(getContext(), "广告加载失败", Toast.LENGTH_SHORT).show();
            showControllers(true);
        }

        // Empty URLs are ignored; otherwise the click is reported and the URL opened with
        // ACTION_VIEW, with a toast if that throws.
        @Override
        public void onJumpClick(String url) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // report ad clicked
            adImagePresenter.reportAction(mCurrentVideoContentType, 1, getVideoItem());
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                getContext().startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getContext(), "无法打开浏览器", Toast.LENGTH_SHORT).show();
            }
        }

        // Ends the image or mask ad. A head ad marks the head as played and plays the formal video
        // from the saved position with auto play forced; a tail ad marks the tail as played,
        // closes the ad player for video ads and leaves the controllers up without calling the
        // completion listener.
        @Override
        public void onAdFinished() {

            adImagePresenter.finishAd();
            isPlayingAd = false;
            if (mCurrentVideoContentType == VIDEO_CONTENT_TYPE_HEAD) {
                mCurrentVideoContentType = VIDEO_CONTENT_TYPE_FORMAL;
                mPlayedVideoContentTypes.add(VIDEO_CONTENT_TYPE_HEAD);

                mVideoView.setAutoPlay(true);
                switchToVideoView();
                ((PlayerViewPresenter) mPlayerPresenter).resetPlayState();
                playVideo(mCurrentPlayPosition);
            } else if (mCurrentVideoContentType == VIDEO_CONTENT_TYPE_TAIL) {
                mCurrentVideoContentType = VIDEO_CONTENT_TYPE_FORMAL;
                mPlayedVideoContentTypes.add(VIDEO_CONTENT_TYPE_TAIL);
                isTailPrepared = null;
                if (mIBottomView != null) {
                    mIBottomView.setIsPlaying(false);
                    mIBottomView.setCurrentPosition(0);
                }
                switchToVideoView();
                if (getAdType() == AD_TYPE_VIDEO) {
                    try {
                        mAdVideoView.pause();
                        mAdVideoView.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    isAdPrepared = null;
                    checkedTailLoad = false;
                }
                showControllers(true);
            }
        }

        // Skipping behaves exactly like the ad finishing.
        @Override
        public void onSkipClick() {
            onAdFinished();
        }
    };

    /**
     * Runs once per ad showing: a new AdLayout and AdController are created, then for video ads
     * the ad video view goes in at child index 1, just above the background, with the mask at 3,
     * or for image ads the mask at 1. The main video view is removed and the watermark hidden.
     */
    private void switchToAdView() {
        if (ivWatermark != null && ivWatermark.getVisibility() == View.VISIBLE) {
            ivWatermark.setVisibility(View.GONE);
        }
        if (!isAdViewShowing) {
            adMaskViewLayout = new AdLayout(getContext());
            adMaskViewLayout.setOnAdImageLoadListener(adImageListener);
            adImagePresenter = new AdController(getContext(), adMaskViewLayout, getVideoItem());
            adImagePresenter.setAdPosition(mCurrentVideoContentType);
            adImagePresenter.setAdType(getAdType());
            adMaskViewLayout.setAdImagePresenter(adImagePresenter);
            adMaskViewLayout.loadAdImage();
            if (getAdType() == AD_TYPE_VIDEO) {
                setSurfaceZOrderMediaOverlay(mAdVideoView, true);
                addView(mAdVideoView, 1);
                addView(adMaskViewLayout, 3);
            } else if (getAdType() == AD_TYPE_IMAGE) {
                addView(adMaskViewLayout, 1);
            }
            removeView(mVideoView);
            isAdViewShowing = true;
        }
    }

    private long lastSeekTimestamp = 0;

    /**
     * Reverses switchToAdView when an ad was showing. The second check re-adds the main view
     * whenever it is missing, e.g. after resetAdImageStatus cleared isAdViewShowing without
     * putting it back.
     */
    private void switchToVideoView() {
        if (ivWatermark != null && ivWatermark.getVisibility() != View.VISIBLE) {
            ivWatermark.setVisibility(View.VISIBLE);
        }
        if (isAdViewShowing) {
            addView(mVideoView, 1);
            if (getAdType() == AD_TYPE_VIDEO) {
                removeView(mAdVideoView);
                removeView(adMaskViewLayout);
            } else if (getAdType() == AD_TYPE_IMAGE) {
                removeView(adMaskViewLayout);
            }
            isAdViewShowing = false;
        }

        if (!isVideoViewInLayout()) {
            addView(mVideoView, 1);
        }
    }

    private boolean isVideoViewInLayout() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v == mVideoView) {
                return true;
            }
        }
        return false;
    }

    public int getCurrentVideoContentType() {
        return mCurrentVideoContentType;
    }

    /**
     * Returns the app's received bytes, or 0 when TrafficStats reports -1 (unsupported) or the
     * call throws.
     */
    private long getTotalRxBytes() {
        try {
            long rxBytes = TrafficStats.getUidRxBytes(getContext().getApplicationInfo().uid);
            if (rxBytes == -1) {
                BJLog.w(TAG, "getTotalRxBytes unsupported !");
                BJFileLog.w(BJPlayerView.class, TAG, "getTotalRxBytes unsupported !");
                return 0;
            }
            return rxBytes;
        } catch (Exception e) {
            BJLog.e(TAG, "getTotalRxBytes error !");
            BJFileLog.e(BJPlayerView.class, TAG, "getTotalRxBytes error !");
            return 0;
        }
    }

    /**
     * A mark needs a non-empty position other than "0" and a non-empty URL.
     */
    private boolean needShowWaterMark() {
        VideoItem videoItem = mPlayerPresenter.getVideoItem();
        return videoItem != null && videoItem.waterMark != null && !TextUtils.isEmpty(videoItem.waterMark.pos)
                && !"0".equals(videoItem.waterMark.pos) && !TextUtils.isEmpty(videoItem.waterMark.url);
    }

    /**
     * The image is fetched twice: first as a bitmap only to read its size, then into the
     * ImageView. Requests are skipped for a destroyed Activity, which Glide would reject.
     */
    public void showWaterMark(VideoItem.WaterMark waterMark) {
        if (waterMark == null || TextUtils.isEmpty(waterMark.url)) {
            return;
        }
        if (getContext() instanceof Activity && Utils.isActivityDestroyed((Activity) getContext())) {
            return;
        }
        // load the image first to get its size
        Glide.with(this).asBitmap().load(waterMark.url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                showWaterMarkInternal(waterMark, bitmap.getWidth(), bitmap.getHeight());
            }
        });
    }

    /**
     * Caps the mark at a ninth of the view size in dp and places it in the corner chosen by pos.
     * E.g. a 360 by 203 dp view and a 120 by 40 image give a 40 by 22 mark with a margin of 11
     * (360 / 32, truncated). Unknown pos values return before the view is added, leaving
     * isWaterMarkInited false.
     */
    private void showWaterMarkInternal(VideoItem.WaterMark waterMark, int imageWidth, int imageHeight) {
        int viewWidthDp = Utils.px2dip(getContext(), getWidth());
        int viewHeightDp = Utils.px2dip(getContext(), getHeight());
        int maxWidth = viewWidthDp / 9;
        int markWidth = Math.min(imageWidth, maxWidth);
        int maxHeight = viewHeightDp / 9;
        int markHeight = Math.min(imageHeight, maxHeight);
        if (viewHeightDp > 0 && viewWidthDp > 0) {
            if (markWidth > maxWidth) {
                markWidth = maxWidth;
            }
            if (markHeight > maxHeight) {
                markHeight = maxHeight;
            }
        }
        ivWatermark = new ImageView(getContext());
        ivWatermark.setId(R.id.water_mark_iv_id);
        LayoutParams params = new LayoutParams(Utils.dip2px(getContext(), markWidth),
                Utils.dip2px(getContext(), markHeight));
        float margin = (int) (viewWidthDp / 32.0F);
        switch (waterMark.pos) {
            case "1":
                params.setMargins(Utils.dip2px(getContext(), margin), Utils.dip2px(getContext(), margin), 0, 0);
                params.gravity = Gravity.TOP | Gravity.START;
                break;
            case "2":
                params.setMargins(0, Utils.dip2px(getContext(), margin), Utils.dip2px(getContext(), margin), 0);
                params.gravity = Gravity.TOP | Gravity.END;
                break;
            case "3":
                params.setMargins(0, 0, Utils.dip2px(getContext(), margin), Utils.dip2px(getContext(), margin));
                params.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            case "4":
                params.setMargins(Utils.dip2px(getContext(), margin), 0, 0, Utils.dip2px(getContext(), margin));
                params.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            default:
                return;
        }
        ivWatermark.setLayoutParams(params);
        Glide.with(getContext()).asBitmap().load(waterMark.url).into(ivWatermark);
        // Index 2 puts the mark above the main video at index 1.
        addView(ivWatermark, 2);
        isWaterMarkInited = true;
        if (isAdViewShowing) {
            ivWatermark.setVisibility(View.GONE);
        } else {
            ivWatermark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps gestures on the player: taps toggle controllers, horizontal drags slide progress, and
     * vertical drags change volume on the right half and brightness on the left.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean isVerticalScroll;
        private boolean isVolumeSide;
        private boolean isFirstScroll;

        private GestureListener() {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true from onDown makes the detector track the rest of the gesture;
            // isFirstScroll makes onScroll choose direction and side afresh.
            isFirstScroll = true;
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (playerTapListener != null) {
                playerTapListener.onDoubleTap(e);
            }
            return super.onDoubleTap(e);
        }

        /**
         * Ignored while an ad plays; the toggle leaves the controllers up without an auto-hide.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (isPlayingAd) {
                return true;
            }
            if (mControllIsShowing) {
                hideControllers(true);
            } else {
                showControllers(true);
            }
            if (playerTapListener != null) {
                playerTapListener.onSingleTapUp(event);
            }
            return true;
        }

        /**
         * Direction and side are fixed by the first scroll event of a gesture. isVerticalScroll is
         * true when horizontal movement is at least as large as vertical, and that branch drives
         * the progress slide. Both ratios use the total offset from the gesture start, not the
         * per-event distance.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float mOldX = e1.getX(), mOldY = e1.getY();
            float mOldDeltaY = mOldY - e2.getY();
            float mOldDeltaX = mOldX - e2.getX();
            if (isFirstScroll) {
                isVerticalScroll = Math.abs(distanceX) >= Math.abs(distanceY);
                isVolumeSide = mOldX > (mVideoView.getWidth() * 0.5f);
                // When only one of volume and brightness is enabled, the whole width controls it.
                if (enableVolumeCtrl && !enableBrightnessCtrl) {
                    isVolumeSide = true;
                } else if (!enableVolumeCtrl && enableBrightnessCtrl) {
                    isVolumeSide = false;
                }
                isFirstScroll = false;
            }
            if (isVerticalScroll) {
                if (!isPlayingAd && !isAdViewShowing && enableSeekCtrl) {
                    // Negated so a drag to the right gives a positive ratio: e1.x 100, e2.x 300
                    // and width 1000 give 0.2.
                    float ratio = -1 * (mOldDeltaX / mVideoView.getWidth());
                    onProgressSlide(ratio);
                }
            } else {
                if (mICenterView != null) {
                    mICenterView.onHide();
                }
                // Dragging up gives a positive ratio, raising volume or brightness.
                float ratio = mOldDeltaY / mVideoView.getHeight();
                if (isVolumeSide) {
                    if (enableVolumeCtrl) {
                        onVolumeSlide(ratio);
                    }
                } else {
                    if (enableBrightnessCtrl) {
                        onBrightnessSlide(ratio);
                    }
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    // extra params
    private boolean isSeeking;
    private boolean isCaton;
    /**
     * Set by onSeekComplete; cleared by the first later position update that differs from the seek
     * target.
     */
    private boolean isSeekComplement;
    private volatile boolean isAdViewShowing = false; // 是否正在展示广告
    public static final int AD_TYPE_VIDEO = 1;
    public static final int AD_TYPE_IMAGE = 2;
    private int videoDuration;
    /**
     * Key for play records; set by setVideoId, parsed by setVideoPath and replaced with the loaded
     * item's id in onVideoLoaded.
     */
    private long videoId;
    /**
     * Auto-play value of the main view at construction; restored by resetVideoContentTypeStatus
     * and consulted when a head ad is prepared or finishes.
     */
    private boolean mOriginAutoPlayConfig = true;
    /**
     * Head ad prepared state: null until the head ad reports prepared, then true; cleared by
     * stopAllVideoView, resets and ad finish.
     */
    private volatile Boolean isAdPrepared = null;
    private volatile boolean isPlayingAd = false;
    /**
     * Tail state: null when no tail is pending, false once prepareTailVideo requested a preload,
     * true when ready; tryToPlayTail and onCompletion read it.
     */
    private volatile Boolean isTailPrepared = null;

    /**
     * Set in onPrepared and cleared on completion, on reset and when a head ad is set up; the
     * head-finish path shows loading while it is false.
     */
    private volatile boolean isFormalVideoPrepared = false;
    /**
     * Guards prepareTailVideo so the tail is requested once until the flag is cleared.
     */
    private volatile boolean checkedTailLoad = false;
    private final int HEAD_PLAYER_TYPE = 2;
    private final int TAIL_PLAYER_TYPE = 2;
    private AdLayout adMaskViewLayout; // ad mask image
    private AdController adImagePresenter;
    /**
     * Local-file retry steps done for the current path; onError reads them to choose the next
     * retry and stops retrying once both are set.
     */
    private boolean hasRetryLocalVideoAfterUnEncrypt;
    private boolean hasRetryLocalVideoWithEv1Suffix;

    /**
     * Time of the last accepted playVideo, for its 500 ms debounce.
     */
    private long lastPlayVideoTimeStamp = 0;
    /**
     * Pending delayed CDN retry, kept so a new error or onDestroy can remove it.
     */
    private Runnable cdnRetryRunnable;

    public BJPlayerView(Context context) {
        this(context, null);
    }

    public BJPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BJPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Builds the child stack in order: black background at index 0, main video view at 1, audio
     * cover, then center, top and bottom controllers. The ad view is created but not added;
     * switchToAdView inserts it.
     */
    private void initViews(Context context, AttributeSet attrs) {
        mHandler = new PlayerHandler(this);
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        LayoutInflater inflater = LayoutInflater.from(context);
        // bg of video
        mvideoBgColorView = new FrameLayout(context, attrs);
        LayoutParams mLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER | Gravity.FILL);
        mvideoBgColorView.setLayoutParams(mLayoutParams);
        mvideoBgColorView.setBackgroundColor(Color.argb(0xff, 0x00, 0x00, 0x00));
        addView(mvideoBgColorView);

        // videoView
        mVideoView = (BJVideoView) inflater.inflate(R.layout.bjplayer_bjvideoview, this, false);
        // setCustomPlayerAttrs needs mVideoView, so the view is inflated first.
        setCustomPlayerAttrs(attrs);
        // set listener for video view
        mVideoView.setOnBufferingUpdateListener(this)
                .setOnCatonListener(this)
                .setOnCompletionListener(this)
                .setOnErrorListener(this)
                .setOnInfoListener(this)
                .setOnPreparedListener(this)
                .setOnSeekCompleteListener(this)
                .setOnUpdatePlayPositionListener(this)
                .setOnWillPlayListener(this)
                .setOnBufferingBlockListener(this);
        mVideoView.startPlayerThread();
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mVideoView, params);
        // Captured after the layout attributes are applied and before anything else changes auto
        // play.
        mOriginAutoPlayConfig = mVideoView.getAutoPlay();
        audioCoverIv = new ImageView(context);
        audioCoverIv.setScaleType(ImageView.ScaleType.FIT_XY);
        audioCoverIv.setVisibility(GONE);
        audioCoverIv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(audioCoverIv);
        mAdVideoView = new BJVideoView(context);
        LayoutParams adViewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        adViewLp.gravity = Gravity.CENTER;
        mAdVideoView.setPadding(0, 0, 0, 0);
        mAdVideoView.setLayoutParams(adViewLp);
        mAdVideoView.setAutoPlay(false);
        mAdVideoView.setPlayerType(PLAYER_TYPE_IJK_SURFACE_VIEW);
        // The ad view copies the main view's aspect ratio, including one set by the aspect_ratio
        // attribute.
        mAdVideoView.setAspectRatio(mVideoView.getAspectRatio());
        mAdPlayerPresenter = new AdPlayerPresenter(mAdPlayListener, mAdVideoView);
        mAdVideoView.startPlayerThread();

        // controller layout add
        TypedArray mTypedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.BJPlayerView, 0, 0);
        mCenterView = inflater.inflate(
                mTypedArray.getResourceId(R.styleable.BJPlayerView_center_controller, R.layout.bjplayer_layout_center_controller),
                this, false);
        addView(mCenterView);
        mTopView = inflater.inflate(mTypedArray.getResourceId(R.styleable.BJPlayerView_top_controller, R.layout.bjplayer_layout_top_controller),
                this, false);
        addView(mTopView);
        mBottomView = inflater.inflate(mTypedArray.getResourceId(R.styleable.BJPlayerView_bottom_controller, R.layout.bjplayer_layout_bottom_controller),
                this, false);
        addView(mBottomView);
        // Player type comes from the bjplayer_type attribute and defaults to the IJK surface view.
        int playerType = mTypedArray.getInt(R.styleable.BJPlayerView_bjplayer_type, PLAYER_TYPE_IJK_SURFACE_VIEW);
        mTypedArray.recycle();
        mVideoView.setPlayerType(playerType);

        // set presenter
        actionStatistics = new ActionStatistics(context);
        mPlayerPresenter = new PlayerViewPresenter(BJPlayerView.this, actionStatistics);
        mPlayerPresenter.onChangeContentType(0);
        // gesture detector
        mGestureDetector = new GestureDetector(context, new GestureListener());

        // init memory play helper
        memoryPlayHelper = MemoryPlayHelper.getInstance();
        // Obtains the shared helper; setMemoryPlayEnable switches it on or off later.
        memoryPlayHelper.initInternal(getContext(), false);
    }

    /**
     * Takes the portrait height from the layout the first time the view is attached, unless
     * setFixedVideoHeight already set it.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (fixedHeight == null) {
            fixedHeight = getLayoutParams().height;
        }
    }

    /**
     * null selects WRAP_CONTENT; the value is used the next time the view returns to portrait.
     */
    public void setFixedVideoHeight(Integer fixedHeight) {
        if (fixedHeight == null) {
            this.fixedHeight = LayoutParams.WRAP_CONTENT;
        } else {
            this.fixedHeight = fixedHeight;
        }
    }

    public void setVideoEdgePaddingColor(int color) {
        mvideoBgColorView.setBackgroundColor(color);
    }

    /**
     * Applies only aspect_ratio from the raw attributes, parsed with Integer.parseInt, so a
     * non-integer value throws NumberFormatException; auto_play and player_type are matched and
     * skipped. Returns false without attributes or video view.
     */
    private boolean setCustomPlayerAttrs(AttributeSet attrs) {
        if (attrs == null) {
            return false;
        }
        String keyString, valueString;
        if (mVideoView != null) {
            for (int i = 0; i < attrs.getAttributeCount(); ++i) {
                keyString = attrs.getAttributeName(i);
                valueString = attrs.getAttributeValue(i);
                if (keyString.equals("aspect_ratio")) {
                    mVideoView.setAspectRatio(Integer.parseInt(valueString));
                } else if (keyString.equals("auto_play")) {
                } else if (keyString.equals("player_type")) {
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Ignores touches until the main player has play state 1 or more, and while the center view
     * shows a dialog. ACTION_UP reaches the switch below when the detector does not consume it, as
     * at the end of a scroll.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVideoView.getMediaPlayer() == null || mVideoView.getMediaPlayer().getPlayState() < 1) {
            return false;
        }
        if (mICenterView != null && mICenterView.isDialogShowing()) {
            return false;
        }
        if (isGestureEnable && mGestureDetector.onTouchEvent(event)) {
            return true;
        }

        // 处理手势结束
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                // An unchanged or unset target is dropped; otherwise the seek goes through handler
                // message 0, which clears the target after seeking.
                if ((mProgressSlideNewPosition - getCurrentPosition()) == 0
                        || mProgressSlideNewPosition < 0) {
                    mProgressSlideNewPosition = -1;
                } else {
                    mHandler.sendSeekMessage(mProgressSlideNewPosition);
                }
                // Resetting the baselines makes the next gesture read volume and brightness
                // afresh.
                mVolume = -1;
                brightness = -1f;
                break;
        }

        return super.onTouchEvent(event);
    }

    private AdPlayerPresenter mAdPlayerPresenter;  // only show advert
    private ActionStatistics actionStatistics;

    // UI
    private View mvideoBgColorView; // background color of video
    private ImageView ivWatermark; // water mark imageview

    // data value
    private volatile Integer
            fixedHeight = null; // 竖屏时视频控件的高度，默认使用布局配置，如为null使用WRAP_CONTENT
    private volatile Boolean enableBrightnessCtrl = true;
    private volatile Boolean enableVolumeCtrl = true;
    private volatile Boolean enableSeekCtrl = true;
    private boolean forbidConfiguration; // 禁止屏幕旋转
    private int adType = AD_TYPE_VIDEO; // 片头片尾播放广告内容

    private volatile boolean isInBackground = false;
    private volatile int adPlayPosition = 0; // 广告播放进度
    private volatile float lastSetVideoRate = 1;
    private volatile long mLastPlayVideoId = 0;

    /**
     * Cleared by onError for the IJK types and set again by onPrepared; onCompletion checks it
     * before reporting completion.
     */
    private volatile boolean shouldCallIJKOnComplete = true;
    private boolean isIJKMediaDefaultErrorOccurred; // ijk播放默认出错显示处理标志
    private volatile boolean isWaterMarkInited = false; // 水印初始化标志
    private boolean isCompleted; // 是否已播放完整个视频
    private boolean isGestureEnable = true; // 手势开启

    // whether the formal video was paused when onPause was called
    private volatile boolean isPausedFormalVideoOnPause = false;

    /**
     * Set by pause() and cleared by playVideo; setVideoDefinition preserves it across its internal
     * playVideo call.
     */
    private boolean hasCalledPause;
    // listener
    private OnPlayerViewListener mOnPlayerViewListener = new SimpleOnPlayerViewListener();

    /**
     * Read only in onVideoLoaded, so it applies to the next loaded video.
     */
    public void setAudioFirstWhenEnable(boolean audioFirst) {
        playAudioFirst = audioFirst;
    }

    private ImageView audioCoverIv;
    private boolean playAudioFirst;

    /**
     * Shows the cover image, loaded with Glide, for the audio definition and hides it for any
     * other.
     */
    private void updateAudioCoverStatus() {
        if (getVideoDefinition() == VIDEO_DEFINITION_AUDIO) {
            audioCoverIv.setVisibility(VISIBLE);
            Glide.with(this).load(PlayerConstants.AUDIO_ON_PICTURE).into(audioCoverIv);
        } else {
            audioCoverIv.setVisibility(GONE);
        }
    }

    /**
     * 重置状态，用于仅复用播放器场景
     */
    public void resetStatus() {
        // Clears presenter state, cancels an image-ad countdown, releases both players and sets
        // the resume position to 0 for reuse with a new video.
        getPlayerPresenter().resetParams();
        if (adImagePresenter != null) {
            adImagePresenter.cancelCountdown();
        }
        stopAllVideoView();
        setCurrentPlayPosition(0);
    }

    private ADPlayListener outterAdPlayListener;

    /**
     * 广告状态监听
     *
     * @param listener
     */
    public void registerAdPlayerListener(ADPlayListener listener) {
        // Receives the head ad finish, will-play and prepared events forwarded by mAdPlayListener;
        // onDestroy clears it.
        outterAdPlayListener = listener;
    }

    /**
     * Sets media overlay z-order on the given view, or on every SurfaceView inside it.
     *
     * @param surfaceView
     * @param onTop
     */
    private void setSurfaceZOrderMediaOverlay(View surfaceView, boolean onTop) {
        if (surfaceView instanceof SurfaceView) {
            ((SurfaceView) surfaceView).setZOrderMediaOverlay(onTop);
        } else if (surfaceView instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) surfaceView).getChildCount(); i++) {
                setSurfaceZOrderMediaOverlay(((ViewGroup) surfaceView).getChildAt(i), onTop);
            }
        }
    }

    private PlayRecord recordItem;

    /**
     * Writes the main view position into the current record when history is on; a position of 0 is
     * skipped so it does not overwrite a saved resume point.
     */
    private void updatePlayRecord() {
        if (memoryPlayHelper == null) {
            return;
        }
        if (memoryPlayHelper.isEnable() && recordItem != null
                && mVideoView.getCurrentPosition() != 0) {
            recordItem.pos = mVideoView.getCurrentPosition();
            memoryPlayHelper.update(recordItem);
        }
    }

    /**
     * True for an absolute path with no extension, e.g. /data/v_1; false for /data/v_1.mp4,
     * relative paths and empty strings.
     */
    private boolean isWithoutSuffix(final String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }
        File file;
        file = new File(videoPath);
        if (videoPath.startsWith("/")) {
            return TextUtils.isEmpty(MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()));
        }
        return false;
    }

    /**
     * try to add extension to local file
     *
     * @param videoPath
     */
    private void tryPlayEv1Video(final String videoPath) {
        BJLog.i(TAG, "BJPlayerView tryPlayEv1Video path " + videoPath);
        BJFileLog.e(BJPlayerView.class, TAG, "BJPlayerView tryPlayEv1Video path " + videoPath);
        if (!isWithoutSuffix(videoPath)) {
            return;
        }
        try {
            String suffixVideoPath = videoPath.concat(".ev1");
            File file = new File(videoPath);
            File fileEv1 = new File(suffixVideoPath);
            if (file.exists()) {
                if (!fileEv1.exists()) {
                    if (file.renameTo(fileEv1)) {
                        BJLog.i(TAG, "BJPlayerView createNewFile");
                        BJFileLog.e(BJPlayerView.class, TAG, "BJPlayerView createNewFile");
                        file.createNewFile();
                    }
                }
            }

            retryPlayLocalVideo(hasRetryLocalVideoAfterUnEncrypt, true);
        } catch (Exception e) {
            // error do nothing
        }
    }

    private Subscription observableOfTimer; // 缓顿超时观察Observable

    public MemoryPlayHelper getMemoryPlayHelper() {
        return memoryPlayHelper;
    }

    @Deprecated
    public void setMemoryPlayHelper(MemoryPlayHelper memoryPlayHelper) {
        this.memoryPlayHelper = memoryPlayHelper;
    }

    public void setMemoryPlayEnable(boolean enable) {
        memoryPlayHelper.setEnable(enable);
    }

    public IPlayerViewContact.IPlayer getPlayerPresenter() {
        return mPlayerPresenter;
    }

    /**
     * Changes only the main view; the next content reset restores mOriginAutoPlayConfig, so the
     * value set here lasts until then.
     */
    public void setAutoPlay(final boolean autoPlay) {
        if (mVideoView != null) {
            mVideoView.setAutoPlay(autoPlay);
        }
    }

    public void setLooping(boolean loop) {
        if (mVideoView != null) {
            mVideoView.setLooping(loop);
        }
    }

    /**
     * Positions outside 0..getDuration() are dropped; while the duration is still 0, only 0 is
     * accepted.
     */
    public void setCurrentPlayPosition(int position) {
        if (position < 0 || position > getDuration()) {
            return;
        }
        mCurrentPlayPosition = position;
    }

    /**
     * Values other than the two IJK types are ignored.
     */
    public void setVideoType(final int videoType) {
        if (videoType == PLAYER_TYPE_IJK_SURFACE_VIEW || videoType == PLAYER_TYPE_IJK_TEXTURE_VIEW) {
            mVideoView.setPlayerType(videoType);
        }
    }

    public interface OnPlayerTapListener {
        void onDoubleTap(MotionEvent e);

        void onSingleTapUp(MotionEvent e);
    }

    private OnTokenInvalidContract.onVideoTokenInvalidListener onTokenInvalidListener;

    public void setOnTokenInvalidListener(
            OnTokenInvalidContract.onVideoTokenInvalidListener onTokenInvalidListener) {
        this.onTokenInvalidListener = onTokenInvalidListener;
    }

    /**
     * what 0: seek to arg1; what 1: hide controllers
     */
    public static class PlayerHandler extends Handler {
        /**
         * Weak reference so queued messages do not keep the view alive; messages arriving after it
         * is collected are dropped.
         */
        private WeakReference<BJPlayerView> viewRef;

        private PlayerHandler(BJPlayerView videoView) {
            viewRef = new WeakReference<>(videoView);
        }

        /**
         * The position is cast to int for arg1.
         */
        protected void sendSeekMessage(long seekTo) {
            Message mg = obtainMessage();
            mg.what = 0;
            mg.arg1 = (int) seekTo;
            sendMessage(mg);
        }

        /**
         * Replaces a pending hide so the 5000 ms delay restarts from now.
         */
        protected void scheduleHideControllers() {
            removeMessages(1);
            sendEmptyMessageDelayed(1, 5000);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 0: {
                    // A negative target is not sought, but the slide target is cleared either way.
                    if (msg.arg1 >= 0) {
                        viewRef.get().seekVideo(msg.arg1);
                    }
                    viewRef.get().mProgressSlideNewPosition = -1;
                    break;
                }
                case 1: {
                    viewRef.get().mControllIsShowing = false;
                    viewRef.get().hideControllers(true);
                    break;
                }
                default:
                    break;
            }
        }
    }

    public void setUserOrigin(int userFrom) {
        mPlayerPresenter.setCurUserOrigin(userFrom);
    }

    /**
     * Builds brand+model-android-release|package+versionName|BJVideoPlayer followed by the SDK
     * version; if the package lookup fails the string ends after the first separator.
     */
    private String getUAString(Context context) {
        StringBuffer uaBufferc = new StringBuffer();
        try {
            uaBufferc.append(android.os.Build.BRAND)
                    .append(android.os.Build.MODEL)
                    .append("-")
                    .append("android")
                    .append("-")
                    .append(android.os.Build.VERSION.RELEASE)
                    .append("|");
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            uaBufferc.append(info.packageName).append(info.versionName).append("|").append("BJVideoPlayer");
            uaBufferc.append("1.7.18");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return uaBufferc.toString();
    }

    private OnPlayerTapListener playerTapListener;

    public void setPlayerTapListener(OnPlayerTapListener playerTapListener) {
        this.playerTapListener = playerTapListener;
    }

    public boolean isGestureEnable() {
        return isGestureEnable;
    }

    public void setGestureEnable(boolean enable) {
        this.isGestureEnable = enable;
    }

    /**
     * Loading is suppressed while an IJK default error is active, so the error stays visible until
     * onPrepared clears the flag.
     */
    private void showLoading() {
        if (mICenterView != null && !isIJKMediaDefaultErrorOccurred) {
            mICenterView.showLoading(getContext().getString(R.string.bjplayer_play_loading));
        }
    }
}
