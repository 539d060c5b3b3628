/*
 * Shows the current playlist in a draggable list where the user can pick, reorder or dismiss
 * entries. onCreate loads the audios and closes at once when there are none. Otherwise it fills
 * the adapter, scrolls to the playing position and registers a player listener that redraws rows
 * on play, pause, resume and stop. A tap either resumes the current audio or returns the tapped
 * index to the caller as the activity result. A drop reorders both the adapter and the player and
 * posts a sort event, and playlist update events replace the adapter contents with the player's
 * list.
 */
package com.quarizo.juvenile.business.player.list;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.juvenile.R;
import com.quarizo.juvenile.databinding.ActivityPlayListBinding;
import com.quarizo.juvenile.widget.dragList.DragSortListView;
import com.quarizo.libbase.baseui.SwipeBackActivity;
import com.quarizo.libbase.event.PlaylistSortEvent;
import com.quarizo.libbase.event.PlaylistUpdateEvent;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.playengine.engine.listener.PlayerListener;
import com.quarizo.libbase.utils.CollectionUtils;
import com.luojilab.netsupport.autopoint.AutoPointHelper;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@RouteNode(path = "/go/player_list", desc = "播放器列表 PlayerListActivity")
public class PlayerListActivity extends SwipeBackActivity implements View.OnClickListener {

    private ActivityPlayListBinding binding;

    private PlaylistLoader loader;

    private List<AudioEntity> audioList;

    private PlayerAudioListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_list);
        initStatusAndNavigationBar(Color.TRANSPARENT, getParentToolbar());
        setToolbar(getString(R.string.play_list), true);
        binding = (ActivityPlayListBinding) getDataBinding();

        loader = new PlaylistLoader(this);
        audioList = loader.loadAudios();
        // A null or empty list closes the screen before initList runs, so adapter stays null and
        // the player listener is never added.
        if (CollectionUtils.isEmpty(audioList)) {
            finish();
            return;
        }
        initList();
        binding.closeButton.setOnClickListener(this);
        binding.clickableView.setOnClickListener(this);
        // Added last, once adapter exists, because the play, pause, resume and stop callbacks call
        // adapter.notifyDataSetChanged.
        PlayerManager.getInstance().addListener(playerListener);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the player manager stops calling back into a
        // finished activity.
        PlayerManager.getInstance().removeListener(playerListener);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Every click is tracked, including clicks on clickableView, which has no other action
        // here.
        AutoPointHelper.getInstance().trackClick(view);
        if (view.getId() == R.id.closeButton) {
            finish();
        }
    }

    private void initList() {
        adapter = new PlayerAudioListAdapter(this);
        binding.listView.setAdapter(adapter);
        adapter.addAudios(audioList);

        // Scrolls to the row at the playlist's current position, which relies on the adapter order
        // matching the playlist order.
        binding.listView.setSelection(PlayerManager.getInstance().getPlaylist().getCurrentPosition());

        binding.listView.setOnItemClickListener((parent, view, position, id) -> onItemPicked(parent, view, position, id));
        binding.listView.setDragSortListener(dragListener);
    }

    private void onItemPicked(AdapterView<?> parent, View view, int position, long id) {
        AudioEntity audioClick = (AudioEntity) parent.getItemAtPosition(position);
        if (audioClick != null) {
            // Tapping the audio already loaded resumes it if paused and closes without a result.
            // Tapping any other row returns its position in the result Intent under index and
            // leaves the switch to the caller.
            if (TextUtils.equals(PlayerManager.getInstance().getCurrentAudioId(), audioClick.getStrAudioId())) {
                if (!PlayerManager.getInstance().isPlaying()) {
                    PlayerManager.getInstance().play();
                }
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("index", position);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Rebuilds the rows from the player's playlist. It returns early if the list is not set up or
     * the playlist is null or empty, so an emptied playlist leaves the old rows on screen.
     */
    @Subscribe
    public void onEventMainThread(PlaylistUpdateEvent event) {
        if (binding.listView == null || adapter == null) {
            return;
        }
        Playlist playlist = PlayerManager.getInstance().getPlaylist();
        if (playlist == null || playlist.isEmpty()) {
            return;
        }
        ArrayList<AudioEntity> allAudios = playlist.getAudioList();
        adapter.clearAudios();
        adapter.addAudios(allAudios);
    }

    /**
     * Only drop does work here. remove and drag do nothing, so rows cannot be deleted from this
     * screen.
     */
    private DragSortListView.DragSortListener dragListener = new DragSortListView.DragSortListener() {
        @Override
        public void remove(int which) {
        }

        @Override
        public void drop(int from, int to) {
            adapter.moveItem(from, to);
            // Posted after moveItem has already moved the audio in the player, so receivers see
            // the new order. The activity class is passed as the event's argument.
            EventBus.getDefault().post(new PlaylistSortEvent(PlayerListActivity.class));
        }

        @Override
        public void drag(int from, int to) {
        }

    };

    /**
     * Only the four playback-state callbacks act, redrawing rows so the play-state styling follows
     * the player. The other callbacks are empty.
     */
    PlayerListener playerListener = new PlayerListener() {

        @Override
        public void isPlay(boolean isPlaying) {

        }

        @Override
        public void onFirst() {

        }

        @Override
        public void onLast() {
        }

        @Override
        public void onProgress(boolean isPlaying, int currentTime, int duration, int bufferPercent) {

        }

        @Override
        public void onSeekEnd() {

        }

        @Override
        public void onPreparingStart() {

        }

        @Override
        public void onPreparingEnd() {

        }

        @Override
        public void onError(int code) {

        }

        @Override
        public void onPlay() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onPause() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onResume() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onStop() {
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onResetPlayListToEmpty() {

        }

        @Override
        public void onListEnd() {

        }

        @Override
        public void onCompletion(int nextPosition) {

        }

        @Override
        public void currentPlaylist(Playlist playlist) {

        }

        @Override
        public void onInit(Playlist playlist) {

        }
    };
}
