/*
 * Background service that owns the player. initServices builds the helpers, registers a time/date
 * receiver, creates PlayerImpl and installs it in PlayerManager. It also subscribes a
 * ServicePlayerListener, which forwards every player callback but one to PlayerManager's listener
 * set and drives the playback timer, progress reports, foreground notification, media session and
 * audio focus. onStartCommand runs the command named by the intent action, where "stop" releases
 * PlayerManager and nulls the player. onDestroy releases the helpers and saves the playlist.
 */
package com.example.ddbase.playengine.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.example.ddbase.playengine.PlayerManager;
import com.example.ddbase.playengine.engine.engine.IPlayer;
import com.example.ddbase.playengine.engine.engine.Playlist;
import com.example.ddbase.playengine.engine.engine.PlayerImpl;
import com.example.ddbase.playengine.engine.listener.PlayerListener;
import com.example.ddbase.playengine.receiver.TimeChangedReceiver;
import com.example.ddbase.playengine.service.helper.AudioFocusManager;
import com.example.ddbase.playengine.service.helper.MediaSessionHelper;
import com.example.ddbase.playengine.service.helper.NotificationFactory;
import com.example.ddbase.playengine.service.helper.PlaybackTimer;
import com.example.ddbase.playengine.service.helper.PlaylistStore;
import com.example.ddbase.playengine.service.helper.ProgressReporter;
import com.example.ddbase.playengine.service.helper.RemoteControlHelper;
import com.example.ddbase.playengine.service.helper.ServiceCleaner;

import java.util.HashSet;

public class DDPlayerService extends Service {

	private IPlayer player;
	private ServicePlayerListener playerListener;
	/**
	 * Replaced with PlayerManager's set in initServices and on "bind_listener"; the callbacks
	 * below iterate whichever set is assigned at the time.
	 */
	private HashSet<PlayerListener> listeners = new HashSet<>();
	private Context appContext;

	private Notification notification;
	private NotificationFactory notificationFactory;
	private AudioFocusManager audioFocusManager;
	private PlaybackTimer playbackTimer;
	private MediaSessionHelper mediaSessionHelper;
	private RemoteControlHelper remoteControlHelper;
	private PlaylistStore playlistStore;
	private ServiceCleaner serviceCleaner;
	private ProgressReporter progressReporter;
	private TimeChangedReceiver timeChangedReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		initServices();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			String name = intent.getAction();


			// Rebuilds helpers after a stop cleared player; the previous receiver and registrations
			// are released first.
			if (player == null) {
				if (timeChangedReceiver != null) {
					unregisterReceiver(timeChangedReceiver);
				}
				if (mediaSessionHelper != null) {
					mediaSessionHelper.release();
				}
				if (remoteControlHelper != null) {
					remoteControlHelper.release();
				}
				initServices();
			}

			if (!TextUtils.isEmpty(name)) {
				if (player == null)
					return super.onStartCommand(intent, flags, startId);


				// Every action except "stop" first syncs the player's playlist with
				// PlayerManager's. An empty player adopts the manager's non-empty list, and a
				// non-empty one is replaced when the current items' ids differ.
				if (!name.equals("stop")) {

					Playlist manaerPlaylist = PlayerManager.getInstance().getPlaylist();
					Playlist p = player.getPlaylist();

					if ((p == null || p.isEmpty()) && manaerPlaylist != null && !manaerPlaylist.isEmpty()) {
						player.setPlaylist(manaerPlaylist);
					}

					if (p != null && !p.isEmpty() && manaerPlaylist != null && !manaerPlaylist.isEmpty()) {
						// Example: the player is on item id 7 while the manager's current item is
						// 9, so the manager's list is set; equal ids leave the player's list
						// untouched.
						if (manaerPlaylist.getCurrentItem().getId() != p.getCurrentItem().getId()) {
							player.setPlaylist(manaerPlaylist);
						}
					}

				}


				if (name.equals("skip")) {
					// A missing "index" extra defaults to 0.
					int index = intent.getIntExtra("index", 0);
					player.skipToPlay(index);

				}

				if (name.equals("play")) {
					player.play();
				}



				if (name.equals("pause")) {
					player.pause();
				}

				if (name.equals("next")) {
					player.next();
				}

				if (name.equals("prev")) {
					player.prev();
				}

				if (name.equals("stop")) {

					PlayerManager.getInstance().release();

					// stopForeground(true) also removes the notification, and stopSelf(startId)
					// stops the service only if no newer start request has arrived.
					player = null;
					playerListener = null;
					stopForeground(true);
					stopSelf(startId);
				}

				// This action and "cancel" only leave the foreground and remove the notification;
				// the player is not touched.
				if (name.equals("reset_play_list")) {
					stopForeground(true);
				}

				if (name.equals("cancel")) {
					stopForeground(true);
				}


				// Re-reads the manager's listener set, so the callbacks below iterate whatever set
				// the manager currently returns.
				if (name.equals("bind_listener")) {
					listeners = PlayerManager.getInstance().getListeners();
				}


			}

		}
		else {
			// A null intent arrives when the system restarts the service after killing it, since
			// the default onStartCommand result is START_STICKY.
			Log.e("DDPlayerService","播放器异常");
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onTaskRemoved(Intent rootIntent) {

		PlayerManager.getInstance().onTaskRemoved();

		super.onTaskRemoved(rootIntent);

	}

	@Override
	public void onDestroy() {

		if (timeChangedReceiver != null) {
			unregisterReceiver(timeChangedReceiver);
		}

		if (notificationFactory != null) {
			notificationFactory.release();
		}

		if (audioFocusManager != null) {
			audioFocusManager.release();
		}

		if (playbackTimer != null) {
			playbackTimer.stop();
		}

		if (mediaSessionHelper != null) {
			mediaSessionHelper.release();
		}

		if (remoteControlHelper != null) {
			remoteControlHelper.release();
		}

		if (playlistStore != null) {
			playlistStore.save();
			playlistStore.release();
		}

		if (serviceCleaner != null) {
			serviceCleaner.clean();
		}

		stopForeground(true);

		super.onDestroy();
	}



	/**
	 * Helpers are built before the player because ServicePlayerListener uses them in its
	 * callbacks, most of them without null checks. The listener is added before PlayerManager
	 * receives the player.
	 */
	private void initServices() {

		appContext = getApplicationContext();

		timeChangedReceiver = new TimeChangedReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_TIME_CHANGED);
		filter.addAction(Intent.ACTION_DATE_CHANGED);
		registerReceiver(timeChangedReceiver, filter);

		serviceCleaner = new ServiceCleaner(appContext);
		audioFocusManager = new AudioFocusManager(appContext);
		playbackTimer = new PlaybackTimer(appContext);
		// The timer starts here before any playback. Player callbacks later stop it on pause,
		// stop, list end or error, and restart it on play or resume.
		playbackTimer.start();
		mediaSessionHelper = new MediaSessionHelper(appContext);


        remoteControlHelper = new RemoteControlHelper(appContext);


		remoteControlHelper.register();
		mediaSessionHelper.register();
		notificationFactory = new NotificationFactory(appContext);
		notification = notificationFactory.createNotification();
		playlistStore = new PlaylistStore(appContext);

		progressReporter = new ProgressReporter(appContext);

		playerListener = new ServicePlayerListener();

		player = new PlayerImpl(this.getApplicationContext());
		player.addListener(playerListener);
		PlayerManager.getInstance().setPlayer(player);
		listeners = PlayerManager.getInstance().getListeners();

	}

	/**
	 * Keeps the playlist last reported by onInit or currentPlaylist. Progress reports and
	 * notification updates use this stored value, which stays null until one of those callbacks
	 * fires.
	 */
	private class ServicePlayerListener implements PlayerListener {

		private Playlist playlist;

		@Override
		public void onInit(Playlist playlist) {
			// Listeners get onInit before the stored playlist changes, whereas currentPlaylist
			// stores it first; the progress reporter is updated last in both.
			for (PlayerListener listener : listeners) {
				listener.onInit(playlist);
			}
			this.playlist = playlist;

			progressReporter.setPlaylist(this.playlist);

		}

		@Override
		public void currentPlaylist(Playlist playlist) {
			this.playlist = playlist;

			for (PlayerListener listener : listeners) {
				listener.currentPlaylist(playlist);
			}

			progressReporter.setPlaylist(this.playlist);

		}

		@Override
		public void onResetPlayListToEmpty() {
		}

		@Override
		public void onPreparingStart() {
			for (PlayerListener listener : listeners) {
				listener.onPreparingStart();
			}
		}

		@Override
		public void onPreparingEnd() {
			for (PlayerListener listener : listeners) {
				listener.onPreparingEnd();
			}
		}

		@Override
		public void onSeekEnd() {
			for (PlayerListener listener : listeners) {
				listener.onSeekEnd();
			}

		}

		@Override
		public void onPlay() {
			for (PlayerListener listener : listeners) {
				listener.onPlay();
			}

			if (playbackTimer != null) playbackTimer.start();
		}

		@Override
		public void onPause() {
			for (PlayerListener listener : listeners) {
				listener.onPause();
			}

			if (playbackTimer != null) playbackTimer.stop();

		}

		@Override
		public void onResume() {
			for (PlayerListener listener : listeners) {
				listener.onResume();
			}

			if (playbackTimer != null) playbackTimer.start();

		}

		@Override
		public void onStop() {
			for (PlayerListener listener : listeners) {
				listener.onStop();
			}

			if (playbackTimer != null) playbackTimer.stop();
		}

		@Override
		public void onCompletion(int length) {
			for (PlayerListener listener : listeners) {
				listener.onCompletion(length);
			}

		}

		@Override
		public void isPlay(boolean play) {
			for (PlayerListener listener : listeners) {
				listener.isPlay(play);
			}


			if (play){
				// Only true enters the foreground with the fixed id. On false the service stays
				// foreground, and the call below updates the notification with play false.
				startForeground(198805526, notification);
				mediaSessionHelper.register();
				remoteControlHelper.register();
			}

			audioFocusManager.onPlayStateChanged(play);
			notificationFactory.update(playlist, play);
		}

		@Override
		public void onListEnd() {
			for (PlayerListener listener : listeners) {
				listener.onListEnd();
			}

			if (playbackTimer != null) playbackTimer.stop();

		}

		@Override
		public void onProgress(boolean isPlaying, int progress, int secondProgress, int duration) {
			for (PlayerListener listener : listeners) {
				listener.onProgress(isPlaying, progress, secondProgress, duration);
			}

			progressReporter.report(playlist, progress, secondProgress);
		}

		@Override
		public void onError(int errno) {
			for (PlayerListener listener : listeners) {
				listener.onError(errno);
			}

			if (playbackTimer != null) playbackTimer.stop();
		}

		@Override
		public void onLast() {
			for (PlayerListener listener : listeners) {
				listener.onLast();
			}
		}

		@Override
		public void onFirst() {
			for (PlayerListener listener : listeners) {
				listener.onFirst();
			}
		}
	}
}
