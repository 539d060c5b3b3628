// Stand-in for the BaiJia live SDK's constants (com.baijiahulian.livecore.context.LPConstants):
// the enums the room and playback code reads, each with the integer code it is sent as.
package com.baijiahulian.livecore.context;

public class LPConstants {

    /** Side in pixels of the bitmap a PPT page is drawn into. */
    public static final int STATIC_PPT_SIZE = 2048;

    public enum LPUserType {
        Student(0), Teacher(1), Assistant(2), Visitor(3);
        private final int type;
        LPUserType(int type) { this.type = type; }
        public int getType() { return type; }
        public static LPUserType from(int type) {
            for (LPUserType t : values()) { if (t.type == type) return t; }
            return null;
        }
    }

    public enum LPUserState {
        Online(0), Invisible(1), Offline(2);
        private final int type;
        LPUserState(int type) { this.type = type; }
        public int getType() { return type; }
    }

    public enum LPSpeakState {
        Free(0), Limited(1);
        private final int type;
        LPSpeakState(int type) { this.type = type; }
        public int getType() { return type; }
    }

    public enum LPGiftType {
        Flower(0), Heart(1);
        private final int type;
        LPGiftType(int type) { this.type = type; }
        public int getType() { return type; }
    }

    public enum LPRoomType {
        Single(0), Multi(1), SmallGroup(2);
        private final int type;
        LPRoomType(int type) { this.type = type; }
        public int getType() { return type; }
    }

    public enum LPLinkType {
        TCP(0), UDP(1);
        private final int type;
        LPLinkType(int type) { this.type = type; }
        public int getType() { return type; }
    }

    public enum LPMediaType {
        Audio(0), Video(1);
        private final int type;
        LPMediaType(int type) { this.type = type; }
        public int getType() { return type; }
    }

    public enum LPEndType {
        PC_Client(0), PC_HTML(1), PC_H5(2), iOS(3), Android(4), PC_MAC_Client(5), Unknown(-1);
        private final int type;
        LPEndType(int type) { this.type = type; }
        public int getType() { return type; }
        public static LPEndType from(int type) {
            for (LPEndType t : values()) { if (t.type == type) return t; }
            return Unknown;
        }
    }

    public enum LPDeployType {
        Test(0), Beta(1), Product(2);
        private final int type;
        LPDeployType(int type) { this.type = type; }
        public int getType() { return type; }
    }

    public enum LPPPTShowWay {
        SHOW_COVERED, SHOW_FULL_SCREEN
    }

    public enum LPResolutionType {
        LOW, HIGH
    }

    /** The teacher's video definitions, each with the name it is sent as. */
    public enum VideoDefinition {
        Low("low"), Std("std"), High("high"), Super("superHD"), _720P("720p"), _1080P("1080p");
        private final String type;
        VideoDefinition(String type) { this.type = type; }
        public String getType() { return type; }
    }

    public enum MessageType {
        Text, Emoji, EmojiWithName, Image
    }

    public enum ShapeType {
        Doodle, Rect, Oval, Arrow, Point, Text, Line, Triangle, Star, Laser
    }
}
