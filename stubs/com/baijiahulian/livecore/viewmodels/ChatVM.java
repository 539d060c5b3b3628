// Stand-in for the BaiJia live SDK's chat view model interface (com.baijiahulian.livecore.viewmodels.ChatVM):
// sends the user's messages and keeps the room's message list, reporting each change of it.
package com.baijiahulian.livecore.viewmodels;

import com.baijiahulian.livecore.models.imodels.IMessageModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;

import java.util.List;

import rx.Observable;

public interface ChatVM {

    void sendMessage(String content);

    void sendMessageToUser(IUserModel toUser, String content);

    /** Whether the room lets students send private messages. */
    boolean isLiveCanWhisper();

    int getMessageCount();

    IMessageModel getMessage(int position);

    /** Emits the whole message list after each change. */
    Observable<List<IMessageModel>> getObservableOfNotifyDataChange();
}
