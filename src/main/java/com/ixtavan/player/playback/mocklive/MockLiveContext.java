/*
 * Stands in for the live-room SDK context during playback, so SDK view models and managers can run
 * without a live session. Room and chat traffic both go through one lazily built WsRoomServer fed
 * by the PlayerContext, and the AV manager is a MockAVManager. Most other getters return null, an
 * empty string or fixed values, and the current and teacher users are two built-in models rather
 * than logged-in ones. Managers and view models are created on first request and cached in fields.
 * onDestroy stops and drops them and also clears the context, which getters that rebuild through
 * getContext depend on.
 */
package com.ixtavan.player.playback.mocklive;

import android.content.Context;

import com.ixtavan.player.engine.PlayerContext;
import com.ixtavan.player.playback.server.WsRoomServer;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LPSDKContext;
import com.baijiahulian.livecore.context.OnLiveRoomListener;
import com.baijiahulian.livecore.launch.LPEnterRoomNative;
import com.baijiahulian.livecore.launch.LPFeatureConfig;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.livecore.launch.LPRoomInfo;
import com.baijiahulian.livecore.manager.LPHubbleManager;
import com.baijiahulian.livecore.manager.LPNotificationManager;
import com.baijiahulian.livecore.models.LPExpressionModel;
import com.baijiahulian.livecore.models.LPIpAddress;
import com.baijiahulian.livecore.models.LPLoginModel;
import com.baijiahulian.livecore.models.LPMediaModel;
import com.baijiahulian.livecore.models.LPUserModel;
import com.baijiahulian.livecore.models.chatresponse.LPResChatLoginModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomLoginModel;
import com.baijiahulian.livecore.network.ChatServer;
import com.baijiahulian.livecore.network.LPWebServer;
import com.baijiahulian.livecore.network.RoomServer;
import com.baijiahulian.livecore.utils.LPSDKTaskQueue;
import com.baijiahulian.livecore.viewmodels.impl.LPGlobalViewModel;
import com.baijiahulian.livecore.viewmodels.impl.LPMediaViewModel;
import com.baijiahulian.livecore.wrapper.LPAVManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MockLiveContext implements LPSDKContext {
    private Context                 mContext;
    private LPUserModel             assistantUser;
    private LPUserModel             teacherUser;
    private LPHubbleManager         hubbleManager;
    private LPGlobalViewModel       globalViewModel;
    private LPWebServer             webServer;
    private LPMediaViewModel        mediaViewModel;
    private LPNotificationManager   notificationManager;
    private MockAVManager           avManager;
    /**
     * Serves as both the RoomServer and the ChatServer. getRoomServer and getChatServer build and
     * return this single instance, so room and chat calls share its state.
     */
    private WsRoomServer             roomChatServer;
    private PlayerContext playbackConfig;
    /**
     * Set by setErrorListener and handed back by getRoomErrorListener; this class never invokes it
     * itself.
     */
    private OnLiveRoomListener      errorListener;

    /**
     * mContext and playbackConfig are assigned before the hubble manager and global view model are
     * built with this, so getContext already returns the context while those constructors run.
     */
    public MockLiveContext(Context context, PlayerContext config) {
        mContext = context;
        playbackConfig = config;
        hubbleManager = new LPHubbleManager(context, this);
        globalViewModel = new LPGlobalViewModel(this);
    }


    /**
     * Ignores its argument, so getTeacherUser keeps returning the built-in teacher model.
     */
    @Override
    public void setTeacherUser(LPUserModel lpUserModel) {

    }

    @Override
    public RoomServer getRoomServer() {
        // Creation is shared with getChatServer: whichever getter runs first builds the server,
        // and the other then returns that same object.
        if (roomChatServer == null) {
            roomChatServer = new WsRoomServer(playbackConfig);
        }
        return roomChatServer;
    }

    @Override
    public ChatServer getChatServer() {
        if (roomChatServer == null) {
            roomChatServer = new WsRoomServer(playbackConfig);
        }
        return roomChatServer;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void setLaunchListener(LPLaunchListener lpLaunchListener) {

    }

    /**
     * Stops or destroys each cached manager and view model, then nulls its field so that a later
     * getter call builds a fresh one. mContext is cleared here too, so getNotificationManager
     * called after this would dereference a null context.
     */
    @Override
    public void onDestroy() {
        if (mediaViewModel != null) {
            mediaViewModel.stop();
            mediaViewModel = null;
        }
        if (globalViewModel != null) {
            globalViewModel.onDestroy();
            globalViewModel = null;
        }
        mContext = null;
        if (avManager != null) {
            avManager.destroy();
            avManager = null;
        }
        if (hubbleManager != null) {
            hubbleManager.onDestroy();
            hubbleManager = null;
        }
        if (notificationManager != null) {
            notificationManager.stop();
            notificationManager = null;
        }
    }

    @Override
    public LPHubbleManager getHubbleManager() {
        return hubbleManager;
    }

    @Override
    public rx.subjects.PublishSubject<Integer> getReLoginPublishSubject() {
        // Returns a fresh subject on every call, so callers must keep the one they got. Values
        // pushed into one instance never reach subscribers of another, and this class emits none
        // itself.
        return rx.subjects.PublishSubject.create();
    }

    @Override
    public LPNotificationManager getNotificationManager() {
        // Double-checked creation: the unlocked test skips the lock once a manager exists, and the
        // locked test keeps a second thread that also saw null from building another.
        if (notificationManager == null) {
            synchronized (MockLiveContext.class) {
                if (notificationManager == null) {
                    notificationManager = new LPNotificationManager(getContext().getApplicationContext());
                }
                notificationManager.start();
            }
        }
        return notificationManager;
    }

    @Override
    public LPAVManager getAVManager() {
        // Built on first request and released by onDestroy, after which the next call builds a new
        // one.
        if (avManager == null) {
            avManager = new MockAVManager();
        }
        return avManager;
    }

    @Override
    public LPWebServer getWebServer() {
        if (webServer == null) {
            // Built once and kept across onDestroy, which does not clear it; the version passed in
            // is the fixed value from getVersion.
            webServer = LPWebServer.getNewInstance(getContext(), "local://mockserver", getVersion());
        }
        return webServer;
    }

    @Override
    public LPMediaViewModel getMediaVM() {
        if (mediaViewModel == null) {
            mediaViewModel = new LPMediaViewModel(this);
        }
        return mediaViewModel;
    }

    @Override
    public LPGlobalViewModel getGlobalVM() {
        if (globalViewModel == null) {
            globalViewModel = new LPGlobalViewModel(this);
        }
        return globalViewModel;
    }

    @Override
    public ArrayList<String> getDebugLog() {
        return null;
    }

    @Override
    public void updateDebugLog(String s) {

    }

    @Override
    public List<String> getBackupPicHosts() {
        return null;
    }

    @Override
    public String getDefaultPicHost() {
        return null;
    }

    @Override
    public String getPartnerId() {
        return null;
    }

    @Override
    public LPUserModel getCurrentUser() {
        // Built once as an invisible Android assistant whose id is the text of Integer.MIN_VALUE,
        // "-2147483648". The teacher model uses the next integer up, so the two ids never collide.
        if (assistantUser == null) {
            assistantUser = new LPUserModel();
            assistantUser.endType = LPConstants.LPEndType.Android;
            assistantUser.type = LPConstants.LPUserType.Assistant;
            assistantUser.userId = String.valueOf(Integer.MIN_VALUE);
            assistantUser.status = LPConstants.LPUserState.Invisible;
        }
        return assistantUser;
    }

    @Override
    public LPUserModel getTeacherUser() {
        // Built once as an online Android teacher with a fixed name and the id "-2147483647", one
        // above the assistant's. setTeacherUser cannot replace it.
        if (teacherUser == null) {
            teacherUser = new LPUserModel();
            teacherUser.endType = LPConstants.LPEndType.Android;
            teacherUser.type = LPConstants.LPUserType.Teacher;
            teacherUser.name = "老师";
            teacherUser.userId = String.valueOf(-2147483647);
            teacherUser.status = LPConstants.LPUserState.Online;
        }
        return teacherUser;
    }

    @Override
    public LPMediaModel getMediaInfo() {
        return null;
    }

    @Override
    public HashMap<String, Integer> getPPTLoadFailRecord() {
        return null;
    }

    @Override
    public String getCurrentPPTUrl() {
        // Returns an empty string rather than null, unlike the neighbouring getters.
        return "";
    }

    @Override
    public void setCurrentPPTUrl(String s) {

    }

    @Override
    public void addPPTLoadFailUrl(String s) {

    }

    @Override
    public boolean isTeacherOrAssistant() {
        return false;
    }

    @Override
    public boolean isGroupTeacherOrAssistant() {
        return false;
    }

    @Override
    public LPIpAddress getMasterServerIpAddress() {
        // There is no master server to report, so every caller gets an
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public LPConstants.LPDeployType getDeployType() {
        return null;
    }

    @Override
    public LPConstants.LPUserType getRole() {
        return null;
    }

    @Override
    public List<LPExpressionModel> getExpressions() {
        return null;
    }

    @Override
    public String getRoomToken() {
        return null;
    }

    @Override
    public LPLoginModel getMasterInfo() {
        return null;
    }

    @Override
    public LPFeatureConfig getFeatureConfig() {
        return null;
    }

    @Override
    public LPResRoomLoginModel getRoomLoginModel() {
        return null;
    }

    @Override
    public boolean isCommentAvailable() {
        return false;
    }

    @Override
    public LPEnterRoomNative.LPPartnerConfig getPartnerConfig() {
        return null;
    }

    @Override
    public LPRoomInfo getRoomInfo() {
        return null;
    }

    @Override
    public LPResChatLoginModel getChatLoginModel() {
        return null;
    }

    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public String getVersion() {
        // Fixed version string. getWebServer passes it to LPWebServer, and PBUtils.getUAString
        // repeats the same value.
        return "1.4.2";
    }

    @Override
    public LPSDKTaskQueue createInitialTaskQueue(LPSDKTaskQueue.LPTaskQueueListener lpTaskQueueListener) {
        LPSDKTaskQueue sdkTaskQueue = new LPSDKTaskQueue(null);
        return null;
    }

    @Override
    public LPSDKTaskQueue createChatTaskQueue(LPSDKTaskQueue.LPTaskQueueListener lpTaskQueueListener) {
        // Each call returns a new queue, so nothing is shared between calls; the room queue below
        // behaves the same way.
        return new LPSDKTaskQueue(null);
    }

    @Override
    public LPSDKTaskQueue createRoomTaskQueue(LPSDKTaskQueue.LPTaskQueueListener lpTaskQueueListener) {
        return new LPSDKTaskQueue(null);
    }

    @Override
    public OnLiveRoomListener getRoomErrorListener() {
        return errorListener;
    }

    @Override
    public void setErrorListener(OnLiveRoomListener errorListener) {
        this.errorListener = errorListener;
    }
}
