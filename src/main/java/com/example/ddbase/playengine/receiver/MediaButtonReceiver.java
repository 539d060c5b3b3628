/*
 * Turns media-button broadcasts into playback actions. Play, pause and close keys act on
 * PlayerManager at once. Play/pause, previous, next and headset-hook keys instead raise the static
 * clickCount and schedule a one-second TimerTask, which reads the count and posts a message to the
 * Handler; the Handler then calls the HeadSetUtil listener. Because all these keys share one
 * counter, the others are ignored while any key's task is pending.
 */
package com.example.ddbase.playengine.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.example.ddbase.playengine.utils.HeadSetUtil;

import java.util.Timer;
import java.util.TimerTask;

public class MediaButtonReceiver extends BroadcastReceiver {

	private static PlayPauseTask playPauseTask;// 单开线程
	private static PrevTask prevTask;// 单开线程
	private static NextTask nextTask;// 单开线程
	private static SingleClickTask singleClickTask;//子线程
	private static int clickCount;// 连击次数
	private static int clickMsg = 1;// 连击一次
	private static int doubleClickMsg = 2;// 连击两次
	private static int threeClickMsg = 3;// 连击三次
	private static int playPauseMsg = 11;//只点击了一次播放暂停
	private static int prevMsg = 12;//只点击了一次上一曲
	private static int nextMsg = 13;//只点击了一次下一曲
	private HeadSetUtil.OnHeadSetListener headSetListener;
	private Timer timer = new Timer(true);

	public MediaButtonReceiver(){
		// Read once at construction; when it is null, onReceive returns without acting or aborting
		// the broadcast.
		headSetListener = HeadSetUtil.getInstance().getOnHeadSetListener();
	}

	/**
	 * Bound to the looper of the thread that builds the receiver, so listener calls run there
	 * rather than on the Timer thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == clickMsg) {
				headSetListener.onClick();
			}else if (msg.what == doubleClickMsg) {
				headSetListener.onDoubleClick();
			}else if (msg.what == threeClickMsg) {
				headSetListener.onThreeClick();
			}else if(msg.what == playPauseMsg){
				headSetListener.playOrPause();
			}else if (msg.what == prevMsg){
				headSetListener.prev();
			}else if (msg.what == nextMsg){
				headSetListener.next();
			}
			// A cancelled java.util.Timer rejects any later schedule call on the same instance
			// with IllegalStateException.
			timer.cancel();
		}
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action != null && headSetListener != null) {
			if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
				KeyEvent key = intent
						.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
				if (key == null)
					return;

				int kc = key.getKeyCode();
				int pn = key.getAction();

				// Pause and play act only on ACTION_UP and only when the playing state differs, so
				// a repeated play key does not call play again.
				if (KeyEvent.KEYCODE_MEDIA_PAUSE == kc && key.ACTION_UP == pn) {
					if (com.example.ddbase.playengine.PlayerManager.getInstance().isPlaying()){
						com.example.ddbase.playengine.PlayerManager.getInstance().pause();
					}
				}

				if (KeyEvent.KEYCODE_MEDIA_PLAY == kc && key.ACTION_UP == pn) {
					if (!com.example.ddbase.playengine.PlayerManager.getInstance().isPlaying()){
						com.example.ddbase.playengine.PlayerManager.getInstance().play();
					}

				}

				// Close is not filtered by action, so both its down and up events arrive; the
				// isPlaying check keeps pause from running twice.
				if (KeyEvent.KEYCODE_MEDIA_CLOSE == kc) {
					if (com.example.ddbase.playengine.PlayerManager.getInstance().isPlaying()){
						com.example.ddbase.playengine.PlayerManager.getInstance().pause();
					}
				}

                // Not filtered by action: the first event of a press sets clickCount to 1 and
                // schedules the task, and the second is skipped because clickCount is no longer 0.
                // The task then sees 1 and posts playPauseMsg.
                if (KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == kc && clickCount == 0) {
                    clickCount++;
                    playPauseTask = new PlayPauseTask();
                    timer.schedule(playPauseTask, 1000);//延时一秒之后，执行task任务，并且不重复
                }

                if (KeyEvent.KEYCODE_MEDIA_PREVIOUS == kc && clickCount == 0) {
                    clickCount++;
                    prevTask = new PrevTask();
                    timer.schedule(prevTask, 1000);//延时一秒之后，执行task任务，并且不重复
                }

                if (KeyEvent.KEYCODE_MEDIA_NEXT == kc && clickCount == 0) {
                    clickCount++;
                    nextTask = new NextTask();
                    timer.schedule(nextTask, 1000);//延时一秒之后，执行task任务，并且不重复
                }

				try {
					//耳机按键：单击、双击、三击
					if (KeyEvent.KEYCODE_HEADSETHOOK == kc && key.getAction() == KeyEvent.ACTION_UP) {
						if (clickCount == 0) {
							clickCount++;
							singleClickTask = new SingleClickTask();
							timer.schedule(singleClickTask, 1000);//延时一秒之后，执行task任务，并且不重复
						} else if (clickCount == 1) {
							clickCount++;
						} else if (clickCount == 2) {
							clickCount = 0;
							singleClickTask.cancel();
							headSetListener.onThreeClick();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			try {
				// Stops lower-priority receivers of an ordered broadcast; it is guarded because
				// the call is meant only for ordered broadcasts.
				abortBroadcast();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class PlayPauseTask extends TimerTask {
		@Override
		public void run() {
			try {
				if (clickCount == 1) {
					handler.sendEmptyMessage(playPauseMsg);
				}
				clickCount = 0;
			} catch (Exception e) {

			}
		}
	}

	class PrevTask extends TimerTask {
		@Override
		public void run() {
			try {
				if (clickCount == 1) {
					handler.sendEmptyMessage(prevMsg);
				}
				clickCount = 0;
			} catch (Exception e) {

			}
		}
	}

	class NextTask extends TimerTask {
		@Override
		public void run() {
			try {
				if (clickCount == 1) {
					handler.sendEmptyMessage(nextMsg);
				}
				clickCount = 0;
			} catch (Exception e) {

			}
		}
	}

	class SingleClickTask extends TimerTask {
		@Override
		public void run() {
			try {
				if (clickCount == 1) {
					handler.sendEmptyMessage(clickMsg);
				} else if (clickCount == 2) {
					handler.sendEmptyMessage(doubleClickMsg);
				}
				clickCount = 0;
			} catch (Exception e) {

			}
		}
	}
}
