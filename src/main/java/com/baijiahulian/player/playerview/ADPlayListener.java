package com.baijiahulian.player.playerview;

/**
 * What the ad player reports to the player view: an ad of the given content type (head or tail)
 * will play, is prepared, or finished (normally or not).
 */
public interface ADPlayListener {

    /**
     * normalFinish is false when the ad of that type ended other than normally.
     */
    void onAdPlayFinish(int type, boolean normalFinish);

    void onAdWillPlay(int type);

    void onAdPrepared(int type);
}
