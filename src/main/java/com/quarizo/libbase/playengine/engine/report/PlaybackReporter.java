package com.quarizo.libbase.playengine.engine.report;

import android.content.Context;
import android.util.Log;

import com.quarizo.libbase.playengine.engine.engine.AudioMediaPlayer;

/**
 * The engine's side of player set-up and error reporting: options go through the setup
 * PlaybackReporter; a playback that failed after all retries is logged and handed to its report.
 */
public class PlaybackReporter {
    /**
     * All log lines from this class use this tag.
     */
    private static final String TAG = "DDPlayer-report";

    /**
     * Applies the player options for this token (an empty token leaves the speed-engine options
     * out).
     */
    public static AudioMediaPlayer configure(Context context, AudioMediaPlayer player, String token, String tokenVersion) {
        // With a null player, null is returned and the setup class is never called.
        if (player == null) {
            return null;
        }
        // The rule that an empty token leaves the speed-engine options out is applied in the setup
        // PlaybackReporter.
        return com.quarizo.libbase.playengine.engine.setup.PlaybackReporter.configurePlayer(context, player, token, tokenVersion);
    }

    /**
     * Called once the retry budget is used up, with the last error codes and the source.
     */
    public static void reportRetryFailed(Context context, int what, int extra, String audioPath, String token) {
        // Logged at error level with both codes and the path, so the failure shows in the log as
        // well as in the report.
        Log.e(TAG, "play failed after retries: what=" + what + " extra=" + extra + " path=" + audioPath);
        com.quarizo.libbase.playengine.engine.setup.PlaybackReporter.reportEvent(context, what, extra, audioPath, audioPath);
    }
}
