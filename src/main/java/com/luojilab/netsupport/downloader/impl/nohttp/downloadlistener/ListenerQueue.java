package com.luojilab.netsupport.downloader.impl.nohttp.downloadlistener;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners of one download task, handed an event one by one: pause() starts a round over the
 * listeners registered at that moment, takeNext() gives each in turn while hasPending(), resume()
 * ends the round. A listener added during a round is not part of it (it gets the event replayed
 * instead).
 */
public class ListenerQueue {

    private final List<DownloadListener> listeners = new ArrayList<>();
    private List<DownloadListener> round;
    private int cursor;

    public void addListener(DownloadListener listener) {
        // Null and a listener already present (by equals) are ignored.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void clear() {
        listeners.clear();
        // Clearing also ends any round in progress.
        round = null;
        cursor = 0;
    }

    public void pause() {
        // A snapshot: a listener added mid-round does not shift the cursor, e.g. two at pause and
        // a third added later still give a round of two.
        round = new ArrayList<>(listeners);
        cursor = 0;
    }

    public boolean hasPending() {
        return round != null && cursor < round.size();
    }

    public DownloadListener takeNext() {
        // Call only while hasPending() is true; outside a round, round is null.
        return round.get(cursor++);
    }

    public void resume() {
        round = null;
        cursor = 0;
    }

    public int size() {
        // Counts registered listeners, not those left in the current round.
        return listeners.size();
    }
}
