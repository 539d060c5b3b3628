/*
 * Records notice_change messages in arrival order and returns at most one of them. slice gives the
 * one nearest a time, and getLastAnnouncement gives the last one recorded.
 */
package com.ixtavan.player.sae.signal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NoticeSignalSelector extends AbstractSignalSelector {

    private static final String LP_ROOM_SERVER_NOTICE_CHANGE_RES = "notice_change";

    private List<Signal> noticeSignals = new ArrayList<>();

    @Override
    public boolean doSelector(String msgType, int positionMs, JsonObject jsonObject) {
        if (LP_ROOM_SERVER_NOTICE_CHANGE_RES.equals(msgType)) {
            Signal signal = new Signal(jsonObject.toString(), positionMs, msgType);
            noticeSignals.add(signal);
            return true;
        }
        return false;
    }

    @Override
    public List<? extends Signal> slice(int startTs, int endTs) {
        // Only endTs matters. An index outside the list range yields an immutable empty list
        // instead of an exception.
        int src = SignalUtil.searchNearBySignal(noticeSignals, endTs);
        if (noticeSignals.size() > src && src >= 0) {
            List<Signal> signals = new LinkedList<>();
            signals.add(noticeSignals.get(src));
            return signals;
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public void clear() {
        noticeSignals.clear();
    }

    public List<? extends Signal> getLastAnnouncement() {
        if (noticeSignals.size() <= 0) {
            return Collections.emptyList();
        }

        // Returns a view backed by noticeSignals, not a copy. It should not be held across later
        // additions or a clear.
        return noticeSignals.subList(noticeSignals.size() - 1, noticeSignals.size());
    }
}
