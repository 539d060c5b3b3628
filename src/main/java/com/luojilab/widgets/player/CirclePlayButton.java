/*
 * A circular mini-player button that shows the current track's cover, a progress ring and a play
 * icon, and opens the player page when tapped. The constructor inflates the layout, rebuilds a
 * playlist saved as JSON in preferences and registers a listener with the PlayerManager singleton.
 * Every listener callback and the restore step end in updateViewState, which reads the manager's
 * playlist and switches between the cover views and a default image. The listener is removed again
 * in onDetachedFromWindow.
 */
package com.luojilab.widgets.player;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quarizo.componentservice.R;
import com.example.ddbase.image.CircleTransform;
import com.example.ddbase.playengine.PlayerManager;
import com.example.ddbase.playengine.engine.engine.Playlist;
import com.example.ddbase.playengine.engine.listener.PlayerListener;
import com.example.ddbase.playengine.engine.listener.PlayerListenerAdapter;
import com.example.ddbase.playengine.engine.model.PlaylistModel;
import com.example.ddbase.router.NavigationRouter;
import com.example.ddbase.utils.PreferenceHelper;
import com.example.ddbase.widget.CircularProgressBar;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

public class CirclePlayButton extends FrameLayout implements View.OnClickListener {


    /**
     * Set by each constructor after chaining; onClick passes it when the saved playlist is empty.
     */
    private Context context;


    private CircularProgressBar miniProgressBar;
    private ImageView coverImage, playButton, bottomDefaultImage;
    /**
     * Playlist rebuilt from preferences by restorePlaylist; stays null when nothing was saved, in
     * which case getIndex falls back to 0.
     */
    private Playlist playEngine;
    /**
     * Label used only in the log line of onResetPlayListToEmpty; changed through setTagName.
     */
    private String tagName = "Default";
    public CirclePlayButton(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so inflation and listener
        // registration happen once.
        this(context, null);
        this.context = context;
    }

    public CirclePlayButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public CirclePlayButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.dd_course_common_circle_play_button, this, true);
        coverImage = (ImageView) view.findViewById(R.id.imvCover);
        miniProgressBar = (CircularProgressBar) view.findViewById(R.id.miniProgressBar);
        // The play icon and the whole view share this onClick, so a tap on either does the same
        // thing.
        findViewById(R.id.mini_playButton).setOnClickListener(this);

        bottomDefaultImage = (ImageView) findViewById(R.id.imvBottomDefault);
        playButton = (ImageView) findViewById(R.id.mini_playButton);
        // Must come after every view is bound, because updateViewState touches all four views
        // unconditionally.
        restorePlaylist();

        registerListener();
        setOnClickListener(this);
        this.context = context;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops this view from the singleton's listener list so the manager no longer calls into a
        // detached view.
        unregisterListener();
    }

    /**
     * Reads the saved playlist JSON and play position from the "dd.juvenile.audio.speed"
     * preferences and offers them to PlayerManager.
     */
    void restorePlaylist() {
        PreferenceHelper helper = new PreferenceHelper(getContext(), "dd.juvenile.audio.speed");
        String json = helper.getString("key_playlist");
        if (TextUtils.isEmpty(json)) {
            this.setVisibility(VISIBLE);
        } else {
            this.setVisibility(VISIBLE);
            int play_position = helper.getInt("key_play_position");
            PlaylistModel playlistModel = new Gson().fromJson(json, PlaylistModel.class);
            playEngine = new Playlist();
            playEngine.setPlaylistModel(playlistModel);
            if (playEngine != null && !playEngine.isEmpty() && playEngine.getCurrentItem() != null) {

                // The restored list is handed over only while the manager's state is -1 or 0; in
                // any other state the manager's own playlist is kept.
                if (PlayerManager.getInstance().getState() == -1 || PlayerManager.getInstance().getState() == 0) {
                    PlayerManager.getInstance().setPlaylist(playEngine);
                    // The saved position is applied to the manager's playlist after setPlaylist,
                    // so it indexes into the restored items.
                    PlayerManager.getInstance().getPlaylist().setCurrentPosition(play_position);
                }
                playEngine.getCurrentItem();
                updateViewState();
            }
        }
        // Runs on every path, so with no saved JSON the default image is shown.
        updateViewState();
    }

    /**
     * Every callback except onError refreshes the view; currentPlaylist skips null playlists.
     */
    PlayerListener playerListener = new PlayerListenerAdapter() {


        @Override
        public void onInit(Playlist playEngine) {
            updateViewState();
        }

        @Override
        public void currentPlaylist(Playlist playEngine) {
            if (playEngine != null) {
                updateViewState();
            }
        }

        @Override
        public void onError(int error) {

        }

        @Override
        public void onPreparingStart() {
            updateViewState();
        }

        @Override
        public void onPreparingEnd() {
            updateViewState();
        }

        @Override
        public void onPlay() {
            updateViewState();
        }

        @Override
        public void isPlay(boolean isPlay) {
            updateViewState();
        }

        @Override
        public void onListEnd() {
            super.onListEnd();
            updateViewState();
        }

        @Override
        public void onProgress(boolean isPlayer, int index, int duration, int sizePercent) {
            // The guards keep the divisor positive and the result between 0 and 100, e.g. index
            // 30, duration 120 gives 3000 / 120 = 25.
            if (CirclePlayButton.this.miniProgressBar != null && index > 0 && duration > 0 && index <= duration) {
                //当前播放进度百分比
                int width = (int) ((index * 100)
                        / (duration));

                CirclePlayButton.this.miniProgressBar.setProgress(width);

            }

        }

        @Override
        public void onResetPlayListToEmpty() {
            super.onResetPlayListToEmpty();
            Logger.b("CirclePlayManager-------------->" + tagName + "       onResetPlayListToEmpty");
            updateViewState();
        }

    };

    public void registerListener() {
        PlayerManager.getInstance().addListener(playerListener);
    }

    public void unregisterListener() {
        PlayerManager.getInstance().removeListener(playerListener);
    }


    /**
     * No saved playlist shows a message; playing opens the player; state 5 opens the player and
     * resumes; any other state starts the restored item and then opens the player.
     */
    @Override
    public void onClick(View v) {
        PreferenceHelper helper = new PreferenceHelper(getContext(), "dd.juvenile.audio.speed");
        String json = helper.getString("key_playlist");
        if (TextUtils.isEmpty(json)) {
            com.vondear.rxtools.view.c.a(context, "没有可听的音频，试试别的", 1000).show();
        } else {
            if (PlayerManager.getInstance().isPlaying()) {
                NavigationRouter.open(getContext(), "juvenile.dedao.app", "/go/player");
            } else {
                if (PlayerManager.getInstance().getState() == 5) {
                    NavigationRouter.open(getContext(), "juvenile.dedao.app", "/go/player");
                    PlayerManager.getInstance().resume();
                } else {
                    PlayerManager.getInstance().playAt(getIndex());
                    NavigationRouter.open(getContext(), "juvenile.dedao.app", "/go/player");
                }

            }
        }

    }

    /**
     * Finds where the restored current item sits in the manager's playlist by matching ids, e.g.
     * restored id "b" against items a, b, c returns 1. Returns 0 when either playlist or the
     * current item is missing, or when no id matches.
     */
    private int getIndex() {
        if (PlayerManager.getInstance() != null && PlayerManager.getInstance().getPlaylist() != null) {
            if (playEngine != null && playEngine.getCurrentItem() != null) {
                String gId = playEngine.getCurrentItem().getId();
                Playlist playlist = PlayerManager.getInstance().getPlaylist();
                for (int i = 0; i < playlist.getItems().size(); i++) {
                    if (gId.equals(playlist.getItems().get(i).getId())) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }


    /**
     * A non-empty manager playlist shows the cover, ring and play icon and hides the default
     * image; otherwise only the default image stays visible.
     */
    void updateViewState() {
        if (PlayerManager.getInstance() != null && PlayerManager.getInstance().getPlaylist() != null
                && PlayerManager.getInstance().getPlaylist().getItems() != null && PlayerManager.getInstance().getPlaylist().getItems().size() != 0) {
            bottomDefaultImage.setVisibility(GONE);
            coverImage.setVisibility(VISIBLE);
            miniProgressBar.setVisibility(VISIBLE);
            playButton.setVisibility(VISIBLE);

            Playlist playlist = PlayerManager.getInstance().getPlaylist();
            // Loading the cover also refreshes the rotation through setCircleImageUrl.
            if (playlist.getCurrentItem() != null)
                setCircleImageUrl(playlist.getCurrentItem().getImageUrl());
            if (PlayerManager.getInstance().isPlaying()||PlayerManager.getInstance().isPlaying()) {
                // The play icon turns invisible rather than gone, so the view keeps its space.
                playButton.setVisibility(View.INVISIBLE);//正在播放时隐藏播放状态按钮
            } else {
                playButton.setVisibility(View.VISIBLE);
            }
        } else {
            // Resets the cover to the initial drawable so a later refresh does not briefly show
            // the previous track's art.
            coverImage.setImageResource(R.drawable.frame_work_circle_play_icon_init);
            bottomDefaultImage.setVisibility(VISIBLE);
            coverImage.setVisibility(GONE);
            miniProgressBar.setVisibility(GONE);
            playButton.setVisibility(GONE);
        }


    }

    /**
     * Does nothing for a null or empty url. The context is cast to Activity, so this view must be
     * created with an Activity context.
     */
    void setCircleImageUrl(String url) {
        if (url == null || "".equals(url))
            return;

        Activity ac = (Activity) getContext();
        // isDestroyed exists from API 17 on, so newer devices skip loading into a destroyed
        // activity; older ones wrap the same chain in a try and ignore any exception.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!ac.isDestroyed()) {
                Glide.b(getContext()).a(url)
                        .a(new com.bumptech.glide.load.resource.bitmap.c[]{new CircleTransform(getContext())})
                        .b(R.drawable.frame_work_circle_play_icon_init) //占位图.
                        .e(R.drawable.frame_work_circle_play_icon_init) //占位图.
                        .a(coverImage);
                // The rotation is refreshed after each cover load, so it follows the play state on
                // every view update with a non-empty url.
                updateCoverAnimation();
            }

        } else {
            try {
                Glide.b(getContext()).a(url)
                        .a(new com.bumptech.glide.load.resource.bitmap.c[]{new CircleTransform(getContext())})
                        .b(R.drawable.frame_work_circle_play_icon_init) //占位图.
                        .e(R.drawable.frame_work_circle_play_icon_init) //占位图.
                        .a(coverImage);
                updateCoverAnimation();
            } catch (Exception e) {

            }
        }

    }

    /**
     * 设置播放按钮的标记
     *
     * @param tagName
     */
    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * While playing, a new animation turns the cover a full 360° about its centre every 4 seconds
     * and repeats it indefinitely; each call restarts it from 0°. When not playing, any rotation
     * is cleared.
     */
    void updateCoverAnimation() {

        if (PlayerManager.getInstance().isPlaying()) {
            //设置开始定位的位置
            RotateAnimation ani = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            //匀速旋转
            LinearInterpolator lin = new LinearInterpolator();
            ani.setInterpolator(lin);
            //设置旋转时间
            ani.setDuration(4 * 1000);
            ///设置无限循环
            ani.setRepeatCount(-1);
            //动画执行完后是否停留在执行完的状态
            ani.setFillAfter(true);
            // Delays the start by 10 ms.
            ani.setStartOffset(10);
            //开始动画
            coverImage.startAnimation(ani);
        } else {
            //暂停时，停止动画
            coverImage.clearAnimation();
        }
    }
}
