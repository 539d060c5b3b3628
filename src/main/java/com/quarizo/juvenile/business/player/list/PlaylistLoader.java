package com.quarizo.juvenile.business.player.list;

import android.content.Context;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.playengine.PlayerManager;
import com.quarizo.libbase.playengine.engine.engine.Playlist;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the audios of the play engine's current play list for the play list page.
 */
class PlaylistLoader {

    private final Context context;

    PlaylistLoader(Context context) {
        this.context = context;
    }

    /**
     * A copy of the play list's audios in play order; empty when nothing is loaded.
     */
    List<AudioEntity> loadAudios() {
        Playlist playlist = PlayerManager.getInstance().getPlaylist();
        // With no play list, or an empty one, a new empty list comes back, never null.
        if (playlist == null || playlist.isEmpty()) {
            return new ArrayList<>();
        }
        List<AudioEntity> audios = playlist.getAudioList();
        // The engine's list is copied, so the page's list and the play list do not change each
        // other.
        return audios == null ? new ArrayList<AudioEntity>() : new ArrayList<>(audios);
    }
}
