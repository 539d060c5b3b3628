// Stand-in for Huawei PPS AdChannelInfoClient (HMS, not served): no install channel is known, so
// it answers null.
package com.huawei.hms.pps;

import android.content.Context;

public class AdChannelInfoClient {

    public static Info getAdChannelInfo(Context context, boolean back) {
        return null;
    }

    public static class Info {

        private final String channelInfo;
        private final long installTimestamp;

        public Info(String channelInfo, long installTimestamp) {
            this.channelInfo = channelInfo;
            this.installTimestamp = installTimestamp;
        }

        public String getChannelInfo() {
            return channelInfo;
        }

        public long getInstallTimestamp() {
            return installTimestamp;
        }
    }
}
