/*
 * Replays recorded data to a listener from one worker thread that is driven by commands. Public
 * methods such as seekTo, speedUp and updatePosition only enqueue a Command. ServerThread, started
 * by prepare(), takes the commands in order and answers each by reading from the MessageArchive
 * (documents, signals, shapes, chats, notices) or the SegmentReader (messages) and handing the
 * results to dispatch(). The current offset and speed are kept on the worker. release() interrupts
 * the worker, which ends its loop and closes both sources.
 */
package com.ixtavan.player.engine;

import com.ixtavan.player.engine.model.Message;
import com.ixtavan.player.engine.source.MessageArchive;
import com.ixtavan.player.engine.source.SegmentReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;

public class MockServer {

    /**
     * Unbounded queue filled by callers on any thread and drained only by the worker, so commands
     * are handled in the order they arrive.
     */
    private LinkedBlockingDeque<Command> commands;

    /**
     * Which fields are used depends on type: 1 uses speed; 2 uses value (the clamped offset) and
     * rawValue; 3 uses docId, with value as the page; 5 uses value as the position; 8 uses value
     * as 1 or 0 for the filter.
     */
    public static final class Command {
        int type;
        int value;
        int rawValue;
        float speed;
        String docId;

        private Command() {
        }
    }

    public MockServer(MessageArchive signalFile, SegmentReader messageStore) {
        this.commands = new LinkedBlockingDeque<>();
        this.signalFile = signalFile;
        this.messageStore = messageStore;
    }

    private PlayerContext.DataListener listener;

    public void setListener(PlayerContext.DataListener dataListener) {
        listener = dataListener;
    }

    /**
     * Playback rate, clamped to 1..2 by speedUp. It sets how far past offset each position update
     * reaches.
     */
    private float speed = 1;

    /**
     * Start of the current window. Only the worker writes it once the worker is running.
     */
    private int offset;

    private SegmentReader messageStore;
    private MessageArchive signalFile;
    /**
     * Checked in prepare() so that a release() arriving while the archive is being opened stops
     * the worker from starting.
     */
    private AtomicBoolean released = new AtomicBoolean(false);

    /**
     * Opens the archive on the caller's thread, then starts the worker. A failed open is only
     * logged, and the worker still starts.
     */
    public void prepare() {
        if (released.get()) return;
        try {
            EngineLog.log("SignalFile open start");
            signalFile.open();
            EngineLog.log("SignalFile open end");
        } catch (IOException e) {
            e.printStackTrace();

            EngineLog.log("SignalFile open Failed " + e.getMessage());
        }
        if (released.get()) return;
        worker = new ServerThread();
        worker.start();
    }

    private ServerThread worker;

    public class ServerThread extends Thread {

        private ServerThread() {
        }

        @Override
        public void run() {
            // 当文件打开时，发送所有的文档信息
            dispatch(signalFile.getDocs());

            // 当文件打开时，发送offset=-1时所有的带有持久化标记的信令
            List<? extends Message> all = signalFile.getMessages(-1, 0, true, true);
            dispatch(all);

            // 当文件打开时，发送offset=0开始的消息
            dispatch(messageStore.getMessages(0));

            // real holds the end of the window from the latest position update. Requests for
            // shapes, users, all messages and announcements read up to it.
            offset = 0;
            // 最近一次更新位置后的结束offset
            int real = offset;
            while (true) {
                // The inner loop ends only by an exception. An interrupt from release() breaks out
                // of both loops once finally has closed both sources.
                try {
                    while (true) {
                        // Blocks until a command arrives, so the thread is idle between requests.
                        Command command = commands.take();
                        if (command == null) break;
                        switch (command.type) {
                            case 1: {
                                // 倍速变化
                                EngineLog.log("speedUp " + command.speed);
                                speed = command.speed;
                                break;
                            }
                            case 2: {
                                // 拖动到某个offset
                                EngineLog.log("seekTo " + command.value);
                                offset = command.value;
                                // offset发生跳跃，清空渲染层信息
                                int start = offset + 1;
                                Message clear = new Message(
                                        "{\"message_type\":\"mock_clear_cache\"}",
                                        start, "mock_clear_cache");

                                List<Message> dispatchList = new ArrayList<>();
                                dispatchList.add(clear);
                                dispatch(dispatchList);

                                // 从下一个offset开始计算
                                // 持久化信令/关键帧
                                dispatch(signalFile.getMessages(-1, start, true, true));
                                dispatch(messageStore.getMessages(start));
                                break;
                            }
                            case 3: {
                                EngineLog.log("get doc shapes docId:" + command.docId + ", page:" + command.value + ", offset:" + real);
                                // 翻页，docId,page确定, get当前页的所有shapes
                                List<? extends Message> messages = signalFile.getMessagesByKey(command.docId, command.value, -1, real);
                                dispatch(messages);
                                break;
                            }
                            case 4: {
                                EngineLog.log("get all users " + real);
                                List<? extends Message> chats = signalFile.getChats(real);
                                dispatch(chats);
                                break;
                            }
                            case 5: {
                                // 更新position，范围之外的offset都无效
                                real = (int) (offset + speed * 1);
                                int value = command.value;
                                if (value != 0 && value < real) {
                                    // This continue goes on to the next command in the inner loop,
                                    // not just out of the switch.
                                    continue;
                                }
                                offset = command.value;
                                real = (int) (offset + 1.0f * speed);
                                EngineLog.log("update position " + command.value + " ~ " + real);
                                dispatch(signalFile.getMessages(offset, real, true, false));
                                dispatch(messageStore.getMessagesInRange(offset, real));
                                break;
                            }
                            case 6: {
                                EngineLog.log("get all messages " + real);
                                dispatch(messageStore.getMessagesInRange(-1, real));
                                break;
                            }
                            case 7: {
                                EngineLog.log("get announcement " + real);
                                List<? extends Message> notices = signalFile.getNotices();
                                dispatch(notices);
                                break;
                            }
                            case 8: {
                                EngineLog.log("mock_clear_message_only" + real);

                                Message clear = new Message(
                                        "{\"message_type\":\"mock_clear_message_only\"}", offset, "mock_clear_message_only");

                                List<Message> dispatchList = new ArrayList<>(1);
                                dispatchList.add(clear);
                                dispatch(dispatchList);

                                // 1 turns the store's filter on and 0 turns it off. After the
                                // clear marker, messages from the current offset are sent again
                                // under the new setting.
                                boolean enable = command.value == 1;
                                messageStore.setFilterEnabled(enable);
                                dispatch(messageStore.getMessages(offset));
                                break;
                            }
                            default:
                                // Unknown command types are ignored.
                                continue;
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                } finally {
                    // Also runs when a source call throws something other than
                    // InterruptedException; that exception then leaves run() and ends the thread.
                    signalFile.close();
                    messageStore.close();
                }
            }
            EngineLog.log("MockServer has been destroy.");
        }

    }

    @Deprecated
    public void start() {
        /*
        阻塞 + 唤醒模型，该方法不再起作用。
         */
    }

    @Deprecated
    public void pause() {
        /*
        阻塞 + 唤醒模型，该方法不再起作用。
         */
    }

    /**
     * Negative positions become 0 in value, while rawValue keeps the caller's number.
     */
    public void seekTo(int position) {
        int value = Math.max(0, position);
        Command command = new Command();
        command.type = 2;
        command.value = value;
        command.rawValue = position;
        this.commands.offer(command);

        // start() does nothing; the queued command alone makes the worker act.
        start();
    }

    public void speedUp(float speed) {
        Command command = new Command();
        command.type = 1;
        // Clamps to 1..2, e.g. 3 becomes 2 and 0.5 becomes 1.
        command.speed = Math.max(1.0f, Math.min(speed, 2.0f));
        this.commands.offer(command);

        start();
    }

    public void updatePosition(int position) {
        position = Math.max(0, position);
        Command command = new Command();
        command.type = 5;
        command.value = position;
        this.commands.offer(command);
    }

    public void requestShapes(String docId, int page) {
        Command command = new Command();
        command.type = 3;
        command.docId = docId;
        command.value = page;
        this.commands.offer(command);
    }

    public void requestUsers() {
        Command command = new Command();
        command.type = 4;
        this.commands.offer(command);
    }

    public void clearMessagesOnly(boolean enable) {
        Command command = new Command();
        command.type = 8;
        command.value = enable ? 1 : 0;
        this.commands.offer(command);
    }

    public void requestAnnouncement() {
        Command command = new Command();
        command.type = 7;
        this.commands.offer(command);
    }

    /**
     * Marks the server released and interrupts the worker, whose blocking take() throws and leads
     * to both sources being closed. If prepare() has not yet started a worker, the flag stops it
     * from starting one.
     */
    public void release() {
        released.set(true);
        if (null != worker)
            worker.interrupt();
        EngineLog.log("release");
    }

    /**
     * Listener exceptions are caught so that a failing callback does not stop the worker. The
     * context argument is null here; PlayerContext fills it in.
     */
    private void dispatch(List<? extends Message> list) {
        try {
            if (null != listener) listener.onData(null, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
