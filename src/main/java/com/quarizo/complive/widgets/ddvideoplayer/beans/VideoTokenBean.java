package com.quarizo.complive.widgets.ddvideoplayer.beans;

import com.quarizo.libbase.BaseBean;

/**
 * Answer of the video-token refresh (refreshVideoToken): the cloud video's id and its new play token.
 */
public class VideoTokenBean extends BaseBean {

    /**
     * There are no setters. Both fields are filled only when the answer is parsed.
     */
    private String token;
    private String video_id;

    public String getToken() {
        return token;
    }

    public String getVideo_id() {
        return video_id;
    }
}
