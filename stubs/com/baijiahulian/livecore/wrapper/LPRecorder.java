// Stand-in for the BaiJia live SDK's local recorder (com.baijiahulian.livecore.wrapper.LPRecorder): the
// user's own microphone and camera as attached to the room's stream; nothing is captured here.
package com.baijiahulian.livecore.wrapper;

public interface LPRecorder {

    boolean isAudioAttached();

    boolean isVideoAttached();

    void attachAudio();

    void detachAudio();

    void attachVideo();

    void detachVideo();

    /** Publishes the user's stream to the room. */
    void publish();
}
