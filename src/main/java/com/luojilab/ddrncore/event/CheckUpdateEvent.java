package com.luojilab.ddrncore.event;

import android.content.Context;
import android.util.Pair;

import java.util.List;

/** Asks for an update check of the given (appId, channelId) packages. */
public class CheckUpdateEvent {

    public final Context context;
    /**
     * Pair.first is appId and Pair.second is channelId. Each pair becomes one entry in a single
     * batch request.
     */
    public final List<Pair<String, String>> appIdChannelIdList;

    public CheckUpdateEvent(Context context, List<Pair<String, String>> appIdChannelIdList) {
        this.context = context;
        this.appIdChannelIdList = appIdChannelIdList;
    }
}
