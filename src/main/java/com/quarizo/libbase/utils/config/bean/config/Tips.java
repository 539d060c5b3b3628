package com.quarizo.libbase.utils.config.bean.config;

import com.quarizo.libbase.BaseBean;

/**
 * The guide texts of the config (study room and user zone tips, the CDK hot line). Each stays
 * null when the config leaves it out.
 */
public class Tips extends BaseBean {

    private String studyRoomTip;

    private String userZoneGuide;

    private String studyRoomInfo;

    private String studyRoomLiveEntryTip;

    private String userZoneButtonText;

    private String cdkHotLine;

    public String getStudyRoomTip() {
        return studyRoomTip;
    }

    public String getUserZoneGuide() {
        return userZoneGuide;
    }

    public String getStudyRoomInfo() {
        return studyRoomInfo;
    }

    public String getStudyRoomLiveEntryTip() {
        return studyRoomLiveEntryTip;
    }

    public String getUserZoneButtonText() {
        return userZoneButtonText;
    }

    public String getCdkHotLine() {
        return cdkHotLine;
    }
}
