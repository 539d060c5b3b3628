/*
 * Stands in for the live chat and room servers during playback by implementing both ChatServer and
 * RoomServer on top of LPMockWSServer. Most getters build a response stream once from a
 * message-name constant and a model class, keep it in a field, and hand that same instance to
 * every later caller. As a result, all subscribers to one message name share one stream. Exactly
 * three requests (user list, notice and whiteboard shapes) become queries on the SAEngine passed
 * to the constructor, while most other request and response methods have empty bodies and send
 * nothing. Some streams are moved to the Android main thread with observeOn and others are not, so
 * subscribers must check which kind they hold before touching views.
 */
package com.ixtavan.player.playback.mockserver;

import com.ixtavan.player.playback.util.PBObservable;
import com.ixtavan.player.sae.SAEngine;
import com.baijiahulian.common.networkv2_ws.BJMessageBody;
import com.baijiahulian.common.networkv2_ws.BJWebSocketClient;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.models.LPDocumentModel;
import com.baijiahulian.livecore.models.LPJsonModel;
import com.baijiahulian.livecore.models.LPMediaModel;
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
import com.baijiahulian.livecore.models.roomresponse.LPResRoomDocAttachModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomDocDelModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomDocDetachModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomDocLibraryListModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomGiftReceiveModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomLinkTypeChangeModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomLoginConflictModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomLoginModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomMediaControlModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomModel;
import com.baijiahulian.livecore.models.roomresponse.LPResRoomMyGiftModel;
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
import com.google.gson.g;
import com.google.gson.j;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;
import rx.subjects.PublishSubject;

public class LPMockRoomServer extends LPMockWSServer implements ChatServer, RoomServer {

    /**
     * This is named after the send command, but getObservableOfReceiveMessage binds to it. A chat
     * item therefore reaches subscribers only when it carries the message_send name, not a
     * separate receive name.
     */
    private final static String LP_CHAT_SERVER_MESSAGE_RECEIVE = "message_send";


    /**
     * These are the message names for room traffic. In each pair, the _req or _trigger string
     * names what a client would send, and the _res or bare string names the reply or broadcast
     * that a stream below listens on. speak_apply_req and speak_invite_req are exceptions: their
     * streams listen on the request-style string itself.
     */
    private final static String LP_ROOM_SERVER_LOGIN_REQ = "login_req";
    private final static String LP_ROOM_SERVER_LOGIN_RES = "login_res";
    private final static String LP_ROOM_SERVER_BROADCAST_CACHE_REQ = "broadcast_cache_req";
    private final static String LP_ROOM_SERVER_BROADCAST_CACHE_RES = "broadcast_cache_res";
    private final static String LP_ROOM_SERVER_BROADCAST_SEND = "broadcast_send";
    private final static String LP_ROOM_SERVER_BROADCAST_RECEIVE = "broadcast_receive";
    private final static String LP_ROOM_SERVER_HEART_BEAT = "heart_beat";
    private final static String LP_ROOM_SERVER_SPEAK_APPLY_REQ = "speak_apply_req";
    private final static String LP_ROOM_SERVER_CLASS_SWITCH = "class_switch";
    private final static String LP_ROOM_SERVER_LOGIN_CONFLICT = "login_conflict";
    private final static String LP_ROOM_SERVER_USER_STATE_REQ = "user_state_req";
    private final static String LP_ROOM_SERVER_USER_STATE_RES = "user_state_res";
    private final static String LP_ROOM_SERVER_USER_ACTIVE_REQ = "user_active_req";
    private final static String LP_ROOM_SERVER_USER_ACTIVE_RES = "user_active_res";
    private final static String LP_ROOM_SERVER_USER_MORE_REQ = "user_more_req";
    private final static String LP_ROOM_SERVER_USER_MORE_RES = "user_more_res";
    private final static String LP_ROOM_SERVER_USER_COUNT_CHANGE = "user_count_change";
    private final static String LP_ROOM_SERVER_USER_IN = "user_in";
    private final static String LP_ROOM_SERVER_USER_OUT = "user_out";
    /**
     * Class start and end, notice change, document add and delete, and page change all carry a
     * _trigger suffix on the request side. The bare word is the name the matching stream listens
     * on; for example, class_start_trigger pairs with class_start, which getObservableOfClassStart
     * binds to.
     */
    private final static String LP_ROOM_SERVER_CLASS_START_REQ = "class_start_trigger";
    private final static String LP_ROOM_SERVER_CLASS_START_RES = "class_start";
    private final static String LP_ROOM_SERVER_CLASS_END_REQ = "class_end_trigger";
    private final static String LP_ROOM_SERVER_CLASS_END_RES = "class_end";
    private final static String LP_ROOM_SERVER_NOTICE_REQ = "notice_req";
    private final static String LP_ROOM_SERVER_NOTICE_RES = "notice_res";
    private final static String LP_ROOM_SERVER_NOTICE_CHANGE_REQ = "notice_change_trigger";
    private final static String LP_ROOM_SERVER_NOTICE_CHANGE_RES = "notice_change";
    private final static String LP_ROOM_SERVER_DOC_ALL_REQ = "doc_all_req";
    private final static String LP_ROOM_SERVER_DOC_ALL_RES = "doc_all_res";
    private final static String LP_ROOM_SERVER_DOC_ATTACH_REQ = "doc_attach_req";
    private final static String LP_ROOM_SERVER_DOC_ATTACH_RES = "doc_attach_res";
    private final static String LP_ROOM_SERVER_DOC_DETACH_REQ = "doc_detach_req";
    private final static String LP_ROOM_SERVER_DOC_DETACH_RES = "doc_detach_res";
    private final static String LP_ROOM_SERVER_DOC_LIBRARY_LIST_REQ = "doc_library_list_req";
    private final static String LP_ROOM_SERVER_DOC_LIBRARY_LIST_RES = "doc_library_list_res";
    private final static String LP_ROOM_SERVER_DOC_ADD_REQ = "doc_add_trigger";
    private final static String LP_ROOM_SERVER_DOC_ADD_RES = "doc_add";
    private final static String LP_ROOM_SERVER_DOC_DEL_REQ = "doc_del_trigger";
    private final static String LP_ROOM_SERVER_DOC_DEL_RES = "doc_del";
    private final static String LP_ROOM_SERVER_PAGE_CHANGE_REQ = "page_change_trigger";
    private final static String LP_ROOM_SERVER_PAGE_CHANGE_RES = "page_change";
    private final static String LP_ROOM_SERVER_GIFT_SEND_REQ = "gift_send";
    private final static String LP_ROOM_SERVER_GIFT_RECEIVE_RES = "gift_receive";
    private final static String LP_ROOM_SERVER_MY_GIFT_REQ = "my_gift_req";
    private final static String LP_ROOM_SERVER_MY_GIFT_RES = "my_gift_res";
    private final static String LP_ROOM_SERVER_SPEAK_APPLY_RES = "speak_apply_res";
    private final static String LP_ROOM_SERVER_SPEAK_APPLY_DENY = "speak_apply_deny";
    private final static String LP_ROOM_SERVER_USER_LINK_SWITCH_REQ = "user_link_switch_trigger";
    /**
     * command_send pairs with command_receive, and command_receive is what
     * getObservableOfCommandReceive binds to. The debug response methods that would answer such
     * commands all have empty bodies in this class.
     */
    private final static String LP_ROOM_SERVER_COMMAND_SEND_REQ = "command_send";
    private final static String LP_ROOM_SERVER_COMMAND_SEND_RES = "command_receive";
    private final static String LP_ROOM_SERVER_UDP_UPLINK_SERVER_SWITCH_REQ = "udp_uplink_server_switch_trigger";
    private final static String LP_ROOM_SERVER_UDP_DOWNLINK_SERVER_SWITCH_REQ = "udp_downlink_server_switch_trigger";
    /**
     * Whiteboard shape names follow the same trigger and broadcast split. The five shape streams
     * bind to shape_all_res, shape_add, shape_del, shape_update and shape_laser; the trigger names
     * are not bound to anything here.
     */
    private final static String LP_ROOM_SERVER_SHAPE_ADD_TRIGGER = "shape_add_trigger";
    private final static String LP_ROOM_SERVER_SHAPE_ALL_REQ = "shape_all_req";
    private final static String LP_ROOM_SERVER_SHAPE_ADD = "shape_add";
    private final static String LP_ROOM_SERVER_SHAPE_ALL_RES = "shape_all_res";
    private final static String LP_ROOM_SERVER_SHAPE_DEL_TRIGGER = "shape_del_trigger";
    private final static String LP_ROOM_SERVER_SHAPE_DEL = "shape_del";
    private final static String LP_ROOM_SERVER_SHAPE_UPDATE_TRIGGER = "shape_update_trigger";
    private final static String LP_ROOM_SERVER_SHAPE_UPDATE = "shape_update";
    private final static String LP_ROOM_SERVER_SHAPE_LASER_TRIGGER = "shape_laser_trigger";
    private final static String LP_ROOM_SERVER_SHAPE_LASER = "shape_laser";
    private final static String LP_ROOM_SERVER_PRESENTER_CHANGE = "presenter_change";
    private final static String LP_ROOM_SERVER_FORBID_CHAT = "message_send_forbid";
    private final static String LP_ROOM_SERVER_USER_MEDIA_CONTROL_REQ = "user_media_control_trigger";
    /**
     * media_publish and media_publish_deny feed getObservableOfMedia and
     * getObservableOfMediaPublishDeny, and the republish pair feeds the two republish streams. The
     * matching request methods have empty bodies, so a client request does not loop back onto
     * these streams from within this class.
     */
    private final static String LP_ROOM_SERVER_MEDIA_PUBLISH_TRIGGER = "media_publish_trigger";
    private final static String LP_ROOM_SERVER_MEDIA_PUBLISH_BROADCAST = "media_publish";
    private final static String LP_ROOM_SERVER_MEDIA_PUBLISH_BROADCAST_DENY = "media_publish_deny";
    private final static String LP_ROOM_SERVER_MEDIA_REPUBLISH_TRIGGER = "media_republish_trigger";
    private final static String LP_ROOM_SERVER_MEDIA_REPUBLISH_BROADCAST = "media_republish";
    private final static String LP_ROOM_SERVER_MEDIA_REPUBLISH_BROADCAST_DENY = "media_republish_deny";
    /**
     * Each of these two names backs its own LPMockClearCacheModel stream. Because both streams
     * share one model class, only the stream a value arrives on tells a full clear apart from a
     * message-only clear.
     */
    private static final String LP_ROOM_SERVER_MOCK_CLEAR_CACHE = "mock_clear_cache";
    private static final String LP_ROOM_SERVER_MOCK_CLEAR_MESSAGE_ONLY = "mock_clear_message_only";
    /**
     * getObservableOfSpeakInvite listens under this request-style name. sendSpeakInviteRes, the
     * reply side, has an empty body.
     */
    private final static String LP_ROOM_SERVER_SPEAK_INVITE_REQ = "speak_invite_req";
    private final static String LP_ROOM_SERVER_UPLINK_LINK_TYPE_CHANGE_REQ = "uplink_link_type_change_trigger";
    private final static String LP_ROOM_SERVER_DOWNLINK_LINK_TYPE_CHANGE_REQ = "downlink_link_type_change_trigger";
    /**
     * Only call_service_res is bound, through getObservableOfCallService. requestServiceCall has
     * an empty body, so no call_service_req is produced here.
     */
    private final static String LP_ROOM_SERVER_CALL_SERVICE_REQ = "call_service_req";
    private final static String LP_ROOM_SERVER_CALL_SERVICE_RES = "call_service_res";
    private final static String LP_ROOM_SERVER_MEDIA_REMOTE_CONTROL_TRIGGER = "media_remote_control_trigger";
    private final static String LP_ROOM_SERVER_MEDIA_REMOTE_CONTROL = "media_remote_control";
    private final static String LP_ROOM_SERVER_MEDIA_REMOTE_CONTROL_DENY = "media_remote_control_deny";
    /**
     * The link-info and runtime-info names correspond to responseCommandSendLinkInfo and
     * responseCommandSendRuntimeInfo, both of which are final with empty bodies. No stream in this
     * class listens on either pair.
     */
    private final static String LP_ROOM_SERVER_LINK_INFO_REQ = "link_info_req";
    private final static String LP_ROOM_SERVER_LINK_INFO_RES = "link_info_res";
    private final static String LP_ROOM_SERVER_RUNTIME_INFO_REQ = "runtime_info_req";
    private final static String LP_ROOM_SERVER_RUNTIME_INFO_RES = "runtime_info_res";

    private Subscription heartSubscription;
    private HashMap<String, Object> mCommonParams;

    /**
     * Hands the engine to the base class. The three delegating requests below reach an engine
     * through getSAEngine() rather than through a field of this class.
     */
    public LPMockRoomServer(SAEngine engine) {
        super(engine);
    }

    /**
     * The survey, quiz and presenter-clear getters return the result of Observable.a() instead of
     * a cached emitter stream. No message name is bound for them here, and every call returns a
     * fresh result rather than one kept in a field.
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

    /**
     * Every observableOf field below is built lazily on the first getter call and reused
     * afterwards. Without the null check, each call would construct another LPWSResponseEmitter
     * for the same message name, and callers would no longer share a stream.
     */
    private Observable<LPRoomForbidChatModel> observableOfForbidChat;
    @Override
    public Observable<LPRoomForbidChatModel> getObservableOfForbidChat() {
        if (observableOfForbidChat == null) {
            // The emitter receives this server, the model class to produce, and the message name
            // to match; here, chat bans arrive under message_send_forbid. No observeOn is applied,
            // so items reach subscribers on the thread that emits them.
            observableOfForbidChat = LPObservable.create(new LPWSResponseEmitter<LPRoomForbidChatModel>(this, LPRoomForbidChatModel.class, LP_ROOM_SERVER_FORBID_CHAT));
        }
        return observableOfForbidChat;
    }

    @Override
    public Observable<LPRoomRollCallModel> getObservableOfRollCall() {
        return Observable.a();
    }

    /**
     * Answering a roll call has no effect here because the body is empty. getObservableOfRollCall
     * returns Observable.a() rather than a bound stream.
     */
    @Override
    public void responseRollCall() {

    }

    /**
     * This stream is fed by media_publish broadcasts, not by requestMediaPublish, whose body is
     * empty. Publishing from the client therefore never puts an item on this stream from within
     * this class.
     */
    private Observable<LPMediaModel> observableOfMedia;
    @Override
    public Observable<LPMediaModel> getObservableOfMedia() {
        if (observableOfMedia == null) {
            observableOfMedia = LPObservable.create(new LPWSResponseEmitter<LPMediaModel>(this, LPMediaModel.class, LP_ROOM_SERVER_MEDIA_PUBLISH_BROADCAST));
        }
        return observableOfMedia;
    }

    /**
     * The mixed-publish stream is not bound to any message name; it returns Observable.a() like
     * the survey and quiz getters.
     */
    @Override
    public Observable<LPMediaModel> getObservableOfMediaPublishMix() {
        return Observable.a();
    }

    @Override
    public void requestMediaPublish(LPMediaModel model) {

    }

    /**
     * This stream binds to media_publish_deny with LPMediaModel, the same model class as the
     * publish stream. Only the stream an item arrives on distinguishes a denial from a publish.
     */
    private Observable<LPMediaModel> observableOfMediaDeny;
    @Override
    public Observable<LPMediaModel> getObservableOfMediaPublishDeny() {
        if (observableOfMediaDeny == null) {
            observableOfMediaDeny = LPObservable.create(new LPWSResponseEmitter<LPMediaModel>(this, LPMediaModel.class, LP_ROOM_SERVER_MEDIA_PUBLISH_BROADCAST_DENY));
        }
        return observableOfMediaDeny;
    }

    /**
     * This is the republish counterpart of the deny stream above, bound to media_republish_deny.
     * It has no observeOn.
     */
    private Observable<LPMediaModel> observableOfMediaRepublishDeny;
    @Override
    public Observable<LPMediaModel> getObservableOfMediaRepublishDeny() {
        if (observableOfMediaRepublishDeny == null) {
            observableOfMediaRepublishDeny = LPObservable.create(new LPWSResponseEmitter<LPMediaModel>(this, LPMediaModel.class, LP_ROOM_SERVER_MEDIA_REPUBLISH_BROADCAST_DENY));
        }
        return observableOfMediaRepublishDeny;
    }

    /**
     * Presenter changes arrive under presenter_change. requestSwitchPresenter has an empty body,
     * so a local switch request does not produce an item here.
     */
    private Observable<LPPresenterChangeModel> observableOfPresenterChange;
    @Override
    public Observable<LPPresenterChangeModel> getObservableOfPresenterChange() {
        if (observableOfPresenterChange == null) {
            observableOfPresenterChange = LPObservable.create(new LPWSResponseEmitter<LPPresenterChangeModel>(this, LPPresenterChangeModel.class, LP_ROOM_SERVER_PRESENTER_CHANGE));
        }
        return observableOfPresenterChange;
    }

    @Override
    public void sendQuizReq(String requestId) {

    }

    @Override
    public void sendQuizSubmit(String answerId) {

    }

    /**
     * This stream is bound to media_republish. requestMediaRepublish, just below, has an empty
     * body.
     */
    private Observable<LPMediaModel> observableOfMediaRepublish;
    @Override
    public Observable<LPMediaModel> getObservableOfMediaRepublish() {
        if (observableOfMediaRepublish == null) {
            observableOfMediaRepublish = LPObservable.create(new LPWSResponseEmitter<LPMediaModel>(this, LPMediaModel.class, LP_ROOM_SERVER_MEDIA_REPUBLISH_BROADCAST));
        }
        return observableOfMediaRepublish;
    }

    @Override
    public void requestMediaRepublish(LPMediaModel model) {

    }

    @Override
    public void requestBroadcastCache(String roomId) {

    }

    /**
     * The start offset is not forwarded. Every call asks the engine for all users whatever page
     * was requested, so requestUserMore(0) and requestUserMore(50) lead to the same engine query.
     */
    @Override
    public void requestUserMore(int start) {
        getSAEngine().queryAllUsers();
    }

    @Override
    public void requestForbidChat(LPUserModel sender, LPUserModel receiver, long time) {

    }

    /**
     * A notice request becomes an engine announcement query and returns at once, without building
     * a notice_req message. requestNoticeChange, which would alter the notice, has an empty body.
     */
    @Override
    public void requestNotice() {
        getSAEngine().queryAnnouncement();
    }

    @Override
    public void requestNoticeChange(String message, String keyWord) {

    }

    @Override
    public void sendCommonRequest(String key) {

    }

    /**
     * The full cache clear has a separate cached stream from the message-only clear below. Both
     * use LPMockClearCacheModel and lack observeOn.
     */
    private Observable<LPMockClearCacheModel> observableOfMockClearCache;
    @Override
    public Observable<LPMockClearCacheModel> getObservableOfMockClearCache() {
        if (observableOfMockClearCache == null) {
            observableOfMockClearCache = LPObservable.create(new LPWSResponseEmitter<LPMockClearCacheModel>(this, LPMockClearCacheModel.class, LP_ROOM_SERVER_MOCK_CLEAR_CACHE));
        }
        return observableOfMockClearCache;
    }

    private Observable<LPMockClearCacheModel> observableOfMockClearMessageOnly;
    @Override
    public Observable<LPMockClearCacheModel> getObservableOfMockClearMessageOnly() {
        if (observableOfMockClearMessageOnly == null) {
            observableOfMockClearMessageOnly = LPObservable.create(new LPWSResponseEmitter<LPMockClearCacheModel>(this, LPMockClearCacheModel.class, LP_ROOM_SERVER_MOCK_CLEAR_MESSAGE_ONLY));
        }
        return observableOfMockClearMessageOnly;
    }

    /**
     * The document id and page index pass unchanged to the engine, so requestShapeAll("d1", 3)
     * becomes queryShapes("d1", 3). pageIndex is not range-checked here.
     */
    @Override
    public void requestShapeAll(String docId, int pageIndex) {
        getSAEngine().queryShapes(docId, pageIndex);
    }

    /**
     * requestShapeAdd and requestShapeDel are final and empty. Subclasses cannot hook whiteboard
     * edits, and nothing is sent when a shape is drawn or erased.
     */
    @Override
    public final void requestShapeAdd(LPResRoomShapeSingleModel model) {

    }

    @Override
    public final void requestShapeDel(LPResRoomShapeDelModel model) {

    }

    /**
     * The speak invite stream is cached like the others and listens on speak_invite_req. It does
     * not move items to the main thread.
     */
    private Observable<LPSpeakInviteModel> observableOfSpeakInvite;
    @Override
    public Observable<LPSpeakInviteModel> getObservableOfSpeakInvite() {
        if (observableOfSpeakInvite == null) {
            observableOfSpeakInvite = LPObservable.create(new LPWSResponseEmitter<LPSpeakInviteModel>(this, LPSpeakInviteModel.class, LP_ROOM_SERVER_SPEAK_INVITE_REQ));
        }
        return observableOfSpeakInvite;
    }

    @Override
    public void sendSpeakInviteRes(int accept) {

    }

    /**
     * Link type changes and student drawing authorisation return Observable.a(), and
     * requestStudentDrawingAuth, just below, has an empty body.
     */
    @Override
    public Observable<LPResRoomLinkTypeChangeModel> getObservableOfLinkTypeChange() {
        return Observable.a();
    }

    @Override
    public Observable<LPReRoomStudentAuthModel> getObservableOfStudentDrawingAuth() {
        return Observable.a();
    }

    @Override
    public void requestStudentDrawingAuth(boolean auth, LPReRoomStudentAuthModel userId) {
    }

    @Override
    public void sendAnswerResponse(LPReRoomAnswerSendModel sendModel, String answerId, String answer) {

    }

    @Override
    public void requestSwitchPresenter(String userId) {

    }

    public final void requestServiceCall(String requestId, String callReq, String extra) {
    }

    /**
     * The field name ends in Res because the stream binds to call_service_res. The resulting
     * LPResRoomCodeOnlyModel values pass through without observeOn.
     */
    private Observable<LPResRoomCodeOnlyModel> observableOfCallServiceRes;
    @Override
    public Observable<LPResRoomCodeOnlyModel> getObservableOfCallService() {
        if (observableOfCallServiceRes == null) {
            observableOfCallServiceRes = LPObservable.create(new LPWSResponseEmitter<LPResRoomCodeOnlyModel>(this, LPResRoomCodeOnlyModel.class, LP_ROOM_SERVER_CALL_SERVICE_RES));
        }
        return observableOfCallServiceRes;
    }

    /**
     * The five shape streams are built with PBObservable.create rather than the
     * LPObservable.create used elsewhere, and none is moved to the main thread. shape_all_res and
     * shape_update share the multiple-shape model, while shape_add and shape_laser share the
     * single-shape model.
     */
    private Observable<LPResRoomShapeMultipleModel> observableOfShapeAll;
    @Override
    public Observable<LPResRoomShapeMultipleModel> getObservableOfShapeAll() {
        if (observableOfShapeAll == null) {
            observableOfShapeAll = PBObservable.create(new LPWSResponseEmitter<LPResRoomShapeMultipleModel>(this, LPResRoomShapeMultipleModel.class, LP_ROOM_SERVER_SHAPE_ALL_RES));
        }
        return observableOfShapeAll;
    }

    private Observable<LPResRoomShapeSingleModel> observableOfShapeAdd;
    @Override
    public Observable<LPResRoomShapeSingleModel> getObservableOfShapeAdd() {
        if (observableOfShapeAdd == null) {
            observableOfShapeAdd = PBObservable.create(new LPWSResponseEmitter<LPResRoomShapeSingleModel>(this, LPResRoomShapeSingleModel.class, LP_ROOM_SERVER_SHAPE_ADD));
        }
        return observableOfShapeAdd;
    }

    private Observable<LPResRoomShapeDelModel> observableOfShapeDel;
    @Override
    public Observable<LPResRoomShapeDelModel> getObservableOfShapeDel() {
        if (observableOfShapeDel == null) {
            observableOfShapeDel = PBObservable.create(new LPWSResponseEmitter<LPResRoomShapeDelModel>(this, LPResRoomShapeDelModel.class, LP_ROOM_SERVER_SHAPE_DEL));
        }
        return observableOfShapeDel;
    }

    private Observable<LPResRoomShapeMultipleModel> observableOfShapeUpdate;
    @Override
    public Observable<LPResRoomShapeMultipleModel> getObservableOfShapeUpdate() {
        if (observableOfShapeUpdate == null) {
            observableOfShapeUpdate = PBObservable.create(new LPWSResponseEmitter<LPResRoomShapeMultipleModel>(this, LPResRoomShapeMultipleModel.class, LP_ROOM_SERVER_SHAPE_UPDATE));
        }
        return observableOfShapeUpdate;
    }

    private Observable<LPResRoomShapeSingleModel> observableOfShapeLaser;
    @Override
    public Observable<LPResRoomShapeSingleModel> getObservableOfShapeLaser() {
        if (observableOfShapeLaser == null) {
            observableOfShapeLaser = PBObservable.create(new LPWSResponseEmitter<LPResRoomShapeSingleModel>(this, LPResRoomShapeSingleModel.class, LP_ROOM_SERVER_SHAPE_LASER));
        }
        return observableOfShapeLaser;
    }

    /**
     * This stream and the two remote-control streams below append observeOn with the Android main
     * thread. Because the observeOn is stored inside the cached value, every caller receives items
     * on the main thread and may update views directly.
     */
    private Observable<LPResRoomMediaControlModel> observableOfSpeakApplyRes;
    @Override
    public Observable<LPResRoomMediaControlModel> getObservableOfSpeakApplyRes() {
        if (observableOfSpeakApplyRes == null) {
            observableOfSpeakApplyRes = LPObservable.create(new LPWSResponseEmitter<LPResRoomMediaControlModel>(this, LPResRoomMediaControlModel.class, LP_ROOM_SERVER_SPEAK_APPLY_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfSpeakApplyRes;
    }

    /**
     * sendRemoteControl has an empty body. A remote mute or unmute therefore does not produce a
     * media_remote_control item from within this class.
     */
    @Override
    public void sendRemoteControl(String linkId, boolean video, boolean audio) {

    }

    private Observable<LPResRoomMediaControlModel> observableOfMediaRemoteControl;
    @Override
    public Observable<LPResRoomMediaControlModel> getObservableOfMediaRemoteControl() {
        if (observableOfMediaRemoteControl == null) {
            observableOfMediaRemoteControl = LPObservable.create(new LPWSResponseEmitter<LPResRoomMediaControlModel>(this, LPResRoomMediaControlModel.class, LP_ROOM_SERVER_MEDIA_REMOTE_CONTROL)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfMediaRemoteControl;
    }

    private Observable<LPResRoomMediaControlModel> observableOfMediaRemoteControlDeny;
    @Override
    public Observable<LPResRoomMediaControlModel> getObservableOfMediaRemoteControlDeny() {
        if (observableOfMediaRemoteControlDeny == null) {
            observableOfMediaRemoteControlDeny = LPObservable.create(new LPWSResponseEmitter<LPResRoomMediaControlModel>(this, LPResRoomMediaControlModel.class, LP_ROOM_SERVER_MEDIA_REMOTE_CONTROL_DENY)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfMediaRemoteControlDeny;
    }

    /**
     * The four debug response methods have empty bodies, and the link-info and runtime-info ones
     * are final. Answers to command_receive debug requests are dropped here.
     */
    @Override
    public final void responseCommandSendLinkInfo(LPRoomDebugDataLinkInfoModel data, String commandId, String peerId) {

    }

    @Override
    public void responseCommandSendLogInfo(LPDebugLogInfoModel data, String commandId, String peerId) {

    }

    @Override
    public final void responseCommandSendRuntimeInfo(LPRoomDebugDataRuntimeInfoModel data, String commandId, String peerId) {

    }

    @Override
    public void responseCommandSendSettings(LPRoomDebugDataModel data, String commandId, String peerId) {

    }

    private Observable<LPResRoomLoginModel> observableOfLogin;

    public Observable<LPResRoomLoginModel> getObservableOfLogin() {
        if (observableOfLogin == null) {
            observableOfLogin = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomLoginModel.class, LP_ROOM_SERVER_LOGIN_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfLogin;
    }

    private Observable<LPResRoomLoginConflictModel> observableOfLoginConfict;

    /**
     * Login conflicts arrive under login_conflict and, like login results, are delivered on the
     * main thread.
     */
    @Override
    public Observable<LPResRoomLoginConflictModel> getObservableOfLoginConfict() {
        if (observableOfLoginConfict == null) {
            observableOfLoginConfict = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomLoginConflictModel.class, LP_ROOM_SERVER_LOGIN_CONFLICT)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfLoginConfict;
    }

    private Observable<LPJsonModel> observableOfBroadcastCache;

    /**
     * requestBroadcastCache has an empty body, so this class never asks for the cache that fills
     * broadcast_cache_res items.
     */
    @Override
    public Observable<LPJsonModel> getObservableOfBroadcastCache() {
        if (observableOfBroadcastCache == null) {
            observableOfBroadcastCache = LPObservable.create(new LPWSResponseEmitter<>(this, LPJsonModel.class, LP_ROOM_SERVER_BROADCAST_CACHE_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfBroadcastCache;

    }

    private Observable<LPJsonModel> observableOfBroadcastReceive;

    /**
     * Broadcasts are bound to broadcast_receive with LPJsonModel. requestBroadcastSend has an
     * empty body, so a local send does not echo onto this stream.
     */
    @Override
    public Observable<LPJsonModel> getObservableOfBroadcastReceive() {
        if (observableOfBroadcastReceive == null) {
            observableOfBroadcastReceive = LPObservable.create(new LPWSResponseEmitter<>(this, LPJsonModel.class, LP_ROOM_SERVER_BROADCAST_RECEIVE)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfBroadcastReceive;
    }

    private Observable<LPResRoomClassSwitchModel> observableOfClassSwitch;

    /**
     * Class switch notices arrive under class_switch and are delivered on the main thread.
     */
    @Override
    public Observable<LPResRoomClassSwitchModel> getObservableOfClassSwitch() {
        if (observableOfClassSwitch == null) {
            observableOfClassSwitch = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomClassSwitchModel.class, LP_ROOM_SERVER_CLASS_SWITCH)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfClassSwitch;
    }

    /**
     * This getter returns null instead of a stream. A caller that subscribes without checking will
     * get a NullPointerException.
     */
    @Override
    public Observable<LPResRoomVideoResolutionChangeModel> getObservableOfVideoResolutionChange() {
        return null;
    }

    private Observable<LPResRoomUserStateModel> observableOfUserState;

    /**
     * Unlike the others, this stream is built by passing an LPWSResponseOnSubscribe to
     * Observable.a rather than an LPWSResponseEmitter to LPObservable.create. It still ends with
     * observeOn on the main thread.
     */
    @Override
    public Observable<LPResRoomUserStateModel> getObservableOfUserState() {
        if (observableOfUserState == null) {
            observableOfUserState = Observable.a(new LPWSResponseOnSubscribe(this, LPResRoomUserStateModel.class, LP_ROOM_SERVER_USER_STATE_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfUserState;
    }

    private Observable<LPResRoomActiveUserListModel> observableOfActiveUser;

    /**
     * Active-user lists bind to user_active_res without observeOn. requestUserActive has an empty
     * body.
     */
    @Override
    public Observable<LPResRoomActiveUserListModel> getObservableOfUserActive() {
        if (observableOfActiveUser == null) {
            observableOfActiveUser = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomActiveUserListModel.class, LP_ROOM_SERVER_USER_ACTIVE_RES));
        }
        return observableOfActiveUser;
    }

    private Observable<LPResRoomUserMoreModel> observableOfMoreUser;

    /**
     * Pages of users arrive under user_more_res on the main thread. requestUserMore above issues
     * an engine query rather than a user_more_req message.
     */
    @Override
    public Observable<LPResRoomUserMoreModel> getObservableOfUserMore() {
        if (observableOfMoreUser == null) {
            observableOfMoreUser = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomUserMoreModel.class, LP_ROOM_SERVER_USER_MORE_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfMoreUser;
    }

    private Observable<LPResRoomUserCountModel> observableOfUserCount;

    @Override
    public Observable<LPResRoomUserCountModel> getObservableOfUserCountChange() {
        if (observableOfUserCount == null) {
            // each model is passed on as the user-count model
            observableOfUserCount = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomUserCountModel.class, LP_ROOM_SERVER_USER_COUNT_CHANGE)).b(new Func1() {
                // The Func1 is raw-typed, so the compiler cannot check this cast. The cast
                // succeeds for the LPResRoomUserCountModel instances the emitter is built for, and
                // any other type reaching it would throw ClassCastException.
                @Override
                public Object call(Object model) {
                    return (LPResRoomUserCountModel) model;
                }
            });
        }
        return observableOfUserCount;
    }

    private Observable<LPResRoomUserInModel> observableOfUserIn;

    /**
     * User-in and user-out events bind to user_in and user_out without observeOn, so subscribers
     * receive them on the emitting thread.
     */
    @Override
    public Observable<LPResRoomUserInModel> getObservableOfUserIn() {
        if (observableOfUserIn == null) {
            observableOfUserIn = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomUserInModel.class, LP_ROOM_SERVER_USER_IN));
        }
        return observableOfUserIn;
    }

    private Observable<LPResRoomUserOutModel> observableOfUserOut;

    @Override
    public Observable<LPResRoomUserOutModel> getObservableOfUserOut() {
        if (observableOfUserOut == null) {
            observableOfUserOut = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomUserOutModel.class, LP_ROOM_SERVER_USER_OUT));
        }
        return observableOfUserOut;
    }

    /**
     * Requests for a single user's state and for active users have empty bodies, so neither
     * user_state_req nor user_active_req is produced.
     */
    @Override
    public void requestUserState(String userKey) {

    }

    @Override
    public void requestUserActive() {

    }

    private Observable<LPResRoomClassStartModel> observableOfClassStart;

    /**
     * Class start and end arrive under class_start and class_end on the main thread.
     * requestClassStart and requestClassEnd below have empty bodies.
     */
    @Override
    public Observable<LPResRoomClassStartModel> getObservableOfClassStart() {
        if (observableOfClassStart == null) {
            observableOfClassStart = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomClassStartModel.class, LP_ROOM_SERVER_CLASS_START_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfClassStart;
    }

    private Observable<LPResRoomClassEndModel> observableOfClassEnd;

    @Override
    public Observable<LPResRoomClassEndModel> getObservableOfClassEnd() {
        if (observableOfClassEnd == null) {
            observableOfClassEnd = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomClassEndModel.class, LP_ROOM_SERVER_CLASS_END_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfClassEnd;
    }

    private Observable<LPResRoomNoticeModel> observableOfNoticeChange;

    /**
     * The notice-change stream and the plain notice stream use the same LPResRoomNoticeModel but
     * different message names. Only the stream an item arrives on tells a change apart from a full
     * notice.
     */
    @Override
    public Observable<LPResRoomNoticeModel> getObservableOfNoticeChange() {
        if (observableOfNoticeChange == null) {
            observableOfNoticeChange = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomNoticeModel.class, LP_ROOM_SERVER_NOTICE_CHANGE_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfNoticeChange;
    }

    private Observable<LPResRoomNoticeModel> observableOfNotice;

    @Override
    public Observable<LPResRoomNoticeModel> getObservableOfNotice() {
        if (observableOfNotice == null) {
            observableOfNotice = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomNoticeModel.class, LP_ROOM_SERVER_NOTICE_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfNotice;
    }

    private Observable<LPResRoomDocAllModel> observableOfDocAll;

    /**
     * All documents arrive under doc_all_res on the main thread. requestDocAll, just below, has an
     * empty body.
     */
    @Override
    public Observable<LPResRoomDocAllModel> getObservableOfDocAll() {
        if (observableOfDocAll == null) {
            observableOfDocAll = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomDocAllModel.class, LP_ROOM_SERVER_DOC_ALL_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfDocAll;
    }

    @Override
    public void requestDocAll() {

    }

    private Observable<LPResRoomDocAttachModel> observableOfDocAttach;
    public Observable<LPResRoomDocAttachModel> getObservableOfDocAttach() {
        if (observableOfDocAttach == null) {
            observableOfDocAttach = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomDocAttachModel.class, LP_ROOM_SERVER_DOC_ATTACH_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfDocAttach;
    }
    /**
     * Attaching a library document has no effect here because the body is empty.
     */
    public void requestDocAttach(LPResRoomDocLibraryListModel.LPAttachDocModel attachDoc) {

    }

    private Observable<LPResRoomDocDetachModel> observableOfDocDetach;
    /**
     * Detach results bind to doc_detach_res on the main thread. requestDocDetach below has an
     * empty body.
     */
    public Observable<LPResRoomDocDetachModel> getObservableOfDocDetach() {
        if (observableOfDocDetach == null) {
            observableOfDocDetach = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomDocDetachModel.class, LP_ROOM_SERVER_DOC_DETACH_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfDocDetach;
    }

    public void requestDocDetach(LPResRoomDocLibraryListModel.LPAttachDocModel attachDoc) {

    }

    private Observable<LPResRoomDocLibraryListModel> observableOfDocLibraryList;
    /**
     * Library listings arrive under doc_library_list_res. requestDocLibraryList has an empty body,
     * so this class never asks for a listing.
     */
    public Observable<LPResRoomDocLibraryListModel> getObservableOfDocLibraryList() {
        if (observableOfDocLibraryList == null) {
            observableOfDocLibraryList = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomDocLibraryListModel.class, LP_ROOM_SERVER_DOC_LIBRARY_LIST_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfDocLibraryList;
    }

    public void requestDocLibraryList() {

    }

    private Observable<LPResRoomDocAddModel> observableOfDocAdd;

    /**
     * Document add and delete streams bind to doc_add and doc_del, not their trigger names, and
     * have no observeOn.
     */
    @Override
    public Observable<LPResRoomDocAddModel> getObservableOfDocAdd() {
        if (observableOfDocAdd == null) {
            observableOfDocAdd = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomDocAddModel.class, LP_ROOM_SERVER_DOC_ADD_RES));
        }
        return observableOfDocAdd;
    }

    /**
     * Adding a document has no effect because the body is empty. requestDocDel below behaves the
     * same way for deletion.
     */
    @Override
    public void requestDocAdd(LPDocumentModel doc) {

    }

    private Observable<LPResRoomDocDelModel> observableOfDocDel;

    @Override
    public Observable<LPResRoomDocDelModel> getObservableOfDocDel() {
        if (observableOfDocDel == null) {
            observableOfDocDel = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomDocDelModel.class, LP_ROOM_SERVER_DOC_DEL_RES));
        }
        return observableOfDocDel;
    }

    @Override
    public void requestDocDel(String docId) {

    }

    private Observable<LPResRoomPageChangeModel> observableOfPageChange;

    /**
     * This stream has no observeOn to the main thread. Instead, the cached value is passed through
     * e with 350 milliseconds, and every subscriber sees that same combined stream.
     */
    @Override
    public Observable<LPResRoomPageChangeModel> getObservableOfPageChange() {
        if (observableOfPageChange == null) {
            observableOfPageChange = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomPageChangeModel.class, LP_ROOM_SERVER_PAGE_CHANGE_RES)).e(350L, TimeUnit.MILLISECONDS);
        }
        return observableOfPageChange;
    }

    /**
     * requestPageChange has an empty body. A page turn requested locally does not produce a
     * page_change item here.
     */
    @Override
    public void requestPageChange(String docId, int pageIndex) {

    }

    /**
     * Starting and ending class are request-only here. Both bodies are empty, so the matching
     * streams are not fed by this class.
     */
    @Override
    public void requestClassStart() {

    }

    @Override
    public void requestClassEnd() {

    }

    private Observable<LPResRoomGiftReceiveModel> observableOfGiftReceive;

    /**
     * Gift receipts arrive under gift_receive on the main thread. requestGiftSend and
     * requestAward, below, have empty bodies.
     */
    @Override
    public Observable<LPResRoomGiftReceiveModel> getObservableOfGiftReceive() {
        if (observableOfGiftReceive == null) {
            observableOfGiftReceive = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomGiftReceiveModel.class, LP_ROOM_SERVER_GIFT_RECEIVE_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfGiftReceive;
    }

    @Override
    public void requestGiftSend(LPResRoomGiftReceiveModel gift) {

    }

    @Override
    public void requestAward(String userId, String awardId, HashMap<String, Integer> award) {

    }

    private Observable<LPResRoomMyGiftModel> observableOfMyGift;

    public Observable<LPResRoomMyGiftModel> getObservableOfMyGift() {
        if (observableOfMyGift == null) {
            observableOfMyGift = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomMyGiftModel.class, LP_ROOM_SERVER_MY_GIFT_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfMyGift;
    }

    public void requestMyGift() {

    }

    /**
     * The field is declared as Observable but holds a PublishSubject. The cast in the forwarding
     * callback relies on the assignment that comes just before the subscribe call.
     */
    private Observable<LPResRoomStuSpeakApplyModel> observableOfStuSpeakApply;

    @Override
    public Observable<LPResRoomStuSpeakApplyModel> getObservableOfStuSpeakApply() {
        if (observableOfStuSpeakApply == null) {
            // Assigning the subject before subscribing upstream matters. The forwarding callback
            // casts this field, so the field must already hold the subject when the first item
            // arrives.
            observableOfStuSpeakApply = PublishSubject.create();
            // Subscribing at first call makes the emitter start feeding the subject at once, even
            // before anyone subscribes to the returned stream. A PublishSubject passes on only
            // items emitted after a subscription, so items arriving with no subscriber are lost.
            LPObservable.create(new LPWSResponseEmitter<LPResRoomStuSpeakApplyModel>(this, LPResRoomStuSpeakApplyModel.class, LP_ROOM_SERVER_SPEAK_APPLY_REQ))
                    .subscribe(new Action1<LPResRoomStuSpeakApplyModel>() {
                        @Override
                        public void call(LPResRoomStuSpeakApplyModel model) {
                            ((PublishSubject) observableOfStuSpeakApply).onNext(model);
                        }
                    });
        }
        return observableOfStuSpeakApply;
    }

    /**
     * The deny variant follows the same subject-forwarding scheme as the apply stream above, but
     * listens on speak_apply_deny.
     */
    private Observable<LPResRoomStuSpeakApplyModel> observableOfStuSpeakApplyDeny;

    @Override
    public Observable<LPResRoomStuSpeakApplyModel> getObservableOfStuSpeakApplyDeny() {
        if (observableOfStuSpeakApplyDeny == null) {
            // As above, the subject is stored before the upstream subscription so that the cast in
            // the callback finds it.
            observableOfStuSpeakApplyDeny = PublishSubject.create();
            LPObservable.create(new LPWSResponseEmitter<LPResRoomStuSpeakApplyModel>(this, LPResRoomStuSpeakApplyModel.class, LP_ROOM_SERVER_SPEAK_APPLY_DENY))
                    .subscribe(new Action1<LPResRoomStuSpeakApplyModel>() {
                        @Override
                        public void call(LPResRoomStuSpeakApplyModel model) {
                            ((PublishSubject) observableOfStuSpeakApplyDeny).onNext(model);
                        }
                    });
        }
        return observableOfStuSpeakApplyDeny;
    }

    private Observable<LPResRoomDebugModel> observableOfCommandReceive;

    /**
     * Debug commands bind to command_receive on the main thread. The four debug response methods
     * above have empty bodies, so no command is answered.
     */
    @Override
    public Observable<LPResRoomDebugModel> getObservableOfCommandReceive() {
        if (observableOfCommandReceive == null) {
            observableOfCommandReceive = LPObservable.create(new LPWSResponseEmitter<>(this, LPResRoomDebugModel.class, LP_ROOM_SERVER_COMMAND_SEND_RES)).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
        }
        return observableOfCommandReceive;
    }

    /**
     * requestMediaRemoteControlTrigger and requestRecordCourse are final with empty bodies, so
     * subclasses cannot add behaviour to them.
     */
    @Override
    public final void requestMediaRemoteControlTrigger(LPResRoomMediaControlModel mediaControlModel) {

    }

    @Override
    public final void requestRecordCourse(boolean isClassStarted) {

    }

    /**
     * Student speak requests and the teacher's response to them have empty bodies. The speak-apply
     * streams above are fed only by incoming speak_apply_req and speak_apply_deny messages.
     */
    @Override
    public void requestStuSpeakApply(LPUserModel model) {

    }

    @Override
    public void responseStuSpeakApply(LPUserModel model, boolean isAllow) {

    }

    private Subscription subscribeHeartBeat() {
        return Observable.a(1).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
            }
        });
    }


    /**
     * The heartbeat subject is created lazily and then shared. Any code that pushes a value into
     * it reaches every current subscriber, and a subscriber joining later does not see earlier
     * values.
     */
    private PublishSubject<Long> mSubjectOfHeartbeat;

    public PublishSubject<Long> getmSubjectOfHeartbeat() {
        if (mSubjectOfHeartbeat == null) {
            mSubjectOfHeartbeat = PublishSubject.create();
        }
        return mSubjectOfHeartbeat;
    }

    /**
     * This getter returns null rather than a subject, so callers must check it before subscribing.
     */
    @Override
    public ReplaySubject<String> getObservableOfJSCommandNotifier() {
        return null;
    }

    /**
     * Login has an empty body: no login_req is built and the heartbeat is not started.
     */
    public void login(String roomID, LPConstants.LPSpeakState state, LPUserModel user, String loginUniqueId) {

    }

    /**
     * Both sendRequest overloads have empty bodies, and the one taking j is final. No request text
     * or object leaves this class through them.
     */
    public final void sendRequest(j json) {

    }

    public void sendRequest(String cmd) {

    }

    private void requestHeart(){

    }

    // region 聊天

    private Observable<LPMessageModel> observableOfReceiveMessage;

    /**
     * Incoming chat is bound to message_send without observeOn. Subscribers receive items on the
     * emitting thread and must move to the main thread themselves before updating views.
     */
    @Override
    public Observable<LPMessageModel> getObservableOfReceiveMessage() {
        if (observableOfReceiveMessage == null) {
            observableOfReceiveMessage = LPObservable.create(new LPWSResponseEmitter<>(this, LPMessageModel.class, LP_CHAT_SERVER_MESSAGE_RECEIVE));
        }
        return observableOfReceiveMessage;
    }

    /**
     * Both sendMessage overloads have empty bodies. A message sent locally is not echoed onto
     * getObservableOfReceiveMessage by this class.
     */
    @Override
    public void sendMessage(String text, LPUserModel from, IUserModel to, String isAll, HashMap<String, String> extraParams) {

    }

    @Override
    public void sendMessage(String text, LPMessageDataModel data, LPUserModel from, IUserModel to, String isAll) {

    }

    /**
     * Socket state changes and failed sends are ignored. No reconnect or retry is attempted from
     * these callbacks.
     */
    @Override
    public void onStateChanged(BJWebSocketClient client, BJWebSocketClient.State state) {

    }

    @Override
    public void onSentMessageFailure(BJWebSocketClient client, BJMessageBody message) {

    }


    // endregion


    @Override
    public void sendSurveyAnswer(LPSurveyAnswerModel answerModel) {

    }

    /**
     * requestPreviousSurvey has an empty body, and the previous-survey stream returns
     * Observable.a(). No survey history flows through this class.
     */
    @Override
    public void requestPreviousSurvey(String fakeId) {

    }

    /**
     * sendClassTime is final with an empty body, so neither the total nor the remaining time is
     * reported anywhere.
     */
    @Override
    public final void sendClassTime(long total, long remainder) {
    }

    /**
     * The broadcast is neither sent nor stored, whatever isSave and forVideo say. Nothing is
     * echoed onto getObservableOfBroadcastReceive.
     */
    @Override
    public void requestBroadcastSend(String cmd, g data, boolean isSave, boolean forVideo) {

    }

}
