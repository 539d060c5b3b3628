package com.example.ddbase.config;

import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Where the pet's frame animations lie on the device: one folder per animation under
 * files/pet/&lt;group&gt;/&lt;name&gt;, each holding the frames in play order. An animation that is not
 * there yet gets the frames the app bundles in its assets (pet/&lt;group&gt;/&lt;name&gt;, placeholders).
 */
public final class PetConfig {

    /** The root folder of the pet's frames. */
    public static final String ROOT_DIR = "pet";

    private PetConfig() {
    }

    /**
     * The folder of one animation: group (a Keys dir) and name (one of its keys); a missing one is
     * first filled with the bundled frames.
     */
    public static String getPath(String group, String name) {
        // Example: getPath("position", "left_idle") gives <filesDir>/pet/position/left_idle,
        // filled from the assets folder pet/position/left_idle when it is missing.
        File root = new File(Utils.getApp().getFilesDir(), ROOT_DIR);
        File dir = new File(new File(root, group), name);
        // Only a missing folder is filled. A folder that exists is never copied into again, even
        // when it is empty.
        if (!dir.isDirectory()) {
            // The folder's path is returned whether or not this copy took place.
            ResourceUtils.copyFileFromAssets(ROOT_DIR + "/" + group + "/" + name, dir.getAbsolutePath());
        }
        return dir.getAbsolutePath();
    }

    /** Animation groups. */
    public static final class Keys {
        /** The pet at a screen edge: start, idle and close per side. */
        public static final String POSITION_DIR = "position";
        /** The pet of the guides: start and close. */
        public static final String GUIDE_DIR = "guide";
        /** The pet waiting. */
        public static final String IDLE_DIR = "idle";

        private Keys() {
        }

        public static final class PositionKeys {
            public static final String LEFT_START = "left_start";
            public static final String LEFT_IDLE = "left_idle";
            public static final String LEFT_CLOSE = "left_close";
            public static final String RIGHT_START = "right_start";
            public static final String RIGHT_IDLE = "right_idle";
            public static final String RIGHT_CLOSE = "right_close";
            public static final String BOTTOM_START = "bottom_start";
            public static final String BOTTOM_IDLE = "bottom_idle";
            public static final String BOTTOM_CLOSE = "bottom_close";

            private PositionKeys() {
            }
        }

        public static final class GuideKeys {
            public static final String START = "start";
            public static final String CLOSE = "close";

            private GuideKeys() {
            }
        }

        public static final class IdleKeys {
            public static final String IDLE = "idle";

            private IdleKeys() {
            }
        }
    }
}
