/*
 * Replays recorded signals from a SignalFile and a MsgSignalFile as if they came from a server,
 * using one background thread. The public request methods run on caller threads and only queue
 * MessageRequest objects. The loop thread takes each request in turn, queries the two files and
 * pushes each resulting list to the listener. Only the loop thread touches the files and the
 * playback fields (offset, speedUp, seekTimestamp). The first setOnSignalListener call starts the
 * thread, and release stops it by interrupting the blocking take.
 */
package com.ixtavan.player.sae;

import com.ixtavan.player.sae.file.MsgSignalFile;
import com.ixtavan.player.sae.file.SignalFile;
import com.ixtavan.player.sae.signal.Signal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class MockServer {
    /**
     * Unbounded FIFO between caller threads and the loop thread: offer never blocks, and take in
     * the loop waits until a request arrives.
     */
    private LinkedBlockingDeque<MessageRequest> mMessageQueue;
    /**
     * Volatile because it is written on a caller thread and read on the loop thread; when it is
     * null, results are dropped.
     */
    private volatile SAEngine.OnSignalListener mSignalListener;
    private MessageLoopThread mThread;
    private SignalFile mFile;
    private MsgSignalFile mMsgSignalFile;
    /**
     * Playback position owned by the loop thread: it is set to 0 at start and replaced by seeks
     * and by accepted position updates.
     */
    private int offset;
    /**
     * Kept within 1..2 by requestSpeedUp; it sets the width of each position window, which ends at
     * offset plus this value.
     */
    private float speedUp = 1;
    private static final Object mLock = new Object();

    public MockServer(SignalFile file, MsgSignalFile msgSignalFile) {
        mMessageQueue = new LinkedBlockingDeque<>();
        mFile = file;
        mMsgSignalFile = msgSignalFile;
        mThread = new MessageLoopThread();
    }

    /**
     * The listener is stored before the thread starts, so the initial replay already sees it. The
     * state check runs under this object's lock so that two callers cannot both call start,
     * because a second start throws IllegalThreadStateException. Later calls only swap the
     * listener.
     */
    public void setOnSignalListener(SAEngine.OnSignalListener listener) {
        mSignalListener = listener;
        synchronized (this) {
            if (mThread.getState() == Thread.State.NEW) {
                mThread.start();
            }
        }
    }

    public void requestSeekTo(int offset) {
        // Negative targets become 0, e.g. -5 seeks to the start.
        int realOffset = Math.max(0, offset);
        MessageRequest request = new MessageRequest();
        request.type = 2;
        request.value = realOffset;
        request.seekOffset = offset;
        mMessageQueue.offer(request);
        goOn();
    }

    public void requestSpeedUp(float speed) {
        MessageRequest request = new MessageRequest();
        request.type = 1;
        // Clamps into [1, 2]: 3.0 becomes 2.0 and 0.5 becomes 1.0.
        request.speed = Math.max(1.0F, Math.min(speed, 2.0F));
        mMessageQueue.offer(request);
        goOn();
    }

    public void requestUpdatePosition(int offset) {
        int realOffset = Math.max(0, offset);
        MessageRequest request = new MessageRequest();
        request.type = 5;
        request.value = realOffset;
        mMessageQueue.offer(request);
        synchronized (mLock) {
            mLock.notifyAll();
        }
    }

    public void requestDocShapes(String docId, int page) {
        MessageRequest request = new MessageRequest();
        request.type = 3;
        request.docId = docId;
        request.value = page;
        mMessageQueue.offer(request);
    }

    public void requestAllUsers() {
        MessageRequest request = new MessageRequest();
        request.type = 4;
        mMessageQueue.offer(request);
    }

    public void requestAllMessages() {
        MessageRequest request = new MessageRequest();
        request.type = 6;
        mMessageQueue.offer(request);
    }

    public void setMessageRetrieveModeTAOnly(boolean isTA) {
        MessageRequest messageRequest = new MessageRequest();
        messageRequest.type = 8;
        messageRequest.value = isTA ? 1 : 0;
        mMessageQueue.offer(messageRequest);
    }

    public void requestAnnouncement() {
        MessageRequest request = new MessageRequest();
        request.type = 7;
        mMessageQueue.offer(request);
    }

    @Deprecated
    public void pause() {
    }

    @Deprecated
    public void goOn() {
    }

    public void release() {
        // The interrupt makes the blocking take throw InterruptedException, which ends the loop
        // and reaches the finally block that closes both files.
        mThread.interrupt();
        SAELogger.log("release");
    }

    private class MessageLoopThread extends Thread {

        @Override
        public void run() {
            // Initial replay: all docs, then all non-shape signals up to offset 0 plus the merged
            // shapes of the current doc, then the messages for offset 0. If open throws
            // IOException, the loop is skipped but the files are still closed.
            try {
                mFile.open();
                SAELogger.log("SignalFile has been open");
                onResponseSignals(mFile.getAllDocs());
                List<? extends Signal> allSignals = mFile.getAllSignals(-1, 0, true, true);
                onResponseSignals(allSignals);
                onResponseSignals(mMsgSignalFile.getSeekMessages(0));
                offset = 0;
                int seekTimestamp = 0;
                while (!interrupted()) {
                    try {
                        while (true) {
                            MessageRequest message = mMessageQueue.take();
                            if (message == null) {
                                break;
                            }
                            switch (message.type) {
                                case 1: {
                                    SAELogger.log("speedUp " + message.speed);
                                    speedUp = message.speed;
                                    break;
                                }
                                case 2: {
                                    SAELogger.log("seekTo " + message.value);
                                    // A seek first emits a synthetic mock_clear_cache signal ahead
                                    // of the new data. It then replays everything up to the new
                                    // offset and the messages for it, the same way the initial
                                    // replay does for 0.
                                    offset = message.value;
                                    String msg = "{\"message_type\":\"mock_clear_cache\"}";
                                    Signal signal = new Signal(msg, offset, "mock_clear_cache");
                                    List<Signal> signals = new ArrayList<>();
                                    signals.add(signal);
                                    onResponseSignals(signals);
                                    onResponseSignals(mFile.getAllSignals(-1, offset, true, true));
                                    onResponseSignals(mMsgSignalFile.getSeekMessages(offset));
                                    break;
                                }
                                case 3: {
                                    SAELogger.log(
                                        "get doc shapes docId:" + message.docId + ", page:" + message.value
                                            + ", offset:" + seekTimestamp);
                                    onResponseSignals(
                                        mFile.getAllShapes(message.docId, message.value, -1, offset));
                                    break;
                                }
                                case 4: {
                                    SAELogger.log("get all users " + seekTimestamp);
                                    onResponseSignals(mFile.getAllUsers(seekTimestamp));
                                    break;
                                }
                                case 6: {
                                    SAELogger.log("get all messages " + seekTimestamp);
                                    onResponseSignals(mMsgSignalFile.getAllMessages(-1, seekTimestamp));
                                    break;
                                }
                                case 7: {
                                    SAELogger.log("get announcement " + seekTimestamp);
                                    onResponseSignals(mFile.getLastAnnouncement());
                                    break;
                                }
                                case 8: {
                                    SAELogger.log("mock_clear_message_only" + seekTimestamp);
                                    String msg = "{\"message_type\":\"mock_clear_message_only\"}";
                                    // mock_clear_message_only is sent before the mode changes,
                                    // then the messages for the current offset are resent under
                                    // the new filter.
                                    Signal signal8 = new Signal(msg, offset, "mock_clear_message_only");
                                    List<Signal> signals8 = new ArrayList<>(1);
                                    signals8.add(signal8);
                                    onResponseSignals(signals8);
                                    mMsgSignalFile.setMessageRetrieveModeTAOnly(message.value == 1);
                                    onResponseSignals(mMsgSignalFile.getSeekMessages(offset));
                                    break;
                                }
                                case 5: {
                                    // A position is accepted only if it is 0 or reaches offset +
                                    // speedUp. Example: offset 10 and speedUp 1.5 give a threshold
                                    // of (int)11.5 = 11. Value 10 hits continue and the loop waits
                                    // for the next request. Value 11 sets offset to 11 and the
                                    // window end to (int)12.5 = 12, so signals and messages from
                                    // 11 to 12 are emitted.
                                    seekTimestamp = (int) (offset + speedUp * 1.0F);
                                    if (message.value == 0 || message.value >= seekTimestamp) {
                                        offset = message.value;
                                        seekTimestamp = (int) (offset + 1.0F * speedUp);
                                        SAELogger.log("update position " + message.value + " ~ " + seekTimestamp);
                                        onResponseSignals(mFile.getAllSignals(offset, seekTimestamp, true, false));
                                        onResponseSignals(mMsgSignalFile.getAllMessages(offset, seekTimestamp));
                                        break;
                                    } else {
                                        continue;
                                    }
                                }
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        break;
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                SAELogger.log("SignalFile open Failed.");
            } finally {
                mFile.close();
                mMsgSignalFile.close();
            }
            SAELogger.log("MockServer has been destroy.");
        }
    }

    /**
     * Runs on the loop thread and passes null as the engine. Listener exceptions are caught so
     * that a failing callback cannot end the loop thread.
     */
    private void onResponseSignals(List<? extends Signal> signals) {
        try {
            if (mSignalListener != null) {
                mSignalListener.onSignalRecv(null, signals);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // type: 1 speed, 2 seek, 3 doc shapes, 4 users, 5 position, 6 messages, 7 announcement, 8 TA-only mode
    private static final class MessageRequest {
        /**
         * Selects the branch in run; value holds an offset, a page or a 1/0 flag depending on
         * type.
         */
        int type;
        int value;
        float speed;
        int seekOffset;
        String docId;
    }
}
