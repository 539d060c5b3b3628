/*
 * Broadcast selector for the play_media key whose slice returns only the latest play state in the
 * window. After collection, onSelectionEnd puts a playing-false signal at the front. A window
 * reaching back to the start can therefore return a stopped state from before the first real
 * broadcast.
 */
package com.ixtavan.player.sae.signal;

import java.util.List;

public class PlayMediaBroadcastSignalSelector extends BaseBroadcastSignalSelector {
    private static final String LP_ROOM_SERVER_PLAY_MEDIA_KEY = "play_media";

    /**
     * Synthetic play_media broadcast with playing false, inserted by onSelectionEnd at position
     * -1.
     */
    private static final String SIGNAL_PLAY_MEDIA_FALSE = "{\n" +
            "agent_id: 0,\n" +
            "agent_policy: 3,\n" +
            "class_id: \"0\",\n" +
            "key: \"play_media\",\n" +
            "message_type: \"broadcast_receive\",\n" +
            "offset_timestamp: -1,\n" +
            "timestamp: 0,\n" +
            "user_id: \"0\",\n" +
            "value: {\n" +
            "playing: false\n" +
            "}\n" +
            "}";

    @Override
    public void onSelectionEnd() {
        // Added only when at least one play_media broadcast was kept. Inserting at index 0 places
        // it before all of them.
        if (broadcastSignals.size() > 0) {
            broadcastSignals.add(0, new Signal(SIGNAL_PLAY_MEDIA_FALSE, -1, "broadcast_receive"));
        }
    }

    @Override
    public List<? extends Signal> slice(int startTs, int endTs) {
        int startSearch = SignalUtil.searchSignal(broadcastSignals, startTs, false);
        int endSearch = SignalUtil.searchSignal(broadcastSignals, endTs, false);

        List<Signal> signals = SignalUtil.subList(broadcastSignals, startSearch, endSearch);

        // Keeps just the last signal in the window. For example, a window holding playing true
        // then playing false yields only the false one.
        if (signals.size() > 0) {
            return signals.subList(signals.size() - 1, signals.size());
        }
        return signals;
    }

    @Override
    String getKey() {
        return LP_ROOM_SERVER_PLAY_MEDIA_KEY;
    }
}
