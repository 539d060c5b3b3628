// Stand-in for the BaiJia live SDK's live room interface (com.baijiahulian.livecore.context.LiveRoom):
// the room a user entered, with the members the app reads.
package com.baijiahulian.livecore.context;

import com.baijiahulian.livecore.models.LPKVModel;
import com.baijiahulian.livecore.models.LPPartnerConfig;
import com.baijiahulian.livecore.models.LPSpeakInviteModel;
import com.baijiahulian.livecore.models.imodels.IAnnouncementModel;
import com.baijiahulian.livecore.models.imodels.IUserInModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.baijiahulian.livecore.viewmodels.ChatVM;
import com.baijiahulian.livecore.viewmodels.DocListVM;
import com.baijiahulian.livecore.viewmodels.PPTVM;
import com.baijiahulian.livecore.viewmodels.ShapeVM;
import com.baijiahulian.livecore.viewmodels.SpeakQueueVM;
import com.baijiahulian.livecore.viewmodels.SurveyVM;
import com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiahulian.livecore.viewmodels.impl.LPPPTRoomState;
import com.baijiahulian.livecore.viewmodels.impl.LPPPTViewModel;
import com.baijiahulian.livecore.viewmodels.impl.LPShapeViewModel;
import com.baijiahulian.livecore.wrapper.LPRecorder;

import rx.Observable;

public interface LiveRoom {

    long getRoomId();

    IUserModel getCurrentUser();

    ChatVM getChatVM();

    SurveyVM getSurveyVM();

    void quitRoom();

    // The class, the room's users and its speakers, as the room's server reports them; a room whose
    // server reports none of them (a played-back room) keeps the defaults: nothing happens.

    /** The room's type; null when the room does not say. */
    default LPConstants.LPRoomType getRoomType() {
        return null;
    }

    default boolean isClassStarted() {
        return false;
    }

    default Observable<Void> getObservableOfClassStart() {
        return Observable.never();
    }

    default Observable<Void> getObservableOfClassEnd() {
        return Observable.never();
    }

    /** The whole room's chat forbidden or not: the current state first, then each change. */
    default Observable<Boolean> getObservableOfForbidAllChatStatus() {
        return Observable.never();
    }

    /** The teacher in the room, null while none is. */
    default IUserModel getTeacherUser() {
        return null;
    }

    default Observable<IUserInModel> getObservableOfUserIn() {
        return Observable.never();
    }

    /** The id of each user who leaves. */
    default Observable<String> getObservableOfUserOut() {
        return Observable.never();
    }

    /** The room's speakers; null when the user can't speak in it. */
    default SpeakQueueVM getSpeakQueueVM() {
        return null;
    }

    /** The user's own microphone and camera; null when the user can't speak in the room. */
    default LPRecorder getRecorder() {
        return null;
    }

    /** Whether the camera opens by itself when the user is let speak. */
    default boolean getAutoOpenCameraStatus() {
        return false;
    }

    default boolean getForbidRaiseHandStatus() {
        return false;
    }

    default Observable<Boolean> getObservableOfForbidRaiseHand() {
        return Observable.never();
    }

    default Observable<LPSpeakInviteModel> getObservableOfSpeakInvite() {
        return Observable.never();
    }

    /** Answers a speak invitation: 1 accepts it, 0 refuses it. */
    default void sendSpeakInvite(int type) {
    }

    /** Asks for the room's announcement; it comes on the announcement observable. */
    default void requestAnnouncement() {
    }

    default Observable<IAnnouncementModel> getObservableOfAnnouncementChange() {
        return Observable.never();
    }

    default Observable<LPKVModel> getObservableOfBroadcast() {
        return Observable.never();
    }

    // The document and whiteboard members follow the room's signals as the room hands them to
    // LPPPTRoomState.of(room) (see there); a room that hands none has no documents or shapes.

    /** The documents of the room. */
    default DocListVM getDocListVM() {
        return new LPDocListViewModel(LPPPTRoomState.of(this));
    }

    /** A PPT view model driving this page view. */
    default PPTVM newPPTVM(PPTVM.LPPPTFragmentInterface fragment) {
        return new LPPPTViewModel(LPPPTRoomState.of(this), fragment);
    }

    /** A shape view model reporting the room's shape messages to this receiver. */
    default ShapeVM newShapeVM(ShapeVM.LPShapeReceiverListener listener) {
        return new LPShapeViewModel(LPPPTRoomState.of(this), listener);
    }

    /** The partner configuration the room was entered with; null when the room has none. */
    default LPPartnerConfig getPartnerConfig() {
        return null;
    }
}
