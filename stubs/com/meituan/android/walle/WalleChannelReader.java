// Stand-in for Meituan Walle's com.meituan.android.walle.WalleChannelReader (not served): Walle
// reads a channel written into the APK signing block; a build made here has none, so the channel is
// the "walle.channel" system property when set, otherwise null.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return getChannel(context, null);
    }

    public static String getChannel(Context context, String defaultChannel) {
        String channel = System.getProperty("walle.channel");
        return channel != null && !channel.isEmpty() ? channel : defaultChannel;
    }
}
