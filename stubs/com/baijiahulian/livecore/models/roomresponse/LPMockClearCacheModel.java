// Stand-in for the BaiJia playback SDK's "mock_clear_cache" message, sent before a seek replays the
// room state (com.baijiahulian.livecore.models.roomresponse.LPMockClearCacheModel).
package com.baijiahulian.livecore.models.roomresponse;

import com.google.gson.annotations.SerializedName;

public class LPMockClearCacheModel {

    @SerializedName("message_type")
    public String messageType;
}
