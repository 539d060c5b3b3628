/*
 * Sends engine messages to the java.util.logging logger named SAEngine only after setEnable(true),
 * and replaces null text with an empty string.
 */
package com.ixtavan.player.engine;

import java.util.logging.Logger;

public class EngineLog {

    private static Logger getLogger() {
        return Logger.getLogger("SAEngine");
    }

    public static void log(String info) {
        if (enabled) {
            info = null == info ? "" : info;
            Logger logger = getLogger();
            logger.info(info);
        }
    }

    private static boolean enabled;

    public static void setEnable(boolean enable) {
        enabled = enable;
    }
}
