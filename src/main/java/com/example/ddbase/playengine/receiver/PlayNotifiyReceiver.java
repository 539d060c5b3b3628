/*
 * Handles notification-button broadcasts by their int extra "want_do", and ignores all of them
 * while PlayerManager holds no playlist or an empty one. Code 5 opens the launch activity. Codes
 * 3, 4, 7, 8 and 9 map to play, pause, next, previous and close, and any other value does nothing.
 */
package com.example.ddbase.playengine.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.ddbase.playengine.PlayerManager;
import com.example.ddbase.playengine.navigation.NavigationTargets;
import com.example.ddbase.playengine.engine.engine.Playlist;
import com.example.ddbase.playengine.service.DDPlayerService;

import java.util.List;

/**
 * 通知栏按钮点击事件接收类 <BR>
 *
 */

public class PlayNotifiyReceiver extends BroadcastReceiver {
	public static String TAG = "PlayNotifiyReceiver";

	private PlayerManager playerManager;// 播放器
	private Playlist currentPlaylist;// 当前播放列表

	public PlayNotifiyReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		playerManager = PlayerManager.getInstance();
		currentPlaylist = playerManager.getPlaylist();

		// This early return also means code 5 cannot open the app once the playlist is empty.
		if (currentPlaylist == null || currentPlaylist.isEmpty()) {
			return;
		}

		int want_do = intent.getIntExtra("want_do", 0);

		if (want_do == 5) {
			Intent targetIntent = new Intent(context, NavigationTargets.rootActivity);
			targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			Intent destinationIntent  = buildLaunchIntent(context);
			if (destinationIntent  != null) {
				// If the app is seen as in front, only the launch activity starts. Otherwise the
				// root activity is started beneath it, so Back returns to the root.
				if (isAppInForeground(context)) {
					destinationIntent .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					context.startActivity(destinationIntent );
				} else {
					Intent[] intents = new Intent[] { targetIntent, destinationIntent };
					context.startActivities(intents);
				}
			}
		} else {
			// 处理远程控制事件
			handleRemoteAction(context, want_do);
		}

	}

	/**
	 * 构建启动意图
	 */
	private Intent buildLaunchIntent(Context context){
		Intent intent = null;

		Playlist playlist = PlayerManager.getInstance().getPlaylist();
		if (playlist != null && !playlist.isEmpty()) {
			intent = new Intent();
			intent.setClass(context, NavigationTargets.launchActivity);
		}
		return intent;
	}

	/**
	 * 是否在前面
	 *
	 * @param context
	 */
	private boolean isAppInForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Returns true when any listed task's top activity has this package name, not only when
		// the frontmost task does.
		List<ActivityManager.RunningTaskInfo> tasks=am.getRunningTasks(1000);
		for(ActivityManager.RunningTaskInfo info: tasks ){
			if(info .topActivity != null && info .topActivity.getPackageName().equals(context .getPackageName())){
				return true ;
			}
		}
		return false ;
	}

	/**
	 * 处理远程方法
	 *
	 * @param context
	 * @param want_do
	 */
	private void handleRemoteAction(Context context, int want_do) {

		if (3 == want_do) {// 播放
			// Play and pause are skipped while the player state is 10; next and previous run
			// regardless.
			if (playerManager.getPlayerState() != 10) {
				playerManager.play();
			}
		} else if (4 == want_do) {// 暂停
			if (playerManager.getPlayerState() != 10) {
				playerManager.pause();
			}
		} else if (7 == want_do) {// 下一首
			playerManager.next();
		} else if (8 == want_do) {// 上一首
			playerManager.prev();
		} else if (9 == want_do) {// 关闭通知栏
			// 先暂停
			if (playerManager.getPlayerState() != 10) {
				playerManager.pause();
			}
			// 关闭通知栏
			Intent i = new Intent(context, DDPlayerService.class);
			i.setAction("cancel");
			context.startService(i);
		}
	}

}
