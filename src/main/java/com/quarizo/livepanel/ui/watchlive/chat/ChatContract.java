package com.quarizo.livepanel.ui.watchlive.chat;

import com.baijiahulian.livecore.models.imodels.IMessageModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.quarizo.livepanel.ui.watchlive.base.BasePresenter;
import com.quarizo.livepanel.ui.watchlive.base.BaseView;

/**
 * The room chat panel: the presenter holds the room's messages (all, or the teachers' only) and the
 * private chat state; the view lists them and follows the newest one unless the user scrolled up.
 */
public interface ChatContract {

    interface View extends BaseView<Presenter> {
        /**
         * True lists only the teachers' and assistants' messages.
         */
        void setIsReadTeach(boolean isReadTeach);

        void notifyDataChanged();

        /**
         * Moves the list to the newest message.
         */
        void smoothScrollToPosition();

        void clearScreen();

        void unClearScreen();

        /**
         * Positions here are those of the presenter's list, as getMessage takes them.
         */
        void notifyItemChange(int position);

        void notifyItemInserted(int position);

        void showHavingPrivateChat(IUserModel privateChatUser);

        void showNoPrivateChat();
    }

    interface Presenter extends BasePresenter {
        /**
         * Counts only the messages shown under the current filter.
         */
        int getCount();

        IMessageModel getMessage(int position);

        IUserModel getCurrentUser();

        boolean isPrivateChatMode();

        boolean isLiveCanWhisper();

        /** Starts a private chat with the user. */
        void showPrivateChat(IUserModel user);

        void endPrivateChat();

        /** Shows only the teachers' and assistants' messages when true. */
        void setIsReadTeach(boolean isReadTeach);

        /**
         * Sends a failed picture again. The position is the same as in getMessage.
         */
        void reUploadImage(int position);

        void showBigPic(int position);
    }
}
