// Stand-in for NoHttp (com.yanzhenjie.nohttp), which is not served: the cache store the setup names
// (a folder); downloads are not cached.
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

public class d {

    private final String folder;

    public d(Context context, String folder) {
        this.folder = folder;
    }

    public String getFolder() {
        return folder;
    }
}
