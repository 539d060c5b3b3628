/*
 * Formats a count of seconds as mm:ss below one hour and hh:mm:ss from one hour up, capping at
 * 99:59:59 and showing 00:00 for zero or negative input.
 */
package com.quarizo.libbase.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TimeFormatUtils {
    public static ChangeQuickRedirect patchRedirect;


    /**
     * 秒转化为时分秒的时间
     * 格式为 小时:分钟:秒(例如：01:02:03)
     */
    public static String formatDuration(int duration) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(duration)}, null, patchRedirect,
                true, 10587, new Class[]{int.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (duration <= 0) {
            return "00:00";
        }
        // Example: 125 gives minute 2 and second 5, so "02:05".
        int minute = duration / 60;
        String result;
        if (minute < 60) {
            int second = duration % 60;
            result = padTwoDigits(minute) + ":" + padTwoDigits(second);
        } else {
            //最大展示99小时
            int hour = minute / 60;
            // 360000 seconds gives hour 100 and hits the cap; 359999 gives hour 99 and formats to
            // the same text.
            if (hour > 99) {
                return "99:59:59";
            }
            minute = minute % 60;
            // Example: 3723 gives minute 62, hour 1, minute 2, then second 3723 - 3600 - 120 = 3,
            // so "01:02:03".
            int second = duration - hour * 3600 - minute * 60;
            result = padTwoDigits(hour) + ":" + padTwoDigits(minute) + ":" + padTwoDigits(second);
        }
        return result;

    }

    private static String padTwoDigits(int numb) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(numb)}, null, patchRedirect, true, 10591,
                new Class[]{int.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Only 0 to 9 get a leading zero; formatDuration never passes a negative, and hours up to
        // 99 stay two digits.
        if (numb >= 0 && numb < 10) {
            return "0" + Integer.toString(numb);
        } else {
            return "" + numb;
        }
    }
}
