// Stand-in for the BaiJia player SDK's play history (com.baijiayun.persistence.MemoryPlayHelper):
// keeps the last position of each video in the app's shared preferences while enabled.
package com.baijiayun.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.baijiayun.persistence.model.PlayRecord;

public class MemoryPlayHelper {

    private static final MemoryPlayHelper INSTANCE = new MemoryPlayHelper();

    private SharedPreferences prefs;
    private boolean enable;
    private int saveInterval = 5;

    public static MemoryPlayHelper getInstance() {
        return INSTANCE;
    }

    public void initInternal(Context context, boolean enable) {
        this.prefs = context.getApplicationContext().getSharedPreferences("bjplayer_memory_play", Context.MODE_PRIVATE);
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable && prefs != null;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** Seconds between two saves while playing. */
    public int getSaveInterval() {
        return saveInterval;
    }

    public void add(PlayRecord record) {
        if (prefs != null && record != null && !prefs.contains(key(record))) {
            update(record);
        }
    }

    public void update(PlayRecord record) {
        if (prefs != null && record != null) {
            prefs.edit().putInt(key(record), record.pos).putInt(key(record) + "_d", record.duration).apply();
        }
    }

    /** The saved record of the given record's video, or null. */
    public PlayRecord get(PlayRecord record) {
        if (prefs == null || record == null || !prefs.contains(key(record))) {
            return null;
        }
        return new PlayRecord(record.videoId, prefs.getInt(key(record), 0), prefs.getInt(key(record) + "_d", 0));
    }

    private static String key(PlayRecord record) {
        return "video_" + record.videoId;
    }
}
