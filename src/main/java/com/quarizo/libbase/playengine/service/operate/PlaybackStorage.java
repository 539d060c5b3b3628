/*
 * Stores player state in a PreferenceStore: the serialized playlist, the index of its current
 * audio, per-audio progress and duration, and end-of-play flags. savePlaylist writes the JSON
 * first and then the index. saveProgress limits how often it writes, and turns a nearly finished
 * audio into zero progress plus an "over" flag. getProgressPercent reads back the progress and
 * duration pair that saveProgress stores under the same per-audio keys.
 */
package com.quarizo.libbase.playengine.service.operate;

import android.text.TextUtils;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.utils.PreferenceStore;
import com.google.gson.Gson;
import com.drasazo.creator.AppDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 播放器数据存取
 */
public class PlaybackStorage {
    public static ChangeQuickRedirect patchRedirect;
    private Gson gson = new Gson();

    /**
     * Every key, playlist and progress alike, lives in this one store opened on the application
     * context.
     */
    private PreferenceStore prefsStore = new PreferenceStore(AppDelegate.getAppContext(), "dd.juvenile.audio.speed");


    public void savePlaylist(Playlist playlist) {
        if (PatchProxy.proxy(new Object[]{playlist}, this, patchRedirect, false, 10358, new Class[]{Playlist.class}, Void.TYPE).isSupported) {
            return;
        }
        savePlaylistJson(playlist);
        saveCurrentPosition(playlist);
    }

    // 保存当前播放位置
    private void saveCurrentPosition(Playlist playlist) {
        if (PatchProxy.proxy(new Object[]{playlist}, this, patchRedirect, false, 10359, new Class[]{Playlist.class}, Void.TYPE).isSupported) {
            return;
        }
        AudioEntity ae = playlist.getCurrentAudio();
        if (ae == null) {
            return;
        }
        // Stays 0 when nothing matches, so an unmatched current audio maps to the first entry.
        int curPlayIndex = 0;
        for (int i = 0; i < playlist.getAudioList().size(); i++) {
            AudioEntity curAe = (AudioEntity) playlist.getAudioList().get(i);
            // If the current audio has neither id, the loop stops at once and index 0 is saved.
            if (ae.getStrAudioId() == null && ae.getAudioPid() == null) {
                break;
            }
            // An audio is identified by its string id, falling back to its pid when that is null.
            String aeid = ae.getStrAudioId() == null ? ae.getAudioPid() : ae.getStrAudioId();
            String curid = curAe.getStrAudioId() == null ? curAe.getAudioPid() : curAe.getStrAudioId();
            if (aeid != null && aeid.equals(curid)) {
                // There is no break, so with duplicate ids the last match wins. For example,
                // matches at 1 and 4 store 4.
                curPlayIndex = i;
            }
        }
        prefsStore.put("key_play_position", curPlayIndex);
    }

    // 序列化播放列表
    private void savePlaylistJson(Playlist playlist) {
        if (PatchProxy.proxy(new Object[]{playlist}, this, patchRedirect, false, 10360, new Class[]{Playlist.class}, Void.TYPE).isSupported) {
            return;
        }
        // Gson serializes the whole Playlist object field by field.
        String json = gson.toJson(playlist);
        prefsStore.put("key_playlist", json);
    }


    /**
     * 保存播放进度
     *
     * @param playlist
     * @param position
     * @param duration
     * @param audioId  音频 id，为空时取当前音频的 id
     */
    public void saveProgress(Playlist playlist, int position, int duration, String audioId) {
        if (PatchProxy.proxy(new Object[]{playlist, new Integer(position), new Integer(duration), audioId}, this, patchRedirect, false, 10361, new Class[]{Playlist.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is stored without a current audio to key on.
        if (playlist == null || playlist.isEmpty() || playlist.getCurrentAudio() == null)
            return;

        // A blank audioId falls back to the current audio's string id, which becomes the key
        // suffix.
        final String currentAudioId = TextUtils.isEmpty(audioId) ? playlist.getCurrentAudio().getStrAudioId() : audioId;
        // Zero or negative values are ignored, so they never overwrite saved progress.
        if (position > 0 && duration > 0) {
            // Below 5, every call writes. From 5 on, only even positions are written: 7 is skipped
            // and 8 is stored.
            if (position < 5) {
                prefsStore.put("key_audio_id_progress" + currentAudioId, position);
                prefsStore.put("key_audio_id_duration" + currentAudioId, duration);

            } else {
                if (position % 2 == 0) {
                    prefsStore.put("key_audio_id_progress" + currentAudioId, position);
                    prefsStore.put("key_audio_id_duration" + currentAudioId, duration);
                }
            }

            // Within 6 of the end, progress resets to 0 and the audio is flagged as over. With
            // duration 300, positions 294 to 300 do this, even right after 294 was written above.
            if (position >= duration - 6) {
                prefsStore.put("key_audio_id_progress" + currentAudioId, 0);
                prefsStore.put("key_audio_player_over_" + currentAudioId, true);
            }
        }
    }

    /**
     * 获取某个音频的当前播放进度
     *
     * @param audioId 音频 id
     * @return
     */
    public float getProgressPercent(String audioId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{audioId}, this, patchRedirect, false, 10362, new Class[]{String.class}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Both values come from the keys saveProgress writes for the same id.
        int position = prefsStore.getInt("key_audio_id_progress" + audioId);
        int duration = prefsStore.getInt("key_audio_id_duration" + audioId);
        if (duration == 0) {
            return 0;
        } else {
            // The percentage stays within 0 to 100 while position does not exceed duration. For
            // example, 30 of 120 gives 25.0.
            return (position * 100f) / (duration);
        }
    }

    /**
     * 标记当前音频播放结束
     */
    public void markAudioEnded() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 10363, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keyed by the player's current audio id, under a prefix separate from the "over" flag
        // that saveProgress sets.
        prefsStore.put("key_play_end_audio_pre_" + AudioPlayerManager.getInstance().getCurrentAudioId(), true);
    }

}
