/*
 * Keeps one audio player behind a proxy, holds the current playlist and the listener set, and
 * stores audio entries in Realm. Control calls go through the singleton, which checks the numeric
 * player state and then calls PlayerProxy. The proxy forwards to the IPlayer given to setPlayer,
 * or starts DDPlayerService with an action string while none is set. The playlist field is shared:
 * the proxy's setPlaylist writes it, syncPlaylistToPlayer copies it into a player whose own list
 * is empty, and release, clearPlaylist and reset empty it. Lookups read Realm by strAudioId, and
 * savePlaylist and markListened write there.
 */
package com.quarizo.libbase.playengine;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.AppConfig;
import com.quarizo.libbase.playengine.app.AppContextHolder;
import com.quarizo.libbase.playengine.engine.engine.IPlayer;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.listener.PlayerListener;
import com.quarizo.libbase.playengine.service.DDPlayerService;
import com.quarizo.libbase.statistics.report.ReportAudio;
import com.quarizo.libbase.usercenter.UserManager;
import com.quarizo.libbase.utils.PreferenceStore;
import com.quarizo.libbase.utils.realmmanagers.RealmQueries;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Holds the shared state, and the inner PlayerProxy reads and writes it directly: player,
 * playlist, listeners and context.
 */
public class AudioPlayerManager {
    /**
     * 单例
     */
    private static AudioPlayerManager instance;
    /**
     * 本地引用player
     */
    public IPlayer player;
    /**
     * 对外代理
     */
    private IPlayer proxy;
    /**
     * May be null before the first savePlaylist and after release or a proxy clearPlaylist, so the
     * readers below check it before use.
     */
    private Playlist playlist;
    /**
     * 播放引擎的监听
     */
    private HashSet<PlayerListener> listeners = new HashSet<>();
    /**
     * 上下文对象
     */
    private Context context;

    /**
     * Takes the context once from AppContextHolder on first getInstance; starting the service and
     * querying ActivityManager both depend on it.
     */
    private AudioPlayerManager() {
        context = AppContextHolder.appContext;
    }

    /**
     * 获取播放器管理器实例
     */
    public static AudioPlayerManager getInstance() {
        // Lazy creation; the inner check under the class lock keeps two threads that pass the
        // outer check from building two managers.
        if (instance == null) {
            synchronized (AudioPlayerManager.class) {
                if (instance == null) {
                    instance = new AudioPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the shared field itself, which can be null.
     */
    public Playlist getPlaylist2() {
        return playlist;
    }

    /**
     * 保存播放列表
     */
    public void savePlaylist(@NonNull Playlist playlist) {

        // Upserts every entry by strAudioId inside one Realm transaction and only then hands the
        // playlist to the proxy, so the entries are already stored when the player gets the list.
        final List<AudioEntity> audioList = playlist.getAudioList();
        RealmQueries.Companion.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                for (int i = 0; i < audioList.size(); i++) {
                    AudioEntity entity = audioList.get(i);
                    // 查询是否已经存在
                    AudioEntity queryEntity = realm.where(AudioEntity.class).equalTo("strAudioId", entity.getStrAudioId()).findFirst();
                    // Found rows are updated in place: the group title is kept when the new one is
                    // the empty string, the audio type is kept when the new one is -1, and the row
                    // moves to the current user.
                    if (queryEntity != null) {
                        // 更新
                        queryEntity.setGroupId("" + entity.getGroupId());
                        if (!"".equals(entity.getGroupTitle())) {
                            queryEntity.setGroupTitle("" + entity.getGroupTitle());
                        }
                        queryEntity.setAudioName("" + entity.getAudioName());
                        queryEntity.setTopicFlag(entity.getTopicFlag());
                        // The manuscript value is written into audioArticleUrl in both branches,
                        // so stored rows read it from that field.
                        queryEntity.setAudioArticleUrl("" + entity.getManuscript());
                        queryEntity.setDocSwitch(entity.getDocSwitch());
                        queryEntity.setCommentSwitch(entity.getCommentSwitch());
                        queryEntity.setMiniCoverUrl(entity.getMiniCoverUrl());
                        queryEntity.setAudioDuration(entity.getAudioDuration());
                        if (entity.getAudioType() != -1) {
                            queryEntity.setAudioType(entity.getAudioType());
                        }
                        // 更新 userId
                        queryEntity.setUserId(UserManager.getCurrentPid());
                    } else {
                        // 插入
                        entity.setUserId(UserManager.getCurrentPid());
                        // 拷贝一份audioArticleUrl
                        entity.setAudioArticleUrl(entity.getManuscript());
                        // New rows are inserted from the passed entity after its userId and
                        // audioArticleUrl are set on it.
                        realm.copyToRealm(entity);
                    }
                }
            }
        });
        // Goes through the proxy, which stores the playlist on this manager even when no player is
        // set yet and forwards it to the player when there is one.
        getActivePlayer().setPlaylist(playlist);
    }

    /**
     * 根据id查询
     */
    public AudioEntity findAudioById(final String id) {
        // Returns the first stored entity whose strAudioId equals id, or null when there is none.
        return RealmQueries.Companion.query(new Function1<Realm, AudioEntity>() {
            @Override
            public AudioEntity invoke(Realm realm) {
                return apply(realm);
            }

            public AudioEntity apply(@NonNull Realm realm) {
                return realm.where(AudioEntity.class).equalTo("strAudioId", id).findFirst();
            }
        });

    }

    /**
     * 获取这组课程最新的那个 即：最大lastAccessTime
     */
    public AudioEntity findLatestAudioInGroup(final String groupId) {
        return RealmQueries.Companion.query(new Function1<Realm, AudioEntity>() {
            @Override
            public AudioEntity invoke(Realm realm) {
                return apply(realm);
            }

            public AudioEntity apply(@NonNull Realm realm) {
                // Only rows of the current user in the group count; sorting by lastAccessTime
                // descending and taking first(null) gives the newest row, or null when the group
                // has none. markListened sets that timestamp.
                return realm.where(AudioEntity.class)
                        .equalTo("groupId", groupId)
                        .equalTo("userId", UserManager.getCurrentPid())
                        .sort("lastAccessTime", Sort.DESCENDING)
                        .findAll()
                        .first(null);
            }
        });
    }

    /**
     * Returns the live set, not a copy; the proxy adds to it and reset notifies from it.
     */
    public HashSet<PlayerListener> getListeners() {
        return listeners;
    }

    /**
     * 停止
     */
    public void stop() {
        getActivePlayer().stop();
    }

    /**
     * 恢复播放
     */
    public void play2() {
        // Blocks in states 0, 1 and 9 only. With no player the proxy reports -1, which passes, so
        // play reaches the proxy and starts the service with "play".
        int playerState = getInstance().getPlayerState();
        if (playerState == 0 || playerState == 1
                || playerState == 9) {
            return;
        }
        getActivePlayer().play();
    }

    /**
     * 暂停播放
     */
    public void pause2() {
        // Also blocks states 2 and 3. With no player the state is -1, so the call reaches the
        // proxy, which then does nothing.
        int playerState = getInstance().getPlayerState();
        if (playerState == 0 || playerState == 1
                || playerState == 2 || playerState == 9
                || playerState == 3) {
            return;
        }
        getActivePlayer().pause();
    }

    public void resume() {
        // Acts only in state 5; any other state, -1 included, returns at once.
        if (getInstance().getPlayerState() != 5) {
            return;
        }
        getActivePlayer().onResume();
    }

    /**
     * 进度跳转
     */
    public void seekTo(int position) {
        // Same state guard as pause2.
        int playerState = getInstance().getPlayerState();
        if (playerState == 0 || playerState == 1
                || playerState == 2 || playerState == 9
                || playerState == 3) {
            return;
        }
        getActivePlayer().seekTo(position);
    }

    /**
     * 缓冲暂停
     */
    public void bufferingPause() {
        // No state check here; the proxy drops the call when no player is set.
        getActivePlayer().bufferingPause();
    }

    /**
     * 继续播放
     */
    public void newContinuePlay() {
        // Only states 0 and 1 are blocked, a shorter list than play2 uses.
        int playerState = getInstance().getPlayerState();
        if (playerState == 0 || playerState == 1) {
            return;
        }
        getActivePlayer().newContinuePlay();
    }

    /**
     * 下一首
     */
    public void next() {
        // With no player the state is -1, so the proxy starts the service with "next".
        int playerState = getInstance().getPlayerState();
        if (playerState == 0 || playerState == 1) {
            return;
        }
        getActivePlayer().next();
    }

    /**
     * 上一首
     */
    public void prev() {
        // Mirrors next, sending "prev" to the service when no player is set.
        int playerState = getInstance().getPlayerState();
        if (playerState == 0 || playerState == 1) {
            return;
        }
        getActivePlayer().prev();
    }

    /**
     * 跳转到播放列表的某一个进行播放
     *
     * @param toWhereIndex 目标index
     */
    public void skipToPlay(int toWhereIndex) {
        // Unlike next and prev, state 0 is allowed here and state 9 is blocked.
        int playerState = getInstance().getPlayerState();
        if (playerState == 1 || playerState == 9) {
            return;
        }
        getActivePlayer().skipToPlay(toWhereIndex);
    }

    /**
     * Seek操作
     */
    public void setSeekTouch(boolean seekTouch) {
        getActivePlayer().setSeekTouch(seekTouch);
    }

    public void updateTimer() {
        getActivePlayer().updateTimer();
    }

    /**
     * 判断音频是否在播放
     */
    public boolean isPlaying() {
        return getActivePlayer().isPlaying();
    }

    /**
     * 设置实际的播放器
     */
    public void setPlayer(IPlayer player) {
        // Until this is called, proxy calls that need a player start DDPlayerService instead.
        this.player = player;
    }


    /**
     * The proxy is created lazily and also recreated after release, so callers never see it as
     * null.
     */
    private IPlayer getActivePlayer() {
        if (proxy == null) {
            proxy = new PlayerProxy();
        }
        return proxy;
    }


    /**
     * Registers the listener and then replays the current state into it at once: the playlist if
     * set, a preparing-start callback in states 2, 3 or 9, a preparing-end callback in state 8,
     * and a progress snapshot.
     */
    public void addListener2(PlayerListener listener) {
        if (listener != null) {
            getActivePlayer().addListener(listener);
            if (playlist != null) {
                // 返回播放列表
                listener.currentPlaylist(playlist);
            }
            int state = getActivePlayer().getPlayerState();
            if (state == 2 || state == 3 || state == 9) {
                listener.onPreparingStart();
            }
            if (state == 8) {
                // 准备结束了
                listener.onPreparingEnd();
            }

            // With no player the proxy returns 0 for these, so a new listener gets
            // onProgress(false, 0, 0, 0).
            int duration = getActivePlayer().getDuration();
            int progress = getActivePlayer().getProgress();
            boolean playing = getActivePlayer().isPlaying();
            listener.onProgress(playing, progress, duration, getActivePlayer().getSecondProgress());
        }
    }

    /**
     * 移除监听
     */
    public void removeListener2(PlayerListener listener) {
        // A null listener is ignored.
        if (listener != null) {
            getActivePlayer().removeListener(listener);
        }
    }

    /**
     * 获取播放进度
     */
    public int getProgress() {
        return getActivePlayer().getProgress();
    }

    /**
     * 获取总时长
     */
    public int getDuration() {
        return getActivePlayer().getDuration();
    }

    /**
     * 获取播放状态
     */
    public int getPlayerState() {
        // Returns -1 while no player is set; the guards above compare against this value.
        return getActivePlayer().getPlayerState();
    }

    /**
     * 设置播放速度
     */
    public void setSpeed(float speed) {
        getActivePlayer().setSpeed(speed);
    }

    /**
     * 是否是当前音频
     */
    public boolean isCurrentAudio(String audioId) {
        // TextUtils.equals treats two nulls as equal, so a null audioId matches a current entry
        // whose id is also null.
        if (playlist == null) {
            return false;
        }
        if (playlist.isEmpty()) {
            return false;
        }
        return playlist.getCurrent() != null
                && TextUtils.equals(playlist.getCurrent().getStrAudioId(), audioId);
    }

    /**
     * 获取当前音频
     */
    @Nullable
    public AudioEntity getCurrentAudio() {
        if (playlist == null) {
            return null;
        }
        if (playlist.isEmpty()) {
            return null;
        }
        if (playlist.getCurrent() == null) {
            return null;
        }
        // Re-reads the stored row by the current entry's id instead of returning the in-memory
        // entry, so it gives null when that entry was never saved.
        return RealmQueries.Companion.query(new Function1<Realm, AudioEntity>() {
            @Override
            public AudioEntity invoke(Realm realm) {
                return apply(realm);
            }

            public AudioEntity apply(@NonNull Realm realm) {
                return realm.where(AudioEntity.class).equalTo("strAudioId", playlist.getCurrent().getStrAudioId()).findFirst();
            }
        });

    }

    /**
     * 当前音频是否是列表中的最后一个，并不代表播放器播放完所有的列表
     */
    public boolean isLastInPlaylist() {
        // Compares against the stored copy from getCurrentAudio, so an unsaved current entry gives
        // false.
        AudioEntity currentAudio = getCurrentAudio();
        if (currentAudio == null) {
            return false;
        }
        try {
            // Any exception here, such as a null playlist between the calls, gives false.
            int size = getInstance().getPlaylist2().getData().getAudioEntities().size();
            // The index stays 0 when no id matches, and a later match overwrites an earlier one.
            // For example, a list of three with no match gives 2 != 0, false; a list of one gives
            // true.
            int thisIndex = 0;
            for (int i = 0; i < size; i++) {
                if (currentAudio.getStrAudioId().equals(((AudioEntity) getInstance().getPlaylist2().getData().getAudioEntities().get(i)).getStrAudioId())) {
                    thisIndex = i;
                }
            }
            return size - 1 == thisIndex;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 标记已经听过的
     */
    public void markListened(final String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        // Sets the listened flag to 1 and stamps lastAccessTime, which is the order
        // findLatestAudioInGroup uses; an unknown id changes nothing.
        RealmQueries.Companion.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                AudioEntity entity = realm.where(AudioEntity.class).equalTo("strAudioId", id).findFirst();
                if (entity != null) {
                    entity.setIsListened(1);
                    entity.setLastAccessTime(System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * 获取当前音频Id
     */
    @Nullable
    public String getCurrentAudioId() {
        // Reads only the in-memory playlist, with no Realm query.
        if (playlist == null) {
            return null;
        } else {
            if (playlist.isEmpty()) {
                return null;
            } else {
                AudioEntity audioEntity = playlist.getCurrent();
                return audioEntity != null ? audioEntity.getStrAudioId() : null;
            }
        }
    }

    /**
     * 获取当前音频Type
     */
    public int getCurrentAudioType() {
        // Returns 0 whenever the playlist, its current entry or the stored row is missing; the
        // type comes from Realm, which getCurrentAudio queries up to twice.
        if (playlist == null) {
            return 0;
        } else {
            if (playlist.isEmpty()) {
                return 0;
            } else {
                AudioEntity audioEntity = playlist.getCurrent();
                if (audioEntity == null) {
                    return 0;
                }
                if (getCurrentAudio() == null) {
                    return 0;
                }
                return getCurrentAudio().getAudioType();
            }
        }
    }

    /**
     * Taken from the in-memory entry, not from Realm; 0 when there is no current entry.
     */
    public int getCurrentAudioDuration() {
        if (playlist == null) {
            return 0;
        } else {
            if (playlist.isEmpty()) {
                return 0;
            } else {
                AudioEntity audioEntity = playlist.getCurrent();
                return audioEntity != null ? audioEntity.getAudioDuration() : 0;
            }
        }
    }

    /**
     * Empties and drops the playlist and drops player and proxy; the next getActivePlayer builds a
     * new proxy, and the listener set stays. Logs an "engine_shutdown" event.
     */
    public void release() {
        if (playlist != null) {
            playlist.clear();
        }
        playlist = null;
        player = null;
        proxy = null;
        ReportAudio.tracker.track("engine_shutdown");
    }

    /**
     * 清空播放列表数据
     */
    public void reset(Context context) {
        // Stops playback only when debug settings are enabled; otherwise playback is left running
        // while the list is emptied.
        if (AppConfig.DebugSettings.enabled) {
            getInstance().stop();
        }
        // Clears the contents but keeps the playlist object, so playlist is not null afterwards,
        // only empty.
        if (getInstance().getPlaylist2() != null) {
            getInstance().getPlaylist2().clear();
        }
        // 清空sp中保存的播放列表
        new PreferenceStore(context, "dd.juvenile.audio.speed").putString("key_playlist", "");
        // Notifies every registered listener after the stored list has been overwritten with an
        // empty string.
        for (PlayerListener listener : listeners) {
            listener.onResetPlayListToEmpty();
        }
    }

    /**
     * Looks through at most 100 running services for one whose class name equals className
     * exactly.
     */
    private boolean isServiceRunning(String className) {
        boolean isRunning = false;
        Context mContext = context;
        List<ActivityManager.RunningServiceInfo> servicesList = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(100);
        int i = 0;
        while (true) {
            if (i >= servicesList.size()) {
                break;
            }
            if (TextUtils.equals(((ActivityManager.RunningServiceInfo) servicesList.get(i)).service.getClassName().toString(), className)) {
                isRunning = true;
                break;
            }
            ++i;
        }
        return isRunning;
    }

    /**
     * 安全查询音频（处理空字符串）
     */
    @Nullable
    public AudioEntity findAudioSafely(final String audioId) {
        // A null or empty id returns null without opening a query.
        if (TextUtils.isEmpty(audioId)) {
            return null;
        }
        return RealmQueries.Companion.query(new Function1<Realm, AudioEntity>() {
            @Override
            public AudioEntity invoke(Realm realm) {
                return apply(realm);
            }

            public AudioEntity apply(@NonNull Realm realm) {
                return realm.where(AudioEntity.class).equalTo("strAudioId", audioId).findFirst();
            }
        });
    }

    /**
     * The current playlist; the same as getPlaylist2.
     */
    public Playlist getPlaylist() {
        return getPlaylist2();
    }

    /**
     * Same as play2: starts or restarts the current entry, unless the player is busy preparing.
     */
    public void play() {
        play2();
    }

    /**
     * Same as pause2.
     */
    public void pause() {
        pause2();
    }

    /**
     * Same as addListener2: the listener also gets the current state at once.
     */
    public void addListener(PlayerListener listener) {
        addListener2(listener);
    }

    /**
     * Same as removeListener2.
     */
    public void removeListener(PlayerListener listener) {
        removeListener2(listener);
    }

    public void onDestroy() {
    }

    /**
     * 代理引擎
     */
    public class PlayerProxy implements IPlayer {

        /**
         * Forwards to the current player when one is set, otherwise starts DDPlayerService with an
         * action string; it reads and writes the outer playlist and listeners fields.
         */
        private PlayerProxy() {
        }

        @Override
        public Playlist getPlaylist() {
            return playlist;
        }

        @Override
        public void setPlaylist(Playlist playlist) {
            // Stored on the manager first, so a player set later still gets it through
            // syncPlaylistToPlayer.
            AudioPlayerManager.this.playlist = playlist;
            if (player != null) {
                player.setPlaylist(playlist);
            }
        }

        @Override
        public void appendPlayList(Playlist playlist) {
            // Null or empty lists are ignored, the manager's playlist is not changed, and without
            // a player the append is dropped.
            if (playlist == null) {
                return;
            }
            if (playlist.isEmpty()) {
                return;
            }
            if (player != null) {
                player.appendPlayList(playlist);
            }
        }

        @Override
        public void play() {
            // The sync runs before play so a player with no list of its own starts from the
            // manager's playlist.
            if (player != null) {
                syncPlaylistToPlayer();
                player.play();
            } else {
                startServiceAction("play");
            }
        }

        @Override
        public void continuePlay(int time) {
            // Without a player the service gets a plain "play" action, and the time is not passed
            // on.
            if (player != null) {
                syncPlaylistToPlayer();
                player.continuePlay(time);
            } else {
                startServiceAction("play");
            }
        }

        @Override
        public boolean isPlaying() {
            return player != null && player.isPlaying();
        }

        @Override
        public void stop() {
            // The "stop" action goes to the service even after the player has been stopped
            // directly.
            if (player != null) {
                player.stop();
            }
            startServiceAction("stop");
        }

        @Override
        public void pause() {
            if (player != null) {
                player.pause();
            }
        }

        @Override
        public void onResume() {
            if (player != null) {
                player.onResume();
            }
        }

        @Override
        public void next() {
            if (player != null) {
                syncPlaylistToPlayer();
                player.next();
            } else {
                startServiceAction("next");
            }
        }

        @Override
        public void newContinuePlay() {
            if (player != null) {
                player.newContinuePlay();
            }
        }

        @Override
        public void prev() {
            if (player != null) {
                syncPlaylistToPlayer();
                player.prev();
            } else {
                startServiceAction("prev");
            }
        }

        @Override
        public void skipToPlay(int toWhereIndex) {
            // Checks first whether the service is running; if not, the index travels in the intent
            // extra, and the player is not called even when one is set.
            if (!isServiceRunning("com.quarizo.libbase.playengine.service.DDPlayerService")) {
                startServiceWithIndex("skip", toWhereIndex);
            } else {
                if (player != null) {
                    syncPlaylistToPlayer();
                    player.skipToPlay(toWhereIndex);
                } else {
                    startServiceWithIndex("skip", toWhereIndex);
                }
            }
        }

        @Override
        public void seekTo(int to) {
            if (player != null) {
                player.seekTo(to);
            }
        }

        @Override
        public void setSeekTouch(boolean seekTouch) {
            if (player != null) {
                player.setSeekTouch(seekTouch);
            }
        }

        @Override
        public void addListener(PlayerListener listener) {
            // When a player exists the service gets "bind_listener"; without one the listener is
            // only kept in the set.
            if (listener != null) {
                listeners.add(listener);
            }
            if (player != null) {
                startServiceAction("bind_listener");
            }
        }

        @Override
        public void removeListener(PlayerListener listener) {
            if (listener != null) {
                listeners.remove(listener);
            }
        }

        @Override
        public int getPlayerState() {
            // The -1 sentinel is what the manager's state guards see before any player is
            // attached.
            return player != null ? player.getPlayerState() : -1;
        }

        @Override
        public int getDuration() {
            return player != null ? player.getDuration() : 0;
        }

        @Override
        public int getProgress() {
            return player != null ? player.getProgress() : 0;
        }

        @Override
        public int getSecondProgress() {
            return player != null ? player.getSecondProgress() : 0;
        }

        @Override
        public void clearProgress() {
            if (player != null) {
                player.clearProgress();
            }
        }

        @Override
        public void clearPlaylist() {
            // Does nothing without a player; with one, the manager's playlist is cleared and
            // nulled only when it holds entries, and the player's list is always cleared.
            if (player != null) {
                if (playlist != null) {
                    if (!playlist.isEmpty()) {
                        playlist.clear();
                        playlist = null;
                    }
                }
                player.clearPlaylist();
            }
        }

        @Override
        public void setSpeed(float speed) {
            if (player != null) {
                player.setSpeed(speed);
            }
        }

        @Override
        public void goRetry() {
            if (player != null) {
                player.goRetry();
            }
        }

        @Override
        public void release() {
            if (player != null) {
                player.release();
            }
        }

        @Override
        public void bufferingPause() {
            if (player != null) {
                player.bufferingPause();
            }
        }

        @Override
        public void updateTimer() {
            if (player != null) {
                player.updateTimer();
            }
        }

        /**
         * Sends one action string to DDPlayerService through startService.
         */
        private void startServiceAction(String action) {
            Intent intent = new Intent(context, DDPlayerService.class);
            intent.setAction(action);
            context.startService(intent);
        }

        /**
         * Same as startServiceAction, plus the target index under the "index" extra.
         */
        private void startServiceWithIndex(String action, int index) {
            Intent intent = new Intent(context, DDPlayerService.class);
            intent.setAction(action);
            intent.putExtra("index", index);
            context.startService(intent);
        }

        /**
         * Fills the player's list only when it is null or empty, so a non-empty list the player
         * already holds is never replaced here.
         */
        private void syncPlaylistToPlayer() {
            if (player != null) {
                // 检查 player 当前是否有 playlist，如果没有则同步当前的 playlist
                Playlist playerPlaylist = player.getPlaylist();
                if (playerPlaylist == null || playerPlaylist.isEmpty()) {
                    player.setPlaylist(playlist);
                }
            }
        }
    }

}
