// Stand-in for the BaiJia live SDK's URL helper (com.baijiahulian.livecore.utils.LPBJUrl): a parsed URL.
package com.baijiahulian.livecore.utils;

import android.net.Uri;

public class LPBJUrl {

    private final Uri uri;

    private LPBJUrl(Uri uri) {
        this.uri = uri;
    }

    public static LPBJUrl parse(String url) {
        return new LPBJUrl(Uri.parse(url == null ? "" : url));
    }

    /** The host of the URL, null when it has none. */
    public String getHost() {
        return uri.getHost();
    }
}
