/*
 * Replays a recorded class as a room. enterRoom resolves a package file off the main thread: the
 * given local file, else the given url, else the package url from room info fetched by class,
 * session and token. It then unpacks the package on the main thread through a task queue, reports
 * launch steps 1 to 3, and starts the video once both a player view and room data exist. The
 * player view's position, seek and speed changes drive PlayerContext, whose replayed messages are
 * posted to the main thread and routed to the PPT state and the chat view model. The quit flag set
 * by quitRoom makes unpack, launchFailed and posted signal deliveries do nothing.
 */
package com.ixtavan.player.playback.mocklive;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiahulian.common.networkv2.HttpException;
import com.baijiahulian.livecore.context.LPConstants;
import com.baijiahulian.livecore.context.LPError;
import com.baijiahulian.livecore.launch.LPLaunchListener;
import com.baijiahulian.livecore.models.imodels.IMessageModel;
import com.baijiahulian.livecore.models.imodels.IUserModel;
import com.baijiahulian.livecore.utils.LPSDKTaskQueue;
import com.baijiahulian.livecore.viewmodels.ChatVM;
import com.baijiahulian.livecore.viewmodels.SurveyVM;
import com.baijiahulian.livecore.viewmodels.impl.LPPPTRoomState;
import com.baijiahulian.player.BJPlayerView;
import com.baijiahulian.player.OnPlayerViewListener;
import com.baijiahulian.player.OnTokenInvalidContract;
import com.baijiahulian.player.bean.SectionItem;
import com.baijiahulian.player.bean.VideoItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixtavan.player.engine.PlayerContext;
import com.ixtavan.player.engine.model.Message;
import com.ixtavan.player.playback.PBRoom;
import com.ixtavan.player.playback.bean.PBRoomData;
import com.ixtavan.player.playback.dataloader.MessageSendChatLoader;
import com.ixtavan.player.playback.dataloader.PBDataLoader;
import com.ixtavan.player.playback.dataloader.RoomPackageUnzipper;
import com.ixtavan.player.playback.util.PBUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * A playback room: it asks the playback service for the room (video and the room package of its
 * recorded signals), takes the package from the local package folder or downloads it there, unpacks
 * it, and replays its signals with the playback engine (PlayerContext) along the video's position:
 * chat messages reach the room's chat view model. The video plays in the bound BJPlayerView.
 * A room made from a local package file plays that package offline.
 */
public class MockLiveRoom implements PBRoom {

    /** Folder (under the app's cache) where downloaded room packages are kept, named by the md5 of their url. */
    public static final String PACKAGE_DIR = "playback_packages";

    private final Context context;
    private final long classId;
    /**
     * This is -1 for the constructors that take no session id. It is sent with the room info
     * request and passed to the playback token listener.
     */
    private final long sessionId;
    private final String token;
    private final LPConstants.LPDeployType deployType;
    private final int mode;
    /**
     * Non-null only for the file constructor. It makes enterRoom skip any network lookup and makes
     * isPlayBackOffline return true.
     */
    private final File localPackage;
    /**
     * Set only by the url constructor. It is used when localPackage is null and takes precedence
     * over the room info lookup.
     */
    private final String packageUrl;

    /**
     * PlayerContext's data listener posts each batch here, so onSignals always runs on the main
     * thread. quitRoom removes any batches still pending.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PlayerContext playerContext = new PlayerContext();
    private final PlaybackChatVM chatVM = new PlaybackChatVM();
    /**
     * A PublishSubject, so subscribers see only changes made after they subscribe: true on play,
     * false on pause and on completion.
     */
    private final PublishSubject<Boolean> videoStatus = PublishSubject.create();
    /**
     * A BehaviorSubject, so a late subscriber still receives the last value. It emits false once
     * video info initialises without error.
     */
    private final BehaviorSubject<Boolean> playMedia = BehaviorSubject.create();

    private PBDataLoader dataLoader;
    /**
     * Filled by the room info request when there is one. Otherwise it is filled by the unzipper's
     * result, which also overwrites signal and pptFiles when both exist.
     */
    private PBRoomData roomData;
    private BJPlayerView playerView;
    private OnPlayerListener playerListener;
    private OnTokenInvalidContract.onPlaybackTokenInvalidListener tokenInvalidListener;
    private LPLaunchListener launchListener;
    private Subscription launchSubscription;
    private LPSDKTaskQueue taskQueue;
    /**
     * Set when the unpack queue completes, so that a player view bound afterwards starts the video
     * right away.
     */
    private boolean entered;
    private boolean quit;

    public MockLiveRoom(Context context, long sessionID, String token, LPConstants.LPDeployType deployType) {
        // The single id given here becomes the class id, and the session id is -1.
        this(context, sessionID, -1, token, deployType, 0);
    }

    public MockLiveRoom(Context context, long sessionID, String token, LPConstants.LPDeployType deployType, int mode) {
        this(context, sessionID, -1, token, deployType, mode);
    }

    public MockLiveRoom(Context context, long classID, long sessionID, String token, LPConstants.LPDeployType deployType) {
        this(context, classID, sessionID, token, deployType, 0);
    }

    public MockLiveRoom(Context context, long classID, long sessionID, String token, LPConstants.LPDeployType deployType, int mode) {
        this(context, classID, sessionID, token, deployType, mode, null, null);
    }

    /**
     * Plays the package at pbUrl, taken from the package cache or downloaded into it; no session
     * id is used.
     */
    public MockLiveRoom(Context context, long classID, LPConstants.LPDeployType deployType, String pbUrl, String token) {
        this(context, classID, -1, token, deployType, 0, null, pbUrl);
    }

    /**
     * Plays the given package file offline; no request is made for room info or the package.
     */
    public MockLiveRoom(Context context, long classID, LPConstants.LPDeployType deployType, File file, String token) {
        this(context, classID, -1, token, deployType, 0, file, null);
    }

    private MockLiveRoom(Context context, long classID, long sessionID, String token, LPConstants.LPDeployType deployType,
                         int mode, File localPackage, String packageUrl) {
        // Only the application context is kept, so the room does not hold on to the caller's
        // activity.
        this.context = context.getApplicationContext();
        this.classId = classID;
        this.sessionId = sessionID;
        this.token = token;
        // A null deploy type falls back to Product; startVideo and the room info request both read
        // its type.
        this.deployType = deployType == null ? LPConstants.LPDeployType.Product : deployType;
        this.mode = mode;
        this.localPackage = localPackage;
        this.packageUrl = packageUrl;
        playerContext.setListener(new PlayerContext.DataListener() {
            @Override
            public void onData(PlayerContext c, final List<? extends Message> list) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked when the post runs rather than when the data arrives, because
                        // quitRoom may be called in between.
                        if (!quit) {
                            onSignals(list);
                        }
                    }
                });
            }
        });
    }

    // ------------------------------------------------------------------ entering the room

    @Override
    public void enterRoom(final LPLaunchListener launchListener) {
        this.launchListener = launchListener;
        if (launchListener != null) {
            // Step 1 of 3 is locating the package, step 2 is unpacking it, and step 3 is entering
            // the room.
            launchListener.onLaunchSteps(1, 3);
        }
        Observable<File> roomPackage;
        if (localPackage != null) {
            roomPackage = Observable.just(localPackage);
        } else if (packageUrl != null) {
            roomPackage = packageOf(packageUrl);
        } else {
            // Room info is requested with the class id as a string. The flatMap stores the data
            // before checking for a package, so roomData is set even when the launch fails.
            roomPackage = getDataLoader().getLoadRoomInfoObservable(String.valueOf(classId), sessionId, token, deployType.getType())
                    .flatMap(new Func1<PBRoomData, Observable<File>>() {
                        @Override
                        public Observable<File> call(PBRoomData data) {
                            roomData = data;
                            if (data.packageSignal == null || data.packageSignal.packageUrl == null) {
                                // A room without a package url fails the launch with code -101;
                                // the error reaches launchFailed through the error action below.
                                return Observable.error(new LPError(-101, "回放数据不存在"));
                            }
                            return packageOf(data.packageSignal.packageUrl);
                        }
                    });
        }
        // The lookup or download runs on an io thread and unpack on the main thread. The
        // subscription is kept so quitRoom can cancel a launch still in progress.
        launchSubscription = roomPackage
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        unpack(file);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Converts any throwable from the chain into an LPError before reporting
                        // it.
                        launchFailed(PBUtils.convertException(throwable));
                    }
                });
    }

    /** The package of the url from the local package folder, else downloaded into it. */
    private Observable<File> packageOf(String url) {
        File dir = new File(context.getCacheDir(), PACKAGE_DIR);
        // The cached file is named by the md5 hex of the url, so the same url always maps to the
        // same file. A second entry with that url skips the download.
        File local = new File(dir, PBUtils.md5Hex(url));
        // Reused only when it is a regular file with content. A missing or zero-length file falls
        // through to a fresh download into the same folder.
        if (local.isFile() && local.length() > 0) {
            return Observable.just(local);
        }
        return getDataLoader().getDownloadSignalFileObservable(url, dir);
    }

    private void unpack(File file) {
        // The launch may finish on the main thread after quitRoom; nothing is unpacked then.
        if (quit) {
            return;
        }
        if (launchListener != null) {
            launchListener.onLaunchSteps(2, 3);
        }
        // One folder per class and package name. For example, class 42 with package file abc
        // unpacks into cache/playback_rooms/42_abc, with signal and chat inside.
        File roomDir = new File(context.getCacheDir(), "playback_rooms/" + classId + "_" + file.getName());
        File signalDir = new File(roomDir, "signal");
        File chatDir = new File(roomDir, "chat");
        signalDir.mkdirs();
        chatDir.mkdirs();
        // Extracts the package into signalDir. Its parsed room data is read from getResult once
        // the queue completes.
        final RoomPackageUnzipper unzipper = new RoomPackageUnzipper(file.getAbsolutePath(), signalDir, classId);
        // Loads the chat from chatDir into playerContext, so replayed chat arrives through the
        // same data listener as other signals.
        MessageSendChatLoader chatLoader = new MessageSendChatLoader(playerContext, chatDir.getAbsolutePath(), classId);
        taskQueue = new LPSDKTaskQueue(new LPSDKTaskQueue.LPTaskQueueListener() {
            @Override
            public void onComplete(LPSDKTaskQueue queue) {
                PBRoomData unpacked = unzipper.getResult();
                // With no room info (local file or url entry), the unpacked data becomes the room
                // data. Otherwise only its signal and slides replace the fetched ones, and a null
                // result leaves the fetched data as it is.
                if (roomData == null) {
                    roomData = unpacked;
                } else if (unpacked != null) {
                    roomData.signal = unpacked.signal;
                    roomData.pptFiles = unpacked.pptFiles;
                }
                entered = true;
                // The room's documents are shown from the package's slides, and a page's shapes
                // are asked of the replay engine.
                LPPPTRoomState pptState = LPPPTRoomState.of(MockLiveRoom.this);
                // With no room data at all, the PPT state gets null local files.
                pptState.setLocalFiles(roomData == null ? null : roomData.pptFiles);
                pptState.setShapeRequester(new LPPPTRoomState.ShapeRequester() {
                    @Override
                    public void requestPageAllShape(String docId, int page) {
                        playerContext.requestShapes(docId, page);
                    }
                });
                if (launchListener != null) {
                    launchListener.onLaunchSteps(3, 3);
                    launchListener.onLaunchSuccess(MockLiveRoom.this);
                }
                // The engine is rewound to the start before the video starts, so replay and video
                // begin at the same position.
                playerContext.seekTo(0);
                startVideo();
            }

            @Override
            public void onError(LPSDKTaskQueue queue, LPError error) {
                launchFailed(error);
            }
        });
        // Both tasks are added before start. A failure in either goes to onError, which reports a
        // launch error unless the room has quit.
        taskQueue.addTaskItem(unzipper).addTaskItem(chatLoader);
        taskQueue.start();
    }

    private void launchFailed(LPError error) {
        // No error is reported after quitRoom or when enterRoom was given no listener.
        if (!quit && launchListener != null) {
            launchListener.onLaunchError(error);
        }
    }

    /**
     * Created on first use with the room's token, and shared by the room info request and the
     * package download.
     */
    private PBDataLoader getDataLoader() {
        if (dataLoader == null) {
            dataLoader = new PBDataLoader(token);
        }
        return dataLoader;
    }

    // ------------------------------------------------------------------ the video

    @Override
    public void bindPlayerView(BJPlayerView playerView) {
        this.playerView = playerView;
        // The listener below forwards every player event to the engine and then to the listener
        // set through setOnPlayerListener.
        playerView.setOnPlayerViewListener(new PlayerViewListener());
        // When the video's token has expired, the player asks for a new one: the listener set
        // through setOnPlaybackTokenInvalidListener is asked for it.
        playerView.setOnTokenInvalidListener(new OnTokenInvalidContract.onVideoTokenInvalidListener() {
            @Override
            public void onTokenInvalid(long videoId, OnTokenInvalidContract.OnTokenFetchedListener onTokenFetchedListener) {
                if (tokenInvalidListener != null) {
                    // The playback listener also receives this room's session id. With no listener
                    // set, the fetch callback is never called.
                    tokenInvalidListener.onTokenInvalid(videoId, sessionId, onTokenFetchedListener);
                }
            }
        });
        // If the room already finished entering, the video starts now; otherwise the queue's
        // onComplete starts it.
        if (entered) {
            startVideo();
        }
    }

    /** Plays the room's video: the offline file of a downloaded room, else the video of the room's id. */
    private void startVideo() {
        // Both the player view and the room data are needed, and either may arrive first, so
        // bindPlayerView and onComplete each call this.
        if (playerView == null || roomData == null) {
            return;
        }
        playerView.setUserOrigin(BJPlayerView.ORIGIN_PLAY_BACK);
        // Offline rooms with a video path play that file. Otherwise a nonzero video id is streamed
        // with the room token. With neither, playVideo is not called.
        if (isPlayBackOffline() && roomData.offlineVideoPath != null) {
            playerView.setVideoPath(roomData.offlineVideoPath);
        } else if (roomData.videoId != 0) {
            playerView.initPartner(0, deployType.getType(), BJPlayerView.ORIGIN_PLAY_BACK);
            playerView.setVideoId(roomData.videoId, token);
        } else {
            return;
        }
        playerView.playVideo();
    }

    private class PlayerViewListener implements OnPlayerViewListener {
        @Override
        public void onUpdatePosition(BJPlayerView v, int newPosition) {
            // The video's position is what moves the replay forward: the engine releases signals
            // up to this position.
            playerContext.updatePosition(newPosition);
            if (playerListener != null) playerListener.onUpdatePosition(v, newPosition);
        }

        @Override
        public void onVideoPrepared(BJPlayerView v) {
            if (playerListener != null) playerListener.onVideoPrepared(v);
        }

        @Override
        public void onVideoInfoInitialized(BJPlayerView v, HttpException e) {
            if (e == null) {
                // The recorded rooms here play their media in the small panel.
                playMedia.onNext(false);
            }
            if (playerListener != null) {
                // The duration is reported as 0 when the player view has no video item yet.
                playerListener.onVideoInfoInitialized(v, v.getVideoItem() == null ? 0 : v.getVideoItem().duration, e);
            }
        }

        @Override
        public void onPause(BJPlayerView v) {
            videoStatus.onNext(false);
            if (playerListener != null) playerListener.onPause(v);
        }

        @Override
        public void onPlay(BJPlayerView v) {
            videoStatus.onNext(true);
            if (playerListener != null) playerListener.onPlay(v);
        }

        @Override
        public void onVideoDefinition(BJPlayerView v, int definition) {
            if (playerListener != null) playerListener.onVideoDefinition(v, definition);
        }

        @Override
        public void onCaton(BJPlayerView v) {
        }

        @Override
        public void onSpeedUp(BJPlayerView v, float speed) {
            // The engine's speed follows the player's, so signals stay aligned with the video at
            // the new rate.
            playerContext.speedUp(speed);
            if (playerListener != null) playerListener.onSpeedUp(v, speed);
        }

        @Override
        public void onSeekComplete(BJPlayerView v, int position) {
            // After a seek the engine jumps to the video's new position, so chat and slides match
            // that point.
            playerContext.seekTo(position);
            if (playerListener != null) playerListener.onSeekComplete(v, position);
        }

        @Override
        public void onError(BJPlayerView v, int what) {
            if (playerListener != null) playerListener.onError(v, what);
        }

        @Override
        public void onPlayCompleted(BJPlayerView v, VideoItem item, SectionItem next) {
            videoStatus.onNext(false);
            if (playerListener != null) playerListener.onPlayCompleted(v, item, next);
        }

        @Override
        public String getVideoTokenWhenInvalid() {
            // The room's own token is handed back as the video token.
            return token;
        }
    }

    @Override
    public String getVideoUrl() {
        // Returns null before a player view is bound.
        return playerView == null ? null : playerView.getVideoPath();
    }

    @Override
    public String getAudioUrl() {
        return roomData == null ? null : roomData.audioUrl;
    }

    @Override
    public String getPackageSignalFile() {
        // Returns null when any link in the chain is missing, such as a package without a combined
        // signal file.
        return roomData == null || roomData.signal == null || roomData.signal.all == null || roomData.signal.all.localFile == null
                ? null : roomData.signal.all.localFile.getAbsolutePath();
    }

    @Override
    public void speedUp(float speed) {
        if (playerView != null) {
            playerView.setVideoRate(speed);
        }
        // The engine changes speed even when no player view is bound.
        playerContext.speedUp(speed);
    }

    @Override
    public void play() {
        if (playerView != null) {
            playerView.playVideo();
        }
    }

    @Override
    public void pause() {
        if (playerView != null) {
            playerView.pauseVideo();
        }
    }

    @Override
    public void seekTo(int second) {
        if (playerView != null) {
            playerView.seekVideo(second);
        }
        // The engine is moved even without a player view, so a seek before binding still sets
        // where replay begins.
        playerContext.seekTo(second);
    }

    @Override
    public boolean isPlaying() {
        return playerView != null && playerView.isPlaying();
    }

    @Override
    public Observable<Boolean> getObservableOfVideoStatus() {
        return videoStatus;
    }

    /** Whether the room plays its media in the big (media) panel; the recorded rooms here play it in the small one. */
    public Observable<Boolean> getObservableOfPlayMedia() {
        return playMedia;
    }

    /** A room made from a local package plays offline. */
    public boolean isPlayBackOffline() {
        return localPackage != null;
    }

    @Override
    public void setOnPlaybackTokenInvalidListener(OnTokenInvalidContract.onPlaybackTokenInvalidListener listener) {
        this.tokenInvalidListener = listener;
    }

    @Override
    public void setOnPlayerListener(OnPlayerListener listener) {
        this.playerListener = listener;
    }

    @Override
    public void setMessageModeTAOnly(boolean isMessageModeTAOnly) {
        // The flag is handed straight to the engine.
        playerContext.clearMessagesOnly(isMessageModeTAOnly);
    }

    // ------------------------------------------------------------------ LiveRoom

    @Override
    public long getRoomId() {
        return classId;
    }

    @Override
    public IUserModel getCurrentUser() {
        // A recorded room has no current user.
        return null;
    }

    @Override
    public ChatVM getChatVM() {
        return chatVM;
    }

    @Override
    public SurveyVM getSurveyVM() {
        return null;
    }

    @Override
    public void quitRoom() {
        // Set first, so that callbacks already in flight see it and do nothing.
        quit = true;
        if (launchSubscription != null) {
            launchSubscription.unsubscribe();
        }
        if (taskQueue != null) {
            taskQueue.stop();
        }
        if (playerView != null) {
            playerView.onDestroy();
        }
        playerContext.destroy();
        // Drops signal batches posted but not yet run, after the engine itself has been destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        // Releases the PPT state that LPPPTRoomState.of created for this room.
        LPPPTRoomState.release(this);
    }

    // ------------------------------------------------------------------ replayed signals

    private void onSignals(List<? extends Message> list) {
        // One change notice covers the whole batch. For example, the batch [message_send A,
        // mock_clear_cache, message_send B] leaves only B in the list and notifies once.
        boolean chatChanged = false;
        LPPPTRoomState pptState = LPPPTRoomState.of(this);
        for (Message message : list) {
            // Documents, page turns and whiteboard shapes go to the room's PPT and shape view models.
            pptState.onRoomMessage(message.toString());
            String type = message.getMessageType();
            // A clear counts as a change only if the list had messages before.
            if ("mock_clear_cache".equals(type) || "mock_clear_message_only".equals(type)) {
                chatChanged |= chatVM.clear();
            } else if ("message_send".equals(type)) {
                // A message that fails to parse is dropped by add, but the batch still counts as
                // changed.
                chatVM.add(PlaybackMessage.parse(message.toString()));
                chatChanged = true;
            }
        }
        if (chatChanged) {
            chatVM.notifyChanged();
        }
    }

    /** The replayed chat of the room: messages up to the video's position, in order. */
    private static class PlaybackChatVM implements ChatVM {
        /**
         * Touched only from onSignals, which runs on the main thread.
         */
        private final List<IMessageModel> messages = new ArrayList<>();
        /**
         * Replays the latest snapshot to a new subscriber, so a chat view attached late shows the
         * messages so far.
         */
        private final BehaviorSubject<List<IMessageModel>> changes = BehaviorSubject.create();

        boolean clear() {
            boolean had = !messages.isEmpty();
            messages.clear();
            return had;
        }

        void add(IMessageModel message) {
            if (message != null) {
                messages.add(message);
            }
        }

        void notifyChanged() {
            // Emits a read-only copy, so later adds and clears do not alter a list already sent to
            // subscribers.
            changes.onNext(Collections.unmodifiableList(new ArrayList<>(messages)));
        }

        /** A recorded room takes no new messages. */
        @Override
        public void sendMessage(String content) {
        }

        @Override
        public void sendMessageToUser(IUserModel toUser, String content) {
        }

        @Override
        public boolean isLiveCanWhisper() {
            return false;
        }

        @Override
        public int getMessageCount() {
            return messages.size();
        }

        @Override
        public IMessageModel getMessage(int position) {
            // Throws IndexOutOfBoundsException for a position outside 0 to getMessageCount() - 1.
            return messages.get(position);
        }

        @Override
        public Observable<List<IMessageModel>> getObservableOfNotifyDataChange() {
            return changes;
        }
    }

    /** A recorded chat message (message_send signal). */
    static class PlaybackMessage implements IMessageModel {
        private String content;
        private String url;
        private String channel;
        private String to;
        private PlaybackUser from;
        private LPConstants.MessageType type = LPConstants.MessageType.Text;

        /**
         * Any RuntimeException from malformed JSON, a non-object root or a bad field type makes
         * the whole message null.
         */
        static PlaybackMessage parse(String json) {
            try {
                JsonObject o = new JsonParser().parse(json).getAsJsonObject();
                PlaybackMessage m = new PlaybackMessage();
                m.content = string(o, "content");
                m.channel = string(o, "channel");
                m.to = string(o, "to");
                m.url = string(o, "url");
                // A non-empty url makes the message an image; otherwise it stays text.
                if (m.url != null && !m.url.isEmpty()) {
                    m.type = LPConstants.MessageType.Image;
                }
                if (o.has("from") && o.get("from").isJsonObject()) {
                    JsonObject f = o.getAsJsonObject("from");
                    PlaybackUser user = new PlaybackUser();
                    user.id = string(f, "id");
                    user.number = string(f, "number");
                    user.name = string(f, "name");
                    user.avatar = string(f, "avatar");
                    // A missing type reads as 0. A type that is not a number throws, so the whole
                    // message parses to null.
                    user.type = LPConstants.LPUserType.from(f.has("type") ? f.get("type").getAsInt() : 0);
                    m.from = user;
                }
                return m;
            } catch (RuntimeException e) {
                return null;
            }
        }

        private static String string(JsonObject o, String key) {
            // A missing key or a value that is an object, array or JSON null gives null. Numbers
            // and booleans come back as strings, such as 7 as "7".
            return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
        }

        @Override
        public String getContent() {
            return content;
        }

        @Override
        public LPConstants.MessageType getMessageType() {
            return type;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getChannel() {
            return channel;
        }

        @Override
        public String getTo() {
            return to;
        }

        @Override
        public IUserModel getFrom() {
            return from;
        }

        @Override
        public IUserModel getToUser() {
            return null;
        }

        @Override
        public boolean isPrivateChat() {
            // Private only when to is present, not empty and not "-1", so for example to "-1" is a
            // public message.
            return to != null && !to.isEmpty() && !"-1".equals(to);
        }
    }

    /**
     * A sender built by parse from the message's from object; any missing field stays null.
     */
    static class PlaybackUser implements IUserModel {
        String id;
        String number;
        String name;
        String avatar;
        LPConstants.LPUserType type;

        @Override
        public String getUserId() {
            return id;
        }

        @Override
        public String getNumber() {
            return number;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public LPConstants.LPUserType getType() {
            return type;
        }
    }
}
