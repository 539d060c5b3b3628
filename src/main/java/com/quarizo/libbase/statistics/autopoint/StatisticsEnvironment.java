/*
 * Records which statistics environment applies, chosen by initEnvironment from whether the app
 * environment reports a dev build variant; until initEnvironment runs, the static field stays
 * null.
 */
package com.quarizo.libbase.statistics.autopoint;

import com.drasazo.creator.AppDelegate;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StatisticsEnvironment {

    public static ChangeQuickRedirect patchRedirect;

    private static EnvType environment;

    /**
     * Each constant carries a display label that toString returns in place of the constant's name.
     */
    public enum EnvType {
        TEST("测试环境"),
        SIMULATION("仿真环境"),
        ONLINE("线上环境");

        public static ChangeQuickRedirect patchRedirect;

        private String label;

        EnvType(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public static void initEnvironment() {
        // A patch that reports this call supported replaces the whole method body.
        if (PatchProxy.proxy(new Object[0], null, patchRedirect, true, 10427, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (AppDelegate.getEnvironment().isDevBuildVariants()) {
            environment = EnvType.TEST;
        } else {
            environment = EnvType.ONLINE;
        }
    }
}
