/*
 * Keeps static offsets between the device clock and a server time; syncServerTime updates them and
 * getCorrectedTime adds timeOffset to local seconds.
 */
package com.luojilab.netsupport.utils;

/**
 * 效正本地当前时间 的工具类
 *
 */
public class TimeCorrection {
    public static long timeOffset = 0;
    public static long millisOffset = 0;
    public static long serverOffset = 0;

    public interface UpdateListener {
        void update(long serverTime);
    }

    private static UpdateListener listener;

    /**
     * 获取 offset校正后 的本地t当前时间
     */
    public static Long getCorrectedTime() {
        return (System.currentTimeMillis()/1000) + timeOffset;
    }

    public static void setServerTime(long serverTime) {
        TimeCorrection.millisOffset = (serverTime * 1000) - System.currentTimeMillis();
    }

    /**
     * 实现与服务器保持时间同步
     */
    public static void syncServerTime(long serverTime) {
        if (listener != null) {
            listener.update(serverTime);
        }
        serverOffset = serverTime - System.currentTimeMillis() / 1000;
        // Only a server time with as many digits as local seconds updates timeOffset and
        // millisOffset: local 5_000_500 ms is 5000 s, server 5010 gives timeOffset 10 and
        // millisOffset 9_500; serverOffset is set regardless.
        if (String.valueOf(serverTime).length() == String.valueOf(System.currentTimeMillis() / 1000).length()) { //saniye cinsinde
            timeOffset = serverTime - (System.currentTimeMillis() / 1000);
            setServerTime(serverTime);
        }
    }

}
