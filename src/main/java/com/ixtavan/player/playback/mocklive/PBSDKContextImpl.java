/*
 * Supplies an LPSDKContext whose servers and media objects are local. Most collaborators are
 * created lazily and cached in fields. The room and chat servers are one LPMockRoomServer built
 * with the SAEngine, and the AV manager is the inert PBAVManagerImpl. The hubble manager and
 * global view model are built in the constructor with this context passed in. onDestroy stops and
 * clears the cached objects. Most remaining getters return fixed null, false, zero or empty
 * values.
 */
package com.ixtavan.player.playback.mocklive;

import android.content.Context;

import com.ixtavan.player.playback.mockserver.LPMockRoomServer;
import com.ixtavan.player.sae.SAEngine;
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
import java.util.List;

import rx.subjects.PublishSubject;

public class PBSDKContextImpl implements LPSDKContext {
    private Context mContext;
    private LPUserModel mCurrentUser;
    private LPUserModel mTeacher;
    /**
     * One instance serves as both RoomServer and ChatServer; whichever of those getters runs first
     * creates it.
     */
    private LPMockRoomServer mRoomServer;
    private LPWebServer mWebServer;
    private LPNotificationManager mNotificationManager;
    private PBAVManagerImpl avManager;
    private LPMediaViewModel mediaViewModel;
    private OnLiveRoomListener mRoomListener;
    /**
     * Used only as the constructor argument of LPMockRoomServer when that server is first built.
     */
    private SAEngine mSAEngine;
    private LPHubbleManager hubbleManager;
    private LPGlobalViewModel globalViewModel;

    /**
     * Context and engine are stored first, so getContext already returns the given Context when
     * LPHubbleManager and LPGlobalViewModel are constructed with this object.
     */
    public PBSDKContextImpl(Context context, SAEngine saEngine) {
        mContext = context;
        mSAEngine = saEngine;
        hubbleManager = new LPHubbleManager(context, this);
        globalViewModel = new LPGlobalViewModel(this);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    /**
     * Built once on first call as an invisible Android assistant. Its id is Integer.MIN_VALUE as
     * text, "-2147483648", which differs from the teacher's id.
     */
    @Override
    public LPUserModel getCurrentUser() {
        if (mCurrentUser == null) {
            mCurrentUser = new LPUserModel();
            mCurrentUser.endType = LPConstants.LPEndType.Android;
            mCurrentUser.type = LPConstants.LPUserType.Assistant;
            mCurrentUser.userId = String.valueOf(Integer.MIN_VALUE);
            mCurrentUser.status = LPConstants.LPUserState.Invisible;
        }
        return mCurrentUser;
    }

    /**
     * The teacher gets id Integer.MIN_VALUE + 1, that is "-2147483647", one above the current
     * user's id. It shows as online and carries a fixed display name.
     */
    @Override
    public LPUserModel getTeacherUser() {
        if (mTeacher == null) {
            mTeacher = new LPUserModel();
            mTeacher.endType = LPConstants.LPEndType.Android;
            mTeacher.type = LPConstants.LPUserType.Teacher;
            mTeacher.name = "老师";
            mTeacher.userId = String.valueOf(Integer.MIN_VALUE+1);
            mTeacher.status = LPConstants.LPUserState.Online;
        }
        return mTeacher;
    }

    /**
     * Ignored: getTeacherUser keeps returning its own lazily built teacher.
     */
    @Override
    public void setTeacherUser(LPUserModel LPUserModel) {

    }

    @Override
    public int getGroupId() {
        return 0;
    }

    @Override
    public LPFeatureConfig getFeatureConfig() {
        return null;
    }

    @Override
    public RoomServer getRoomServer() {
        if (mRoomServer == null) {
            mRoomServer = new LPMockRoomServer(mSAEngine);
        }
        return mRoomServer;
    }

    /**
     * Returns the same LPMockRoomServer as getRoomServer, creating it here if that getter has not
     * run yet.
     */
    @Override
    public ChatServer getChatServer() {
        if (mRoomServer == null) {
            mRoomServer = new LPMockRoomServer(mSAEngine);
        }
        return mRoomServer;
    }

    /**
     * Built once from the Context, a fixed local mock base address and the version string from
     * getVersion.
     */
    @Override
    public LPWebServer getWebServer() {
        if (mWebServer == null) {
            mWebServer = LPWebServer.getNewInstance(getContext(), "local://mockserver", getVersion());
        }
        return mWebServer;
    }

    /**
     * Any caller asking for the master server address gets an UnsupportedOperationException.
     */
    @Override
    public LPIpAddress getMasterServerIpAddress() {
        throw new UnsupportedOperationException();
    }

    @Override
    public LPSDKTaskQueue createInitialTaskQueue(LPSDKTaskQueue.LPTaskQueueListener lpTaskQueueListener) {
        new LPSDKTaskQueue(null);
        return null;
    }

    /**
     * Each call builds a new queue with a null argument. The given listener is not handed to it,
     * so it gets no queue callbacks from here.
     */
    @Override
    public LPSDKTaskQueue createChatTaskQueue(LPSDKTaskQueue.LPTaskQueueListener lpTaskQueueListener) {
        return new LPSDKTaskQueue(null);
    }

    @Override
    public LPSDKTaskQueue createRoomTaskQueue(LPSDKTaskQueue.LPTaskQueueListener lpTaskQueueListener) {
        return new LPSDKTaskQueue(null);
    }

    @Override
    public void setLaunchListener(LPLaunchListener lpLaunchListener) {

    }

    /**
     * Teardown order is media view model, global view model, Context, AV manager, hubble manager,
     * then notification manager. Each is stopped or destroyed and its field nulled. A later
     * getMediaVM, getGlobalVM or getAVManager builds a fresh one, while getHubbleManager and
     * getContext return null.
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
        if (mNotificationManager != null) {
            mNotificationManager.stop();
            mNotificationManager = null;
        }
    }

    @Override
    public LPHubbleManager getHubbleManager() {
        return hubbleManager;
    }

    /**
     * A new subject on each call, so a subscriber only sees items pushed to the exact subject it
     * subscribed to; nothing here emits on any of them.
     */
    @Override
    public PublishSubject<Integer> getReLoginPublishSubject() {
        return PublishSubject.create();
    }

    /**
     * Created lazily from the application Context under a lock on the class, which all instances
     * share. The inner null check keeps it to one instance. start() runs only on calls whose outer
     * check saw null.
     */
    @Override
    public LPNotificationManager getNotificationManager() {
        if (mNotificationManager == null) {
            synchronized (PBSDKContextImpl.class) {
                if (mNotificationManager == null) {
                    mNotificationManager = new LPNotificationManager(getContext().getApplicationContext());
                }
                mNotificationManager.start();
            }
        }
        return mNotificationManager;
    }

    /**
     * Cached after the first call until onDestroy destroys it and clears the field.
     */
    @Override
    public LPAVManager getAVManager() {
        if (avManager == null) {
            avManager = new PBAVManagerImpl();
        }
        return avManager;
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

    /**
     * Returns whatever setErrorListener last stored, or null before any call.
     */
    @Override
    public OnLiveRoomListener getRoomErrorListener() {
        return mRoomListener;
    }

    @Override
    public void setErrorListener(OnLiveRoomListener onLiveRoomListener) {
        mRoomListener = onLiveRoomListener;
    }

    @Override
    public List<LPExpressionModel> getExpressions() {
        return null;
    }

    @Override
    public String getPartnerId() {
        return null;
    }

    /**
     * No role is reported here; the role is only present on the user object from getCurrentUser.
     */
    @Override
    public LPConstants.LPUserType getRole() {
        return null;
    }

    @Override
    public boolean isGroupTeacherOrAssistant() {
        return false;
    }

    @Override
    public boolean isTeacherOrAssistant() {
        return false;
    }

    @Override
    public boolean isCommentAvailable() {
        return false;
    }

    @Override
    public String getRoomToken() {
        return null;
    }

    @Override
    public LPMediaModel getMediaInfo() {
        return null;
    }

    @Override
    public void updateDebugLog(String s) {

    }

    @Override
    public ArrayList<String> getDebugLog() {
        return null;
    }

    @Override
    public String getVersion() {
        return "1.4.2";
    }

    @Override
    public void setCurrentPPTUrl(String s) {

    }

    /**
     * Empty string rather than null, and setCurrentPPTUrl does not change it.
     */
    @Override
    public String getCurrentPPTUrl() {
        return "";
    }

    @Override
    public LPConstants.LPDeployType getDeployType() {
        return null;
    }

    @Override
    public LPLoginModel getMasterInfo() {
        return null;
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
    public String getDefaultPicHost() {
        return null;
    }

    @Override
    public List<String> getBackupPicHosts() {
        return null;
    }

    @Override
    public LPResRoomLoginModel getRoomLoginModel() {
        return null;
    }

    @Override
    public LPResChatLoginModel getChatLoginModel() {
        return null;
    }

}
