/*
 * Records media_publish and media_republish messages that carry audio_on or video_on. It copies
 * the user id and the two flags onto MediaInfoSignal objects kept in arrival order. slice returns
 * those between the searched window edges, and clear empties the list.
 */
package com.ixtavan.player.sae.signal;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class MediaInfoSignalSelector extends AbstractSignalSelector {

    private static final String LP_ROOM_SERVER_MEDIA_PUBLISH = "media_publish";
    private static final String LP_ROOM_SERVER_MEDIA_REPUBLISH = "media_republish";


    private List<Signal> mMediaPublishSignals = new ArrayList<>();
    @Override
    public boolean doSelector(String msgType, int positionMs, JsonObject jsonObject) {
        // Both message types are handled alike. A message with neither audio_on nor video_on is
        // dropped and reported as not selected.
        if(LP_ROOM_SERVER_MEDIA_PUBLISH.equals(msgType) || LP_ROOM_SERVER_MEDIA_REPUBLISH.equals(msgType)) {
            MediaInfoSignal MediaInfoSignal = new MediaInfoSignal(jsonObject.toString(), positionMs, msgType);

            if(jsonObject.has("audio_on") || jsonObject.has("video_on")) {
                if(jsonObject.has("user_id")) {
                    // Each field is copied only when present, so a signal may lack a user id or
                    // one of the flags. getAsBoolean expects JSON booleans.
                    MediaInfoSignal.setUserId(jsonObject.get("user_id").getAsString());
                }
                if(jsonObject.has("audio_on")) {
                    MediaInfoSignal.setAudioOn(jsonObject.get("audio_on").getAsBoolean());
                }
                if(jsonObject.has("video_on")) {
                    MediaInfoSignal.setVideoOn(jsonObject.get("video_on").getAsBoolean());
                }
                mMediaPublishSignals.add(MediaInfoSignal);
                return true;
            }
        }
        return false;
    }

    @Override
    public List<? extends Signal> slice(int startTs, int endTs) {
        // Both edges use the same search, and the part of the list between them is returned.
        int startSearch = SignalUtil.searchSignal(mMediaPublishSignals, startTs, false);
        int endSearch = SignalUtil.searchSignal(mMediaPublishSignals, endTs, false);
        List<Signal> signalList = SignalUtil.subList(mMediaPublishSignals, startSearch, endSearch);
        if (signalList.size() > 0) {
            System.out.println();
        }
        return signalList;
    }

    @Override
    public void clear() {
        mMediaPublishSignals.clear();
    }
}
