/*
 * A bottom bar that mirrors the shared PlayerManager: it shows the current item's title, subtitle,
 * cover, progress and duration, and has a play/pause button. The constructor inflates and binds
 * the layout, registers playerListener and restores the last playlist from preferences, where it
 * is saved as JSON. When nothing is saved, the bar hides itself. After that, the player drives the
 * views through the listener callbacks, and onClick picks play, pause, resume or a reload of the
 * restored list from the player's numeric state. The listener is added again on attach and removed
 * on detach, and a tap or upward swipe opens the player route.
 */
package com.example.ddbase.widget.minibar;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.ddbase.R;
import com.example.ddbase.databinding.MiniBarBinding;
import com.example.ddbase.playengine.PlayerManager;
import com.example.ddbase.playengine.engine.model.PlaylistModel;
import com.example.ddbase.playengine.engine.engine.Playlist;
import com.example.ddbase.playengine.engine.listener.PlayerListener;
import com.example.ddbase.playengine.engine.listener.PlayerListenerAdapter;
import com.example.ddbase.router.NavigationRouter;
import com.example.ddbase.utils.PreferenceHelper;
import com.example.ddbase.utils.TimeFormatter;
import com.example.ddbase.widget.behavior.FooterBehavior;
import com.google.gson.Gson;
import com.luojilab.core.model.PlayItem;
import com.orhanobut.logger.Logger;

/**
 * description：播放界面MiniBar类
 */
public class MiniBar extends LinearLayout implements View.OnClickListener {

    Context context;
    View rootView;
    MiniBarBinding binding;
    /**
     * Captured once in the constructor; updateFooterBehavior reads this copy, not the current
     * layout params.
     */
    ViewGroup.LayoutParams layoutParams;
    /**
     * The playlist rebuilt from preferences, kept so that onClick can hand it back to the player
     * when nothing can be resumed.
     */
    Playlist playlist;

    /**
     * The index saved with the playlist, used as the current index on restore and as the start
     * index when onClick reloads.
     */
    private int playPosition;


    public MiniBar(Context context) {
        this(context, null);
    }

    public MiniBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiniBar(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflated with no root, so the layout root's own layout_ attributes are dropped and the
        // MATCH_PARENT params below apply instead.
        rootView = LayoutInflater.from(context).inflate(R.layout.dd_base_view_mini_bar, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, params);
        // The binding is made from the root that was already added, so its fields point at the
        // views on screen.
        binding = DataBindingUtil.bind(rootView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationRouter.open(getContext(), "audio.app.example", "/go/player");
            }
        });
        layoutParams = getLayoutParams();
        registerPlayerListener();
        // restorePlayback runs after registration and sets the first title, cover and button icon
        // directly rather than waiting for a callback.
        restorePlayback();
    }


    /**
     * Reads the same preferences file that onPlay writes. An empty or missing playlist string
     * hides the bar.
     */
    private void restorePlayback() {
        PreferenceHelper preferenceHelper = new PreferenceHelper(context, "dd.juvenile.audio.speed");
        String playJson = preferenceHelper.getString("key_playlist");
        if (TextUtils.isEmpty(playJson)) {
            setVisibility(GONE);

        } else {
            setVisibility(VISIBLE);
            playPosition = preferenceHelper.getInt("key_play_position");
            // Nothing here catches a Gson parse error, so a malformed saved string fails out of
            // the constructor.
            PlaylistModel playlistModel = new Gson().fromJson(playJson, PlaylistModel.class);
            playlist = new Playlist();
            playlist.loadFrom(playlistModel);
            // Only a non-empty list with a current item updates the title and cover; an empty
            // restored list leaves the bar visible but blank.
            if (playlist != null && !playlist.isEmpty() && playlist.getCurrentItem() != null) {
                // Only in states -1 and 0 does the restored list replace the player's. In any
                // other state the player keeps its own list, and the bar just shows the restored
                // title.
                if (PlayerManager.getInstance().getPlayState() == -1|| PlayerManager.getInstance().getPlayState() == 0) {
                    PlayerManager.getInstance().setPlaylist(playlist);
                    PlayerManager.getInstance().getPlaylist().setCurrentIndex(playPosition);
                }
                PlayItem item = playlist.getCurrentItem();
                binding.titleText.setText("" + item.getTitle());
                // loadCover reads the player's playlist, which is the restored one only when the
                // branch above ran.
                loadCover();
            }
        }
        // The listener and icon are set in both branches, even when the bar is hidden.
        binding.playButton.setOnClickListener(this);
        if(PlayerManager.getInstance().isPlaying()){
            binding.playButton.setImageResource(R.mipmap.module_dedao_minibar_icon_pause);
        }else{
            binding.playButton.setImageResource(R.mipmap.module_dedao_minibar_icon_play);
        }
    }

    public void registerPlayerListener() {
        PlayerManager.getInstance().addPlayerListener(playerListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered again when the bar returns to a window; the player keeps its listeners in a
        // set, so the constructor's registration is not doubled.
        registerPlayerListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player outlives the screen: the listener is dropped so it no longer holds this view
        // and its activity, nor updates views that are gone.
        PlayerManager.getInstance().removePlayerListener(playerListener);
    }


    /**
     * Y positions in pixels of the last down and up events, relative to this view.
     */
    float touchDownY = 0;
    float touchUpY = 0;
    float swipeThreshold = 80;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownY = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchUpY = event.getY();
            // Down at 300 and up at 200 gives 100 > 80, an upward swipe. A move of 10 or less
            // either way counts as a tap. A move of 11 to 80 upward, or more than 10 downward,
            // opens nothing.
            if (touchDownY - touchUpY > swipeThreshold) {
                //向上 手势 触发事件
                NavigationRouter.open(getContext(), "audio.app.example", "/go/player");
            } else if (Math.abs(touchDownY - touchUpY) <= 10) {
                NavigationRouter.open(getContext(), "audio.app.example", "/go/player");
            }

        }
        // Returning true for every event keeps the gesture so the up reaches this method. super is
        // not called, so taps and swipes are handled only here.
        return true;
    }

    /**
     * It extends the adapter, so only the events overridden below change the bar; the rest fall to
     * PlayerListenerAdapter.
     */
    PlayerListener playerListener = new PlayerListenerAdapter() {


        @Override
        public void onInit(Playlist list) {
            // A new playlist shows the spinner over an empty button icon and reveals the bar if
            // restorePlayback hid it.
            if (binding.loadingView != null && binding.playButton != null) {
                binding.playButton.setImageResource(R.mipmap.module_dedao_minibar_icon_empty);
                binding.loadingView.setVisibility(View.VISIBLE);
            }
            if(getVisibility()== GONE){
                setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void currentPlaylist(Playlist list) {
            if (list == null) return;
            PlayItem item = list.getCurrentItem();
            // An empty list, or one with no current item, leaves the previous title and cover in
            // place.
            if (list.isEmpty() || list.getCurrentItem() == null) {
                return;
            }
            if (binding.coverImage != null) {
                // loadCover takes the cover from PlayerManager's playlist, not from list.
                loadCover();
            }
            binding.titleText.setText(list.getCurrentItem().getTitle());
            // Cleared first so a previous subtitle does not stay when the new item has none; a
            // non-empty one is shown after a dash.
            binding.subtitleText.setText("");
            String abs = item.getSubtitle();
            if (!TextUtils.isEmpty(abs)) {
                binding.subtitleText.setText("— " + abs);
                binding.subtitleText.setVisibility(VISIBLE);
            }

        }


        @Override
        public void onPreparingStart() {
            if (binding.loadingView != null && binding.playButton != null) {
                binding.playButton.setImageResource(R.mipmap.module_dedao_minibar_icon_empty);
                // Stays disabled until onPreparingEnd, isPlay or onError enables it again.
                binding.playButton.setEnabled(false);
                binding.loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPreparingEnd() {
            if (binding.loadingView != null && binding.playButton != null) {
                if(PlayerManager.getInstance().isPlaying()){
                    binding.playButton.setImageResource(R.mipmap.module_dedao_minibar_icon_pause);
                }else{
                    binding.playButton.setImageResource(R.mipmap.module_dedao_minibar_icon_play);
                }
                binding.playButton.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPlay() {
            PreferenceHelper preferenceHelper = new PreferenceHelper(context, "dd.juvenile.audio.speed");
            // Resets key_is_minibar_close to false each time playback starts, in the same file
            // that restorePlayback reads.
            preferenceHelper.putBoolean("key_is_minibar_close", false);
        }

        @Override
        public void isPlay(boolean isPlay) {
            if (binding.loadingView != null && binding.playButton != null) {
                binding.loadingView.setVisibility(View.GONE);
                binding.playButton.setEnabled(true);
                if (isPlay) {
                    // Only the playing case asks the footer behavior to show the bar; a pause
                    // never hides it from here.
                    updateFooterBehavior(isPlay);
                    binding.playButton.setImageResource(R.mipmap.module_dedao_minibar_icon_pause);
                } else {
                    binding.playButton.setImageResource(R.mipmap.module_dedao_minibar_icon_play);
                }
            }

        }

        @Override
        public void onListEnd() {
            super.onListEnd();
            binding.progressBar.setProgress(0.0F);
            binding.durationText.setText(TimeFormatter.formatDuration(0));
        }

        @Override
        public void onProgress(boolean isPlay, int progress, int total, int bufferProgress) {
            if (binding.progressBar == null) {
                return;
            }
            // Out-of-range values are ignored, so the bar keeps its last progress. progress * 100
            // overflows int once progress passes 21,474,836.
            if (progress <= 0 || total <= 0 || progress > total) {
                return;
            }
            // Integer division truncates: 30000 of 120000 gives 25, and 119 of 120 gives 99.
            int p = progress * 100 / total;
            binding.progressBar.setProgress(p);
            binding.durationText.setText("" + TimeFormatter.formatDuration(total));
        }

        @Override
        public void onError(int errorCode) {
            if (binding.loadingView != null && binding.playButton != null) {
                // An error clears the loading state and offers play again.
                binding.playButton.setImageResource(R.mipmap.module_dedao_minibar_icon_play);
                binding.playButton.setEnabled(true);
                binding.loadingView.setVisibility(View.GONE);
            }
        }
    };


    private void loadCover() {
        if (binding.coverImage != null) {
            String imgUrl = PlayerManager.getInstance().getPlaylist().getCurrentItem().getCoverUrl();
            binding.coverImage.setRoundedCornersWithUrl(imgUrl);
        }
    }

    /**
     * Acts only when the captured params are CoordinatorLayout params whose behavior is a
     * FooterBehavior; in every other case the call does nothing.
     */
    public void updateFooterBehavior(boolean isShow) {
        if (layoutParams instanceof CoordinatorLayout.LayoutParams && (((CoordinatorLayout.LayoutParams) layoutParams).getBehavior() instanceof FooterBehavior)) {
            FooterBehavior behavior = (FooterBehavior) ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            if (behavior != null) {
                if (isShow) {
                    behavior.show();
                } else {
                    behavior.hide();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks carrying the play button's id go further.
        if(v.getId()!=R.id.mini_playButton){
            return;
        }
        // State 8 while not playing calls play and shows the pause icon at once, before any
        // callback.
        if (!PlayerManager.getInstance().isPlaying() && PlayerManager.getInstance().getPlayState() == 8) {
            binding.playButton.setImageResource(R.mipmap.module_dedao_minibar_icon_pause);
            PlayerManager.getInstance().play();
            Logger.b("1");
            return;
        }

        // States 10 or -1 while not playing also call play, but the icon is left for isPlay to
        // set.
        boolean isOk = !PlayerManager.getInstance().isPlaying() &&
                (PlayerManager.getInstance().getPlayState() == 10
                        || PlayerManager.getInstance().getPlayState() == -1);
        if(isOk){
            PlayerManager.getInstance().play();
            Logger.b("2");
            return;
        }

        if (PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().pause();
            binding.playButton.setImageResource(R.mipmap.module_dedao_minibar_icon_play);
            Logger.b("3");
        }else {
            // State 5 resumes with start; no other non-playing state resumes.
            if(PlayerManager.getInstance().getPlayState()== 5){
                PlayerManager.getInstance().start();
                Logger.b("4");
            }else{
                Logger.b("5");
                // 没有可继续的播放时，重新载入保存的播放列表
                if(playlist!=null&&!playlist.isEmpty()){
                    // reset clears the player before the restored list is set, and playback begins
                    // at the index read in the constructor.
                    PlayerManager.getInstance().reset();
                    PlayerManager.getInstance().setPlaylist(playlist);
                    PlayerManager.getInstance().playAt(playPosition);
                    Logger.b("6");
                }
            }
            // Set after either inner branch, whether or not a playlist was reloaded.
            binding.playButton.setImageResource(R.mipmap.module_dedao_minibar_icon_pause);
        }
    }

}
