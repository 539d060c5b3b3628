/*
 * Collects broadcast messages whose key field equals the key a subclass returns from getKey, and
 * answers time-window queries over them. doSelector appends each match to broadcastSignals in
 * arrival order. slice and clear work only on that list.
 */
package com.ixtavan.player.sae.signal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBroadcastSignalSelector extends AbstractSignalSelector {
    private static final String LP_ROOM_SERVER_BROADCAST_RECEIVE = "broadcast_receive";
    private static final String LP_ROOM_SERVER_BROADCAST_CACHE_RES = "broadcast_cache_res";

    /**
     * Package-visible so subclasses can read and reorder it. doSelector appends entries in the
     * order it accepts them.
     */
    List<Signal> broadcastSignals = new ArrayList<>();

    @Override
    public boolean doSelector(String msgType, int positionMs, JsonObject jsonObject) {
        if (LP_ROOM_SERVER_BROADCAST_CACHE_RES.equals(msgType) || LP_ROOM_SERVER_BROADCAST_RECEIVE.equals(msgType)) {

            String key = null;
            // A missing key yields a null element, so getAsString throws NullPointerException.
            // That exception is caught and leaves key null, which the method reports as not
            // selected.
            try {
                key = jsonObject.get("key").getAsString();
            } catch (ClassCastException e) {
                e.printStackTrace();
            } catch (IllegalStateException | NullPointerException e) {
                e.printStackTrace();
            }
            if (key == null) {
                return false;
            }
            if (key.equals(getKey())) {
                Signal signal = new Signal(jsonObject.toString(), positionMs, msgType);
                broadcastSignals.add(signal);
                return true;
            }
        }
        return false;
    }

    @Override
    public List<? extends Signal> slice(int startTs, int endTs) {
        // Both window edges use the same search with the false flag. The result is the part of the
        // list between the two positions.
        int startSearch = SignalUtil.searchSignal(broadcastSignals, startTs, false);
        int endSearch = SignalUtil.searchSignal(broadcastSignals, endTs, false);
        return SignalUtil.subList(broadcastSignals, startSearch, endSearch);
    }

    @Override
    public void clear() {
        broadcastSignals.clear();
    }

    abstract String getKey();
}
