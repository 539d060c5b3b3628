// Stand-in for the BaiJia live SDK's live room interface (com.baijiahulian.livecore.context.LiveRoom):
// the room a user entered, with the members the app reads.
package com.baijiahulian.livecore.context;

import com.baijiahulian.livecore.models.LPPartnerConfig;
import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.baijiahulian.livecore.viewmodels.ChatVM;
import com.baijiahulian.livecore.viewmodels.DocListVM;
import com.baijiahulian.livecore.viewmodels.PPTVM;
import com.baijiahulian.livecore.viewmodels.ShapeVM;
import com.baijiahulian.livecore.viewmodels.SurveyVM;
import com.baijiahulian.livecore.viewmodels.impl.LPDocListViewModel;
import com.baijiahulian.livecore.viewmodels.impl.LPPPTRoomState;
import com.baijiahulian.livecore.viewmodels.impl.LPPPTViewModel;
import com.baijiahulian.livecore.viewmodels.impl.LPShapeViewModel;

public interface LiveRoom {

    long getRoomId();

    IUserModel getCurrentUser();

    ChatVM getChatVM();

    SurveyVM getSurveyVM();

    void quitRoom();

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
