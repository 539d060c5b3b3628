/*
 * Gson bean for a JSON config object with four sections: score, switch, third and guide.
 * @SerializedName ties each field to its JSON key, including keys Java cannot spell as names.
 * Nested classes mirror the JSON nesting: Guide holds Tips, and Score and AuthThird each hold a
 * text value. Only switch and guide carry @Expose, so a Gson set to require @Expose would fill
 * those two and leave score and third null.
 */
package com.quarizo.libbase.utils.config.bean;

import com.quarizo.libbase.BaseBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConfigBean extends BaseBean {
    @SerializedName("score")
    private Score score;
    @Expose
    @SerializedName("switch")
    private Switch switchs;
    @SerializedName("third")
    private AuthThird third;
    @Expose
    @SerializedName("guide")
    private Guide guide;

    public Switch getSwitchs() {
        return switchs;
    }

    public void setSwitchs(Switch switchs) {
        this.switchs = switchs;
    }

    public AuthThird getThird() {
        return third;
    }

    public void setThird(AuthThird third) {
        this.third = third;
    }

    public Guide getGuide() {
        return guide;
    }

    public void setGuide(Guide guide) {
        this.guide = guide;
    }

    /**
     * getSwitch and setSwitch use the same switchs field as getSwitchs and setSwitchs, so a write
     * through either pair shows up in the other.
     */
    public Switch getSwitch() {
        return switchs;
    }

    public void setSwitch(Switch switch_) {
        this.switchs = switch_;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    /**
     * Static nested class, so Gson can call its constructor and run field initializers.
     */
    public static class Score extends BaseBean {
        @SerializedName("text")
        public List<ScoreConfigBean> text = new ArrayList<>();
    }

    public static class AuthThird extends BaseBean {
        @SerializedName("text")
        public AuthThirdTextBean text = new AuthThirdTextBean();
    }

    public class Guide extends BaseBean {
        @Expose
        @SerializedName("tips")
        private Tips tips;

        public Tips getTips() {
            return tips;
        }

        public void setTips(Tips tips) {
            this.tips = tips;
        }
    }

    public class Tips extends BaseBean {
        @Expose
        @SerializedName("user-zone")
        private String userZone;

        @Expose
        @SerializedName("user-zone-info")
        private String userZoneInfo;

        @Expose
        @SerializedName("study-room")
        private String studyRoom;

        @Expose
        @SerializedName("study-room-info")
        private String studyRoomInfo;

        public String getUserZone() {
            return userZone;
        }

        public void setUserZone(String userZone) {
            this.userZone = userZone;
        }

        public String getUserZoneInfo() {
            return userZoneInfo;
        }

        public void setUserZoneInfo(String userZoneInfo) {
            this.userZoneInfo = userZoneInfo;
        }

        public String getStudyRoom() {
            return studyRoom;
        }

        public void setStudyRoom(String studyRoom) {
            this.studyRoom = studyRoom;
        }

        public String getStudyRoomInfo() {
            return studyRoomInfo;
        }

        public void setStudyRoomInfo(String studyRoomInfo) {
            this.studyRoomInfo = studyRoomInfo;
        }
    }

    public static class Switch extends BaseBean {
        @Expose
        @SerializedName("show_money_unit")
        private String showMoneyUnit;
        @Expose
        @SerializedName("autoPoint")
        private Integer autoPoint = 1;

        public String getShowMoneyUnit() {
            return showMoneyUnit;
        }

        public void setShowMoneyUnit(String showMoneyUnit) {
            this.showMoneyUnit = showMoneyUnit;
        }

        public Integer getAutoPoint() {
            return autoPoint;
        }

        public void setAutoPoint(Integer autoPoint) {
            this.autoPoint = autoPoint;
        }
    }
}
