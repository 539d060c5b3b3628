package com.quarizo.libbase;

/**
 * libbase resource ids under the name that older screens use (DdShareActivity).
 */
public final class BaseResourceIds {

    private BaseResourceIds() {
    }

    public static final class color {
        public static final int white = R.color.white;

        private color() {
        }
    }
}
