/*
 * Turns media-button broadcasts into player commands, using a one-second window to tell single,
 * double and triple presses apart on the headset hook key. Pause, play and close keys act on
 * AudioPlayerManager at once. Play/pause, previous, next and hook keys raise the shared pressCount
 * and schedule a TimerTask on the daemon timer. When the task fires it reads pressCount, posts a
 * message to handler and resets the count. handler then calls the matching method of the listener
 * taken from HeadSetUtil and cancels the timer.
 */
package com.quarizo.libbase.playengine.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.utils.HeadSetUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Timer;
import java.util.TimerTask;

public class MediaButtonReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Message codes for handler: 1 to 3 come from ClickTask as click counts, 11 to 13 from the
     * single-press tasks.
     */
    private static int MSG_CLICK = 1;
    private static int MSG_DOUBLE_CLICK = 2;
    private static int MSG_TRIPLE_CLICK = 3;
    private static int MSG_PLAY_PAUSE = 11;
    private static int MSG_PREV = 12;
    private static int MSG_NEXT = 13;

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the receiver. Listener callbacks posted from the Timer thread therefore run
     * there. A msg.what outside the six codes still cancels the timer.
     */
    Handler handler = new Handler() {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, quickRedirect, false, 10316, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            if (msg.what == MSG_CLICK) {
                listener.onClick();
            } else if (msg.what == MSG_DOUBLE_CLICK) {
                listener.onDoubleClick();
            } else if (msg.what == MSG_TRIPLE_CLICK) {
                listener.onThreeClick();
            } else if (msg.what == MSG_PLAY_PAUSE) {
                listener.playOrPause();
            } else if (msg.what == MSG_PREV) {
                listener.prev();
            } else if (msg.what == MSG_NEXT) {
                listener.next();
            }
            // Cancels the whole Timer, discarding any task still scheduled on it, not only the one
            // that sent this message.
            timer.cancel();
        }
    };
    /**
     * Daemon timer, so its thread does not keep the process alive. Each receiver instance has its
     * own.
     */
    private Timer timer = new Timer(true);
    /**
     * Presses seen in the current one-second window. Being static, it is shared by all instances
     * and by all four counted keys, so a press of one key inside another key's window is counted
     * too. It is reset to 0 by whichever task fires or by a triple click.
     */
    private static int pressCount = 0;
    /**
     * Last scheduled tasks. Only clickTask is read again, to cancel it on a triple click.
     */
    private static ClickTask clickTask;
    private static PlayPauseTask playPauseTask;
    private static PrevTask prevTask;
    private static NextTask nextTask;
    private HeadSetUtil.OnHeadSetListener listener;

    /**
     * The listener is read once here. If HeadSetUtil has none at this moment, this instance
     * ignores every broadcast.
     */
    public MediaButtonReceiver() {
        listener = HeadSetUtil.getInstance().getOnHeadSetListener();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, quickRedirect, false, 10315, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        String intentAction = intent.getAction();
        if (intentAction == null)
            return;
        if (listener == null)
            return;

        if (Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
            KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (keyEvent == null)
                return;
            int keyCode = keyEvent.getKeyCode();
            int keyAction = keyEvent.getAction();
            //暂停
            if (KeyEvent.KEYCODE_MEDIA_PAUSE == keyCode && KeyEvent.ACTION_UP == keyAction && AudioPlayerManager.getInstance().isPlaying()) {
                AudioPlayerManager.getInstance().pause2();
            }
            //播放
            if (KeyEvent.KEYCODE_MEDIA_PLAY == keyCode && KeyEvent.ACTION_UP == keyAction && !AudioPlayerManager.getInstance().isPlaying()) {
                AudioPlayerManager.getInstance().resume();
            }
            //关闭
            if (KeyEvent.KEYCODE_MEDIA_CLOSE == keyCode && AudioPlayerManager.getInstance().isPlaying()) {
                AudioPlayerManager.getInstance().pause2();
            }

            // Play/pause, previous and next open a window only when none is open, and they do not
            // check the key action. If both down and up arrive, the down opens the window and the
            // up, seeing pressCount 1, is ignored. Further presses within the second are dropped,
            // so two quick next presses advance one track.
            if (KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == keyCode) {
                if (pressCount == 0) {
                    pressCount++;
                    playPauseTask = new PlayPauseTask();
                    timer.schedule(playPauseTask, 1000);
                }
            }

            if (KeyEvent.KEYCODE_MEDIA_PREVIOUS == keyCode) {
                if (pressCount == 0) {
                    pressCount++;
                    prevTask = new PrevTask();
                    timer.schedule(prevTask, 1000);
                }
            }

            if (KeyEvent.KEYCODE_MEDIA_NEXT == keyCode) {
                if (pressCount == 0) {
                    pressCount++;
                    nextTask = new NextTask();
                    timer.schedule(nextTask, 1000);
                }
            }


            try {
                // 监听耳机按键
                if (KeyEvent.KEYCODE_HEADSETHOOK == keyCode) {
                    // Only releases count, so each full press adds one. Trace: a release at t=0
                    // sets the count to 1 and schedules clickTask for t=1000; a release at t=400
                    // sets 2. With no third release, the task at t=1000 sends MSG_DOUBLE_CLICK and
                    // resets to 0.
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                        // 监听到按下并起来时，当 keyDown keyUp 为一次按下事件
                        if (pressCount == 0) {
                            pressCount++;
                            clickTask = new ClickTask();
                            timer.schedule(clickTask, 1000);
                            // 定时器(在schedule(TimerTask task, long delay)时 delay 时间中) 双击
                        } else if (pressCount == 1) {
                            pressCount++;
                        } else if (pressCount == 2) {
                            // 1 秒内响应了按键三次，表示为一次三击事件
                            pressCount = 0;
                            // The third release cancels the pending task so it cannot also report
                            // a click. onThreeClick is then called right here on the receiver's
                            // thread rather than through handler.
                            clickTask.cancel();
                            listener.onThreeClick();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for every action, not only media buttons, unless an early return above was
        // taken. abortBroadcast keeps an ordered broadcast from lower-priority receivers; any
        // exception from it is printed and ignored.
        try {
            abortBroadcast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class PlayPauseTask extends TimerTask {
        public static ChangeQuickRedirect quickRedirect;

        PlayPauseTask() {
        }

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10318, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                // Runs once, 1000 ms after the first press. Only a count of exactly 1 sends the
                // command, and the count is reset either way.
                if (pressCount == 1) {
                    //按下一次
                    handler.sendEmptyMessage(MSG_PLAY_PAUSE);
                }
                pressCount = 0;
            } catch (Exception e) {

            }
        }
    }

    public class PrevTask extends TimerTask {
        public static ChangeQuickRedirect quickRedirect;

        PrevTask() {
        }

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10319, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                // Same rule as PlayPauseTask: exactly one press in the window moves to the
                // previous item.
                if (pressCount == 1) {
                    //按下一次
                    handler.sendEmptyMessage(MSG_PREV);
                }
                pressCount = 0;
            } catch (Exception e) {

            }
        }
    }

    public class NextTask extends TimerTask {
        public static ChangeQuickRedirect quickRedirect;

        NextTask() {
        }

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10320, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                // Same rule as PlayPauseTask: exactly one press in the window moves to the next
                // item.
                if (pressCount == 1) {
                    //按下一次
                    handler.sendEmptyMessage(MSG_NEXT);
                }
                pressCount = 0;
            } catch (Exception e) {

            }
        }
    }

    //耳机按键的单击、双击由ClickTask处理
    public class ClickTask extends TimerTask {
        public static ChangeQuickRedirect quickRedirect;

        ClickTask() {
        }

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10317, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                // A count of 1 maps to a single click and 2 to a double. A third press never
                // reaches here, because it cancels this task.
                if (pressCount == 1) {
                    //按下一次
                    handler.sendEmptyMessage(MSG_CLICK);
                } else if (pressCount == 2) {
                    //按下两次
                    handler.sendEmptyMessage(MSG_DOUBLE_CLICK);
                }
                pressCount = 0;
            } catch (Exception e) {

            }
        }
    }
}
