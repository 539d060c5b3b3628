package com.quarizo.libbase;

/**
 * The base module's shared resource ids under the name some screens use; same values as R.
 */
public final class BaseResources {

    private BaseResources() {
    }

    public static final class color {
        /**
         * These copy R's ids, so a renamed resource has to be renamed here too.
         */
        public static final int white = R.color.white;
        public static final int dd_base_app = R.color.dd_base_app;

        private color() {
        }
    }
}
