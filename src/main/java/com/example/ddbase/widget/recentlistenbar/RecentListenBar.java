/*
 * Shows a compact bar for the audio group the user last listened to, and lets a tap reopen it. The
 * three-argument constructor inflates and binds the layout and wires the click targets. loadRecent
 * then fills recentList and currentAudio from the default Realm and binds the cover, title and
 * progress. Both tap paths call loadRecent first when recentList is still empty, so the bar works
 * even if no caller loaded it. While the bar is attached, a player listener keeps the shown item
 * and its progress in step with playback.
 */
package com.example.ddbase.widget.recentlistenbar;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.example.ddbase.BaseResources;
import com.example.ddbase.databinding.RecentListenBarBinding;
import com.example.ddbase.router.NavigationRouter;
import com.example.ddbase.playengine.PlayerManager;
import com.example.ddbase.playengine.engine.engine.Playlist;
import com.example.ddbase.playengine.engine.listener.PlayerListener;
import com.example.ddbase.playengine.engine.listener.PlayerListenerAdapter;
import com.example.ddbase.utils.PlaylistUtils;
import com.luojilab.core.model.PlayItem;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds state shared by the click paths and the listener: recentList is the group being shown,
 * currentAudio its head item, and listType the type last asked for.
 */
public class RecentListenBar extends LinearLayout implements View.OnClickListener {

    View rootView;
    RecentListenBarBinding binding;

    Context context;

    List<PlayItem> recentList;
    PlayItem currentAudio;
    /**
     * 100 and 200 are the two audio types the code handles; 100 is the starting value and is set
     * again whenever loadRecent gets any other value.
     */
    int listType = 100;

    public RecentListenBar(Context context) {
        this(context, null);
        this.context = context;
    }

    public RecentListenBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;

    }

    public RecentListenBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is inflated without a parent, so the XML root's own layout attributes are
        // dropped and the MATCH_PARENT params given to addView apply instead.
        rootView = LayoutInflater.from(this.context).inflate(BaseResources.Layout.dd_base_recent_listen_bar, null);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(rootView, lp);
        binding = (RecentListenBarBinding) android.databinding.d.a(rootView);
        // Listeners are set once per construction; the class's own onClick is empty and is not the
        // handler these views use.
        bindListeners();
    }

    @Override
    public void onClick(View v) {

    }

    public void bindListeners() {
        // Taps outside the three child views below reach the root and open the detail page, while
        // the children's own listeners send their taps to the player.
        binding.getRoot().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetail();
            }
        });
        binding.playArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayer();
            }
        });
        binding.progressView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayer();
            }
        });
        binding.playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openPlayer();
            }
        });
    }

    // The player is shared and outlives the screen, so the bar listens only while it is attached.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PlayerManager.getInstance().addListener(playerListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PlayerManager.getInstance().removeListener(playerListener);
    }

    void openDetail() {
        // The lazy load runs only when nothing is loaded yet; the second check stops here when the
        // store still yields no item of the current type.
        if (recentList == null || recentList.size() == 0) {
            loadRecent(listType);
        }
        if (recentList == null || recentList.size() == 0) {
            return;
        }
        if (currentAudio == null) {

            return;
        }

        // Routing depends on currentAudio's type: 200 opens the course detail with group id and
        // title, 100 opens the series page with the group id only, and any other type does
        // nothing.
        if (currentAudio.getAudioType() == 200) {
            Bundle b = new Bundle();
            b.putString("params_uuid", currentAudio.getGroupId());
            b.putString("params_title", currentAudio.getTitle());
            NavigationRouter.open(getContext(), "juvenile.dedao.app", "/course/detail", b);
        } else if (currentAudio.getAudioType() == 100) {
            Bundle b = new Bundle();
            b.putString("params_uuid", currentAudio.getGroupId());
            NavigationRouter.open(getContext(), "juvenile.dedao.app", "/go/listen_series_book", b);
        }

    }

    void openPlayer() {
        if (recentList == null || recentList.size() == 0) {
            loadRecent(listType);
        }

        if (recentList == null || recentList.size() == 0) {
            return;
        }
        // The playlist is replaced and playback jumps to an index unless the bar's item is already
        // the player's current audio and is playing; in that case the player screen opens on the
        // running playback untouched.
        if (currentAudio == null || !currentAudio.getStrAudioId().equals(PlayerManager.getInstance().getCurrentAudioId()) || !PlayerManager.getInstance().isPlaying()) {
            PlayerManager.getInstance().setPlaylist(buildPlaylist());
            // start from the current item, or from the first one if it is not in the list
            int index = 0;
            for (int i = 0; i < recentList.size(); i++) {
                if (recentList.get(i).getStrAudioId().equals(currentAudio.getStrAudioId())) {
                    index = i;
                    break;
                }
            }
            PlayerManager.getInstance().playAt(index);
            NavigationRouter.open(getContext(), "juvenile.dedao.app", "/go/player");
        } else {
            NavigationRouter.open(getContext(), "juvenile.dedao.app", "/go/player");
        }
    }

    /**
     * Only onPlay and onProgress act; every other callback is empty.
     */
    PlayerListener playerListener = new PlayerListenerAdapter() {
        @Override
        public void onInit(Playlist playlist) {
        }

        @Override
        public void currentPlaylist(Playlist playlist) {

        }

        @Override
        public void onPreparingStart() {

        }

        @Override
        public void onPreparingEnd() {

        }

        @Override
        public void onPlay() {
            // Each play start reloads the group for listType and rebinds, so the bar shows
            // whatever the store now puts first.
            loadRecent(listType);
            bindItem(currentAudio);
        }

        @Override
        public void isPlay(boolean isPlay) {

        }

        @Override
        public void onProgress(boolean isPlay, int pos, int duration,int trySecond) {

            if (currentAudio == null){
                return;
            }
            if (currentAudio.getStrAudioId().equals(PlayerManager.getInstance().getCurrentAudioId())) {
                if (binding.progressView != null) {
                    // This guards the division: a zero duration, or a position of zero or beyond
                    // the duration, leaves the old progress. For pos 30 and duration 120, p is
                    // 3000 / 120 = 25.
                    if (pos > 0 && duration > 0 && pos <= duration) {
                        int p = pos * 100 / duration;
                        binding.progressView.setProgress(p);
                    }
                }
            } else {
                // another audio of the same group is playing: reload and show it
                Realm realm = Realm.getDefaultInstance();
                PlayItem currentPlayerAudio = (PlayItem) realm.a(PlayItem.class).a("strAudioId", PlayerManager.getInstance().getCurrentAudioId()).b();
                // Audio from another group is ignored, so the bar does not switch when unrelated
                // audio plays.
                if(currentPlayerAudio != null && currentAudio.getGroupId().equals(currentPlayerAudio.getGroupId())){
                    // The reload resets currentAudio to the group's head before binding and
                    // drawing progress the same way as above.
                    loadRecent(listType);
                    bindItem(currentAudio);
                    if (binding.progressView != null) {
                        if (pos > 0 && duration > 0 && pos <= duration) {
                            int p = pos * 100 / duration;
                            binding.progressView.setProgress(p);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(int what) {

        }
    };

    Playlist buildPlaylist() {
        // The whole recentList becomes the player's playlist, not just currentAudio.
        return PlaylistUtils.toPlaylist(recentList);
    }

    // Loads the items of the most recently listened group of the given type.
    public void loadRecent(int listType) {
        this.listType = listType;
        Realm realm = Realm.getDefaultInstance();
        if (listType == 100) {
            // For type 100, the first result supplies currentAudio and its groupId, and recentList
            // is then replaced by that group's items only.
            recentList = realm.a(PlayItem.class).a("audioType", 100).a("lastAccessTime", Sort.DESCENDING);
            if (recentList != null && recentList.size() > 0) {
                PlayItem item = recentList.get(0);
                currentAudio = item;
                bindItem(currentAudio);
                // The "" + prefix turns the group id into a string, giving "null" if the id is
                // null.
                recentList = realm.a(PlayItem.class).a("audioType", 100).a("groupId", "" + item.getGroupId()).a("lastAccessTime", Sort.DESCENDING);
                Logger.b("  items.size=" + (recentList == null ? 0 : recentList.size()));
            }
        } else if (listType == 200) {
            // Type 200 takes the same two steps but does not bind here; the block at the end binds
            // it when the item has a duration.
            recentList = realm.a(PlayItem.class).a("audioType", 200).a("lastAccessTime", Sort.DESCENDING);
            if (recentList != null && recentList.size() > 0) {
                PlayItem item = recentList.get(0);
                currentAudio = item;
                recentList = realm.a(PlayItem.class).a("audioType", 200).a("groupId", "" + item.getGroupId()).a("lastAccessTime", Sort.DESCENDING);
            }
        } else {
            // Any other type resets to an empty list and no item, so later taps return early.
            this.listType = 100;
            recentList = new ArrayList<>();
            currentAudio = null;
        }
        if (currentAudio != null) {
            // A zero duration skips both the progress and the bind, avoiding a division by zero.
            if (currentAudio.getDuration() != 0) {
                // The cast applies to the parsed position before the arithmetic, so a
                // playedPosition of "45" with a duration of 180 gives 4500 / 180 = 25. A
                // non-numeric playedPosition makes parseLong throw NumberFormatException.
                int p = (int) Long.parseLong(currentAudio.getPlayedPosition()) * 100 / currentAudio.getDuration();
                binding.progressView.setProgress(p);
                bindItem(currentAudio);
            }
        }
    }

    void bindItem(PlayItem item) {
        // A null item leaves the views as they were.
        if (item != null) {
            // The placeholder drawable is passed along with the icon URL for display while the
            // image loads or when it fails.
            binding.coverImage.loadImage(item.getIconUrl(), BaseResources.DrawableRes.dd_base_learning_recent_placeholder);
            binding.lastListenText.setText("上次听到:" + item.getAudioName());
            binding.titleText.setText("" + item.getGroupName());
        }
    }

}
