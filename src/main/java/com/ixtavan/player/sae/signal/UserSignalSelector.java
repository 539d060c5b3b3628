/*
 * Collects user join, leave and user-count events from room signaling, each stamped with its
 * offset time. doSelector appends them to two lists in arrival order, and slice and getAllUsers
 * binary-search those lists, so events must arrive in ascending offset order. clear empties both
 * lists.
 */
package com.ixtavan.player.sae.signal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UserSignalSelector extends AbstractSignalSelector {
    private static final String LP_ROOM_SERVER_USER_COUNT_CHANGE = "user_count_change";
    private static final String LP_ROOM_SERVER_USER_IN = "user_in";
    private static final String LP_ROOM_SERVER_USER_OUT = "user_out";
    private List<UserSignal> usersSignals = new ArrayList<>();
    private List<Signal> userCountSignals = new ArrayList<>();

    @Override
    public boolean doSelector(String event, int offsetTime, JsonObject data) {
        if (LP_ROOM_SERVER_USER_IN.equals(event)) {// 用户进入房间
            UserSignal userSignal = new UserSignal(data.toString(), offsetTime, event);
            if (!data.has("user")) {
                return false;
            }
            String userId = data.get("user").getAsJsonObject().get("id").getAsString();
            userSignal.setUserId(userId);
            usersSignals.add(userSignal);
            return true;
        } else if (LP_ROOM_SERVER_USER_OUT.equals(event)) {// 离开房间
            UserSignal userSignal = new UserSignal(data.toString(), offsetTime, event);
            if (!data.has("user_id")) {
                return false;
            }
            String userId = data.get("user_id").getAsString();
            userSignal.setUserId(userId);
            usersSignals.add(userSignal);
            return true;
        } else if (LP_ROOM_SERVER_USER_COUNT_CHANGE.equals(event)) {
            Signal signal = new Signal(data.toString(), offsetTime, event);
            userCountSignals.add(signal);
            return true;
        }
        return false;
    }

    @Override
    public List<? extends Signal> slice(int start, int end) {
        // 所有的在线用户
        int startIndex = SignalUtil.searchSignal(usersSignals, start, false);
        int endIndex = SignalUtil.searchSignal(usersSignals, end, false);
        List<? extends Signal> allUserSignals = SignalUtil.subList(usersSignals, startIndex, endIndex);

        // 中间的人数统计信令，取最新的一个
        List<Signal> result = new LinkedList<>();
        // The latest count event at or before end is put first. For an empty list index is 0 and
        // the size check skips it. If every count event is after end, index 0 is still added.
        int index = SignalUtil.searchNearBySignal(userCountSignals, end);
        if (userCountSignals.size() > index) {
            result.add(userCountSignals.get(index));
        }
        result.addAll(allUserSignals);
        return result;
    }

    @Override
    public void clear() {
        usersSignals.clear();
        userCountSignals.clear();
    }

    /**
     * Searching from -1 starts at the first event at or above -1, so it returns the user events
     * before time. The result is a new list, so changing it leaves usersSignals untouched.
     */
    public List<? extends Signal> getAllUsers(int time) {
        List<Signal> userInSignals = new LinkedList<>();
        int startIndex = SignalUtil.searchSignal(usersSignals, -1, false);
        int endIndex = SignalUtil.searchSignal(usersSignals, time, false);
        List<? extends Signal> allUserSignals = SignalUtil.subList(usersSignals, startIndex, endIndex);
        userInSignals.addAll(allUserSignals);
        return userInSignals;
    }
}
