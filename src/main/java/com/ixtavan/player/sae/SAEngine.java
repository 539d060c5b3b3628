/*
 * Facade over MockServer. prepare builds the server from a signal file and message segments, and
 * every other call forwards to the server or returns silently when none exists, either before
 * prepare or after destroy. Results arrive through an inner listener that puts this engine in
 * place of the server's null engine argument.
 */
package com.ixtavan.player.sae;

import com.ixtavan.player.sae.file.MsgFileSegment;
import com.ixtavan.player.sae.file.MsgSignalFile;
import com.ixtavan.player.sae.file.SignalFile;
import com.ixtavan.player.sae.signal.Signal;

import java.io.File;
import java.util.List;

public class SAEngine {
    private MockServer mMockServer;
    private OnSignalListener mSignalListener;
    /**
     * Reads mSignalListener on each call, so a listener set after prepare still receives results;
     * it runs on the server's loop thread.
     */
    private OnSignalListener innerListener = new OnSignalListener() {
        @Override
        public void onSignalRecv(SAEngine engine, List<? extends Signal> signals) {
            if (mSignalListener != null) {
                mSignalListener.onSignalRecv(SAEngine.this, signals);
            }
        }
    };

    /**
     * Registering innerListener here starts the server thread at once, so the initial replay
     * begins without any call to start.
     */
    public void prepare(File signalFile, MsgFileSegment[] segments) {
        mMockServer = new MockServer(new SignalFile(signalFile), new MsgSignalFile(segments));
        mMockServer.setOnSignalListener(innerListener);
    }

    public void destroy() {
        if (mMockServer != null) {
            mMockServer.release();
        }
        mMockServer = null;
    }

    public void start() {
        if (mMockServer == null) {
            return;
        }
        mMockServer.goOn();
    }

    public void pause() {
        if (mMockServer == null) {
            return;
        }
        mMockServer.pause();
    }

    public void seekTo(int offset) {
        if (mMockServer == null) {
            return;
        }
        mMockServer.requestSeekTo(offset);
    }

    public void speedUp(float speed) {
        if (mMockServer == null) {
            return;
        }
        mMockServer.requestSpeedUp(speed);
    }

    public void updatePosition(int timestamp) {
        if (mMockServer == null) {
            return;
        }
        SAELogger.log("updatePosition pos=" + timestamp);
        // Moves the reported position back by one, e.g. 100 becomes 99; the server then clamps
        // negative values to 0.
        mMockServer.requestUpdatePosition(timestamp - 1);
    }

    public void queryShapes(String docId, int page) {
        if (mMockServer == null) {
            return;
        }
        mMockServer.requestDocShapes(docId, page);
    }

    public void queryAllUsers() {
        if (mMockServer == null) {
            return;
        }
        mMockServer.requestAllUsers();
    }

    public void queryAllMessages() {
        if (mMockServer == null) {
            return;
        }
        mMockServer.requestAllMessages();
    }

    public void setMessageRetrieveModeTAOnly(boolean isTAOnly) {
        if (mMockServer == null) {
            return;
        }
        mMockServer.setMessageRetrieveModeTAOnly(isTAOnly);
    }

    public void queryAnnouncement() {
        if (mMockServer == null) {
            return;
        }
        mMockServer.requestAnnouncement();
    }

    public void setOnSignalListener(OnSignalListener listener) {
        mSignalListener = listener;
    }

    public interface OnSignalListener {
        void onSignalRecv(SAEngine engine, List<? extends Signal> signals);
    }
}
