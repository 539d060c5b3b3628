/*
 * Runs the audio player as an Android started service. onCreate, or the first start command after
 * a "stop", builds the player engine and its helpers for wake lock, phone calls, audio focus,
 * headset, Bluetooth, notification and playback storage, then hands the player to
 * AudioPlayerManager. onStartCommand turns intent actions into player calls after lining up the
 * player's playlist with the manager's playlist. Engine events come back through the inner
 * PlayerEventDispatcher. It forwards each event to the listener set shared with AudioPlayerManager
 * and also drives the wake lock, the foreground notification and Realm writes of listening state
 * and progress. onDestroy undoes the registrations and requests made by initPlayer.
 */
package com.quarizo.libbase.playengine.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.engine.engine.DDPlayerEngine;
import com.quarizo.libbase.playengine.engine.engine.IPlayer;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.entity.AlbumEntity;
import com.quarizo.libbase.playengine.engine.listener.PlayerListener;
import com.quarizo.libbase.playengine.receiver.TimeChangedReceiver;
import com.quarizo.libbase.playengine.service.operate.AudioFocusManager;
import com.quarizo.libbase.playengine.service.operate.BluetoothStateMonitor;
import com.quarizo.libbase.playengine.service.operate.HeadsetController;
import com.quarizo.libbase.playengine.service.operate.PhoneCallController;
import com.quarizo.libbase.playengine.service.operate.PlayNotifyManager;
import com.quarizo.libbase.playengine.service.operate.PlaybackStorage;
import com.quarizo.libbase.playengine.service.operate.WakeLockManager;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.utils.realmmanagers.RealmQueries;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.realm.Realm;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 服务类型播放通知栏管理器
 */

public class DDPlayerService extends Service {

    /**
     * Hot-patch hook used by every method here. Each one first calls PatchProxy.proxy with this
     * redirect and its own method number, and when the result reports isSupported it returns at
     * once, passing on proxy.result where a value is expected.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 播放器抽象
     */
    private IPlayer player;
    /**
     * 播放器对外回调
     */
    private PlayerEventDispatcher playerListener;
    /**
     * 其他播放状态监听者
     */
    private HashSet<PlayerListener> listeners = new HashSet<>();
    /**
     * 来电暂停监听
     */
    private PhoneCallController audioFocusManager;
    /**
     * 锁屏控制器
     */
    private WakeLockManager screenKeeper;
    /**
     * 通知栏管理器
     */
    private PlayNotifyManager notifier;
    /**
     * 耳机控制
     */
    private HeadsetController sessionController;
    /**
     * 音频焦点
     */
    private AudioFocusManager mediaSessionHelper;
    /**
     * 蓝牙耳机控制
     */
    private BluetoothStateMonitor remoteControl;
    /**
     * 时间变化
     */
    private TimeChangedReceiver timeChangedReceiver;
    /**
     * 播放进度管理器
     */
    private PlaybackStorage progressReporter;
    /**
     * 依赖于 主线程 Looper 的 Handler.
     */
    private Handler handler;
    /**
     * 通知栏
     */
    private Notification notification;
    /**
     * Application context, set in initPlayer and passed to every helper it builds.
     */
    private Context context;
    /**
     * 上次记录收听状态的音频 id 与时间，用于限制写库频率
     */
    private String lastAudioId = "";
    /**
     * Wall-clock millis of the last listened-state write in isPlay, paired with lastAudioId. For
     * the same audio, a call 600 ms later is skipped and one 1200 ms later writes again; a
     * different audio id always writes.
     */
    private long lastUpdateTime = 0L;

    @Override
    public void onCreate() {
        // All setup lives in initPlayer so onStartCommand can run it again after a "stop" has
        // dropped the player.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10327, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initPlayer();
    }

    /**
     * 进入播放动作分发
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents come from other components as plain action strings; the service has no binder
        // interface.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, patchRedirect, false, 10328, new Class[]{Intent.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (intent != null) {
            String action = intent.getAction();
            // player is null after a "stop" action, so the next command rebuilds the player and
            // every helper before acting.
            if (player == null) {
                initPlayer();
            }
            // An empty or missing action does nothing here, and the method still returns super's
            // result.
            if (!TextUtils.isEmpty(action) && player != null) {
                // For every action except "stop", the player's playlist is first synced with the
                // manager's. The player takes the manager's playlist when it has none and the
                // manager's is non-empty, or when both are non-empty and their current album ids
                // differ. Example: player on album 5 and manager on album 7 means the player is
                // switched; equal ids, or a null current album on either side, leave it alone.
                if (!TextUtils.equals(action, "stop")) {
                    Playlist managerPlaylist = AudioPlayerManager.getInstance().getPlaylist2();
                    Playlist playlist = player.getPlaylist();
                    if (playlist == null && managerPlaylist != null && !managerPlaylist.isEmpty()) {
                        player.setPlaylist(managerPlaylist);
                    }
                    // This test reads the local playlist fetched before the line above, so a
                    // playlist that was just assigned is not checked again.
                    if (!(playlist == null || playlist.isEmpty() || managerPlaylist == null || managerPlaylist.isEmpty())) {
                        AlbumEntity managerAlbum = managerPlaylist.getCurrentAlbum();
                        AlbumEntity playerAlbum = playlist.getCurrentAlbum();
                        if (!(managerAlbum == null || playerAlbum == null || managerAlbum.getAlbumId() == playerAlbum.getAlbumId())) {
                            player.setPlaylist(managerPlaylist);
                        }
                    }
                }
                // Each action is tested on its own, but the strings are distinct, so at most one
                // branch runs. "skip" takes the "index" extra, with 0 when it is absent.
                if (TextUtils.equals(action, "skip")) {
                    player.skipToPlay(intent.getIntExtra("index", 0));
                }
                if (TextUtils.equals(action, "play")) {
                    player.play();
                }
                if (TextUtils.equals(action, "pause")) {
                    player.pause();
                }
                if (TextUtils.equals(action, "next")) {
                    player.next();
                }
                if (TextUtils.equals(action, "prev")) {
                    player.prev();
                }
                // "stop" releases the manager and drops both references, so a later command
                // rebuilds them through initPlayer. stopSelf(startId) stops the service only if no
                // newer start request has arrived, and the notification is removed after a short
                // delay.
                if (TextUtils.equals(action, "stop")) {
                    AudioPlayerManager.getInstance().release();
                    player = null;
                    playerListener = null;
                    stopSelf(startId);
                    stopForegroundDelayed();
                }
                // "reset_play_list" and "cancel" only take down the foreground notification;
                // playback state is not touched here.
                if (TextUtils.equals(action, "reset_play_list")) {
                    stopForegroundDelayed();
                }
                if (TextUtils.equals(action, "cancel")) {
                    stopForegroundDelayed();
                }
                // Re-reads the manager's listener set, so the dispatcher forwards events to
                // whatever set the manager holds now.
                if (TextUtils.equals(action, "bind_listener")) {
                    listeners = AudioPlayerManager.getInstance().getListeners();
                }
            }
        } else {
            Log.e("DDPlayerService", "播放器异常");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Waits 200 ms on the handler, then leaves the foreground state, removing the notification,
     * and cancels it through notifier. This needs handler and notifier to have been set by
     * initPlayer.
     */
    private void stopForegroundDelayed() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10329, new Class[0], Void.TYPE).isSupported) {
            handler.postDelayed(new Runnable() {

                public static ChangeQuickRedirect patchRedirect;

                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10333, new Class[0], Void.TYPE).isSupported) {
                        stopForeground(true);
                        notifier.cancelNotification();
                    }
                }
            }, 200);
        }
    }

    /**
     * Removing the app's task stops playback through the manager before the default handling runs.
     */
    public void onTaskRemoved(Intent rootIntent) {
        if (!PatchProxy.proxy(new Object[]{rootIntent}, this, patchRedirect, false, 10330, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            AudioPlayerManager.getInstance().stop();
            super.onTaskRemoved(rootIntent);
        }
    }

    /**
     * Returning null makes this a started-only service, so callers reach it through intents and
     * AudioPlayerManager.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each helper is null-checked because initPlayer may never have run, for example when a patch
     * handled onCreate. The teardown mirrors initPlayer: receivers are unregistered, the wake lock
     * released, call listening stopped and audio focus abandoned.
     */
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10331, new Class[0], Void.TYPE).isSupported) {
            if (this.timeChangedReceiver != null) {
                unregisterReceiver(this.timeChangedReceiver);
            }
            if (this.notifier != null) {
                this.notifier.unregisterReceiver();
            }
            if (this.screenKeeper != null) {
                this.screenKeeper.releaseWakeLock();
            }
            if (this.audioFocusManager != null) {
                this.audioFocusManager.stopListening();
            }
            if (this.mediaSessionHelper != null) {
                this.mediaSessionHelper.abandonFocus();
            }
            if (this.sessionController != null) {
                this.sessionController.removeHeadsetControls();
                this.sessionController.unregisterHeadsetReceiver();
            }
            if (this.remoteControl != null) {
                this.remoteControl.unregister();
            }
            if (this.handler != null) {
                this.handler = null;
            }
            stopForeground(true);
            super.onDestroy();
        }
    }

    /**
     * The order matters. The handler comes first because stopForegroundDelayed posts to it. The
     * notification is built once here and reused by isPlay's startForeground. The dispatcher is
     * added to the engine before the engine goes to AudioPlayerManager, so no event is missed.
     */
    private void initPlayer() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10332, new Class[0], Void.TYPE).isSupported) {
            // A Handler built with no Looper binds to the calling thread's Looper; lifecycle
            // callbacks run on the main thread, which gives the main-thread handler the field
            // comment describes.
            this.handler = new Handler();
            this.context = getApplicationContext();
            this.timeChangedReceiver = new TimeChangedReceiver();
            IntentFilter intentFilter = new IntentFilter();
            // TimeChangedReceiver hears about a manual clock change and a date change.
            intentFilter.addAction("android.intent.action.TIME_SET");
            intentFilter.addAction("android.intent.action.DATE_CHANGED");
            registerReceiver(this.timeChangedReceiver, intentFilter);
            this.remoteControl = new BluetoothStateMonitor(this.context);
            this.screenKeeper = new WakeLockManager(this.context);
            // The wake lock is taken as soon as the service starts, before anything plays; the
            // dispatcher later releases or retakes it as playback changes.
            this.screenKeeper.acquireWakeLock();
            this.audioFocusManager = new PhoneCallController(this.context);
            this.mediaSessionHelper = new AudioFocusManager(this.context);
            this.mediaSessionHelper.requestFocus();
            this.audioFocusManager.startListening();
            this.notifier = new PlayNotifyManager(this.context);
            this.notification = this.notifier.getNotification();
            this.sessionController = new HeadsetController(this.context);
            this.progressReporter = new PlaybackStorage();
            this.playerListener = new PlayerEventDispatcher();
            this.player = new DDPlayerEngine(getApplicationContext());
            this.player.addListener(this.playerListener);
            AudioPlayerManager.getInstance().setPlayer(this.player);
            // From here the dispatcher iterates the manager's own set, so listeners the manager
            // adds are reached without another call.
            this.listeners = AudioPlayerManager.getInstance().getListeners();
        }
    }

    /**
     * The single listener registered on the engine. It fans each event out to the outer listeners
     * set and adds service-side work. It also keeps the latest playlist, which is passed to the
     * notifier and the progress storage. The private constructor means only the outer service
     * creates it.
     */
    public class PlayerEventDispatcher implements PlayerListener {

        public static ChangeQuickRedirect patchRedirect;

        /**
         * Null until onInit or currentPlaylist runs, so early isPlay or onProgress calls pass null
         * on.
         */
        private Playlist playlist;

        private PlayerEventDispatcher() {
        }

        /**
         * Forwards to listeners before storing the playlist, while currentPlaylist stores first,
         * then forwards and persists it through progressReporter.
         */
        public void onInit(Playlist newPlaylist) {
            if (!PatchProxy.proxy(new Object[]{newPlaylist}, this, patchRedirect, false, 10334, new Class[]{Playlist.class}, Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).onInit(newPlaylist);
                }
                this.playlist = newPlaylist;
            }
        }

        public void currentPlaylist(Playlist newPlaylist) {
            if (!PatchProxy.proxy(new Object[]{newPlaylist}, this, patchRedirect, false, 10335, new Class[]{Playlist.class}, Void.TYPE).isSupported) {
                this.playlist = newPlaylist;
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).currentPlaylist(newPlaylist);
                }
                progressReporter.savePlaylist(this.playlist);
            }
        }

        /**
         * An empty playlist reset is neither forwarded nor stored, so the previous playlist stays
         * in the field.
         */
        public void onResetPlayListToEmpty() {
        }

        public void onPreparingStart() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10336, new Class[0], Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).onPreparingStart();
                }
            }
        }

        public void onPreparingEnd() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10337, new Class[0], Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).onPreparingEnd();
                }
            }
        }

        public void onSeekEnd() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10338, new Class[0], Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).onSeekEnd();
                }
            }
        }

        public void onPlay() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10339, new Class[0], Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).onPlay();
                }
                // onPlay and onResume take the wake lock, while onPause, onStop, onListEnd and
                // onError release it. The null check covers a dispatcher whose helpers were never
                // built.
                if (screenKeeper != null) {
                    screenKeeper.acquireWakeLock();
                }
            }
        }

        public void onPause() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10340, new Class[0], Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).onPause();
                }
                if (screenKeeper != null) {
                    screenKeeper.releaseWakeLock();
                }
            }
        }

        public void onResume() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10341, new Class[0], Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).onResume();
                }
                if (screenKeeper != null) {
                    screenKeeper.acquireWakeLock();
                }
            }
        }

        public void onStop() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10342, new Class[0], Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).onStop();
                }
                if (screenKeeper != null) {
                    screenKeeper.releaseWakeLock();
                }
            }
        }

        /**
         * size is forwarded unchanged. markAudioEnded runs after every listener has been told,
         * whether or not there is a current audio.
         */
        public void onCompletion(int size) {
            if (!PatchProxy.proxy(new Object[]{new Integer(size)}, this, patchRedirect, false, 10343, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                // Captured as final so the transaction below can read it; the row is looked up by
                // strAudioId, and a missing row is skipped.
                final AudioEntity currentAudio = AudioPlayerManager.getInstance().getCurrentAudio();
                if (currentAudio != null) {
                    // The current audio gets status "1" in the database once, before the listeners
                    // hear of the completion.
                    RealmQueries.Companion.executeTransaction(new Realm.Transaction() {

                        public static ChangeQuickRedirect patchRedirect;

                        public void execute(Realm realm) {
                            if (!PatchProxy.proxy(new Object[]{realm}, this, patchRedirect, false, 10350, new Class[]{Realm.class}, Void.TYPE).isSupported) {
                                AudioEntity audioEntity = (AudioEntity) realm.where(AudioEntity.class).equalTo("strAudioId", currentAudio.getStrAudioId()).findFirst();
                                if (audioEntity != null) {
                                    audioEntity.setAudioStatus("1");
                                }
                            }
                        }
                    });
                }
                for (PlayerListener playerListener : listeners) {
                    playerListener.onCompletion(size);
                }
                progressReporter.markAudioEnded();
            }
        }

        /**
         * Every call forwards the flag and refreshes the notification content. Only true puts the
         * service in the foreground with the notification built at init, restarts call listening
         * and requests audio focus; false does not leave the foreground here.
         */
        public void isPlay(boolean isPlay) {
            if (!PatchProxy.proxy(new Object[]{new Byte(isPlay ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 10344, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).isPlay(isPlay);
                }
                if (isPlay) {
                    startForeground(198805526, notification);
                    audioFocusManager.startListening();
                    mediaSessionHelper.requestFocus();
                }
                notifier.updateContent(this.playlist, isPlay);
                final AudioEntity currentAudio = AudioPlayerManager.getInstance().getCurrentAudio();
                if (currentAudio != null) {
                    String strAudioId = currentAudio.getStrAudioId();
                    // The throttle key falls back to the audio pid when strAudioId is null, but
                    // the Realm lookup below still matches on strAudioId.
                    if (strAudioId == null) {
                        strAudioId = currentAudio.getAudioPid();
                    }
                    // At most one listened-state write per audio per second, unless the audio
                    // changes. Example: isPlay(true) then isPlay(false) 300 ms apart for the same
                    // audio writes once.
                    if (!lastAudioId.equals(strAudioId) || System.currentTimeMillis() - lastUpdateTime > 1000) {
                        lastAudioId = strAudioId;
                        lastUpdateTime = System.currentTimeMillis();
                        RealmQueries.Companion.executeTransaction(new Realm.Transaction() {

                            public static ChangeQuickRedirect patchRedirect;

                            public void execute(Realm realm) {
                                if (!PatchProxy.proxy(new Object[]{realm}, this, patchRedirect, false, 10351, new Class[]{Realm.class}, Void.TYPE).isSupported) {
                                    AudioEntity audioEntity = (AudioEntity) realm.where(AudioEntity.class).equalTo("strAudioId", currentAudio.getStrAudioId()).findFirst();
                                    if (audioEntity != null) {
                                        // Marks the row as listened and stamps its last access
                                        // time with the current clock.
                                        audioEntity.setIsListened(1);
                                        audioEntity.setLastAccessTime(System.currentTimeMillis());
                                        // When the current audio's user id is the string "-1", the
                                        // row takes UserManager's current user id.
                                        if ("-1".equals(currentAudio.getUserId())) {
                                            audioEntity.setUserId(UserManager.instance.getUserId());
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }

        public void onListEnd() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10345, new Class[0], Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).onListEnd();
                }
                if (screenKeeper != null) {
                    screenKeeper.releaseWakeLock();
                }
            }
        }

        /**
         * Runs on every progress tick: listeners first, then progress is saved against the stored
         * playlist with a null last argument.
         */
        public void onProgress(boolean isPlay, int progress, int secondProgress, int duration) {
            if (!PatchProxy.proxy(new Object[]{new Byte(isPlay ? (byte) 1 : (byte) 0), new Integer(progress), new Integer(secondProgress), new Integer(duration)}, this, patchRedirect, false, 10346, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).onProgress(isPlay, progress, secondProgress, duration);
                }
                progressReporter.saveProgress(this.playlist, progress, secondProgress, null);
            }
        }

        public void onError(int code) {
            if (!PatchProxy.proxy(new Object[]{new Integer(code)}, this, patchRedirect, false, 10347, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).onError(code);
                }
                if (screenKeeper != null) {
                    screenKeeper.releaseWakeLock();
                }
            }
        }

        /**
         * onLast and onFirst only forward to listeners, with no service-side work.
         */
        public void onLast() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10348, new Class[0], Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).onLast();
                }
            }
        }

        public void onFirst() {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10349, new Class[0], Void.TYPE).isSupported) {
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    ((PlayerListener) it.next()).onFirst();
                }
            }
        }
    }
}
