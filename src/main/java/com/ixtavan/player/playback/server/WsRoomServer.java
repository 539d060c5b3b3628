/*
 * Serves room and chat events to playback listeners. Three request calls (user list, notice and
 * whiteboard shapes) are passed to the inherited playback source. Each event getter builds an
 * observable on its first call from an LPWSResponseEmitter, which takes this server, a model class
 * and a message key such as "class_start". The getter stores that observable in a private field
 * and returns the same instance afterwards. The two speak-apply streams are relayed through
 * PublishSubjects instead, and the remaining request and response methods have empty bodies.
 */
package com.ixtavan.player.playback.server;

import com.ixtavan.player.engine.PlayerContext;
import com.ixtavan.player.playback.util.PBObservable;
import com.baijiahulian.common.networkv2_ws.BJMessageBody;
import com.baijiahulian.common.networkv2_ws.BJWebSocketClient;
import com.baijiahulian.livecore.models.LPDocumentModel;
import com.baijiahulian.livecore.models.LPJsonModel;
import com.baijiahulian.livecore.models.LPMediaModel;
import com.baijiahulian.livecore.models.LPMediaPublishReqModel;
import com.baijiahulian.livecore.models.LPMessageDataModel;
import com.baijiahulian.livecore.models.LPMessageModel;
import com.baijiahulian.livecore.models.LPPresenterChangeModel;
import com.baijiahulian.livecore.models.LPSpeakInviteModel;
import com.baijiahulian.livecore.models.LPSurveyAnswerModel;
import com.baijiahulian.livecore.models.LPUserModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.baijiahulian.livecore.models.responsedebug.LPDebugLogInfoModel;
import com.baijiahulian.livecore.models.responsedebug.LPResRoomDebugModel;
import com.baijiahulian.livecore.models.responsedebug.LPRoomDebugDataLinkInfoModel;
import com.baijiahulian.livecore.models.responsedebug.LPRoomDebugDataModel;
import com.baijiahulian.livecore.models.responsedebug.LPRoomDebugDataRuntimeInfoModel;
import com.baijiahulian.livecore.models.roomresponse.LPMockClearCacheModel;
import com.baijiahulian.livecore.models.roomresponse.LPReRoomAnswerSendModel;
import com.baijiahulian.livecore.models.roomresponse.LPReRoomStudentAuthModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomActiveUserListModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomClassEndModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomClassStartModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomClassSwitchModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomCodeOnlyModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomDocAddModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomDocAllModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomGiftReceiveModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomLinkTypeChangeModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomLoginConflictModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomMediaPublishResModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomMediaSubscribeModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomMediaSubscribeResModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomNoticeModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomPageChangeModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomPreviousSurveyModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeDelModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeMultipleModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomShapeSingleModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomStuSpeakApplyModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomSurveyReceiveModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomSurveyStatisticWrapModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomUserCountModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomUserInModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomUserMoreModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomUserOutModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomUserStateModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomVideoResolutionChangeModel;
import com.baijiahulian.livecore.models.roomresponse.LPRoomForbidChatModel;
import com.baijiahulian.livecore.models.roomresponse.LPRoomRollCallModel;
import com.baijiahulian.livecore.network.ChatServer;
import com.baijiahulian.livecore.network.RoomServer;
import com.baijiahulian.livecore.utils.LPObservable;
import com.baijiahulian.livecore.utils.LPWSResponseEmitter;
import com.baijiahulian.livecore.utils.LPWSResponseOnSubscribe;
import com.google.gson.JsonElement;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

/**
 * One object satisfies both ChatServer and RoomServer. The emitters receive this same instance, so
 * chat streams such as "message_send" and room streams such as "class_start" are all keyed against
 * it.
 */
public class WsRoomServer extends PlaybackBaseServer implements ChatServer, RoomServer {
    /**
     * The PlayerContext goes straight to PlaybackBaseServer; this class keeps no copy of its own,
     * and getPlaybackSource() is inherited from that base.
     */
    public WsRoomServer(PlayerContext mSelf) {
        super(mSelf);
    }

    /**
     * A failed send reported by the socket client causes no action here: nothing is retried and
     * nothing is emitted to any stream.
     */
    @Override
    public void onSentMessageFailure(BJWebSocketClient client, BJMessageBody messageBody) {

    }

    /**
     * Socket state changes are ignored. None of the cached observables is reset or completed when
     * the connection state moves.
     */
    @Override
    public void onStateChanged(BJWebSocketClient client, BJWebSocketClient.State state) {

    }

    /**
     * startPosition is not forwarded. The playback source's requestUserMore is called with no
     * arguments, so any paging is left to that object.
     */
    @Override
    public void requestUserMore(int startPosition) {
        getPlaybackSource().requestUserMore();
    }

    /**
     * Forwards the notice request to the playback source with no arguments; this class neither
     * checks nor caches anything for it.
     */
    @Override
    public void requestNotice() {
        getPlaybackSource().requestNotice();
    }

    /**
     * This getter, like the others here that return Observable.a(), keeps no field and builds no
     * emitter. Each call invokes Observable.a() again instead of caching a result as the
     * emitter-backed getters do.
     */
    @Override
    public Observable<LPResRoomPreviousSurveyModel> getObservableOfPreviousSurvey() {
        return Observable.a();
    }

    @Override
    public Observable<LPResRoomSurveyReceiveModel> getObservableOfSurveyReceived() {
        return Observable.a();
    }

    @Override
    public Observable<LPResRoomSurveyStatisticWrapModel> getObservableOfSurveyStatistic() {
        return Observable.a();
    }

    @Override
    public Observable<Void> getObservableOfSurveyClose() {
        return Observable.a();
    }

    @Override
    public Observable<LPJsonModel> getObservableOfQuizStart() {
        return Observable.a();
    }

    @Override
    public Observable<LPJsonModel> getObservableOfQuizEnd() {
        return Observable.a();
    }

    @Override
    public Observable<LPJsonModel> getObservableOfQuizSolution() {
        return Observable.a();
    }

    @Override
    public Observable<LPJsonModel> getObservableOfQuizRes() {
        return Observable.a();
    }

    @Override
    public Observable<LPResRoomModel> getObservableOfPresenterClear() {
        return Observable.a();
    }

    @Override
    public Observable<LPRoomForbidChatModel> getObservableOfForbidChat() {
        // The stream is built on the first call and kept in forbidChatObservable. Later callers
        // and all their subscribers then share one observable over a single emitter keyed
        // "message_send_forbid". It has no observeOn, so items arrive on whatever thread the
        // emitter emits on.
        if (forbidChatObservable == null) {
            forbidChatObservable = LPObservable.create(new LPWSResponseEmitter<LPRoomForbidChatModel>(this, LPRoomForbidChatModel.class, "message_send_forbid"));
        }
        return forbidChatObservable;
    }

    @Override
    public Observable<LPRoomRollCallModel> getObservableOfRollCall() {
        return Observable.a();
    }

    @Override
    public Observable<LPMediaModel> getObservableOfMedia() {
        // Same lazy pattern for "media_publish". The null check is the only guard, so the field is
        // written once and never replaced in this class.
        if (mediaPublishObservable == null) {
            mediaPublishObservable = LPObservable.create(new LPWSResponseEmitter<LPMediaModel>(this, LPMediaModel.class, "media_publish"));
        }
        return mediaPublishObservable;
    }

    @Override
    public Observable<LPMediaModel> getObservableOfMediaPublishMix() {
        return Observable.a();
    }

    @Override
    public Observable<LPMediaModel> getObservableOfMediaPublishDeny() {
        // Denials of a publish come in under their own key, "media_publish_deny". They have a
        // separate cached stream even though the element type, LPMediaModel, matches
        // getObservableOfMedia.
        if (mediaPublishDenyObservable == null) {
            mediaPublishDenyObservable = LPObservable.create(new LPWSResponseEmitter<LPMediaModel>(this, LPMediaModel.class, "media_publish_deny"));
        }
        return mediaPublishDenyObservable;
    }

    @Override
    public Observable<LPMediaModel> getObservableOfMediaRepublishDeny() {
        // "media_republish_deny" gets its own field so that republish denials stay apart from the
        // first-publish denials above, though both carry LPMediaModel.
        if (mediaRepublishDenyObservable == null) {
            mediaRepublishDenyObservable = LPObservable.create(new LPWSResponseEmitter<LPMediaModel>(this, LPMediaModel.class, "media_republish_deny"));
        }
        return mediaRepublishDenyObservable;
    }

    @Override
    public Observable<LPPresenterChangeModel> getObservableOfPresenterChange() {
        // Presenter changes are cached under "presenter_change" with no thread switch, so
        // subscribers run on the emitter's thread.
        if (presenterChangeObservable == null) {
            presenterChangeObservable = LPObservable.create(new LPWSResponseEmitter<LPPresenterChangeModel>(this, LPPresenterChangeModel.class, "presenter_change"));
        }
        return presenterChangeObservable;
    }

    @Override
    public Observable<LPMediaModel> getObservableOfMediaRepublish() {
        // Republish events ("media_republish") share the LPMediaModel type with three other media
        // streams. Each uses a distinct key, so items do not cross between them.
        if (mediaRepublishObservable == null) {
            mediaRepublishObservable = LPObservable.create(new LPWSResponseEmitter<LPMediaModel>(this, LPMediaModel.class, "media_republish"));
        }
        return mediaRepublishObservable;
    }

    @Override
    public Observable<LPMockClearCacheModel> getObservableOfMockClearCache() {
        // Uses the key "mock_clear_cache" and is stored separately from the message-only variant
        // below, although both emit LPMockClearCacheModel.
        if (mockClearCacheObservable == null) {
            mockClearCacheObservable = LPObservable.create(new LPWSResponseEmitter<LPMockClearCacheModel>(this, LPMockClearCacheModel.class, "mock_clear_cache"));
        }
        return mockClearCacheObservable;
    }

    @Override
    public Observable<LPMockClearCacheModel> getObservableOfMockClearMessageOnly() {
        // The key "mock_clear_message_only" distinguishes this stream from
        // getObservableOfMockClearCache; both are created lazily and cached.
        if (mockClearMessageOnlyObservable == null) {
            mockClearMessageOnlyObservable = LPObservable.create(new LPWSResponseEmitter<LPMockClearCacheModel>(this, LPMockClearCacheModel.class, "mock_clear_message_only"));
        }
        return mockClearMessageOnlyObservable;
    }

    /**
     * fileId and page are passed on exactly as given. No null or range check on either happens in
     * this class before delegation.
     */
    @Override
    public void requestShapeAll(String fileId, int page) {
        getPlaybackSource().requestShapeAll(fileId, page);
    }

    @Override
    public Observable<LPSpeakInviteModel> getObservableOfSpeakInvite() {
        // Speak invitations arrive under "speak_invite_req". They are cached on first call and
        // delivered without observeOn.
        if (speakInviteObservable == null) {
            speakInviteObservable = LPObservable.create(new LPWSResponseEmitter<LPSpeakInviteModel>(this, LPSpeakInviteModel.class, "speak_invite_req"));
        }
        return speakInviteObservable;
    }

    @Override
    public Observable<LPResRoomLinkTypeChangeModel> getObservableOfLinkTypeChange() {
        return Observable.a();
    }

    @Override
    public Observable<LPReRoomStudentAuthModel> getObservableOfStudentDrawingAuth() {
        return Observable.a();
    }

    @Override
    public Observable<LPResRoomCodeOnlyModel> getObservableOfCallService() {
        // "call_service_res" responses carry LPResRoomCodeOnlyModel. The observable is built once
        // and reused for every later caller.
        if (callServiceObservable == null) {
            callServiceObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomCodeOnlyModel>(this, LPResRoomCodeOnlyModel.class, "call_service_res"));
        }
        return callServiceObservable;
    }

    @Override
    public Observable<LPResRoomShapeMultipleModel> getObservableOfShapeAll() {
        if (shapeAllObservable == null) {
            // The shape streams are the only ones built with PBObservable.create from this
            // player's util package instead of LPObservable.create. Keep that factory when editing
            // any of the five shape getters.
            shapeAllObservable = PBObservable.create(new LPWSResponseEmitter<LPResRoomShapeMultipleModel>(this, LPResRoomShapeMultipleModel.class, "shape_all_res"));
        }
        return shapeAllObservable;
    }

    @Override
    public Observable<LPResRoomShapeSingleModel> getObservableOfShapeAdd() {
        if (shapeAddObservable == null) {
            // Single added shapes ("shape_add") use LPResRoomShapeSingleModel, while the full set
            // in getObservableOfShapeAll uses the multiple-shape model.
            shapeAddObservable = PBObservable.create(new LPWSResponseEmitter<LPResRoomShapeSingleModel>(this, LPResRoomShapeSingleModel.class, "shape_add"));
        }
        return shapeAddObservable;
    }

    @Override
    public Observable<LPResRoomShapeDelModel> getObservableOfShapeDel() {
        if (shapeDelObservable == null) {
            // Deletions are keyed "shape_del" and cached like the other shape streams, with no
            // thread switch.
            shapeDelObservable = PBObservable.create(new LPWSResponseEmitter<LPResRoomShapeDelModel>(this, LPResRoomShapeDelModel.class, "shape_del"));
        }
        return shapeDelObservable;
    }

    @Override
    public Observable<LPResRoomShapeMultipleModel> getObservableOfShapeUpdate() {
        if (shapeUpdateObservable == null) {
            // "shape_update" reuses LPResRoomShapeMultipleModel, the same type as "shape_all_res",
            // but it is stored in its own field so the two streams stay separate.
            shapeUpdateObservable = PBObservable.create(new LPWSResponseEmitter<LPResRoomShapeMultipleModel>(this, LPResRoomShapeMultipleModel.class, "shape_update"));
        }
        return shapeUpdateObservable;
    }

    @Override
    public Observable<LPResRoomShapeSingleModel> getObservableOfShapeLaser() {
        if (shapeLaserObservable == null) {
            // Laser-pointer shapes ("shape_laser") reuse the single-shape model and PBObservable,
            // matching shape_add.
            shapeLaserObservable = PBObservable.create(new LPWSResponseEmitter<LPResRoomShapeSingleModel>(this, LPResRoomShapeSingleModel.class, "shape_laser"));
        }
        return shapeLaserObservable;
    }

    @Override
    public Observable<LPResRoomMediaPublishResModel> getObservableOfMediaPublishRes() {
        return Observable.a();
    }

    @Override
    public Observable<LPResRoomMediaSubscribeResModel> getObservableOfMediaSubscribe() {
        return Observable.a();
    }

    @Override
    public Observable<LPResRoomMediaControlModel> getObservableOfSpeakApplyRes() {
        if (speakApplyResObservable == null) {
            // observeOn is applied before the result is stored. Every caller therefore gets an
            // observable whose subscribers run on the Android main thread, unlike the media and
            // shape streams above, which have no such step.
            speakApplyResObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomMediaControlModel>(this, LPResRoomMediaControlModel.class, "speak_apply_res"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return speakApplyResObservable;
    }

    @Override
    public Observable<LPResRoomMediaControlModel> getObservableOfMediaRemoteControl() {
        if (mediaRemoteControlObservable == null) {
            // Remote media control ("media_remote_control") is also moved to the main thread at
            // creation, so the cached instance already includes the switch.
            mediaRemoteControlObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomMediaControlModel>(this, LPResRoomMediaControlModel.class, "media_remote_control"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return mediaRemoteControlObservable;
    }

    @Override
    public Observable<LPResRoomMediaControlModel> getObservableOfMediaRemoteControlDeny() {
        if (mediaRemoteControlDenyObservable == null) {
            // Denials of remote control use the same model type as the control stream, under the
            // key "media_remote_control_deny", and are delivered on the main thread.
            mediaRemoteControlDenyObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomMediaControlModel>(this, LPResRoomMediaControlModel.class, "media_remote_control_deny"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return mediaRemoteControlDenyObservable;
    }

    @Override
    public Observable<LPResRoomLoginConflictModel> getObservableOfLoginConfict() {
        if (loginConflictObservable == null) {
            // Login conflicts ("login_conflict") are cached with a main-thread observeOn, so
            // handlers may touch the UI directly.
            loginConflictObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomLoginConflictModel>(this, LPResRoomLoginConflictModel.class, "login_conflict"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return loginConflictObservable;
    }

    @Override
    public Observable<LPJsonModel> getObservableOfBroadcastCache() {
        if (broadcastCacheObservable == null) {
            // Cached broadcast replies ("broadcast_cache_res") come as raw LPJsonModel and are
            // delivered on the main thread.
            broadcastCacheObservable = LPObservable.create(new LPWSResponseEmitter<LPJsonModel>(this, LPJsonModel.class, "broadcast_cache_res"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return broadcastCacheObservable;
    }

    @Override
    public Observable<LPJsonModel> getObservableOfBroadcastReceive() {
        if (broadcastReceiveObservable == null) {
            // "broadcast_receive" shares the LPJsonModel type with the cache reply stream but has
            // its own emitter and field.
            broadcastReceiveObservable = LPObservable.create(new LPWSResponseEmitter<LPJsonModel>(this, LPJsonModel.class, "broadcast_receive"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return broadcastReceiveObservable;
    }

    @Override
    public Observable<LPResRoomClassSwitchModel> getObservableOfClassSwitch() {
        if (classSwitchObservable == null) {
            // Class switch events are keyed "class_switch" and observed on the main thread like
            // the class start and end streams.
            classSwitchObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomClassSwitchModel>(this, LPResRoomClassSwitchModel.class, "class_switch"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return classSwitchObservable;
    }

    @Override
    public Observable<LPResRoomUserStateModel> getObservableOfUserState() {
        if (userStateObservable == null) {
            // This is the only stream built through Observable.a with an LPWSResponseOnSubscribe
            // rather than an LPWSResponseEmitter. It still takes this server, the model class and
            // a key, here "user_state_res", and is then moved to the main thread.
            userStateObservable = Observable.a(new LPWSResponseOnSubscribe(this, LPResRoomUserStateModel.class, "user_state_res"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return userStateObservable;
    }

    @Override
    public Observable<LPResRoomActiveUserListModel> getObservableOfUserActive() {
        if (userActiveObservable == null) {
            // Active-user lists ("user_active_res") have no observeOn, unlike the "user_more_res"
            // stream just below, so their subscribers run on the emitter's thread.
            userActiveObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomActiveUserListModel>(this, LPResRoomActiveUserListModel.class, "user_active_res"));
        }
        return userActiveObservable;
    }

    @Override
    public Observable<LPResRoomUserMoreModel> getObservableOfUserMore() {
        if (userMoreObservable == null) {
            // Extra user pages arrive under "user_more_res" and are delivered on the main thread.
            // requestUserMore above does not pass its position through.
            userMoreObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomUserMoreModel>(this, LPResRoomUserMoreModel.class, "user_more_res"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return userMoreObservable;
    }

    /**
     * The declared element type is LPResRoomUserCountModel, and the mapping below passes each
     * element on as that model. Subscribers receive the model itself.
     */
    @Override
    public Observable<LPResRoomUserCountModel> getObservableOfUserCountChange() {
        // The emitter is keyed "user_count_change". The function handed to b is applied to each
        // element before the result is cached.
        if (userCountChangeObservable == null) {
            // Each emission is passed on as the user-count model.
            userCountChangeObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomUserCountModel>(this,
                    LPResRoomUserCountModel.class, "user_count_change"))
                    .b(new Func1() {
                        @Override
                        public Object call(Object o) {
                            // Func1 is used raw, so call receives Object and casts it. An element
                            // that is not an LPResRoomUserCountModel would throw
                            // ClassCastException at this cast.
                            LPResRoomUserCountModel personCountModel = (LPResRoomUserCountModel) o;
                            // The model itself is returned, so subscribers receive the
                            // declared element type.
                            return personCountModel;
                        }
                    });
        }
        return userCountChangeObservable;
    }

    @Override
    public Observable<LPResRoomUserInModel> getObservableOfUserIn() {
        if (userInObservable == null) {
            // User arrivals are keyed "user_in" and cached with no thread switch.
            userInObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomUserInModel>(this, LPResRoomUserInModel.class, "user_in"));
        }
        return userInObservable;
    }

    @Override
    public Observable<LPResRoomUserOutModel> getObservableOfUserOut() {
        if (userOutObservable == null) {
            // Departures ("user_out") mirror user_in: built lazily, cached, and emitted on the
            // emitter's thread.
            userOutObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomUserOutModel>(this, LPResRoomUserOutModel.class, "user_out"));
        }
        return userOutObservable;
    }

    @Override
    public Observable<LPResRoomClassStartModel> getObservableOfClassStart() {
        if (classStartObservable == null) {
            // "class_start" events are switched to the main thread once at creation and shared by
            // all callers.
            classStartObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomClassStartModel>(this, LPResRoomClassStartModel.class, "class_start"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return classStartObservable;
    }

    @Override
    public Observable<LPResRoomClassEndModel> getObservableOfClassEnd() {
        if (classEndObservable == null) {
            // "class_end" follows the same pattern as class_start, with its own field and emitter.
            classEndObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomClassEndModel>(this, LPResRoomClassEndModel.class, "class_end"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return classEndObservable;
    }

    @Override
    public Observable<LPResRoomNoticeModel> getObservableOfNoticeChange() {
        if (noticeChangeObservable == null) {
            // Notice edits come under "notice_change". Replies to requestNotice's query would use
            // the separate "notice_res" stream below, and both carry LPResRoomNoticeModel.
            noticeChangeObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomNoticeModel>(this, LPResRoomNoticeModel.class, "notice_change"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return noticeChangeObservable;
    }

    @Override
    public Observable<LPResRoomNoticeModel> getObservableOfNotice() {
        if (noticeObservable == null) {
            // Keyed "notice_res" and observed on the main thread. It is cached separately from
            // notice_change even though the element type is the same.
            noticeObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomNoticeModel>(this, LPResRoomNoticeModel.class, "notice_res"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return noticeObservable;
    }

    @Override
    public Observable<LPResRoomDocAllModel> getObservableOfDocAll() {
        if (docAllObservable == null) {
            // The full document list ("doc_all_res") is delivered on the main thread, while
            // doc_add and doc_del below are not.
            docAllObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomDocAllModel>(this, LPResRoomDocAllModel.class, "doc_all_res"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return docAllObservable;
    }

    @Override
    public Observable<LPResRoomDocAddModel> getObservableOfDocAdd() {
        if (docAddObservable == null) {
            // Document additions ("doc_add") have no observeOn, so handlers run on the emitter's
            // thread.
            docAddObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomDocAddModel>(this, LPResRoomDocAddModel.class, "doc_add"));
        }
        return docAddObservable;
    }

    @Override
    public Observable<LPResRoomDocDelModel> getObservableOfDocDel() {
        if (docDelObservable == null) {
            // Deletions are keyed "doc_del", built once and reused.
            docDelObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomDocDelModel>(this, LPResRoomDocDelModel.class, "doc_del"));
        }
        return docDelObservable;
    }

    @Override
    public Observable<LPResRoomPageChangeModel> getObservableOfPageChange() {
        if (pageChangeObservable == null) {
            // Page changes ("page_change") are cached without a thread switch.
            pageChangeObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomPageChangeModel>(this, LPResRoomPageChangeModel.class, "page_change"));
        }
        return pageChangeObservable;
    }

    @Override
    public Observable<LPResRoomGiftReceiveModel> getObservableOfGiftReceive() {
        if (giftReceiveObservable == null) {
            // "gift_receive" events are delivered on the main thread.
            giftReceiveObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomGiftReceiveModel>(this, LPResRoomGiftReceiveModel.class, "gift_receive"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return giftReceiveObservable;
    }

    /**
     * These two fields hold subjects created by rx.subjects.PublishSubject.create() and are cast back to that type
     * before onNext. Any other value stored in them would break that cast.
     */
    private Observable<LPResRoomStuSpeakApplyModel> stuSpeakApplySubject;
    private Observable<LPResRoomStuSpeakApplyModel> stuSpeakApplyDenySubject;

    @Override
    public Observable<LPResRoomStuSpeakApplyModel> getObservableOfStuSpeakApply() {
        // The subject is assigned before the upstream subscription starts. The relay action may
        // therefore run as soon as subscribe is called and will already find the field set.
        if (stuSpeakApplySubject == null) {
            // Incoming requests are forwarded into a subject that callers observe.
            stuSpeakApplySubject = rx.subjects.PublishSubject.create();
            // The emitter for "speak_apply_req" is subscribed only here, on the first call.
            // Requests that arrive before any caller has asked for this stream are not relayed. A
            // PublishSubject also passes each item only to observers subscribed at that moment.
            LPObservable.create(new LPWSResponseEmitter<LPResRoomStuSpeakApplyModel>(this,
                    LPResRoomStuSpeakApplyModel.class, "speak_apply_req"))
                    .subscribe(new Action1<LPResRoomStuSpeakApplyModel>() {
                        @Override
                        public void call(LPResRoomStuSpeakApplyModel applyModel) {
                            ((rx.subjects.PublishSubject) stuSpeakApplySubject).onNext(applyModel);
                        }
                    });
        }
        return stuSpeakApplySubject;
    }

    @Override
    public void requestStuSpeakApply(LPUserModel user) {

    }

    @Override
    public Observable<LPResRoomStuSpeakApplyModel> getObservableOfStuSpeakApplyDeny() {
        // Same relay as getObservableOfStuSpeakApply, keyed "speak_apply_deny". The subject is
        // created and the upstream subscription started together, once, on the first call.
        if (stuSpeakApplyDenySubject == null) {
            stuSpeakApplyDenySubject = rx.subjects.PublishSubject.create();
            LPObservable.create(new LPWSResponseEmitter<LPResRoomStuSpeakApplyModel>(this,
                    LPResRoomStuSpeakApplyModel.class, "speak_apply_deny"))
                    .subscribe(new Action1<LPResRoomStuSpeakApplyModel>() {
                        @Override
                        public void call(LPResRoomStuSpeakApplyModel applyModel) {
                            ((rx.subjects.PublishSubject) stuSpeakApplyDenySubject).onNext(applyModel);
                        }
                    });
        }
        return stuSpeakApplyDenySubject;
    }

    @Override
    public void responseStuSpeakApply(LPUserModel speaker, boolean isAgree) {

    }

    @Override
    public Observable<LPResRoomDebugModel> getObservableOfCommandReceive() {
        if (commandReceiveObservable == null) {
            // Debug commands ("command_receive") are cached and observed on the main thread.
            commandReceiveObservable = LPObservable.create(new LPWSResponseEmitter<LPResRoomDebugModel>(this, LPResRoomDebugModel.class, "command_receive"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return commandReceiveObservable;
    }

    @Override
    public Observable<LPMessageModel> getObservableOfReceiveMessage() {
        if (receiveMessageObservable == null) {
            // Chat messages arrive under "message_send". This is the same key the send side uses
            // by name, but here it is only listened on, with no thread switch.
            receiveMessageObservable = LPObservable.create(new LPWSResponseEmitter<LPMessageModel>(this, LPMessageModel.class, "message_send"));
        }
        return receiveMessageObservable;
    }

    @Override
    public final void requestRecordCourse(boolean isRecording) {

    }

    @Override
    public void responseCommandSendLogInfo(LPDebugLogInfoModel model, String commandSendId, String userId) {

    }

    @Override
    public final void responseCommandSendLinkInfo(LPRoomDebugDataLinkInfoModel model, String commandSendId, String userId) {

    }

    @Override
    public final void responseCommandSendRuntimeInfo(LPRoomDebugDataRuntimeInfoModel model, String commandSendId, String userId) {

    }

    @Override
    public void responseCommandSendSettings(LPRoomDebugDataModel model, String commandSendId, String userId) {

    }

    @Override
    public void requestClassEnd() {
    }

    @Override
    public void requestClassStart() {
    }

    @Override
    public void requestDocAll() {

    }

    @Override
    public void requestPreviousSurvey(String id) {

    }

    @Override
    public void responseRollCall() {

    }

    @Override
    public void sendSurveyAnswer(LPSurveyAnswerModel answerModel) {

    }

    @Override
    public void requestDocAdd(LPDocumentModel docModel) {

    }

    @Override
    public void requestGiftSend(LPResRoomGiftReceiveModel giftReceiveModel) {

    }

    @Override
    public void requestForbidChat(LPUserModel forbidFrom, LPUserModel forbidTo, long duration) {

    }

    @Override
    public void requestMediaPublishReq(LPMediaPublishReqModel mediaPublish) {

    }

    @Override
    public final void requestMediaRemoteControlTrigger(LPResRoomMediaControlModel model) {

    }

    @Override
    public void requestMediaRepublish(LPMediaModel mediaModel) {

    }

    @Override
    public void requestMediaSubscribe(LPResRoomMediaSubscribeModel media) {

    }

    @Override
    public void requestMediaUnPublish(String userId, String mediaId, String unPublishType) {

    }

    @Override
    public final void requestShapeAdd(LPResRoomShapeSingleModel model) {

    }

    @Override
    public final void requestShapeDel(LPResRoomShapeDelModel model) {

    }

    @Override
    public void requestStudentDrawingAuth(boolean isAuth, LPReRoomStudentAuthModel drawingAuth) {

    }

    @Override
    public void requestSwitchPresenter(String userId) {

    }

    @Override
    public void requestUserActive() {

    }

    @Override
    public void requestPageChange(String docId, int page) {

    }

    @Override
    public void requestMediaPublish(LPMediaModel media) {

    }

    @Override
    public void requestUserState(String userId) {

    }

    @Override
    public void requestBroadcastCache(String message) {

    }

    @Override
    public void requestBroadcastSend(String callback, JsonElement message, boolean needCache, boolean needReceive) {

    }

    @Override
    public void requestNoticeChange(String title, String longContent) {

    }

    @Override
    public void requestDocDel(String id) {

    }

    @Override
    public void requestAward(String orderText, String target, HashMap<String, Integer> awardContent) {

    }

    @Override
    public void sendAnswerResponse(LPReRoomAnswerSendModel answerSendModel, String remoteId, String userId) {

    }

    @Override
    public void sendSpeakInviteRes(int index) {

    }

    @Override
    public void sendCommonRequest(String json) {

    }

    @Override
    public void sendMessage(String message, LPMessageDataModel data, LPUserModel receiver, IUserModel sender, String roomId) {

    }

    @Override
    public void sendMessage(String remoteLogFileName, LPUserModel user, IUserModel to, String extraInfo, HashMap<String, String> ext) {

    }

    @Override
    public void sendQuizReq(String remoteId) {

    }

    @Override
    public void sendQuizSubmit(String remoteId) {

    }

    /**
     * Cache fields for the lazily built streams. Each starts null and is set only inside its
     * getter's null check, so once built it is never replaced in this class.
     */
    private Observable<LPJsonModel> broadcastCacheObservable;
    private Observable<LPJsonModel> broadcastReceiveObservable;

    private Observable<LPMediaModel> mediaPublishObservable;
    private Observable<LPMediaModel> mediaPublishDenyObservable;
    private Observable<LPMediaModel> mediaRepublishObservable;
    private Observable<LPMediaModel> mediaRepublishDenyObservable;

    private Observable<LPResRoomLoginConflictModel> loginConflictObservable;

    private Observable<LPResRoomUserStateModel> userStateObservable;
    private Observable<LPResRoomActiveUserListModel> userActiveObservable;
    /**
     * Returned by getObservableOfUserMore, which applies a main-thread observeOn before storing
     * the stream.
     */
    private Observable<LPResRoomUserMoreModel> userMoreObservable;
    /**
     * This field's declared element type matches what the observable stored in it emits; see
     * getObservableOfUserCountChange().
     */
    private Observable<LPResRoomUserCountModel> userCountChangeObservable;
    private Observable<LPResRoomUserInModel> userInObservable;
    private Observable<LPResRoomUserOutModel> userOutObservable;
    private Observable<LPPresenterChangeModel> presenterChangeObservable;

    private Observable<LPResRoomClassSwitchModel> classSwitchObservable;
    private Observable<LPResRoomClassStartModel> classStartObservable;
    private Observable<LPResRoomClassEndModel> classEndObservable;
    private Observable<LPResRoomNoticeModel> noticeChangeObservable;
    private Observable<LPResRoomNoticeModel> noticeObservable;
    private Observable<LPResRoomDocAllModel> docAllObservable;
    private Observable<LPResRoomDocAddModel> docAddObservable;
    private Observable<LPResRoomDocDelModel> docDelObservable;
    private Observable<LPResRoomPageChangeModel> pageChangeObservable;
    private Observable<LPResRoomGiftReceiveModel> giftReceiveObservable;
    /**
     * Shape caches; every one of the five is filled through PBObservable.create rather than
     * LPObservable.create.
     */
    private Observable<LPResRoomShapeMultipleModel> shapeAllObservable;
    private Observable<LPResRoomShapeSingleModel> shapeAddObservable;
    private Observable<LPResRoomShapeDelModel> shapeDelObservable;
    private Observable<LPResRoomShapeMultipleModel> shapeUpdateObservable;
    private Observable<LPResRoomShapeSingleModel> shapeLaserObservable;

    /**
     * Three media-control caches share LPResRoomMediaControlModel and differ only by key:
     * "media_remote_control", "media_remote_control_deny" and "speak_apply_res".
     */
    private Observable<LPResRoomMediaControlModel> mediaRemoteControlObservable;
    private Observable<LPResRoomMediaControlModel> mediaRemoteControlDenyObservable;
    private Observable<LPResRoomMediaControlModel> speakApplyResObservable;
    private Observable<LPSpeakInviteModel> speakInviteObservable;


    private Observable<LPResRoomDebugModel> commandReceiveObservable;

    private Observable<LPResRoomCodeOnlyModel> callServiceObservable;
    /**
     * Chat message cache, filled by getObservableOfReceiveMessage with the key "message_send".
     */
    private Observable<LPMessageModel> receiveMessageObservable;
    private Observable<LPRoomForbidChatModel> forbidChatObservable;
    /**
     * Both mock-clear caches hold LPMockClearCacheModel streams and are told apart only by key.
     */
    private Observable<LPMockClearCacheModel> mockClearCacheObservable;
    private Observable<LPMockClearCacheModel> mockClearMessageOnlyObservable;

    @Override
    public final void sendClassTime(long total, long remainder) {
    }

    @Override
    public void sendRemoteControl(String userId, boolean canDraw, boolean canPublish) {

    }

    @Override
    public ReplaySubject<String> getObservableOfJSCommandNotifier() {
        return null;
    }

    @Override
    public Observable<LPResRoomVideoResolutionChangeModel> getObservableOfVideoResolutionChange() {
        return null;
    }
}
