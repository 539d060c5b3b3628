/*
 * Records presenter_change messages in arrival order and returns those between the searched window
 * edges.
 */
package com.ixtavan.player.sae.signal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PresenterChangeSelector extends AbstractSignalSelector {
    private static final String LP_ROOM_SERVER_PRESENTER_CHANGE = "presenter_change";

    private List<PresenterChangeSignal> dataList = new ArrayList<>();

    @Override
    public boolean doSelector(String msgType, int positionMs, JsonObject jsonObject) {
        if (LP_ROOM_SERVER_PRESENTER_CHANGE.equals(msgType)) {
            // A message without presenter_id is still kept, but its signal gets no presenter id.
            PresenterChangeSignal signal = new PresenterChangeSignal(jsonObject.toString(), positionMs, msgType);
            String userId = null;
            if (jsonObject.has("presenter_id")) {
                userId = jsonObject.get("presenter_id").getAsString();
                signal.setPresenterId(userId);
            }
            dataList.add(signal);
            return true;
        }
        return false;
    }

    @Override
    public List<? extends Signal> slice(int startTs, int endTs) {
        // The same search runs for both edges, and the part of the list between them is returned.
        int startSearch = SignalUtil.searchSignal(dataList, startTs, false);
        int endSearch = SignalUtil.searchSignal(dataList, endTs, false);
        return SignalUtil.subList(dataList, startSearch, endSearch);
    }

    @Override
    public void clear() {
        dataList.clear();
    }
}
