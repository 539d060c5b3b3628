package com.baijiahulian.player.playerview;

/**
 * The top controller (title, back) of the player view.
 */
public interface IPlayerTopContact {

    interface TopView {
        void onBind(IPlayer player);

        void setOrientation(int orientation);

        void setTitle(String title);
    }

    /**
     * Adds no methods; a player must still implement this type to be bound by TopView.onBind.
     */
    interface IPlayer extends IPlayerBottomContact.IPlayer {
    }
}
