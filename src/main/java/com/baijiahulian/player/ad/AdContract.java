/*
 * Splits an ad screen into a passive view, driven through countdown and button visibility calls,
 * and a presenter that supplies ad position, type and start or end URLs.
 */
package com.baijiahulian.player.ad;

public interface AdContract {
    interface AdView {

        void setCountdown(long time);

        void onAdFinished();

        void showSkipButton();

        void hideSkipButton();

        void showDetailButton();

        void hideDetailButton();

    }

    interface AdPresenter {

        int getAdPosition();

        int getAdType();

        String getStartImageUrl();

        String getStartJumpUrl();

        String getEndImageUrl();

        String getEndJumpUrl();
    }


}
