/*
 * Starts playback of a playlist and opens the player route. If the requested audio is already
 * current, it only opens the page, resuming when the player state is 5. Otherwise it saves the
 * playlist into the shared AudioPlayerManager and skips to the group's most recently played entry.
 * It then reports a play event and opens the page.
 */
package com.quarizo.libbase.utils;

import android.content.Context;

import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libbase.playengine.engine.engine.Playlist;
import com.quarizo.libbase.router.RouterHelper;
import com.quarizo.libbase.statistics.report.ReportHomeBroadcast;
import com.alvavan.reporter.Reporter;

/**
 * 播放器启动辅助：
 * - 根据当前播放器状态，决定是直接打开播放页，还是初始化并跳转到播放页。
 * - 统一 savePlaylist + skipToPlay 的逻辑。
 */
public class PlayerLauncher {
    /**
     * The playlist must hold at least one audio, since its first entry's group id is read. The
     * starting index comes from the group's latest play record, not from targetAudioId, which only
     * decides the early-return paths.
     */
    public static void launch(Context context, Playlist playlist, String targetAudioId) {
        if (AudioPlayerManager.getInstance().isCurrentAudio(targetAudioId) && AudioPlayerManager.getInstance().isPlaying()){
            RouterHelper.openRoute(context, "juvenile.dedao.app",
                    "/go/player");
            return;
        }else if (AudioPlayerManager.getInstance().isCurrentAudio(targetAudioId)
                && AudioPlayerManager.getInstance().getPlayerState() == 5){
            // 状态 5 时打开播放页并恢复播放
            RouterHelper.openRoute(context, "juvenile.dedao.app",
                    "/go/player");
            AudioPlayerManager.getInstance().resume();
            return;
        }
        // 统一保存播放列表并选择定位的音频索引
        AudioPlayerManager.getInstance().getCurrentAudio();
        // The playlist is saved before the index lookup and skipToPlay, so the index refers to
        // this new list.
        AudioPlayerManager.getInstance().savePlaylist(playlist);
        // 找到同组最后一条播放记录
        String groupId = playlist.getAudioList().get(0).getGroupId();
        AudioEntity latestAudio = AudioPlayerManager.getInstance().findLatestAudioInGroup(groupId);
        // Falls back to the first entry when the group has no record or the recorded audio is not
        // in this list.
        int index = 0;
        // 定位记录AudioId在当前播放列表的索引
        if (latestAudio != null){
            for (int i=0; i<playlist.getAudioList().size(); i++){
                if (latestAudio.getStrAudioId().equals(playlist.getAudioList().get(i).getStrAudioId())){
                    index = i;
                    break;
                }
            }
        }
        AudioPlayerManager.getInstance().skipToPlay(index);

        // Read after skipToPlay, so the report names the audio actually selected; the string
        // concatenation turns a null name or id into "null" instead of failing.
        AudioEntity targetAudio = AudioPlayerManager.getInstance().getCurrentAudio();
        if (targetAudio != null){
            Reporter.create(ReportHomeBroadcast.class).report(targetAudio.getAudioName()+"", targetAudio.getStrAudioId() + "", "play");
        }
        RouterHelper.openRoute(context, "juvenile.dedao.app",
                "/go/player");
    }

    /**
     * Same as launch: plays the audio from this playlist (or resumes it) and opens the player page.
     */
    public static void openPlayer(Context context, Playlist playlist, String targetAudioId) {
        launch(context, playlist, targetAudioId);
    }

    /**
     * Another entry point that forwards unchanged to launch.
     */
    public static void launchPlayer(Context context, Playlist playlist, String targetAudioId) {
        launch(context, playlist, targetAudioId);
    }
}
