package com.luojilab.netsupport.autopoint.library.fun;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * LogEngine that keeps the latest records in memory (at most capacity, oldest dropped first) and
 * hands each record to its listeners as it arrives. The app's default engine: nothing leaves the
 * device.
 */
public class MemoryLogEngine implements LogEngine {

    /** Told about each record as it is saved. */
    public interface RecordListener {
        void onRecord(String record, boolean instant);
    }

    private final int capacity;
    private final LinkedList<String> records = new LinkedList<>();
    private final List<RecordListener> listeners = new ArrayList<>();

    public MemoryLogEngine() {
        // By default the latest 500 records are kept.
        this(500);
    }

    public MemoryLogEngine(int capacity) {
        // A capacity below 1 is raised to 1, e.g. 0 keeps only the newest record.
        this.capacity = Math.max(1, capacity);
    }

    @Override
    public void saveLog(String record) {
        add(record, false);
    }

    @Override
    public void saveInstantLog(String record) {
        add(record, true);
    }

    private void add(String record, boolean instant) {
        List<RecordListener> copy;
        synchronized (this) {
            records.addLast(record);
            // With capacity 500 the 501st record pushes out the first.
            while (records.size() > capacity) {
                records.removeFirst();
            }
            // Listeners are copied under the lock and called outside it, so a listener may add or
            // remove listeners or read records without a ConcurrentModificationException or
            // holding the lock.
            copy = new ArrayList<>(listeners);
        }
        for (RecordListener l : copy) {
            l.onRecord(record, instant);
        }
    }

    /** Seconds since the epoch. */
    @Override
    public String getCurrentTime() {
        // Integer division truncates, e.g. 12999 ms gives "12".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public synchronized List<String> getRecords() {
        // A copy, so callers may iterate it while records arrive.
        return new ArrayList<>(records);
    }

    public synchronized void clear() {
        // Listeners stay registered.
        records.clear();
    }

    public synchronized void addRecordListener(RecordListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeRecordListener(RecordListener listener) {
        listeners.remove(listener);
    }
}
