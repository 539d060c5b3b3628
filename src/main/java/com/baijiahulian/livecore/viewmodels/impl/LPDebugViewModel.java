/*
 * Answers remote debug commands that reach the room by sending back link, runtime, log and
 * settings replies, and by changing the local recorder and player when told to. The constructor
 * subscribes to the global debug subject and hands each LPResRoomDebugModel to an anonymous
 * subscriber. That subscriber reads the command type from the model's data and calls one handler
 * per type. Each handler reads fields from the JSON data, may change the recorder, player, audio
 * stream or forbid state, then replies through the room server, passing model.to and model.from in
 * that order. buildLinkInfo, buildUserAgent and the static and private helpers gather the values
 * for those replies. onDestroy ends the subscription and completes the video subject.
 */
package com.baijiahulian.livecore.viewmodels.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;

import com.ixtavan.baijiashilian.liveplayer.LivePlayerInfo;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LPSDKContext;
import com.baijiahulian.livecore.models.LPIpAddress;
import com.baijiahulian.livecore.models.responsedebug.LPDebugLocalLoginfo;
import com.baijiahulian.livecore.models.responsedebug.LPDebugLogInfoModel;
import com.baijiahulian.livecore.models.responsedebug.LPLinkInfoModel;
import com.baijiahulian.livecore.models.responsedebug.LPLinkStreamInfoModel;
import com.baijiahulian.livecore.models.responsedebug.LPResRoomDebugModel;
import com.baijiahulian.livecore.models.responsedebug.LPRoomDebugDataLinkInfoModel;
import com.baijiahulian.livecore.models.responsedebug.LPRoomDebugDataModel;
import com.baijiahulian.livecore.models.responsedebug.LPRoomDebugDataRuntimeInfoModel;
import com.baijiahulian.livecore.models.responsedebug.LPRuntimeInfoModel;
import com.baijiahulian.livecore.utils.LPErrorPrintSubscriber;
import com.baijiahulian.livecore.utils.LPRxUtils;
import com.baijiahulian.livecore.wrapper.exception.InvalidMediaStatusException;
import com.baijiahulian.livecore.wrapper.model.LPAVMediaModel;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * View model that ties remote debug commands to the SDK context's AV manager, room server and
 * global view model.
 */
public class LPDebugViewModel extends LPBaseViewModel {

    /**
     * Key in the incoming data object whose string value chooses the handler; it is read for every
     * debug model.
     */
    private static String commandTypeKey = "command_type";

    /**
     * Cached user-agent string; it stays null until the first runtime-info request builds it.
     */
    private String userAgent;

    /**
     * Emits "isVideoOn" or "isVideoOff" only when a media-control command tried to change the
     * recorder's video state.
     */
    private PublishSubject<String> debugVideoSubject = PublishSubject.create();

    /**
     * Returns the live subject itself, so anything subscribed here sees later emissions and the
     * completion sent by onDestroy.
     */
    public PublishSubject<String> getPublishSubjectOfDebugVideo() {
        return debugVideoSubject;
    }

    /**
     * The subscription is made here, so debug commands are handled from construction until
     * onDestroy.
     */
    protected LPDebugViewModel(final LPSDKContext sdkContext) {
        super(sdkContext);
        // Keeps the Subscription in subscriptionOfDebug so that onDestroy can release it.
        subscriptionOfDebug = sdkContext.getGlobalVM().getPublishSubjectDebug()
                .a(AndroidSchedulers.mainThread())
                .b(new LPErrorPrintSubscriber<LPResRoomDebugModel>() {
                    @Override
                    public void call(LPResRoomDebugModel model) {
                        handleDebugModel(model);
                    }

                    // Dispatches on the "command_type" string; a type that matches no case is
                    // ignored and gets no reply. The data must hold that key, because getAsString
                    // is called on the lookup result with no null check.
                    public void handleDebugModel(LPResRoomDebugModel model) {
                        String commandType = model.data.get(commandTypeKey).getAsString();
                        switch (commandType) {
                            case "link_info_req":
                                sendLinkInfo(model);
                                break;
                            case "runtime_info_req":
                                sendRunTimeInfo(model);
                                break;
                            case "local_log_req":
                                sendLocalInfo(model);
                                break;
                            case "user_settings_trigger":
                                userSettingsTrigger(model);
                                break;
                            case "user_link_switch_trigger":
                                userLinkSwitchTrigger(model);
                                break;
                            case "user_media_control_trigger":
                                userMediaControlTrigger(model);
                                break;
                            case "uplink_link_type_change_trigger":
                                uplinkLinkTypeChangeTrigger(model);
                                break;
                            case "downlink_link_type_change_trigger":
                                downLinkLinkTypeChangeTrigger(model);
                                break;
                            default:
                                break;
                        }
                    }

                    /**
                     * Received user switching link server (downlink)
                     */
                    private void downLinkLinkTypeChangeTrigger(LPResRoomDebugModel model) {
                        // Value 0 selects TCP and 1 selects UDP for the player; any other value
                        // leaves the link type unchanged, yet the reply below is still sent.
                        int linkType = model.data.get("link_type").getAsInt();
                        if (linkType == 0) {
                            getLPSDKContext().getAVManager().getPlayer().setLinkType(LPConstants.LPLinkType.TCP);
                        } else if (linkType == 1) {
                            getLPSDKContext().getAVManager().getPlayer().setLinkType(LPConstants.LPLinkType.UDP);
                        }
                        // Replies with commandType "user_link_switch", the same type the uplink
                        // change and the server switch send back.
                        LPRoomDebugDataModel downLinkTypeModel = new LPRoomDebugDataModel();
                        downLinkTypeModel.commandType = "user_link_switch";
                        getLPSDKContext().getRoomServer().responseCommandSendSettings(downLinkTypeModel, model.to, model.from);
                    }
                    /**
                     * Received user switching link server (uplink)
                     */
                    private void uplinkLinkTypeChangeTrigger(LPResRoomDebugModel model) {
                        // Same mapping as the downlink handler but applied to the recorder: 0
                        // gives TCP, 1 gives UDP, and other values change nothing.
                        int linkType = model.data.get("link_type").getAsInt();
                        if (linkType == 0) {
                            getLPSDKContext().getAVManager().getRecorder().setLinkType(LPConstants.LPLinkType.TCP);
                        } else if (linkType == 1) {
                            getLPSDKContext().getAVManager().getRecorder().setLinkType(LPConstants.LPLinkType.UDP);
                        }
                        LPRoomDebugDataModel upLinkTypeModel = new LPRoomDebugDataModel();
                        upLinkTypeModel.commandType = "user_link_switch";
                        getLPSDKContext().getRoomServer().responseCommandSendSettings(upLinkTypeModel, model.to, model.from);
                    }

                    // Applies the video_on and audio_on flags, touching the recorder only where
                    // its current state differs, then replies "user_media_control". Both flags
                    // must be present in the data.
                    private void userMediaControlTrigger(LPResRoomDebugModel model) {
                        /**
                         * Processing video
                         */
                        boolean isVideoOn = model.data.get("video_on").getAsBoolean();
                        if (isVideoOn) {
                            // Only attaches when video is currently detached; a
                            // NullPointerException from attachVideo is printed and the finally
                            // block still emits "isVideoOn".
                            if (getLPSDKContext().getAVManager().getRecorder().isVideoAttached() == false) {
                                try {
                                    getLPSDKContext().getAVManager().getRecorder().attachVideo();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } finally {
                                    debugVideoSubject.onNext("isVideoOn");
                                }
                            }
                        } else {
                            // Mirrors the attach branch: detach only when attached, and emit
                            // "isVideoOff" even if detachVideo threw a NullPointerException.
                            if (getLPSDKContext().getAVManager().getRecorder().isVideoAttached() == true) {
                                try {
                                    getLPSDKContext().getAVManager().getRecorder().detachVideo();
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } finally {
                                    debugVideoSubject.onNext("isVideoOff");
                                }
                            }
                        }
                        /**
                         * Handling audio
                         */
                        boolean isAudioOn = model.data.get("audio_on").getAsBoolean();
                        // Only while everyone is forbidden is the personal forbid flag rewritten,
                        // and it works out to the opposite of audio_on: audio_on true sets
                        // forbidMe false, audio_on false sets it true. When forbidAll is false the
                        // flag is left as it is.
                        if (getLPSDKContext().getGlobalVM().isForbidAll() == true) {
                            getLPSDKContext().getGlobalVM().setForbidMe(
                                    isAudioOn ? false
                                            : getLPSDKContext().getGlobalVM().isForbidAll() == true ? true : false
                            );
                        }

                        // Audio is attached or detached to match audio_on, with no exception
                        // handling around these calls.
                        if (isAudioOn) {
                            if (getLPSDKContext().getAVManager().getRecorder().isAudioAttached() == false) {
                                getLPSDKContext().getAVManager().getRecorder().attachAudio();
                            }
                        } else {
                            if (getLPSDKContext().getAVManager().getRecorder().isAudioAttached() == true) {
                                getLPSDKContext().getAVManager().getRecorder().detachAudio();
                            }
                        }
                        LPRoomDebugDataModel userMediaControlModel = new LPRoomDebugDataModel();
                        userMediaControlModel.commandType = "user_media_control";
                        getLPSDKContext().getRoomServer().responseCommandSendSettings(userMediaControlModel, model.to, model.from);
                    }

                    // Switches the server of a UDP link; the "type" field picks uplink (recorder)
                    // or downlink (player). Nothing happens, and no reply is sent, if the link is
                    // not UDP or the type is neither value.
                    private void userLinkSwitchTrigger(LPResRoomDebugModel model) {
                        if (model.data.get("type").getAsString().equals("uplink")) {
                            if (getLPSDKContext().getAVManager().getRecorder().getLinkType() == LPConstants.LPLinkType.UDP) {  //当前上行是UDP 可以切换
                                JsonObject uplinkSwitchServerObj = model.data.get("server").getAsJsonObject();
                                // An empty ip or port string returns early and sends no reply;
                                // port is then read as an int, so it must be numeric text such as
                                // "8000".
                                if (TextUtils.isEmpty(uplinkSwitchServerObj.get("ip").getAsString()) || TextUtils.isEmpty(uplinkSwitchServerObj.get("port").getAsString())) {
                                    return;
                                }
                                String uplinkSwitchServerIp = uplinkSwitchServerObj.get("ip").getAsString();
                                int uplinkSwitchServerPort = uplinkSwitchServerObj.get("port").getAsInt();
                                // The recorder moves to the given ip and port, and only then is
                                // the "user_link_switch" reply sent.
                                getLPSDKContext().getAVManager().getRecorder().switchUDPLink(uplinkSwitchServerIp, uplinkSwitchServerPort);
                                LPRoomDebugDataModel userLinkSwitchModel = new LPRoomDebugDataModel();
                                userLinkSwitchModel.commandType = "user_link_switch";
                                getLPSDKContext().getRoomServer().responseCommandSendSettings(userLinkSwitchModel, model.to, model.from);
                            }

                        } else if (model.data.get("type").getAsString().equals("downlink")) {
                            // Downlink counterpart: the player must currently use UDP before its
                            // ip and port are switched.
                            if (getLPSDKContext().getAVManager().getPlayer().getLinkType() == LPConstants.LPLinkType.UDP) { //当前下行是UDP 可以切换
                                JsonObject downLinkSwitchServerObj = model.data.get("server").getAsJsonObject();
                                if (TextUtils.isEmpty(downLinkSwitchServerObj.get("ip").getAsString()) || TextUtils.isEmpty(downLinkSwitchServerObj.get("port").getAsString())) {
                                    return;
                                }
                                String downLinkSwitchServerIp = downLinkSwitchServerObj.get("ip").getAsString();
                                int downLinkSwitchServerPort = downLinkSwitchServerObj.get("port").getAsInt();
                                getLPSDKContext().getAVManager().getPlayer().switchUDPIpAndPort(downLinkSwitchServerIp, downLinkSwitchServerPort);
                                LPRoomDebugDataModel userLinkSwitchModel = new LPRoomDebugDataModel();
                                userLinkSwitchModel.commandType = "user_link_switch";
                                getLPSDKContext().getRoomServer().responseCommandSendSettings(userLinkSwitchModel, model.to, model.from);
                            }
                        }
                    }

                    /**
                     * Processing user settings
                     */
                    private void userSettingsTrigger(LPResRoomDebugModel model) {

                        int quality;
                        int speakerVolume;

                        // Both "quality" and "speaker_volume" must be present as numbers; quality
                        // 0 means LOW definition and any other value, such as 1 or 2, means HIGH.
                        quality = model.data.get("quality").getAsInt();
                        speakerVolume = model.data.get("speaker_volume").getAsInt();

                        /**
                         * 切换视频画质
                         */
                        if (quality == 0) {
                            getLPSDKContext().getAVManager().getRecorder().setCaptureVideoDefinition(LPConstants.LPResolutionType.LOW);
                        } else {
                            getLPSDKContext().getAVManager().getRecorder().setCaptureVideoDefinition(LPConstants.LPResolutionType.HIGH);
                        }
                        /**
                         * 切换音量
                         */
                        AudioManager audioManager = (AudioManager) getLPSDKContext().getContext().getSystemService(Context.AUDIO_SERVICE);
                        // Volume is set only when the audio service is available; the reply below
                        // is sent either way.
                        if (audioManager != null) {
                            int initvolume;
                            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                            int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                            // Asks for a volume of -1 and then reads back what the stream holds,
                            // which becomes the lowest value accepted below; curVolume was saved
                            // first so it can be restored.
                            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                                    -1, 0);

                            initvolume = audioManager.getStreamVolume(
                                    AudioManager.STREAM_VOICE_CALL);
                            // 设置通话音量
                            if (speakerVolume <= maxVolume && speakerVolume >= initvolume) {
                                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, speakerVolume, 0);
                            } else {
                                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, curVolume, 0);
                            }
                        }
                        // Replies "user_settings" whether or not the volume was changed.
                        LPRoomDebugDataModel userSettingModel = new LPRoomDebugDataModel();
                        userSettingModel.commandType = "user_settings";
                        getLPSDKContext().getRoomServer().responseCommandSendSettings(userSettingModel, model.to, model.from);
                    }

                    /**
                     * 收集日志
                     */
                    private void sendLocalInfo(LPResRoomDebugModel model) {
                        //日志列表
                        ArrayList<String> transferLogs = getLPSDKContext().getDebugLog();
                        //要发送的实体类
                        LPDebugLogInfoModel localInfoModel = new LPDebugLogInfoModel();
                        // The log map is a TreeMap keyed by the raw timestamp string, so entries
                        // come out in string order and two lines with the same timestamp keep only
                        // the later one.
                        localInfoModel.lpDebugLocalLoginfo = new LPDebugLocalLoginfo();
                        localInfoModel.lpDebugLocalLoginfo.timeAndInfo = new TreeMap<String, String>();
                        Iterator<String> iterator = transferLogs.iterator();
                        while (iterator.hasNext()) {
                            String next = iterator.next();
                            // Null entries are skipped; every other entry must have the form
                            // "time#message" with a millisecond number before the '#', or split
                            // and formatTimestamp throw.
                            if (next == null) {
                                continue;
                            }
                            //日志里的时间
                            String time = next.split("#")[0];
                            //日志信息
                            String info = formatTimestamp(time) + "-" + next.split("#")[1];
                            // Example: entry "1000#start" stores key "1000" with value
                            // formatTimestamp("1000") + "-start".
                            localInfoModel.lpDebugLocalLoginfo.timeAndInfo.put(time, info);
                        }
                        localInfoModel.commandType = "local_log_res";
                        getLPSDKContext().getRoomServer().responseCommandSendLogInfo(localInfoModel, model.to, model.from);
                    }

                    // Gathers server addresses, user agent, link types, versions, voice-call
                    // volume, definition, DNS and partner id into one runtime_info_res reply.
                    private void sendRunTimeInfo(LPResRoomDebugModel model) {
                        LPRuntimeInfoModel runtimeInfoModel = new LPRuntimeInfoModel();
                        runtimeInfoModel.chatServer = getLPSDKContext().getMasterInfo().chatServer;
                        runtimeInfoModel.roomServer = getLPSDKContext().getMasterInfo().roomServer;
                        runtimeInfoModel.masterServer = getLPSDKContext().getMasterServerIpAddress();
                        runtimeInfoModel.userAgent = buildUserAgent();
                        runtimeInfoModel.userIp = getLPSDKContext().getMasterInfo().userIp;
                        // Timestamp is taken when the reply is built, in milliseconds.
                        runtimeInfoModel.timestamp = System.currentTimeMillis();
                        runtimeInfoModel.downLinkType = getLPSDKContext().getAVManager().getPlayer().getLinkType().getType();
                        runtimeInfoModel.upLinkType = getLPSDKContext().getAVManager().getRecorder().getLinkType().getType();
                        // getAppVersionName dereferences getPackageInfo's result directly, so it
                        // relies on that lookup succeeding.
                        runtimeInfoModel.appVersionInfo = getAppVersionName(sdkContext.getContext());
                        runtimeInfoModel.coreSdkVersionInfo = getCoreSdkVersion(sdkContext.getContext());

                        AudioManager audioManager = (AudioManager) sdkContext.getContext().getSystemService(Context.AUDIO_SERVICE);
                        // Reports the current STREAM_VOICE_CALL volume, the same stream that
                        // userSettingsTrigger changes.
                        int curVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                        runtimeInfoModel.volume = curVolume;
                        // Definition is sent as 0 for LOW and 1 for any other resolution type.
                        runtimeInfoModel.videoDefinition = getLPSDKContext().getAVManager().getRecorder().getVideoDefinition() == LPConstants.LPResolutionType.LOW ? 0 : 1;
                        // May be null if running getprop fails.
                        runtimeInfoModel.localDns = getLocalDns();
                        runtimeInfoModel.publicIp = getLPSDKContext().getMasterInfo().userIp;
                        runtimeInfoModel.partnerId = getLPSDKContext().getPartnerId();
                        LPRoomDebugDataRuntimeInfoModel runtimeInfoJson = new LPRoomDebugDataRuntimeInfoModel();
                        runtimeInfoJson.commandType = "runtime_info_res";
                        runtimeInfoJson.runtimeInfo = runtimeInfoModel;
                        getLPSDKContext().getRoomServer().responseCommandSendRuntimeInfo(runtimeInfoJson, model.to, model.from);

                    }

                    // Link info is built by the public buildLinkInfo and sent unchanged as the
                    // reply.
                    private void sendLinkInfo(LPResRoomDebugModel model) {
                        LPRoomDebugDataLinkInfoModel linkInfoModel = buildLinkInfo();
                        getLPSDKContext().getRoomServer().responseCommandSendLinkInfo(linkInfoModel, model.to, model.from);
                    }
                });
    }

    /**
     * 向请求方返回的用户links信息
     */
    public LPRoomDebugDataLinkInfoModel buildLinkInfo() {
        // The list of links starts empty; an uplink entry is added first if publishing, then one
        // downlink entry per entry in the player's stream map. Any exception stops collection, and
        // whatever was added so far is still returned with commandType "link_info_res".
        LPRoomDebugDataLinkInfoModel linkInfoModel = new LPRoomDebugDataLinkInfoModel();
        try {
            linkInfoModel.linkInfo = new LinkedList<>();
            if (getLPSDKContext().getAVManager().getRecorder().isPublishing()) {
                LPLinkInfoModel upLinkInfo = new LPLinkInfoModel();
                upLinkInfo.upLinkServer = getLPSDKContext().getAVManager().getRecorder().getUpLinkServer();
                // Link type 0 is reported as "TCP" and every other value as "UDP".
                upLinkInfo.linkType = getLPSDKContext().getAVManager().getRecorder().getLinkType().getType() == 0 ? "TCP" : "UDP";
                upLinkInfo.isAudioOn = getLPSDKContext().getAVManager().getRecorder().isAudioAttached();
                upLinkInfo.isVideoOn = getLPSDKContext().getAVManager().getRecorder().isVideoAttached();
                upLinkInfo.upLinkIndex = getLPSDKContext().getAVManager().getRecorder().getPublishIndex();
                upLinkInfo.upLinkStreamName = getLPSDKContext().getAVManager().getRecorder().getStreamName();
                //上行link统计情况
                int streamId = getLPSDKContext().getAVManager().getRecorder().getStreamId();
                // Stream statistics for the uplink are requested by stream id, but the upLinkInfo
                // entry gets no stream figures; its connect status is always "success".
                getLPSDKContext().getAVManager().getRecorder().getStreamInfo(streamId);
                new LPLinkStreamInfoModel();
                upLinkInfo.upLinkConnectStatus = "success";
                linkInfoModel.linkInfo.add(upLinkInfo);
            }
            // The player's stream map is read live; its keys are user ids, which
            // findUserIdByStreamId scans later.
            ConcurrentHashMap<Integer, LPAVMediaModel> chmUserStream = getLPSDKContext().getAVManager().getPlayer().getChmUserStream();
            Iterator<LPAVMediaModel> iterator = chmUserStream.values().iterator();
            while (iterator.hasNext()) {
                LPAVMediaModel lpavMediaModel = iterator.next();
                // Null values in the map are skipped.
                if (lpavMediaModel == null) {
                    continue;
                }
                LPLinkInfoModel downInfo = new LPLinkInfoModel();
                downInfo.blockCount = lpavMediaModel.streamBlockCount;
                LPIpAddress downLinkServer = new LPIpAddress();
                downLinkServer.port = lpavMediaModel.userPort;
                downLinkServer.url = lpavMediaModel.playUrl;
                // Each stream's user address is resolved on a new cached thread pool, and
                // future.get() blocks this thread until the lookup ends.
                ExecutorService executor = Executors.newCachedThreadPool();
                Future future = executor.submit(new GetServerIpAddress(lpavMediaModel.userIpAddr));
                try {
                    // An unknown host gives "" from the callable; an ExecutionException or
                    // InterruptedException is printed and ipAddr is left unset.
                    String ipaddress = (String) future.get();
                    downLinkServer.ipAddr = ipaddress;
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                downInfo.downLinkServer = downLinkServer;
                // The downlink type comes from the player's single link type, so every downlink
                // entry reports the same value.
                downInfo.linkType = getLPSDKContext().getAVManager().getPlayer().getLinkType().getType() == 0 ? "TCP" : "UDP";
                //下行视频统计情况
                LivePlayerInfo auroraStreamInfo = getLPSDKContext().getAVManager().getLivePlayer().getStreamInfo(lpavMediaModel.streamId);

                LPLinkStreamInfoModel downLinkStreamConnectionStat = new LPLinkStreamInfoModel();
                // Each statistic is read from the "stream" map inside the live player's play info;
                // a missing map or a value of another boxed type throws and ends the whole
                // collection.
                downLinkStreamConnectionStat.audioBufferLength = (Double) ((HashMap) auroraStreamInfo.getPlayInfoObject().get("stream")).get("audioBufferLength");
                downLinkStreamConnectionStat.audioBytesPerSecond = (Integer) ((HashMap) auroraStreamInfo.getPlayInfoObject().get("stream")).get("audioBytesPerSecond");
                downLinkStreamConnectionStat.audioLossRate = (Integer) ((HashMap) auroraStreamInfo.getPlayInfoObject().get("stream")).get("audioLossRate");
                downLinkStreamConnectionStat.linkType = getLPSDKContext().getAVManager().getPlayer().getLinkType().getType();
                // bufferTimeMax is scaled by 1000, so 0.5 is reported as 500.0.
                downLinkStreamConnectionStat.bufferTimeMax = (Double) ((HashMap) auroraStreamInfo.getPlayInfoObject().get("stream")).get("bufferTimeMax") * 1000.0;
                downLinkStreamConnectionStat.videoBytesPerSecond = (Integer) ((HashMap) auroraStreamInfo.getPlayInfoObject().get("stream")).get("videoBytesPerSecond");
                downLinkStreamConnectionStat.videoBufferLength = (Double) ((HashMap) auroraStreamInfo.getPlayInfoObject().get("stream")).get("videoBufferLength");
                downLinkStreamConnectionStat.videoLossRate = (Integer) ((HashMap) auroraStreamInfo.getPlayInfoObject().get("stream")).get("videoLossRate");

                //下行链路情况
                downInfo.downLinkStream = downLinkStreamConnectionStat;
                //下行状态
                downInfo.downLinkConnectStatus = "success";
                // The user id is looked up by stream id three times per entry, by linear scan; if
                // none matches, the exception thrown ends the collection.
                String downStreamName = getLPSDKContext().getAVManager().getPlayer().getStreamName(findUserIdByStreamId(lpavMediaModel.streamId, chmUserStream), lpavMediaModel.userPublishIndex);
                downInfo.downLinkStreamName = downStreamName;
                downInfo.userId = String.valueOf(findUserIdByStreamId(lpavMediaModel.streamId, chmUserStream));
                downInfo.isVideoOn = getLPSDKContext().getAVManager().getPlayer().isVideoPlaying(String.valueOf(findUserIdByStreamId(lpavMediaModel.streamId, chmUserStream)));
                // Audio is always reported on for downlinks, and connect status is always
                // "success".
                downInfo.isAudioOn = true;
                //link消息返回当前时间戳-毫秒
                downInfo.timestamp = System.currentTimeMillis();
                linkInfoModel.linkInfo.add(downInfo);
            }

        } catch (Exception e) {
            // Failures are printed and swallowed, so callers always get a model, possibly with a
            // partial or empty list.
            e.printStackTrace();
        }
        // Set after the try block so that the command type is present even when collection failed.
        linkInfoModel.commandType = "link_info_res";
        return linkInfoModel;

    }

    /**
     * Callable that resolves a host name to an address string, submitted by buildLinkInfo so the
     * lookup runs on a pool thread.
     */
    public class GetServerIpAddress implements Callable {
        /**
         * Starts as "" and is the value returned when resolution fails.
         */
        String ipAddress = "";
        String host;

        @Override
        public Object call() {
            return resolveHostAddress();
        }

        public GetServerIpAddress(String host) {
            this.host = host;
        }

        public String resolveHostAddress() {
            try {
                InetAddress address = InetAddress.getByName(host);
                ipAddress = address.getHostAddress();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            return ipAddress;
        }

    }

    /**
     * Returns the map key whose media model has the given stream id. No match throws
     * InvalidMediaStatusException, and a null value in the map would throw too, since it is
     * dereferenced.
     */
    private int findUserIdByStreamId(int streamId, ConcurrentHashMap<Integer, LPAVMediaModel> chmUserStream) {
        Iterator<Map.Entry<Integer, LPAVMediaModel>> iterator = chmUserStream.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, LPAVMediaModel> next = iterator.next();

            if (next.getValue().streamId == streamId) {
                return next.getKey();
            }
        }
        throw new InvalidMediaStatusException("INVALID_STREAM_ID " + streamId + " in lag");
    }


    /**
     * 获取app 版本名
     */
    private static String getAppVersionName(Context context) {
        // Returns the versionName of this app's package.
        return getPackageInfo(context).versionName;
    }

    /**
     * 获取 app PackageInfo
     */
    private static PackageInfo getPackageInfo(Context context) {
        // Returns the PackageInfo for the app's own package name, or null after printing any
        // exception.
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the text as epoch milliseconds and formats it with pattern "yyyy-MM-dd HH:mm:ss" in
     * the default time zone; non-numeric text throws NumberFormatException.
     */
    private String formatTimestamp(String timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lTimestamp = Long.valueOf(timestamp);
        return dateFormat.format(new Date(lTimestamp));
    }

    /**
     * 获取PackageManager中的核心SDK版本
     */
    private String getCoreSdkVersion(Context context) {
        // Returns "" if the package is not found; otherwise the value of the named meta-data key,
        // which can be null if the key is absent.
        String liveCoreSdk = "";
        try {
            liveCoreSdk = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("BJHLLivePlayerCoreVersion");//核心版本
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return liveCoreSdk;
    }

    /**
     * 获取UA
     */
    private String buildUserAgent() {

        // Built once and then returned from the cache on later calls.
        if (TextUtils.isEmpty(userAgent)) {
            Locale current = java.util.Locale.getDefault();
            StringBuffer buffer = new StringBuffer();

            String version = Build.VERSION.RELEASE;
            // Example prefix: release "9", locale en_US and model "X" on a release build give "9;
            // en-us; X", followed by " Build/" and Build.ID when that id is not empty.
            if (version.length() > 0) {
                buffer.append(version);
            } else {
                // default to "1.0"
                buffer.append("1.0");
            }
            buffer.append("; ");

            // Language and country are lower-cased with the current locale and joined by '-'; the
            // country part is left out when empty.
            String language = current.getLanguage();
            if (language != null) {
                buffer.append(language.toLowerCase(current));
                String country = current.getCountry();
                if (!TextUtils.isEmpty(country)) {
                    buffer.append("-");
                    buffer.append(country.toLowerCase(current));
                }
            } else {
                // default to "en"
                buffer.append("en");
            }

            // The device model is appended only on release builds, where the codename is "REL".
            if ("REL".equals(Build.VERSION.CODENAME)) {
                final String model = Build.MODEL;
                if (model.length() > 0) {
                    buffer.append("; ");
                    buffer.append(model);
                }
            }
            final String id = Build.ID;
            if (id.length() > 0) {
                buffer.append(" Build/");
                buffer.append(id);
            }
            // The assembled details fill the first %s of the format and "Mobile " the second; the
            // result is stored in userAgent before it is returned.
            userAgent = String.format("Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/533.1 (KHTML, like Gecko) Version/5.0 %sSafari/533.1",
                    buffer, "Mobile ");

            return userAgent;

        }
        return userAgent;
    }

    /**
     * 获取本地dns
     */
    private String getLocalDns() {
        // Runs "getprop net.dns1" and returns the first line it prints, or null if that line is
        // absent or the command cannot be run.
        Process process = null;
        BufferedReader reader = null;
        try {
            process = Runtime.getRuntime().exec("getprop net.dns1");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            return reader.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs even after the return in the try, so the reader is closed and the process
            // destroyed on every path.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (process != null) {
                process.destroy();
            }
        }
        return null;
    }

    /**
     * Assigned in the constructor and released in onDestroy.
     */
    private Subscription subscriptionOfDebug;

    /**
     * Stops debug command handling and ends the video subject; commands arriving after this are
     * not handled, and the subject's subscribers receive completion.
     */
    public void onDestroy() {
        LPRxUtils.unSubscribe(subscriptionOfDebug);
        if (debugVideoSubject != null) {
            debugVideoSubject.onCompleted();
        }
    }
}
