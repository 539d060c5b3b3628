/*
 * Sorts the guide module's resource ids into three nested holders by kind: layouts, view ids and
 * drawables. Each holder field is a static int copied from the matching R entry and keeps that
 * entry's name.
 */
package com.quarizo.guide;

/**
 * The guide module's resource ids under the names its screens use; the values are those of R.
 */
public final class GuideResources {

    /**
     * Private constructor: the outer class only hosts the nested holders, and no code outside it
     * can create an instance.
     */
    private GuideResources() {
    }

    public static final class GuideLayoutResources {
        public static final int dd_guide_login_activity = R.layout.dd_guide_login_activity;

        private GuideLayoutResources() {
        }
    }

    public static final class GuideIdResources {
        public static final int tvRegister = R.id.tvRegister;
        public static final int tvLogin = R.id.tvLogin;
        public static final int tvLookAround = R.id.tvLookAround;
        public static final int imvLookAround = R.id.imvLookAround;
        public static final int fl_image_content = R.id.fl_image_content;

        private GuideIdResources() {
        }
    }

    public static final class GuideImageResources {
        public static final int dd_guide_bg_login_activity = R.drawable.dd_guide_bg_login_activity;

        private GuideImageResources() {
        }
    }
}
