/*
 * Keeps chat message_send messages in two arrival-ordered lists: every message, and the subset
 * whose sender type is 1 or 2. The taOnly flag, set through setMessageModelTAOnly, picks which
 * list slice and sliceWithCount read. Changing the flag switches views without collecting again,
 * and clear empties both lists.
 */
package com.ixtavan.player.sae.signal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MessageSignalSelector extends AbstractSignalSelector {

    private static final String LP_CHAT_SERVER_MESSAGE_SEND = "message_send";

    private List<Signal> mMessageSignals = new ArrayList<>();

    /**
     * Shares the same Signal instances as mMessageSignals, limited to those whose from.type is 1
     * or 2.
     */
    private List<Signal> mTeacherAndAssistantMessageSignal = new ArrayList<>();

    private boolean taOnly = false;

    @Override
    public boolean doSelector(String msgType, int positionMs, JsonObject jsonObject) {
        if(LP_CHAT_SERVER_MESSAGE_SEND.equals(msgType)) {
            Signal signal = new Signal(jsonObject.toString(), positionMs, msgType);
            mMessageSignals.add(signal);
            // -1 stays when from or from.type is missing or not an int, so such messages land only
            // in the full list.
            int type = -1;
            try{
                type = jsonObject.getAsJsonObject("from").get("type").getAsInt();
            }catch (Exception e) {
                e.printStackTrace();
            }
            if(type == 1 || type == 2) {
                mTeacherAndAssistantMessageSignal.add(signal);
            }
            return true;
        }
        return false;
    }

    @Override
    public List<? extends Signal> slice(int startTs, int endTs) {
        List<Signal> signals = taOnly ? mTeacherAndAssistantMessageSignal : mMessageSignals;
        int startSearch = SignalUtil.searchSignal(signals, startTs, false);
        int endSearch = SignalUtil.searchSignal(signals, endTs, false);
        return SignalUtil.subList(signals, startSearch, endSearch);
    }

    @Override
    public List<? extends Signal> sliceWithCount(int endTs, int count) {
        List<Signal> signals = taOnly ? mTeacherAndAssistantMessageSignal : mMessageSignals;
        int startSearch = SignalUtil.searchSignal(signals, endTs, false);
        List<? extends Signal> signalList = null;
        if(startSearch < count) {
            signalList = SignalUtil.subList(signals, 0, startSearch);
        } else {
            signalList = SignalUtil.subList(signals, startSearch - count, startSearch);
        }
        return signalList;
    }

    @Override
    public void clear() {
        mMessageSignals.clear();
        mTeacherAndAssistantMessageSignal.clear();
    }

    public void setMessageModelTAOnly(boolean ta) {
        this.taOnly = ta;
    }
}
