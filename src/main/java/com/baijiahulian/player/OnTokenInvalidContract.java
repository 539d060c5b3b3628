/*
 * Groups the callbacks for renewing an expired token: the host is told which video, or which video
 * and section for playback, and answers later by passing the new token to the supplied
 * OnTokenFetchedListener.
 */
package com.baijiahulian.player;

public interface OnTokenInvalidContract {
    /**
     * token失效的回调，通过 OnTokenFetchedListener 将新的token回传
     */
    interface onVideoTokenInvalidListener {
        void onTokenInvalid(long videoId, OnTokenFetchedListener onTokenFetchedListener);
    }

    /**
     * token失效的回调，通过 OnTokenFetchedListener 将新的token回传
     */
    interface onPlaybackTokenInvalidListener {
        void onTokenInvalid(long videoId, long sectionId, OnTokenFetchedListener onTokenFetchedListener);
    }

    interface OnTokenFetchedListener {
        void onTokenFetchSuccess(String md5);
    }
}
