// Stand-in for the BaiJia live SDK's live room interface (com.baijiahulian.livecore.context.LiveRoom):
// the room a user entered, with the members the app reads.
package com.baijiahulian.livecore.context;

import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.baijiahulian.livecore.viewmodels.ChatVM;
import com.baijiahulian.livecore.viewmodels.SurveyVM;

public interface LiveRoom {

    long getRoomId();

    IUserModel getCurrentUser();

    ChatVM getChatVM();

    SurveyVM getSurveyVM();

    void quitRoom();
}
