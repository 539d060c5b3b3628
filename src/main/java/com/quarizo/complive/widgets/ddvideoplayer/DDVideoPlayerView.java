/*
 * Wraps the base video player with custom top, center and bottom control covers and an optional
 * casting cover, and forwards their share, casting and quality-menu actions to an outside handler.
 * init(config) must run before playback, token refresh or video-info saving, because those read
 * config and the presenters it creates. initScreenView adds the casting cover, and the screen
 * methods then drive a LeBoController. Several setters go to the casting cover while it is VISIBLE
 * and to the center cover otherwise. Loaded video info is saved through VideoEntityManager, and
 * uploadVideoLearnLog reports progress built from currentPosition and the duration.
 */
package com.quarizo.complive.widgets.ddvideoplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.R;
import com.baijiahulian.player.bean.VideoItem;
import com.quarizo.complive.AppResourceIds;
import com.quarizo.complive.contract.IPlayerScreenContact;
import com.quarizo.complive.service.DDLiveCourseService;
import com.quarizo.complive.widgets.ddvideoplayer.covers.BJBottomViewPresenterCopy;
import com.quarizo.complive.widgets.ddvideoplayer.covers.BJCenterViewPresenterCopy;
import com.quarizo.complive.widgets.ddvideoplayer.covers.BJCenterViewSwitchFrameLoadingCopy;
import com.quarizo.complive.widgets.ddvideoplayer.covers.BJScreenViewPresenterCopy;
import com.quarizo.complive.widgets.ddvideoplayer.covers.BJTopViewPresenterCopy;
import com.quarizo.complive.widgets.ddvideoplayer.covers.IDDVideoPlayView;
import com.quarizo.complive.widgets.ddvideoplayer.listerners.DDPlayerListener;
import com.quarizo.complive.widgets.ddvideoplayer.listerners.DDScreenPlayListener;
import com.quarizo.core.models.DDVideoEntity;
import com.quarizo.libbase.controller.LeBoController;
import com.quarizo.libbase.net.DDBaseService;
import com.quarizo.libbase.net.NetUrls;
import com.quarizo.libbase.net.RequestHelper;
import com.quarizo.libbase.net.ServiceFactory;
import com.quarizo.libbase.net.error.ErrorListener;
import com.quarizo.libbase.net.error.ErrorObserver;
import com.quarizo.libbase.statistics.report.ReportVideoPlayerLog;
import com.quarizo.libbase.usercenter.UserCenter;
import com.quarizo.libbase.utils.SchedulerUtils;
import com.quarizo.bizwidget.demandplayer.screen.BJCenterViewRightScreen;
import com.quarizo.libdata.manager.ConfigManager;
import com.quarizo.libdata.manager.StudyVideoInfoEntity;
import com.quarizo.libwidget.landshare.LandShareClickListener;
import com.google.gson.Gson;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.alvavan.reporter.IgcReporter;
import com.luojilab.netsupport.autopoint.library.AutoPointInflater;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DDVideoPlayerView extends BJPlayerView implements IPlayerScreenContact.IPlayer {
    /**
     * Used only by uploadVideoLearnLog to post learning records; it is created together with the
     * view against NetUrls.BASE_URL.
     */
    private DDBaseService learnRecorderService = ServiceFactory.create(DDBaseService.class, NetUrls.BASE_URL);


    /**
     * Within this class it is written only by seekScreenVideo. getCurrentPosition returns it
     * instead of the base player's position, and uploadVideoLearnLog divides it by the duration to
     * get the progress percent.
     */
    int currentPosition = 0;

    private static final int PLAYER_TYPE_IJK_SURFACE_VIEW = 2;
    private static final int PLAYER_TYPE_IJK_TEXTURE_VIEW = 3;

    /**
     * Used only by doRefreshToken to fetch a new video token.
     */
    private DDLiveCourseService service = ServiceFactory.create(DDLiveCourseService.class, NetUrls.BASE_URL);


    /**
     * Kept in step with the center cover by the show and hide handler installed in init; it stays
     * false until the first onShow.
     */
    private boolean controlIsShow = false;


    /**
     * Each forwarding path checks this handler for null, so it may be set at any time or left
     * unset.
     */
    public void setControlHandler(IDDVideoPlayView controlHandler) {

        this.controlHandler = controlHandler;
    }

    public void setLeBoController(LeBoController leBoController) {
        this.leBoController = leBoController;
    }

    /**
     * Casting controller. pauseScreenVideo, playScreenVideo, seekScreenVideo and stopScreen call
     * it once the casting cover exists, so set it before they run after initScreenView.
     */
    private LeBoController leBoController;

    /**
     * Builds the casting cover only once, because later calls find screenView already set and do
     * nothing.
     */
    public void initScreenView(Context ctx) {
        if (screenView == null) {

            // The layout is inflated without attaching, then added explicitly so that it becomes
            // the last child of this view.
            screenView = AutoPointInflater.wrap((LayoutInflater) LayoutInflater.from(ctx)).inflate(AppResourceIds.LayoutIds.include_screen_player, this, false);
            addView(screenView);
            screenViewPresenterCopy = new BJScreenViewPresenterCopy(getScreenView());
            screenViewPresenterCopy.onBind(this);
            // In portrait the cover's top bar is shown at once, and later changes arrive through
            // switchOrientation.
            if (getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                screenViewPresenterCopy.setTopVisable(true);
            }
            // Share and casting actions first open the cover's own menu and then notify
            // controlHandler. Show, hide and frame-switch events are ignored here.
            screenViewPresenterCopy.setmActionHandler(new IDDVideoPlayView() {
                @Override
                public void onShow() {

                }

                @Override
                public void onHide() {

                }

                @Override
                public void onShare() {
                    if (screenViewPresenterCopy != null) {
                        screenViewPresenterCopy.setShareMenuVisible(true);
                    }
                    if (controlHandler != null) {
                        controlHandler.onShare();
                    }
                }


                @Override
                public void onPlayScreen() {


                    if (screenViewPresenterCopy != null) {
                        screenViewPresenterCopy.setScreenMenuVisable(true);
                    }
                    if (controlHandler != null) {
                        controlHandler.onPlayScreen();
                    }

                }

                @Override
                public void onFrameSwitch() {

                }
            });

        }

    }

    /**
     * Has effect only after init, which creates centerPresenter; before that the listener is
     * dropped.
     */
    public void setShareMenuItemClickListener(LandShareClickListener shareClickListener) {
        if (centerPresenter != null) {
            centerPresenter.setShareMenuClickListerner(shareClickListener);

        }
    }

    /**
     * Has effect only after initScreenView; before that the listener is dropped.
     */
    public void setScreenShareMenuItemClickListener(LandShareClickListener shareClickListener) {
        if (screenViewPresenterCopy != null) {
            screenViewPresenterCopy.setShareMenuClickListerner(shareClickListener);

        }
    }


    public boolean isControlIsShow() {
        return controlIsShow;
    }

    /**
     * After the base class changes orientation, the new value is passed to the casting cover if it
     * exists, so both layouts agree.
     */
    @Override
    public void switchOrientation() {
        super.switchOrientation();
        if (screenViewPresenterCopy != null) {
            int orientation = getOrientation();
            screenViewPresenterCopy.setOrientation(orientation);
        }
    }

    //视频播放回调
    DDPlayerListener mPlayListerner;

    public void setPlayListener(DDPlayerListener DDPlayerListener) {
        mPlayListerner = DDPlayerListener;
    }


    Disposable uploadDispose;

    /**
     * Each of the three constructors calls setVideoType(3) after super, so every construction path
     * sets up the same video type.
     */
    public DDVideoPlayerView(Context context) {
        super(context);
        setVideoType(3);
    }

    public DDVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVideoType(3);
    }

    public DDVideoPlayerView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        setVideoType(3);
    }

    DDVideoPlayerConfig config;

    /**
     * Creates the bottom, center and top presenters, links them to this view and hands them to the
     * base player. The presenters exist only after this runs, so the unchecked visibility setters
     * below need init first.
     */
    public void init(DDVideoPlayerConfig config) {
        this.config = config;
        initListenEvent();
        bottomViewPresenterCopy = new BJBottomViewPresenterCopy(getBottomView());
        bottomViewPresenterCopy.setDdVideoPlayerView(this);
        centerPresenter = new BJCenterViewPresenterCopy(getCenterView());
        // The center cover's right-hand menu starts hidden and is opened later by the top and
        // bottom bar actions.
        centerPresenter.setRightMenuHidden(true);
        centerPresenter.setDdVideoPlayerView(this);
        // Keeps controlIsShow equal to the center cover's visibility and forwards the show and
        // hide events outward.
        centerPresenter.setShowAndHideHandler(new IDDVideoPlayView() {
            @Override
            public void onShow() {
                if (controlHandler != null) {
                    controlHandler.onShow();
                }
                controlIsShow = true;
            }

            @Override
            public void onHide() {
                if (controlHandler != null) {
                    controlHandler.onHide();
                }
                controlIsShow = false;

            }


            @Override
            public void onShare() {

            }

            @Override
            public void onPlayScreen() {

            }

            @Override
            public void onFrameSwitch() {

            }
        });


        topViewPresenterCopy = new BJTopViewPresenterCopy(getTopView());
        // Top bar actions open the matching menu on the center cover, then notify controlHandler.
        topViewPresenterCopy.setmActionHandler(new IDDVideoPlayView() {
            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onShare() {
                if (centerPresenter != null) {
                    centerPresenter.setShareMenuVisible(true);
                }
                if (controlHandler != null) {
                    controlHandler.onShare();

                }
            }

            @Override
            public void onPlayScreen() {


                if (centerPresenter != null) {
                    centerPresenter.setScreenMenuVisable(true);
                }
                if (controlHandler != null) {
                    controlHandler.onPlayScreen();
                }
            }

            @Override
            public void onFrameSwitch() {

            }
        });
        // The base player receives the three presenters here. The bottom handler set after this
        // call still takes effect, because it is stored on the presenter object itself.
        setPresenter(topViewPresenterCopy, centerPresenter, bottomViewPresenterCopy);
        bottomViewPresenterCopy.setmActionHandler(new IDDVideoPlayView() {
            @Override
            public void onShow() {

            }

            @Override
            public void onHide() {

            }

            @Override
            public void onShare() {

            }

            @Override
            public void onPlayScreen() {


            }

            // A quality switch on the bottom bar opens the center cover's frame menu.
            @Override
            public void onFrameSwitch() {

                if (centerPresenter != null) {
                    centerPresenter.setFrameMenuVisible(true);
                }


            }
        });
        initPartner(Long.parseLong(""), config.deployType, config.encryptType);
        // Opaque black fills the space around the video when its aspect ratio does not match the
        // view.
        setVideoEdgePaddingColor(Color.argb(255, 0, 0, 0));

    }

    String currentDifinition = "";
    boolean isCompleteListened = false;
    boolean isScreenCompleteListened = false;


    /**
     * Resume point in the units passed to seekVideo. When nonzero, startPlayVideo seeks there and
     * plays from there. It is never cleared here, so a restart from doRefreshToken resumes at the
     * same point.
     */
    private int videoPlayDuration = 0;

    public void setVideoPlayDuration(int playDuration) {
        this.videoPlayDuration = playDuration;
    }

    /**
     * 切换清晰度的Frame
     */
    public void initFrameSwitchCover(String message) {

        // The first call inflates and adds the cover, and later calls only make it visible again.
        // The opaque background is set every time because hideFrameSwitchCover switches it to
        // transparent.
        if (frameLoadingView == null) {
            frameLoadingView = AutoPointInflater.wrap((LayoutInflater) LayoutInflater.from(getContext())).inflate(AppResourceIds.LayoutIds.bjplayer_layout_center_frame_switch_loading, this, false);
            frameLoadingCopy = new BJCenterViewSwitchFrameLoadingCopy(frameLoadingView);
            addView(frameLoadingView);
        } else {
            frameLoadingView.setVisibility(VISIBLE);
        }
        frameLoadingView.setBackgroundResource(AppResourceIds.DrawableIds.black_de);

        frameLoadingCopy.setTips(message);
        frameLoadingCopy.setProgressLoadingVisible(true);

    }


    /**
     * Does nothing until initFrameSwitchCover has run. Concatenating with an empty string turns a
     * null message into the text "null".
     */
    public void hideFrameSwitchCover(String message) {
        if (frameLoadingCopy == null)
            return;
        frameLoadingCopy.setTips(message + "");
        frameLoadingCopy.setProgressLoadingVisible(false);
        frameLoadingView.setBackgroundResource(AppResourceIds.DrawableIds.transparent);
        hideTopAndBottom();
        // The hide is scheduled on the view itself. A pending hide is not cancelled if
        // initFrameSwitchCover shows the cover again within the 3000 ms.
        frameLoadingView.postDelayed(() -> {
            if (frameLoadingView != null) {
                //超过3秒隐藏掉
                frameLoadingView.setVisibility(View.GONE);
            }
        }, 3000);
    }

    BJCenterViewSwitchFrameLoadingCopy frameLoadingCopy;
    View frameLoadingView;

    /**
     * Stores the id in config and parses it as a long. A blank token is replaced by "temp". For
     * example, with videoPlayDuration 120 the player seeks to 120 and then plays from 120. A
     * non-numeric id, a null token or a missing config ends in the catch and is only logged.
     */
    public void startPlayVideo(String videoId, String token) {
        try {
            config.videoId = videoId;
            setVideoId(Long.parseLong(config.videoId), TextUtils.isEmpty(token.trim()) ? "temp" : token);
            if (videoPlayDuration != 0) {
                seekVideo(videoPlayDuration);
                playVideo(videoPlayDuration);

            } else {
                playVideo();


            }

        } catch (Exception e) {

            com.orhanobut.logger.c.b(" videoId为空转化失败" + e.toString());


        }
    }


    /**
     * Outer receiver for show, hide, share and casting events from all covers.
     */
    public IDDVideoPlayView controlHandler;


    void initListenEvent() {
        // Base player events go to PlayerViewEventHandler, which is built with this view.
        setOnPlayerViewListener(new PlayerViewEventHandler(this));
    }

    public void dismissDialog() {
        if (centerPresenter != null) {
            centerPresenter.dismissLoading();
        }
    }

    /**
     * Moves the player into itemView so it fills the layout, but only when the player already has
     * a parent; with no parent nothing happens. The touch listener returns true, so itemView
     * consumes every touch it receives.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void attachToView(RelativeLayout itemView) {
        if (itemView != null) {
            if (getParent() != null) {
                ((ViewGroup) (getParent())).removeView(this);
                itemView.addView(this, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                itemView.setOnTouchListener((view, event) -> {
                    com.orhanobut.logger.c.b("");

                    return true;
                });
            }
        }
    }

    /**
     * Limits token refreshes to 3 for the lifetime of this view, and nothing here resets it.
     */
    private int refreshCount = 0;

    /**
     * The counter rises before the request, so failed attempts also count. After three calls, a
     * fourth returns at once. On success the config gets the new token and id, playback restarts,
     * and the stored entity for the new id gets the new token.
     */
    public void doRefreshToken() {
        if (refreshCount >= 3) {
            return;
        }
        refreshCount++;
        RequestHelper.execute(getContext(), service.refreshVideoToken(config.videoId), videoTokenBean -> {
            config.token = videoTokenBean.getToken();
            config.videoId = videoTokenBean.getVideo_id();
            startPlayVideo(config.videoId, config.token);
            // The lookup uses the id returned by the server, which may differ from the id that was
            // requested.
            DDVideoEntity video = VideoEntityManager.getInstance().findById(config.videoId);
            if (video != null) {
                video.setToken(config.token);
                VideoEntityManager.getInstance().update(video);
            }

        }, new ErrorObserver<>(getContext(), new ErrorListener() {
            // Both overrides only call super, so errors get the listener's default handling.
            @Override
            public void onCommonError(String error) {
                super.onCommonError(error);
            }

            @Override
            public void errorDefault(String error) {
                super.errorDefault(error);
            }
        }));
    }

    /**
     * Created in init; methods that check it for null quietly do nothing before init.
     */
    BJCenterViewPresenterCopy centerPresenter;
    private BJBottomViewPresenterCopy bottomViewPresenterCopy;
    BJTopViewPresenterCopy topViewPresenterCopy;
    /**
     * Created in initScreenView and null until then, which turns every casting-cover call into a
     * no-op.
     */
    BJScreenViewPresenterCopy screenViewPresenterCopy;
    private View screenView;


    /**
     * Not null-checked, so it needs init to have run.
     */
    public void setTopVisible(boolean isShow) {
        topViewPresenterCopy.setVisible(isShow);
    }


    /**
     * Not null-checked, so it needs init to have run.
     */
    public void setCenterVisible(boolean isShow) {

        centerPresenter.setVisible(isShow);
    }


    /**
     * Not null-checked, so it needs init to have run.
     */
    public void setBottomVisible(boolean isShow) {

        bottomViewPresenterCopy.setVisible(isShow);
    }

    public View getScreenView() {
        return screenView;
    }

    public void setScreenVisible(boolean isShow) {
        if (screenViewPresenterCopy != null) {
            screenViewPresenterCopy.setVisible(isShow);

        }

    }

    /**
     * Updates the total duration shown on the casting cover, if the cover exists.
     */
    public void setScreenDuration(int duration) {
        if (screenViewPresenterCopy != null) {
            screenViewPresenterCopy.setDuration(duration);
        }
    }

    public void setCurrentDuration(int currentDuration) {
        if (screenViewPresenterCopy != null) {
            screenViewPresenterCopy.setCurrentPosition(currentDuration);
        }

    }

    /**
     * Returns true only when the casting cover exists, a controller is set, and its isPlaying()
     * gives a non-null true; every other case gives false.
     */
    @Override
    public boolean isScreenPlaying() {
        if (screenViewPresenterCopy != null) {
            if (leBoController != null) {
                if (leBoController.isPlaying() != null) {
                    return leBoController.isPlaying().booleanValue();
                }
            }
        }
        return false;

    }

    @Override
    public void pauseScreenVideo() {
        if (screenViewPresenterCopy != null) {
            leBoController.pause();
        }

    }

    @Override
    public void playScreenVideo() {
        if (screenViewPresenterCopy != null) {
            leBoController.play();
        }

    }

    /**
     * currentPosition takes the new time even when no casting cover exists, so the next progress
     * upload uses it.
     */
    @Override
    public void seekScreenVideo(int time) {
        if (screenViewPresenterCopy != null) {
            leBoController.seekTo(time);
        }
        currentPosition = time;
    }

    /**
     * Also resets the casting cover's position display to 0 after stopping.
     */
    @Override
    public void stopScreen() {
        if (screenViewPresenterCopy != null) {
            leBoController.stop();
            setCurrentDuration(0);
        }

    }

    public void setTopShareButtonVisible(boolean visible) {
        if (topViewPresenterCopy != null) {
            topViewPresenterCopy.setAllowShowShare(visible);
        }
    }

    public void setShareMenuVisible(boolean visible) {
        if (centerPresenter != null) {
            centerPresenter.setShareMenuVisible(visible);
        }
    }

    public void updateCurrentFrameName(String frame) {
        if (bottomViewPresenterCopy != null) {
            bottomViewPresenterCopy.setmCurrentFrame(frame);
        }
    }


    public void setDeviceName(String deviceName) {
        if (screenViewPresenterCopy != null) {
            screenViewPresenterCopy.setScreenDeviceName(deviceName);
        }
    }

    /**
     * Returns null before init.
     */
    public String getPlayUrl() {
        if (centerPresenter != null) {
            return centerPresenter.getUrl();
        } else {
            return null;
        }
    }

    @Override
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setScreenShareButtonVisable(boolean visable) {
        if (screenViewPresenterCopy != null) {
            screenViewPresenterCopy.setShareButtonVisible(visable);
        }

    }

    public boolean getScreenViewVisible() {
        // True only when the casting cover exists and reports VISIBLE.
        return screenViewPresenterCopy != null && screenViewPresenterCopy.getScreenViewVisable() == VISIBLE;
    }

    /**
     * The device list goes to the casting cover while it is visible, otherwise to the center
     * cover, and the receiving cover redraws at once.
     */
    public void updateData(List<LelinkServiceInfo> data) {
        if (screenViewPresenterCopy != null && screenViewPresenterCopy.getScreenViewVisable() == VISIBLE) {
            screenViewPresenterCopy.updateData(data);
            screenViewPresenterCopy.notifyDataChange();
        } else if (centerPresenter != null) {
            centerPresenter.updateData(data);
            centerPresenter.notifyDataChange();
        }
    }


    /**
     * Uses the same rule as updateData: the casting cover while visible, otherwise the center
     * cover.
     */
    public void notifyDataChange() {
        if (screenViewPresenterCopy != null && screenViewPresenterCopy.getScreenViewVisable() == VISIBLE) {

            screenViewPresenterCopy.notifyDataChange();
        } else if (centerPresenter != null) {
            centerPresenter.notifyDataChange();
        }
    }

    /**
     * Only the cover chosen at call time is updated; a later switch of covers does not carry this
     * state over.
     */
    public void setProgressAndReloadVisible(boolean visible) {
        if (screenViewPresenterCopy != null && screenViewPresenterCopy.getScreenViewVisable() == VISIBLE) {

            screenViewPresenterCopy.setProgressAndRelaodVisable(visible);
        } else if (centerPresenter != null) {
            centerPresenter.setProgressAndRelaodVisable(visible);
        }


    }

    /**
     * The listener is registered on only one cover, chosen by the casting cover's visibility at
     * call time.
     */
    public void setHelpAndTry(BJCenterViewRightScreen.HelpAndTryClickListener helpAndTryListener) {
        if (screenViewPresenterCopy != null && screenViewPresenterCopy.getScreenViewVisable() == VISIBLE) {

            screenViewPresenterCopy.setHelpAndTry(helpAndTryListener);
        } else if (centerPresenter != null) {
            centerPresenter.setHelpAndTry(helpAndTryListener);
        }
    }

    /**
     * As with setHelpAndTry, the listener goes to the casting cover while visible, otherwise to
     * the center cover.
     */
    public void setDeviceClcikListener(BJCenterViewRightScreen.ScreenDeviceClickListener screenDeviceClcikListener) {
        if (screenViewPresenterCopy != null && screenViewPresenterCopy.getScreenViewVisable() == VISIBLE) {

            screenViewPresenterCopy.setDeviceClcikListener(screenDeviceClcikListener);
        } else if (centerPresenter != null) {
            centerPresenter.setDeviceClcikListener(screenDeviceClcikListener);
        }

    }

    /**
     * Closes the casting menu on both covers, skipping any that is not created yet.
     */
    public void setRightScreenViewGone() {
        if (screenViewPresenterCopy != null) {

            screenViewPresenterCopy.setScreenMenuVisable(false);
        }
        if (centerPresenter != null) {

            centerPresenter.setScreenMenuVisable(false);
        }
    }

    //投屏的时候影藏本地播放器顶部
    public void showhideScreenTopMiddleAndBottom(boolean isShow) {
        // Does nothing until initScreenView has run.
        if (screenViewPresenterCopy != null) {
            screenViewPresenterCopy.showhideTopMiddleAndBottom(isShow);
        }
    }

    public void setTitle(String name) {
        if (screenViewPresenterCopy != null) {
            screenViewPresenterCopy.setTitle(name);
        }
    }

    /**
     * Maps a definition code to a label: 1 gives the high label, 2 the super label, 3 and 4 an
     * empty string, and any other code, such as 0, the low label.
     */
    public String getCurrentDefinition(int definition) {
        String videoDefinition;
        switch (definition) {
            case 1:
                videoDefinition = getContext().getString(R.string.bjplayer_video_frame_high);
                break;
            case 2:
                videoDefinition = getContext().getString(R.string.bjplayer_video_frame_super);
                break;
            case 3:
                videoDefinition = "";
                break;
            case 4:
                videoDefinition = "";
                break;
            default:
                videoDefinition = getContext().getString(R.string.bjplayer_video_frame_low);
                break;
        }

        return videoDefinition;
    }

    public void setVideoTitle(String Title) {
        if (topViewPresenterCopy != null) {
            topViewPresenterCopy.setVideoTitle(Title);
        }

    }

    private String moduleTitle="";
    private String modulePid="";
    private String sectionPid="";
    private String sectionTitle="";
    private int videoType=0;
    private int ifBuy=0;
    private int isListened = 0;

    /**
     * Must run before onVideoInfoLoaded, which copies these fields into the saved record. The
     * entity's video status is kept as isListened.
     */
    public void setVideoInfo(DDVideoEntity ddVideoEntity) {
        moduleTitle=ddVideoEntity.getModuleTitle();
        modulePid=ddVideoEntity.getModulePid();
        sectionPid=ddVideoEntity.getSectionPid();
        sectionTitle=ddVideoEntity.getTitle();
        videoType=ddVideoEntity.getVideoType();
        ifBuy = ddVideoEntity.getIfBuy();
        isListened = ddVideoEntity.getVideoStatus();
    }


    DDVideoEntity mCurrentVideoEntity;

    /**
     * Builds and saves a record from the fields set by setVideoInfo, the loaded item and config.
     * mCurrentVideoEntity is assigned before it is filled in, so an exception partway leaves it
     * set but unsaved, and uploadVideoLearnLog still treats it as present.
     */
    public void onVideoInfoLoaded(VideoItem videoItem) {
        if (videoItem == null)
            return;
        try {
            mCurrentVideoEntity = new DDVideoEntity();
            mCurrentVideoEntity.setModulePid(modulePid);
            mCurrentVideoEntity.setModuleTitle(moduleTitle);
            mCurrentVideoEntity.setSectionPid(sectionPid);
            mCurrentVideoEntity.setTitle(sectionTitle);
            mCurrentVideoEntity.setLastAccessTime(System.currentTimeMillis());
            mCurrentVideoEntity.setVideoType(videoType);
            mCurrentVideoEntity.setInitPicture(videoItem.initPicture);
            mCurrentVideoEntity.setLogoUrl(videoItem.logoUrl);
            mCurrentVideoEntity.setStartVideo(videoItem.startVideo);
            mCurrentVideoEntity.setEndVideo(videoItem.endVideo);
            mCurrentVideoEntity.setSerialNumber(videoItem.videoInfo.serialNumber);
            mCurrentVideoEntity.setPartnerId(videoItem.videoInfo.partnerId);
            mCurrentVideoEntity.setToken(config.token);
            // An item duration of 0 falls back to getReallyDuration, which never returns 0.
            mCurrentVideoEntity.setDuration(videoItem.duration == 0 ? getReallyDuration(videoItem) : videoItem.duration);
            mCurrentVideoEntity.setToken(config.token);
            mCurrentVideoEntity.setVideoId(config.videoId);
            mCurrentVideoEntity.setIfBuy(ifBuy);
            mCurrentVideoEntity.setIsListened(isListened);

            VideoEntityManager.getInstance().save(mCurrentVideoEntity);

        } catch (Exception e) {
            // 保存失败时忽略
        }
    }

    /**
     * Uses the player's duration when nonzero. Otherwise it reads the first CDN entry for the
     * current definition code: 1 uses high, 2 uses low, 3 uses _720p, 4 uses _1080p, and any other
     * code uses low.
     */
    private long getReallyDuration(VideoItem videoItem) {
        //播放器时长为0时，按当前清晰度从播放信息里取时长，取不到时返回1
        long reallyDuration = 1;
        try {
            long currentDuration = getDuration();
            if (currentDuration == 0) {
                switch (getVideoDefinition()) {
                    case 1:
                        reallyDuration = videoItem.playInfo.high.cdnList[0].duration;
                        break;
                    case 2:
                        reallyDuration = videoItem.playInfo.low.cdnList[0].duration;
                        break;
                    case 3:
                        reallyDuration = videoItem.playInfo._720p.cdnList[0].duration;
                        break;
                    case 4:
                        reallyDuration = videoItem.playInfo._1080p.cdnList[0].duration;
                        break;
                    default:
                        reallyDuration = videoItem.playInfo.low.cdnList[0].duration;
                        break;
                }

            } else {
                reallyDuration = currentDuration;

            }
            // A zero result becomes 1, and the catch also returns 1, so callers can divide by the
            // result.
            return reallyDuration == 0 ? reallyDuration = 1 : reallyDuration;
        } catch (Exception ex) {
            return 1;
        }
    }


    /**
     * 上报视频学习记录
     */
    @SuppressLint("CheckResult")
    public void uploadVideoLearnLog() {
        // Does nothing until onVideoInfoLoaded has created the current record.
        if (mCurrentVideoEntity == null) {
            return;
        }
        // The stored record time goes with the upload and is reset to 0 only after the server
        // accepts it.
        int recorderId = ConfigManager.Companion.getInstance(getContext()).getRecordTime();
        double percent = 0;
        long duration = 0;
        if (getDuration() != 0) {
            duration = getDuration();
            // For example, position 300 with duration 600 gives percent 0.5.
            percent = currentPosition * 1.0 / getDuration();

        } else {
            // The fallback cannot be 0, so this division has a nonzero divisor.
            duration = getReallyDuration(getVideoItem());
            percent = currentPosition * 1.0 / duration;
        }

        // Progress counts as complete within 2 units of the item's duration. For example, position
        // 598 against an item duration of 600 sets percent to 1, as does any ratio of 1 or more.
        if (Math.abs(currentPosition - getVideoItem().duration) <= 2 || percent >= 1) {
            percent = 1;
        }
        // modulePid must be numeric text, because Long.parseLong throws otherwise and nothing here
        // catches it.
        StudyVideoInfoEntity info = new StudyVideoInfoEntity(Long.parseLong(modulePid), sectionPid, videoType, percent, currentPosition, duration);
        String vidioInfoJson = "" + new Gson().toJson(info) + "]";

        // The server upload happens only for a logged-in user.
        if (UserCenter.Session.isLoggedIn()) {
            learnRecorderService.learningRecord(recorderId, vidioInfoJson)
                    .a(SchedulerUtils.io())
                    .a(response -> {
                        // A response code of 10000 is the only case that clears the stored record
                        // time; anything else is logged and the time is kept.
                        if (response.f() != null && response.f().code == 10000) {
                            //发送成功，清零时间
                            ConfigManager.Companion.getInstance(getContext()).setRecordTime(0);

                        } else {
                            com.orhanobut.logger.c.b("视频上报日志错误" + response.toString());
                        }

                    }, throwable -> {

                        com.orhanobut.logger.c.b("视频上报日志错误" + throwable.toString());
                    });
        }
        // This report runs whether or not the user is logged in.
        IgcReporter.create(ReportVideoPlayerLog.class)
                .report(sectionPid,currentPosition,percent,""+duration,videoType,modulePid,ifBuy,recorderId);

        // Pushes a pair to positionObserval subscribers, with currentPosition as text for the
        // second value.
        positionObserval.onNext(Pair.create(String.format("", percent * 100), "" + currentPosition));
    }

    /**
     * Casts the context to Activity, so the view must be created with an Activity context or this
     * throws ClassCastException.
     */
    final void keepScreenOn(boolean keep) {
        if (keep) {
            ((Activity) this.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            ((Activity) this.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }


    /**
     * Fed only by uploadVideoLearnLog in this class.
     */
    public io.reactivex.processors.b<Pair<String, String>> positionObserval = io.reactivex.processors.b.p();
    /**
     * Built with this view when the field is initialised, before any constructor body runs.
     */
    public DDScreenPlayListener ddScreenListener = new ScreenPlayEventHandler(this);


}
