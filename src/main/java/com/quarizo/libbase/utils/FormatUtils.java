/*
 * Turns raw values into display strings: millisecond timestamps into Chinese-labelled dates,
 * second counts into clock or 分秒 text, and phone and account numbers into masked forms. It also
 * rewrites a URL so its host is replaced by a DNS-resolved IP, and turns a stored play position
 * into a learned-percentage label or a percent. The progress helpers read positions saved per
 * audio id in a PreferenceStore. For finished items they ask AudioPlayerManager whether the item
 * is the one currently loaded. All methods are static and keep no state between calls.
 */
package com.quarizo.libbase.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.RegexUtils;
import com.quarizo.core.models.AudioEntity;
import com.quarizo.libbase.playengine.AudioPlayerManager;
import com.quarizo.libdata.manager.ManagerRegistry;
import com.drasazo.creator.AppDelegate;
import com.tencent.msdk.dns.MSDKDnsResolver;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 各种Text数显处理
 * */

public class FormatUtils {
    /**
     * A new SimpleDateFormat is built on every call and uses the device's default locale and time
     * zone; for example 0 renders as 1970年01月01日 08:00:00 in UTC+8.
     */
    public static String formatDateTime(long timeMillis) {
        return (new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")).format(new Date(Long.valueOf(timeMillis)));
    }

    public static String formatDate(long timeMillis) {
        return (new SimpleDateFormat("yyyy年MM月dd日 HH:mm")).format(new Date(Long.valueOf(timeMillis)));
    }

    /**
     * Splits seconds into hours, minutes and seconds, zero-padding each to two digits: 3725 gives
     * 1 h with 125 s left, which is 2 min 5 s, so "01:02:05". Hours of 100 or more print in full.
     */
    public static String formatDurationHms(int duration) {
        if (duration != 0) {
            String mDuration = "";
            int hours = duration / 3600;
            int remainder = duration - hours * 3600;
            int max = remainder / 60;
            int remainderSecond = remainder - max * 60;
            if (hours < 10) {
                mDuration = "0" + hours + ":";
            } else {
                mDuration = hours + ":";
            }
            if (max < 10) {
                mDuration = mDuration + "0" + max + ":";
            } else {
                mDuration = mDuration  + max + ":";
            }
            if (remainderSecond < 10) {
                mDuration = mDuration +"0"+ remainderSecond;
            } else {
                mDuration = mDuration+ remainderSecond;
            }
            return mDuration;
        } else {
            return "00:00:00:00";
        }
    }

    /**
     * Like formatDurationHms, but nonzero hours are not padded: 3725 gives "1:02:05". Under an
     * hour, the hour field is written as "00:".
     */
    public static String formatDurationHmsCompact(int duration) {
        if (duration != 0) {
            String mDuration = "";
            int hours = duration / 3600;
            int remainder = duration - hours * 3600;
            int max = remainder / 60;
            int remainderSecond = remainder - max * 60;
            if (hours != 0) {
                mDuration = hours + ":";
            } else {
                mDuration = "00:";
            }
            if (max < 10) {
                mDuration = mDuration + "0" + max + ":";
            } else {
                mDuration = mDuration  + max + ":";
            }
            if (remainderSecond < 10) {
                mDuration = mDuration +"0"+ remainderSecond;
            } else {
                mDuration = mDuration+ remainderSecond;
            }
            return mDuration;
        } else {
            return "00:00:00";
        }
    }


    /**
     * Plain minutes and seconds without padding: 125 gives "2分5秒".
     */
    public static String formatDurationMs(int seconds) {
        if (seconds != 0) {
            int minutes = seconds / 60;
            seconds -= minutes * 60;
            return minutes + "分" + seconds + "秒";
        } else {
            return "0分0秒";
        }
    }


    /**
     * Minutes are not wrapped into hours, so 3725 seconds shows as "62:05" and 125 as "02:05".
     */
    public static String formatDurationMinSec(int duration) {
        if (duration != 0) {
            String mDuration = "";
            int min = duration / 60;
            int remainder = duration - min * 60;
            if (min < 10) {
                mDuration = "0" + min + ":";
            } else {
                mDuration = min + ":";
            }

            if (remainder < 10) {
                mDuration = mDuration +"0"+ remainder;
            } else {
                mDuration = mDuration+ remainder;
            }

            return mDuration;
        } else {
            return "00:00";
        }
    }

    /**
     * The int versionCode is appended to an empty string. If the package lookup fails, the stack
     * trace is printed and an empty string is returned.
     */
    public static String getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionCode = "";

        try {
            versionCode = versionCode + packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Strings of four characters or fewer pass through unchanged. Otherwise only numbers accepted
     * by RegexUtils.isMobileSimple have digits four to seven replaced, e.g. 13800000000 becomes
     * 138****0000.
     */
    public static String maskPhone(String mobile) {
        if (mobile.length() <= 4) {
            return mobile;
        }
        return RegexUtils.isMobileSimple(mobile) ?  mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2") : mobile;
    }
    /**
     * The pattern needs length-minus-four digits followed by four more, so it only matches when
     * every character is a digit. The leading digits are kept and the last four become asterisks,
     * e.g. 12345678 gives 1234****.
     */
    public static String maskExceptLast4(String alipay) {
        return alipay.replaceAll("(\\d{" + (alipay.length()-4) + "})(\\d{4})", "$1****");
    }

    /**
     * The pattern asks for as many digits as the string has characters. An all-digit input
     * therefore becomes "****" whatever its length, and anything containing a non-digit comes back
     * unchanged.
     */
    public static String maskDigits(String wallet) {
        return wallet.replaceAll("(\\d{" + (wallet.length()) + "})", "****");
    }
    /**
     * Looks up the host with MSDKDnsResolver and swaps its first occurrence in the URL for the
     * returned address. Returns null, not the original URL, when the lookup gives nothing usable
     * or any exception is thrown.
     */
    public static String resolveUrlWithIp(String url){
        String newUrl;
        String host;
        try {
            Uri uri = Uri.parse(url);
            host = uri.getHost();
            String ip = MSDKDnsResolver.getInstance().getAddrByName(host);
            if (ip != null) {
                // Several addresses come back joined by semicolons, and one is picked at random;
                // with three entries, Math.random() * 3 truncates to index 0, 1 or 2.
                if (ip.contains(";")) {
                    String[] arrays = ip.split(";");
                    int index = (int) (Math.random() * arrays.length);
                    ip = arrays[index];
                }

                if (!TextUtils.isEmpty(ip)) {
                    newUrl = url.replaceFirst(host, ip);
                    return newUrl;
                }
            }
        } catch (Exception ignored) {

        }
        return null;
    }

    public static String getProgressText(AudioEntity bean) {
        int progress;
        int percent;
        PreferenceStore mPreferenceStore = new PreferenceStore(AppDelegate.getContext(), "dd.juvenile.audio.speed");
        // The default -1 serves only to detect that no position was ever saved for this audio id;
        // in that case the cached not-started text is shown.
        if ("-1".equals(mPreferenceStore.getInt("key_audio_id_progress" + bean.getStrAudioId(), -1) + "")) {
            return ManagerRegistry.INSTANCE.getCached(AppDelegate.getApplicationContext()).getNotStartedText();
        } else {
            progress = mPreferenceStore.getInt("key_audio_id_progress" + bean.getStrAudioId(), 1);
            // The saved position over the duration, as a truncated percentage: position 90 with
            // duration 300 gives 30, shown as "已学30%". A zero duration makes the float division
            // infinite or NaN, which the int cast turns into Integer.MAX_VALUE or 0.
            percent = (int) (progress * 1.0f / bean.getAudioDuration() * 100);
            // An item marked listened, or with status "1", whose percent is 0 or at least 100
            // shows the finished text. The exception is the audio currently loaded in the player,
            // which keeps showing a percentage.
            if (bean.getIsListened() == 1 && (percent >= 100 || percent == 0)) {
                return AudioPlayerManager.getInstance().getCurrentAudio() != null && bean.getStrAudioId().equals(AudioPlayerManager.getInstance().getCurrentAudio().getStrAudioId()) ? "已学" + (percent == 0 ? 1 : percent) + "%" : ManagerRegistry.INSTANCE.getCached(AppDelegate.getApplicationContext()).getFinishedText();
            } else if ("1".equals(bean.getAudioStatus()) && (percent >= 100 || percent == 0)) {
                return AudioPlayerManager.getInstance().getCurrentAudio() != null && bean.getStrAudioId().equals(AudioPlayerManager.getInstance().getCurrentAudio().getStrAudioId()) ? "已学" + (percent == 0 ? 1 : percent) + "%" : ManagerRegistry.INSTANCE.getCached(AppDelegate.getApplicationContext()).getFinishedText();
            } else {
                // A computed 0 is displayed as 1%, here and in the current-audio branches above.
                return "已学" + (percent == 0 ? 1 : percent) + "%";
            }
        }
    }

    /**
     * Uses the same stored position and percentage as getProgressText. Returns 0 when nothing was
     * saved and caps the result at 100, so a zero duration with a nonzero position also yields
     * 100.
     */
    public static int getProgressPercent(AudioEntity bean) {
        PreferenceStore mPreferenceStore = new PreferenceStore(AppDelegate.getContext(), "dd.juvenile.audio.speed");
        int progress = mPreferenceStore.getInt("key_audio_id_progress" + bean.getStrAudioId(), -1);
        if (progress == -1) {
            return 0;
        } else {
            progress = mPreferenceStore.getInt("key_audio_id_progress" + bean.getStrAudioId(), 1);
            int percent = (int)(progress * 1.0f / bean.getAudioDuration() * 100);
            return percent > 100 ? 100 : percent;
        }
    }
}
